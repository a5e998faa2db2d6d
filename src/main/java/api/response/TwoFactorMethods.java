/*
 * Carries the list of two-factor method names and the list of recovery codes from the methods and
 * recoveryCodes JSON keys, and parcels both as string lists. writeToParcel writes methods before
 * recoveryCodes, and the Creator rebuilds them in that order with createStringArrayList. The
 * no-argument constructor starts both lists empty.
 */
package api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class TwoFactorMethods implements Parcelable {

    // INIT OBJECT
    public static final @NotNull Parcelable.Creator<TwoFactorMethods> CREATOR = new Creator();
    
    // FIELDS ITEMS
    private final @SerializedName("methods") ArrayList<String> methods;
	private final @SerializedName("recoveryCodes") ArrayList<String> recoveryCodes;

    // INIT BLOCK
    public TwoFactorMethods(
        @NotNull ArrayList<String> methods,
        @NotNull ArrayList<String> recoveryCodes
    ) {
        super();

        this.methods = methods;
        this.recoveryCodes = recoveryCodes;
        
    }

    @Override
    public void writeToParcel(
        @NotNull Parcel out,
        int flags
    ) {

        // writeStringList also accepts a null list, which createStringArrayList reads back as
        // null, so this pairing keeps both nulls and element order intact.
        out.writeStringList(this.methods);
        out.writeStringList(this.recoveryCodes);

    }

    public int describeContents() {
        return 0;
    }

    // SPECIAL COMPANION BLOCK
   static final class Creator implements Parcelable.Creator<TwoFactorMethods> {
      public TwoFactorMethods createFromParcel(@NotNull Parcel parcel) {
         Intrinsics.checkNotNullParameter(parcel, "parcel");
         return new TwoFactorMethods(parcel.createStringArrayList(), parcel.createStringArrayList());
      }

      public TwoFactorMethods[] newArray(int size) {
         return new TwoFactorMethods[size];
      }
   }

    // Bit 1 of defaults asks for empty methods, bit 2 for empty recovery codes
    public TwoFactorMethods(ArrayList methods, ArrayList recoveryCodes, int defaults) {
      this((defaults & 1) != 0 ? new ArrayList<String>() : null, (defaults & 2) != 0 ? new ArrayList<String>() : null);
   }

   public TwoFactorMethods() {
      // Passing 3 sets both bit 1 and bit 2, so each list becomes a new empty ArrayList.
      this((ArrayList)null, (ArrayList)null, 3);
   }
}
