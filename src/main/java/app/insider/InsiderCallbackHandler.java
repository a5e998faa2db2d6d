package app.insider;

import android.app.Application;

import com.useinsider.insider.InsiderCallback;
import com.useinsider.insider.InsiderCallbackType;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

/**
 * Insider callback that forwards only notification-open events to the deep link handler. Every
 * other callback type has no effect.
 */
public final class InsiderCallbackHandler implements InsiderCallback {
    public final Application context;
    public final Class targetClass;

    public InsiderCallbackHandler(Application application, Class class_) {
        this.context = application;
        this.targetClass = class_;
    }

    @Override
    public final void doAction(JSONObject jSONObject, InsiderCallbackType insiderCallbackType) {
        Application application = this.context;
        Class class_ = this.targetClass;
        // This throws if no application was given, even for callback types that are then ignored.
        Intrinsics.checkNotNullParameter(application, "$context");
        if (insiderCallbackType == InsiderCallbackType.NOTIFICATION_OPEN) {
            InsiderHelper insiderHelper = InsiderHelper.INSTANCE;
            Intrinsics.checkNotNullExpressionValue(jSONObject, "jsonObject");
            // The payload is passed on whole; InsiderHelper decides whether it holds a usable
            // link.
            InsiderHelper.handleDeepLink(application, class_, jSONObject);
        }
    }
}
