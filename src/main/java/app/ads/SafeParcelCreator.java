/*
 * Rebuilds an AdResponse from a SafeParcel-encoded Parcel. It reads the object header to learn
 * where the object ends, then loops over tagged fields. For each field it dispatches on the id to
 * the matching SafeParcelReader call and keeps the value in a local. Ids not named in the switch
 * are skipped, and fields never seen keep their default. After the end check, all locals go to the
 * AdResponse constructor in ascending id order. newArray supplies typed arrays when a Parcel reads
 * several responses.
 */
package app.ads;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

/**
 * Raw Parcelable.Creator with warnings suppressed, so callers receive Object and must cast it to
 * AdResponse.
 */
@SuppressWarnings("all")
public final class SafeParcelCreator implements Parcelable.Creator {

  @Override
  public Object createFromParcel(Parcel parcel) {
    // validateObjectHeader reads the object header and returns the absolute data position where
    // this object's bytes stop; the loop below must not read past it.
    int end = SafeParcelReader.validateObjectHeader(parcel);
    // Every field starts at its Java default of 0, false or null. A parcel that leaves out field
    // 50, for example, yields an AdResponse with intField50 equal to 0 rather than an error.
    long longField7 = 0L;
    long longField9 = 0L;
    long longField11 = 0L;
    long longField14 = 0L;
    String stringField2 = null;
    String stringField3 = null;
    ArrayList<String> stringListField4 = null;
    ArrayList<String> stringListField6 = null;
    ArrayList<String> stringListField10 = null;
    String stringField13 = null;
    String stringField15 = null;
    String stringField19 = null;
    String stringField21 = null;
    DescriptorHolder extraParcel = null;
    String stringField29 = null;
    String stringField30 = null;
    com.google.android.gms.internal.ads.k0_2 parcelField33 = null;
    ArrayList<String> stringListField34 = null;
    ArrayList<String> stringListField35 = null;
    PlaybackParcel playbackParcel = null;
    String stringField39 = null;
    ArrayList<String> stringListField40 = null;
    String stringField43 = null;
    com.google.android.gms.internal.ads.l0_2 parcelField44 = null;
    String stringField45 = null;
    Bundle bundleField48 = null;
    ArrayList<String> stringListField52 = null;
    String stringField54 = null;
    int intField1 = 0;
    int intField5 = 0;
    boolean booleanField8 = false;
    int intField12 = 0;
    boolean booleanField18 = false;
    boolean booleanField22 = false;
    boolean booleanField23 = false;
    boolean booleanField24 = false;
    boolean booleanField25 = false;
    boolean booleanField26 = false;
    boolean booleanField31 = false;
    boolean booleanField32 = false;
    boolean booleanField36 = false;
    boolean booleanField38 = false;
    boolean booleanField42 = false;
    boolean booleanField46 = false;
    boolean booleanField47 = false;
    boolean booleanField49 = false;
    int intField50 = 0;
    boolean booleanField51 = false;
    boolean booleanField53 = false;
    // Each pass consumes exactly one field, because every branch either reads it or skips it, so
    // dataPosition advances until it reaches end.
    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      // Only the low 16 bits of the header select the field. A header whose low half is 0x0007
      // goes to case 7 whatever its upper half holds. The full header is still passed to each
      // reader.
      switch (0xffff & header) {
        case 1:
          intField1 = SafeParcelReader.readInt(parcel, header);
          break;
        case 2:
          stringField2 = SafeParcelReader.createString(parcel, header);
          break;
        case 3:
          stringField3 = SafeParcelReader.createString(parcel, header);
          break;
        case 4:
          stringListField4 = SafeParcelReader.createStringList(parcel, header);
          break;
        case 5:
          intField5 = SafeParcelReader.readInt(parcel, header);
          break;
        case 6:
          stringListField6 = SafeParcelReader.createStringList(parcel, header);
          break;
        case 7:
          longField7 = SafeParcelReader.readLong(parcel, header);
          break;
        case 8:
          booleanField8 = SafeParcelReader.readBoolean(parcel, header);
          break;
        case 9:
          longField9 = SafeParcelReader.readLong(parcel, header);
          break;
        case 10:
          stringListField10 = SafeParcelReader.createStringList(parcel, header);
          break;
        case 11:
          longField11 = SafeParcelReader.readLong(parcel, header);
          break;
        case 12:
          intField12 = SafeParcelReader.readInt(parcel, header);
          break;
        case 13:
          stringField13 = SafeParcelReader.createString(parcel, header);
          break;
        case 14:
          longField14 = SafeParcelReader.readLong(parcel, header);
          break;
        case 15:
          stringField15 = SafeParcelReader.createString(parcel, header);
          break;
        case 18:
          booleanField18 = SafeParcelReader.readBoolean(parcel, header);
          break;
        case 19:
          stringField19 = SafeParcelReader.createString(parcel, header);
          break;
        case 21:
          stringField21 = SafeParcelReader.createString(parcel, header);
          break;
        case 22:
          booleanField22 = SafeParcelReader.readBoolean(parcel, header);
          break;
        case 23:
          booleanField23 = SafeParcelReader.readBoolean(parcel, header);
          break;
        case 24:
          booleanField24 = SafeParcelReader.readBoolean(parcel, header);
          break;
        case 25:
          booleanField25 = SafeParcelReader.readBoolean(parcel, header);
          break;
        case 26:
          booleanField26 = SafeParcelReader.readBoolean(parcel, header);
          break;
        case 28:
          // Nested parcelables are built by handing the parcel to that type's own CREATOR, and the
          // result is cast to the expected type.
          extraParcel = (DescriptorHolder) SafeParcelReader.createParcelable(parcel, header, DescriptorHolder.CREATOR);
          break;
        case 29:
          stringField29 = SafeParcelReader.createString(parcel, header);
          break;
        case 30:
          stringField30 = SafeParcelReader.createString(parcel, header);
          break;
        case 31:
          booleanField31 = SafeParcelReader.readBoolean(parcel, header);
          break;
        case 32:
          booleanField32 = SafeParcelReader.readBoolean(parcel, header);
          break;
        case 33:
          parcelField33 = (com.google.android.gms.internal.ads.k0_2) SafeParcelReader.createParcelable(parcel, header,
              com.google.android.gms.internal.ads.k0_2.CREATOR);
          break;
        case 34:
          stringListField34 = SafeParcelReader.createStringList(parcel, header);
          break;
        case 35:
          stringListField35 = SafeParcelReader.createStringList(parcel, header);
          break;
        case 36:
          booleanField36 = SafeParcelReader.readBoolean(parcel, header);
          break;
        case 37:
          playbackParcel = (PlaybackParcel) SafeParcelReader.createParcelable(parcel, header, PlaybackParcel.CREATOR);
          break;
        case 38:
          booleanField38 = SafeParcelReader.readBoolean(parcel, header);
          break;
        case 39:
          stringField39 = SafeParcelReader.createString(parcel, header);
          break;
        case 40:
          stringListField40 = SafeParcelReader.createStringList(parcel, header);
          break;
        case 42:
          booleanField42 = SafeParcelReader.readBoolean(parcel, header);
          break;
        case 43:
          stringField43 = SafeParcelReader.createString(parcel, header);
          break;
        case 44:
          parcelField44 = (com.google.android.gms.internal.ads.l0_2) SafeParcelReader.createParcelable(parcel, header,
              com.google.android.gms.internal.ads.l0_2.CREATOR);
          break;
        case 45:
          stringField45 = SafeParcelReader.createString(parcel, header);
          break;
        case 46:
          booleanField46 = SafeParcelReader.readBoolean(parcel, header);
          break;
        case 47:
          booleanField47 = SafeParcelReader.readBoolean(parcel, header);
          break;
        case 48:
          bundleField48 = SafeParcelReader.createBundle(parcel, header);
          break;
        case 49:
          booleanField49 = SafeParcelReader.readBoolean(parcel, header);
          break;
        case 50:
          intField50 = SafeParcelReader.readInt(parcel, header);
          break;
        case 51:
          booleanField51 = SafeParcelReader.readBoolean(parcel, header);
          break;
        case 52:
          stringListField52 = SafeParcelReader.createStringList(parcel, header);
          break;
        case 53:
          booleanField53 = SafeParcelReader.readBoolean(parcel, header);
          break;
        case 54:
          stringField54 = SafeParcelReader.createString(parcel, header);
          break;
        // Ids 16, 17, 20, 27 and 41 have no case and land here like any unknown id.
        default:
          // The field is skipped using its header, so a parcel carrying ids this switch does not
          // know still parses instead of desynchronizing the loop.
          SafeParcelReader.skipUnknownField(parcel, header);
          break;
      }
    }
    // ensureAtEnd throws when reading did not stop exactly at end, so a field that overran the
    // object's bounds fails here instead of yielding a corrupted response.
    SafeParcelReader.ensureAtEnd(parcel, end);
    // Arguments follow field ids in ascending order, from 1 through 54 without the five ids that
    // have no case. This order must stay in step with the AdResponse constructor, because it is
    // what maps each id to the right property.
    return new AdResponse(intField1, stringField2, stringField3, stringListField4, intField5, stringListField6,
        longField7, booleanField8, longField9, stringListField10, longField11, intField12, stringField13, longField14,
        stringField15, booleanField18, stringField19, stringField21, booleanField22, booleanField23, booleanField24,
        booleanField25, booleanField26, extraParcel, stringField29, stringField30, booleanField31, booleanField32,
        parcelField33, stringListField34, stringListField35, booleanField36, playbackParcel, booleanField38,
        stringField39, stringListField40, booleanField42, stringField43, parcelField44, stringField45, booleanField46,
        booleanField47, bundleField48, booleanField49, intField50, booleanField51, stringListField52, booleanField53,
        stringField54);
  }

  @Override
  public Object[] newArray(int i) {
    // Typed as AdResponse[] so arrays read from a Parcel hold the concrete type; i is the
    // requested length.
    return new AdResponse[i];
  }
}
