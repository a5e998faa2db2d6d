/*
 * Runnable that performs one of five actions chosen by kind against one target. The actions are a
 * purchase history callback, cancelling an unfinished Future, keeping the screen on for an
 * overlay, destroying a web view, and writing a string list to SharedPreferences.
 */
package app.background;

import android.content.SharedPreferences;

import app.ads.AdWebView;
import app.ads.Marker;
import app.ads.OverlayController;
import app.prefs.StringQueueStore;

import com.google.android.gms.internal.ads.e1_2;

import app.background.i_2;

import java.util.concurrent.Future;

/** Runnable shared by several callers; {@code kind} selects the action to run. */
public final class ReleaseTask implements Runnable {
    public final int kind;
    public Object target;

    public ReleaseTask(OverlayController controller) {
        this.kind = 2;
        this.target = controller;
    }

    @Override
    public final void run() {
        int i = this.kind;
        if (i == 0) {
            ((i_2) this.target).onPurchaseHistoryResponse(com.android.billingclient.api.e_2.n, null);
        } else if (i == 1) {
            // An already finished future is left alone; otherwise it is cancelled with
            // interruption allowed.
            if (!((Future) this.target).isDone()) {
                ((Future) this.target).cancel(true);
            }
        } else if (i == 2) {
            Marker marker = ((OverlayController) this.target).marker;
            if (marker != null) {
                boolean keptOn = true;
                // The flag is checked only when s() returns a value and h is false, so it is added
                // at most once.
                if (!(((e1_2) marker).a.s() == null || ((e1_2) marker).h)) {
                    // 128 is WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                    if ((((e1_2) marker).a.s().getWindow().getAttributes().flags & 128) == 0) {
                        keptOn = false;
                    }
                    ((e1_2) marker).i = keptOn;
                    // h records that this branch added the flag, while i records whether the flag
                    // was already set.
                    if (!keptOn) {
                        ((e1_2) marker).a.s().getWindow().addFlags(128);
                        ((e1_2) marker).h = true;
                    }
                }
                ((e1_2) marker).g = true;
            }
        } else if (i == 3) {
            ((AdWebView) this.target).destroy();
        } else {
            StringQueueStore store = (StringQueueStore) this.target;
            // Holding the items lock keeps the list stable while it is joined.
            synchronized (store.items) {
                SharedPreferences.Editor edit = store.preferences.edit();
                String key = store.key;
                StringBuilder sb = new StringBuilder();
                for (String item : store.items) {
                    sb.append(item);
                    // Every item, including the last, is followed by the separator; items a and b
                    // with "," give "a,b,".
                    sb.append(store.separator);
                }
                // commit writes the value synchronously on the calling thread.
                edit.putString(key, sb.toString()).commit();
            }
        }
    }

    public ReleaseTask(AdWebView view) {
        this.kind = 3;
        this.target = view;
    }

    public ReleaseTask(i_2 listener) {
        this.kind = 0;
        this.target = listener;
    }

    public ReleaseTask(Future future) {
        this.kind = 1;
        this.target = future;
    }

    public ReleaseTask(StringQueueStore store) {
        this.kind = 4;
        this.target = store;
    }
}
