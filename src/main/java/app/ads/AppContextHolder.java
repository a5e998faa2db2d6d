package app.ads;

import android.content.Context;

/** Holds the context of the app the SDK runs in. */
public final class AppContextHolder {
    public final Context context;

    public AppContextHolder(Context context) {
        this.context = context;
    }
}
