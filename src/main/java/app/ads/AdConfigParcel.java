/*
 * Copies all ten values of another AdSizeSpec through the superclass constructor, yet sends only
 * formatString, height and width into a parcel.
 */
package app.ads;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

@Keep2
public final class AdConfigParcel extends AdSizeSpec {

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // beginObjectHeader records where this object starts and finishObjectHeader fills in its
        // length, so the values not written here are absent from the parcel.
        int k = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 2, formatString, false);
        int i2 = height;
        SafeParcelWriter.writeInt(parcel, 3, i2);
        int i3 = width;
        SafeParcelWriter.writeInt(parcel, 6, i3);
        SafeParcelWriter.finishObjectHeader(parcel, k);
    }

    public AdConfigParcel(AdSizeSpec source) {
        super(source.formatString, source.height, source.heightPixels, source.interstitial, source.width,
                source.widthPixels, source.supportedSizes, source.nativeSize, source.fluid, source.anchored);
    }
}
