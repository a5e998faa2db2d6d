/*
 * Bridges Insider SDK callbacks to the app's deep-link handling. Only a notification-open callback
 * is acted on: its JSON payload goes, with the stored application and target class, to
 * InsiderHelper.handleDeepLink, and every other callback type is ignored.
 */
package app.insider;

import android.app.Application;

import com.useinsider.insider.InsiderCallback;
import com.useinsider.insider.InsiderCallbackType;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class InsiderCallbackHandler implements InsiderCallback {
    public final Application context;
    public final Class targetClass;

    public InsiderCallbackHandler(Application application, Class targetClass) {
        this.context = application;
        this.targetClass = targetClass;
    }

    @Override
    public final void doAction(JSONObject data, InsiderCallbackType type) {
        Intrinsics.checkNotNullParameter(this.context, "$context");
        // Other callback types fall through with no effect.
        if (type == InsiderCallbackType.NOTIFICATION_OPEN) {
            InsiderHelper insiderHelper = InsiderHelper.INSTANCE;
            Intrinsics.checkNotNullExpressionValue(data, "jsonObject");
            InsiderHelper.handleDeepLink(this.context, this.targetClass, data);
        }
    }
}
