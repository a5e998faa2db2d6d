package app.notification3;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;

import com.gartedex.huawei.free.vpn.proxy.R;

import e0.l_2;
import e0.m_2;

import kotlin.support.i_2;

public final class NotificationPoster {

    public final Context context;
    public final NotificationManager notificationManager;

    public NotificationPoster(Context context, NotificationManager notificationManager) {
        this.context = context;
        this.notificationManager = notificationManager;
    }

    public final void showNotification(String channelId, int uniqueRequestCode, String title, String messageBody, String description, Intent intent) {
        i_2.e(title, "title");
        i_2.e(messageBody, "messageBody");
        i_2.e(description, "description");
        NotificationManager manager = notificationManager;
        Context applicationContext = this.context;
        i_2.e(manager, "<this>");
        i_2.e(applicationContext, "applicationContext");
        // uniqueRequestCode is both the PendingIntent request code and the notification id.
        // Reusing a code updates that intent's extras and replaces the shown notification.
        PendingIntent pendingIntent = PendingIntent.getActivity(applicationContext, uniqueRequestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        m_2 builder = new m_2(applicationContext, channelId);
        builder.w.icon = R.drawable.ic_notification;
        builder.h(BitmapFactory.decodeResource(applicationContext.getResources(), de.blinkt.openvpn.R.mipmap.ic_launcher));
        // The pattern alternates off and on times in ms: start at once, buzz 1000, pause 200, buzz
        // 1000.
        builder.w.vibrate = new long[]{0L, 1000L, 200L, 1000L};
        builder.e(title);
        builder.d(messageBody);
        builder.g = pendingIntent;
        // 16 = Notification.FLAG_AUTO_CANCEL
        builder.g(16, true);
        builder.j = 1;
        // An empty description skips the expanded style, so only title and message body show.
        if (description.length() > 0) {
            l_2 style = new l_2();
            style.e(description);
            style.f(messageBody);
            builder.k(style);
        }
        manager.notify(uniqueRequestCode, builder.b());
    }
}
