/*
 * Copies NativeAdSettings into six final values and writes them as safe-parcel fields 1 to 6, with
 * version first. Video options become a nested VideoSettingsParcel. CREATOR supplies the
 * Parcelable creator for this type.
 */
package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

import app.nativead.NativeAdSettings;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** Parcelable form of native ad options. */
@Keep2
public final class AdOptionsParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<AdOptionsParcel> CREATOR = new AdOptionsParcelCreator();


    public final int version;


    public final boolean returnUrl;


    public final int mediaAspectRatio;


    public final boolean explicitCta;


    public final int expandDirection;


    public final VideoSettingsParcel videoOptions;

    public AdOptionsParcel(NativeAdSettings settings) {
        // Version is fixed at 3 on this path. A null videoOptions on the settings stays null
        // instead of being wrapped, so field 6 can be absent.
        this(3, settings.returnUrl, settings.mediaAspectRatio, settings.explicitCta, settings.expandDirection,
                settings.videoOptions != null ? new VideoSettingsParcel(settings.videoOptions) : null);
    }

    /**
     * Arguments follow field order 1 to 6, so ints and booleans alternate: version, returnUrl,
     * mediaAspectRatio, explicitCta, expandDirection, then the video options.
     */
    public AdOptionsParcel(int i, boolean z, int i2, boolean z2, int i3, VideoSettingsParcel videoSettingsParcel) {
        version = i;
        returnUrl = z;
        mediaAspectRatio = i2;
        explicitCta = z2;
        expandDirection = i3;
        videoOptions = videoSettingsParcel;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int k = SafeParcelWriter.beginObjectHeader(parcel);
        int i2 = version;
        SafeParcelWriter.writeInt(parcel, 1, i2);
        boolean z = returnUrl;
        SafeParcelWriter.writeBoolean(parcel, 2, z);
        int i3 = mediaAspectRatio;
        SafeParcelWriter.writeInt(parcel, 3, i3);
        boolean z2 = explicitCta;
        SafeParcelWriter.writeBoolean(parcel, 4, z2);
        int i4 = expandDirection;
        SafeParcelWriter.writeInt(parcel, 5, i4);
        // With writeNull false, a null videoOptions writes nothing, so readers must treat field 6
        // as optional. The flags i are passed on to the nested parcelable.
        SafeParcelWriter.writeParcelable(parcel, 6, videoOptions, i, false);
        SafeParcelWriter.finishObjectHeader(parcel, k);
    }
}
