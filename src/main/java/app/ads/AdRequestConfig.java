package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** A named, versioned setting of an ad request as a parcel (field ids 2 to 6, read by ConfigParcelCreator). */
@Keep2
public final class AdRequestConfig extends AbstractSafeParcelable {
    public static final Parcelable.Creator<AdRequestConfig> CREATOR = new ConfigParcelCreator();
    public final String name;
    public final int firstNumber;
    public final int secondNumber;
    public final boolean firstFlag;
    public final boolean secondFlag;

    public AdRequestConfig(String name, int firstNumber, int secondNumber, boolean firstFlag, boolean secondFlag) {
        this.name = name;
        this.firstNumber = firstNumber;
        this.secondNumber = secondNumber;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 2, name, false);
        SafeParcelWriter.writeInt(parcel, 3, firstNumber);
        SafeParcelWriter.writeInt(parcel, 4, secondNumber);
        SafeParcelWriter.writeBoolean(parcel, 5, firstFlag);
        SafeParcelWriter.writeBoolean(parcel, 6, secondFlag);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
