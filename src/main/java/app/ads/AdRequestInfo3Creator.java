package app.ads;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.List;

/** Reads an AdRequestInfo3 back from the field ids 1 to 9 that its writeToParcel writes. */
public final class AdRequestInfo3Creator implements Parcelable.Creator<AdRequestInfo3> {
    @Override
    public AdRequestInfo3 createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Bundle extras = null;
        AdRequestConfig adRequest = null;
        ApplicationInfo appInfo = null;
        String adUnitId = null, requestId = null, contentUrl = null;
        List<String> packageNames = null;
        PackageInfo packageInfo = null;
        boolean testMode = false;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch (header & 0xFFFF) {
                case 1: extras = SafeParcelReader.createBundle(parcel, header); break;
                case 2: adRequest = SafeParcelReader.createParcelable(parcel, header, AdRequestConfig.CREATOR); break;
                case 3: appInfo = SafeParcelReader.createParcelable(parcel, header, ApplicationInfo.CREATOR); break;
                case 4: adUnitId = SafeParcelReader.createString(parcel, header); break;
                case 5: packageNames = SafeParcelReader.createStringList(parcel, header); break;
                case 6: packageInfo = SafeParcelReader.createParcelable(parcel, header, PackageInfo.CREATOR); break;
                case 7: requestId = SafeParcelReader.createString(parcel, header); break;
                case 8: testMode = SafeParcelReader.readBoolean(parcel, header); break;
                case 9: contentUrl = SafeParcelReader.createString(parcel, header); break;
                default: SafeParcelReader.skipUnknownField(parcel, header); break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new AdRequestInfo3(extras, adRequest, appInfo, adUnitId, packageNames, packageInfo, requestId, testMode, contentUrl);
    }

    @Override
    public AdRequestInfo3[] newArray(int size) {
        return new AdRequestInfo3[size];
    }
}
