package app.task;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** Reads an AdConfigParcel back from the field ids 2 to 10 that its writeToParcel writes. */
public final class AdConfigParcelCreator implements Parcelable.Creator<AdConfigParcel> {
    @Override
    public AdConfigParcel createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        boolean customControls = false, startMuted = false, clickToExpand = false, inlineMode = false, autoPlay = false, showControls = false;
        String contentUrl = null;
        float aspectRatio = 0f;
        int playbackMode = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch (header & 0xFFFF) {
                case 2: customControls = SafeParcelReader.readBoolean(parcel, header); break;
                case 3: startMuted = SafeParcelReader.readBoolean(parcel, header); break;
                case 4: contentUrl = SafeParcelReader.createString(parcel, header); break;
                case 5: clickToExpand = SafeParcelReader.readBoolean(parcel, header); break;
                case 6: aspectRatio = SafeParcelReader.readFloat(parcel, header); break;
                case 7: playbackMode = SafeParcelReader.readInt(parcel, header); break;
                case 8: inlineMode = SafeParcelReader.readBoolean(parcel, header); break;
                case 9: autoPlay = SafeParcelReader.readBoolean(parcel, header); break;
                case 10: showControls = SafeParcelReader.readBoolean(parcel, header); break;
                default: SafeParcelReader.skipUnknownField(parcel, header); break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new AdConfigParcel(customControls, startMuted, contentUrl, clickToExpand, aspectRatio, playbackMode, inlineMode, autoPlay, showControls);
    }

    @Override
    public AdConfigParcel[] newArray(int size) {
        return new AdConfigParcel[size];
    }
}
