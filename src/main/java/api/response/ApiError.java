/*
 * Holds an error reply's code, message and type, which Gson fills from JSON through the serialized
 * names, and passes them between Android components as a Parcelable. writeToParcel writes the
 * three strings in a fixed order, and the creator reads them back in that same order into the
 * constructor.
 */
package api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public final class ApiError implements Parcelable {

  public static final Parcelable.Creator<ApiError> CREATOR;

  static {
    final class ApiErrorCreator implements Parcelable.Creator {
      @Override
      public Object createFromParcel(Parcel parcel) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "parcel");
        // The reads must follow the write order code, message, type. The constructor then rejects
        // any string that came back null.
        return new ApiError(parcel.readString(), parcel.readString(), parcel.readString());
      }

      @Override
      public Object[] newArray(int i) {
        return new ApiError[i];
      }
    }
    CREATOR = new ApiErrorCreator();
  }

  @SerializedName("code")
  private final String code;

  @SerializedName("message")
  private final String message;

  @SerializedName("type")
  private final String type;

  public final String getCode() {
    return this.code;
  }
  public final String getMessage() {
    return this.message;
  }
  public final String getType() {
    return this.type;
  }

  /**
   * All three strings must be non-null, because checkNotNullParameter throws on a null argument.
   */
  public ApiError(String code, String message, String type) {
    super();
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(code, "code");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "message");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(type, "type");
    this.code = code;
    this.message = message;
    this.type = type;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(out, "out");
    out.writeString(this.code);
    out.writeString(this.message);
    out.writeString(this.type);
  }
}
