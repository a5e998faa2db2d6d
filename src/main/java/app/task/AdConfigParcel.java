/*
 * Holds an ad's video and overlay settings as a SafeParcelable. Its nine fields are fixed at
 * construction and written into a parcel as tagged fields that CREATOR turns back into an
 * instance.
 */
package app.task;

import android.os.Parcel;
import android.os.Parcelable;

import app.ads.Keep2;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

@Keep2
public final class AdConfigParcel extends AbstractSafeParcelable {
    /**
     * Android uses this creator to rebuild instances from a parcel, so it must read the same field
     * ids that writeToParcel writes.
     */
    public static final Parcelable.Creator<AdConfigParcel> CREATOR = new AdConfigParcelCreator();
    public final String contentUrl;
    public final boolean customControls;
    public final float aspectRatio;
    public final boolean startMuted;
    public final boolean clickToExpand;
    public final int playbackMode;
    public final boolean autoPlay;
    public final boolean inlineMode;
    public final boolean showControls;

    /**
     * Leaves contentUrl null, so writeToParcel omits field 4 for instances built this way.
     */
    public AdConfigParcel(boolean customControls, boolean startMuted, boolean clickToExpand, float aspectRatio, int playbackMode, boolean inlineMode, boolean autoPlay, boolean showControls) {
        this(customControls, startMuted, null, clickToExpand, aspectRatio, playbackMode, inlineMode, autoPlay, showControls);
    }

    public AdConfigParcel(boolean customControls, boolean startMuted, String contentUrl, boolean clickToExpand, float aspectRatio, int playbackMode, boolean inlineMode, boolean autoPlay, boolean showControls) {
        this.customControls = customControls;
        this.startMuted = startMuted;
        this.contentUrl = contentUrl;
        this.clickToExpand = clickToExpand;
        this.aspectRatio = aspectRatio;
        this.playbackMode = playbackMode;
        this.inlineMode = inlineMode;
        this.autoPlay = autoPlay;
        this.showControls = showControls;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The header records where this object starts, and finishObjectHeader fills in its total
        // length once every field is written.
        int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
        boolean customControls = this.customControls;
        // Ids 2 to 10 are the keys the fields are stored under and follow the constructor's
        // argument order. Renumbering one breaks any reader that still expects the old id.
        SafeParcelWriter.writeBoolean(parcel, 2, customControls);
        boolean startMuted = this.startMuted;
        SafeParcelWriter.writeBoolean(parcel, 3, startMuted);
        // With writeNull false, a null contentUrl is left out of the parcel entirely rather than
        // written as a null entry.
        SafeParcelWriter.writeString(parcel, 4, this.contentUrl, false);
        boolean clickToExpand = this.clickToExpand;
        SafeParcelWriter.writeBoolean(parcel, 5, clickToExpand);
        float aspectRatio = this.aspectRatio;
        SafeParcelWriter.writeFloat(parcel, 6, aspectRatio);
        int playbackMode = this.playbackMode;
        SafeParcelWriter.writeInt(parcel, 7, playbackMode);
        boolean inlineMode = this.inlineMode;
        SafeParcelWriter.writeBoolean(parcel, 8, inlineMode);
        boolean autoPlay = this.autoPlay;
        SafeParcelWriter.writeBoolean(parcel, 9, autoPlay);
        boolean showControls = this.showControls;
        SafeParcelWriter.writeBoolean(parcel, 10, showControls);
        SafeParcelWriter.finishObjectHeader(parcel, headerStart);
    }
}
