package app.ads;

import android.content.Context;
import android.view.MotionEvent;

/* Stand-in for a class of the bundled ad SDK (an internal of Google's ads library, which is not served) that the tree lacks: only the members the restored ad code calls. */
public class DialogHandler {
    public final Context context;
    public String label;
    public String detail;

    public DialogHandler(Context context) {
        this.context = context;
    }

    public void onTouch(MotionEvent event) {
    }
}
