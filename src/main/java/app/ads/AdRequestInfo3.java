/*
 * Immutable parcelable that carries the inputs of one ad request: extras, the request config, app
 * and package info, the ad unit and request ids, a test flag and a content URL. writeToParcel
 * serializes these through SafeParcelWriter as a header-framed object whose fields are keyed by
 * ids 1 to 9. The static CREATOR rebuilds instances from a parcel. The constructor only stores the
 * references it is given.
 */
package app.ads;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

@Keep2
public final class AdRequestInfo3 extends AbstractSafeParcelable {

  public static final Parcelable.Creator<AdRequestInfo3> CREATOR = new AdRequestInfo3Creator();

  public final Bundle extras;

  public final AdRequestConfig adRequest;

  public final String adUnitId;

  public final ApplicationInfo appInfo;

  public final List<String> packageNames;

  public final PackageInfo packageInfo;

  public final String requestId;

  public final boolean testMode;

  public final String contentUrl;

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    // beginObjectHeader reserves a length header that finishObjectHeader patches at the end, so
    // every field write must happen between these two calls.
    int header = SafeParcelWriter.beginObjectHeader(parcel);
    // The numeric ids, not the order of the writes, are the wire keys, so an id must not change
    // without changing the reader as well. With the trailing false, a null value is left out of
    // the parcel rather than written as a null marker.
    SafeParcelWriter.writeBundle(parcel, 1, extras, false);
    SafeParcelWriter.writeParcelable(parcel, 2, adRequest, flags, false);
    SafeParcelWriter.writeParcelable(parcel, 3, appInfo, flags, false);
    SafeParcelWriter.writeString(parcel, 4, adUnitId, false);
    SafeParcelWriter.writeStringList(parcel, 5, packageNames, false);
    SafeParcelWriter.writeParcelable(parcel, 6, packageInfo, flags, false);
    SafeParcelWriter.writeString(parcel, 7, requestId, false);
    // The boolean goes out as an int under id 8: 1 for true, 0 for false.
    int testModeValue = this.testMode ? 1 : 0;
    SafeParcelWriter.writeInt(parcel, 8, testModeValue);
    SafeParcelWriter.writeString(parcel, 9, this.contentUrl, false);
    SafeParcelWriter.finishObjectHeader(parcel, header);
  }

  public AdRequestInfo3(
      Bundle extras,
      AdRequestConfig adRequestConfig,
      ApplicationInfo appInfo,
      String adUnitId,
      List<String> packageNames,
      PackageInfo packageInfo,
      String requestId,
      boolean testMode,
      String contentUrl) {
    this.extras = extras;
    this.adRequest = adRequestConfig;
    this.adUnitId = adUnitId;
    this.appInfo = appInfo;
    this.packageNames = packageNames;
    this.packageInfo = packageInfo;
    this.requestId = requestId;
    this.testMode = testMode;
    this.contentUrl = contentUrl;
  }
}
