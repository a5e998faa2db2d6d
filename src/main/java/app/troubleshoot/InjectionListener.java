package app.troubleshoot;

import android.content.Context;

import com.gartedex.ui.troubleshoot.TroubleshootActivity;

public class InjectionListener implements c.b_2 {
    public final InjectableActivity activity;

    public InjectionListener(InjectableActivity activity) {
        this.activity = activity;
    }

    /**
     * The flag makes injection run only once per activity, even if this callback fires again.
     */
    @Override
    public void a(Context context) {
        if (!activity.injected) {
            activity.injected = true;
            ((ActivityInjector) activity.c()).inject((TroubleshootActivity) activity);
        }
    }
}
