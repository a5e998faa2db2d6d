/*
 * Builds and posts one notification that opens an activity when tapped. showNotification wraps the
 * given intent in a PendingIntent keyed by uniqueRequestCode, builds the notification with fixed
 * icons, a vibration pattern and high priority, and posts it under that same code. A later call
 * with the same code therefore replaces the earlier notification. The context and manager come
 * from the constructor and are shared by every call.
 */
package app.notification3;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;

import androidx.core.app.NotificationCompat;

import com.gartedex.huawei.free.vpn.proxy.R;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationPoster {

    public final Context context;
    public final NotificationManager notificationManager;

    public NotificationPoster(Context context, NotificationManager notificationManager) {
        this.context = context;
        this.notificationManager = notificationManager;
    }

    public final void showNotification(String channelId, int uniqueRequestCode, String title, String messageBody, String description, Intent intent) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(messageBody, "messageBody");
        Intrinsics.checkNotNullParameter(description, "description");
        NotificationManager manager = notificationManager;
        Context applicationContext = this.context;
        Intrinsics.checkNotNullParameter(manager, "<this>");
        Intrinsics.checkNotNullParameter(applicationContext, "applicationContext");
        // FLAG_UPDATE_CURRENT makes an existing PendingIntent with the same request code and
        // matching intent take this intent's extras, so a tap delivers the latest data.
        PendingIntent pendingIntent = PendingIntent.getActivity(applicationContext, uniqueRequestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(applicationContext, channelId);
        builder.setSmallIcon(R.drawable.ic_notification);
        builder.setLargeIcon(BitmapFactory.decodeResource(applicationContext.getResources(), de.blinkt.openvpn.R.mipmap.ic_launcher));
        // Pattern in milliseconds: wait 0, vibrate 1000, pause 200, vibrate 1000.
        builder.setVibrate(new long[]{0L, 1000L, 200L, 1000L});
        builder.setContentTitle(title);
        builder.setContentText(messageBody);
        builder.setContentIntent(pendingIntent);
        // 16 = Notification.FLAG_AUTO_CANCEL
        builder.setAutoCancel(true);
        // 1 is NotificationCompat.PRIORITY_HIGH.
        builder.setPriority(1);
        // An empty description keeps the plain layout. Otherwise it becomes the expanded title,
        // with messageBody as the expanded text.
        if (description.length() > 0) {
            NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
            style.setBigContentTitle(description);
            style.bigText(messageBody);
            builder.setStyle(style);
        }
        manager.notify(uniqueRequestCode, builder.build());
    }
}
