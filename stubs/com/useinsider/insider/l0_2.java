/* Stand-in for the Insider SDK's resource helper (not served; obfuscated name kept): ids and layouts by name. */
package com.useinsider.insider;

import android.content.Context;

public final class l0_2 {
    private l0_2() {
    }

    public static int S(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    public static int V(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }
}
