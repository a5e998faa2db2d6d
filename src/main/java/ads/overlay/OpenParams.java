/*
 * Parcelable description of something to open, holding either a ready Intent or the string parts
 * IntentLauncher.openParams builds one from. writeToParcel writes each field under a fixed id from
 * 2 to 9, and OpenParamsCreator reads the same ids back, so the two must change together.
 */
package ads.overlay;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import app.ads.Keep2;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

@Keep2
public final class OpenParams extends AbstractSafeParcelable {
    /**
     * Used by Parcel, and by OverlayInfoCreator for its id 2 field, to rebuild instances.
     */
    public static final Parcelable.Creator<OpenParams> CREATOR = new OpenParamsCreator();
    public final String tag;
    public final String uri;
    public final String mimeType;
    public final String packageName;
    public final String componentName;
    public final String flags;
    public final String extra;
    public final Intent intent;

    public OpenParams(String tag, String uri, String mimeType, String packageName, String componentName, String flags, String extra) {
        this(tag, uri, mimeType, packageName, componentName, flags, extra, null);
    }

    /**
     * Leaves every string null, so openParams launches this Intent directly.
     */
    public OpenParams(Intent intent) {
        this(null, null, null, null, null, null, null, intent);
    }

    public OpenParams(String tag, String uri, String mimeType, String packageName, String componentName, String flags, String extra, Intent intent) {
        this.tag = tag;
        this.uri = uri;
        this.mimeType = mimeType;
        this.packageName = packageName;
        this.componentName = componentName;
        this.flags = flags;
        this.extra = extra;
        this.intent = intent;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // With writeNull false, null fields are left out of the parcel and the reader keeps them
        // null. The header is finished after the last field so that its recorded length covers all
        // of them.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 2, this.tag, false);
        SafeParcelWriter.writeString(parcel, 3, this.uri, false);
        SafeParcelWriter.writeString(parcel, 4, this.mimeType, false);
        SafeParcelWriter.writeString(parcel, 5, this.packageName, false);
        SafeParcelWriter.writeString(parcel, 6, this.componentName, false);
        SafeParcelWriter.writeString(parcel, 7, this.flags, false);
        SafeParcelWriter.writeString(parcel, 8, this.extra, false);
        SafeParcelWriter.writeParcelable(parcel, 9, this.intent, i, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
