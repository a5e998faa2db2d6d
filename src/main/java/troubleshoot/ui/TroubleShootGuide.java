/*
 * Immutable description of one troubleshoot guide screen: title, message, button texts, a type
 * string, whether the secondary button shows, and the two button click listeners. The masked
 * constructor fills in defaulted arguments and delegates to the full constructor, which rejects
 * null text fields but accepts null listeners. equals, hashCode and toString cover all eight
 * fields, listeners included.
 */
package troubleshoot.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class TroubleShootGuide {
    public final String message;
    public final boolean secondaryButtonVisible;
    public final String title;
    public final String type;

    // Applies the defaulted arguments selected by the bit mask
    public TroubleShootGuide(String title, String message, String primaryBtnTxt, String type, String secondaryButtonTxt, boolean secondaryButtonVisible, View.OnClickListener primaryOnClickListener, View.OnClickListener secondaryOnClickListener, int i) {
        // Bit 16 replaces secondaryButtonTxt with the empty string, bit 32 forces
        // secondaryButtonVisible to false, and bit 64 sets the primary listener to null. Other
        // bits are ignored, and the secondary listener always passes through. For example, i = 48
        // gives empty secondary text and a hidden secondary button while keeping the given primary
        // listener.
        this(title, message, primaryBtnTxt, type, (i & 16) != 0 ? "" : secondaryButtonTxt, (i & 32) != 0 ? false : secondaryButtonVisible, (i & 64) != 0 ? null : primaryOnClickListener, secondaryOnClickListener);
    }

    /**
     * All five text fields must be non-null, or the matching check throws; either listener may be
     * null.
     */
    public TroubleShootGuide(String title, String message, String primaryBtnTxt, String type, String secondaryButtonTxt, boolean secondaryButtonVisible, View.OnClickListener primaryOnClickListener, View.OnClickListener secondaryOnClickListener) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(primaryBtnTxt, "primaryBtnTxt");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(secondaryButtonTxt, "secondaryButtonTxt");
        this.title = title;
        this.message = message;
        this.primaryBtnTxt = primaryBtnTxt;
        this.type = type;
        this.secondaryButtonTxt = secondaryButtonTxt;
        this.secondaryButtonVisible = secondaryButtonVisible;
        this.primaryOnClickListener = primaryOnClickListener;
        this.secondaryOnClickListener = secondaryOnClickListener;
    }

    public final String primaryBtnTxt;
    public final View.OnClickListener primaryOnClickListener;
    public final String secondaryButtonTxt;
    public final View.OnClickListener secondaryOnClickListener;

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TroubleShootGuide)) {
            return false;
        }
        TroubleShootGuide troubleShootGuide = (TroubleShootGuide) obj;
        if (!Intrinsics.areEqual(this.title, troubleShootGuide.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.message, troubleShootGuide.message)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.primaryBtnTxt, troubleShootGuide.primaryBtnTxt)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.type, troubleShootGuide.type)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.secondaryButtonTxt, troubleShootGuide.secondaryButtonTxt)) {
            return false;
        }
        if (this.secondaryButtonVisible != troubleShootGuide.secondaryButtonVisible) {
            return false;
        }
        // Listeners are compared with their own equals, which is by reference unless the listener
        // class overrides it. Two guides holding separately created listener objects of such a
        // class are therefore unequal.
        if (!Intrinsics.areEqual(this.primaryOnClickListener, troubleShootGuide.primaryOnClickListener)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.secondaryOnClickListener, troubleShootGuide.secondaryOnClickListener)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int listenerHash;
        // Together, the combine chain and the flag and listener steps compute ((((((title*31 +
        // message)*31 + primaryBtnTxt)*31 + type)*31 + secondaryButtonTxt)*31 + v)*31 + l1)*31 +
        // l2 on the fields' hash codes. Here v is 1 when the secondary button is visible and 0
        // otherwise, l1 and l2 are 0 for null listeners, and int overflow wraps.
        int combined = combine(this.secondaryButtonTxt, combine(this.type, combine(this.primaryBtnTxt, combine(this.message, this.title.hashCode() * 31, 31), 31), 31), 31);
        boolean visible = this.secondaryButtonVisible;
        int flagHash = (combined + (visible ? 1 : 0)) * 31;
        View.OnClickListener primaryListener = this.primaryOnClickListener;
        if (primaryListener == null) {
            listenerHash = 0;
        } else {
            listenerHash = primaryListener.hashCode();
        }
        int primaryHash = (flagHash + listenerHash) * 31;
        View.OnClickListener secondaryListener = this.secondaryOnClickListener;
        if (secondaryListener == null) {
            // listenerHash now takes the second listener's hash; primaryHash holds the first.
            listenerHash = 0;
        } else {
            listenerHash = secondaryListener.hashCode();
        }
        return primaryHash + listenerHash;
    }

    /** One step of the field hash: adds the string's hash, then multiplies by the factor. */
    private static int combine(String value, int hash, int factor) {
        return (hash + value.hashCode()) * factor;
    }

    public String toString() {
        // Listeners are rendered with their own toString, which gives the default class-and-hash
        // form unless the listener overrides it.
        return "TroubleShootGuide(title=" + this.title + ", message=" + this.message + ", primaryBtnTxt=" + this.primaryBtnTxt + ", type=" + this.type + ", secondaryButtonTxt=" + this.secondaryButtonTxt + ", secondaryButtonVisible=" + this.secondaryButtonVisible + ", primaryOnClickListener=" + this.primaryOnClickListener + ", secondaryOnClickListener=" + this.secondaryOnClickListener + ")";
    }
}
