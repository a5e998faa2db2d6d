/*
 * Holds one ParcelFileDescriptor that can be written into a Parcel as a safe-parcelable object, or
 * consumed once as an input stream. Reads, the take and the snapshot in writeToParcel all lock on
 * the instance, so a parcel write sees either the descriptor or null.
 */
package app.ads;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import java.io.InputStream;

@Keep2
public final class DescriptorHolder extends AbstractSafeParcelable {
  public static final Parcelable.Creator<DescriptorHolder> CREATOR = new ParcelableDescriptorCreator();
  public ParcelFileDescriptor descriptor;

  public DescriptorHolder() {
    descriptor = null;
  }

  public DescriptorHolder(ParcelFileDescriptor parcelFileDescriptor) {
    this.descriptor = parcelFileDescriptor;
  }

  public final synchronized boolean hasDescriptor() {
    return descriptor != null;
  }

  /**
   * Hands ownership to the returned stream, which closes the descriptor when it is closed.
   * Clearing the field makes a second call return null and makes hasDescriptor false.
   */
  public final synchronized InputStream takeInputStream() {
    if (descriptor == null) {
      return null;
    }
    ParcelFileDescriptor.AutoCloseInputStream autoCloseInputStream = new ParcelFileDescriptor.AutoCloseInputStream(descriptor);
    descriptor = null;
    return autoCloseInputStream;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    // Header start position, which finishObjectHeader needs in order to record the length of what
    // was written.
    int shouldSkipField = SafeParcelWriter.beginObjectHeader(parcel);
    ParcelFileDescriptor parcelFileDescriptor;
    // Copies the field under the lock so a concurrent takeInputStream cannot clear it during the
    // write.
    synchronized (this) {
      parcelFileDescriptor = descriptor;
    }
    // Uses field id 2. With the last argument false, a null descriptor is left out of the parcel
    // rather than written as an explicit null.
    SafeParcelWriter.writeParcelable(parcel, 2, parcelFileDescriptor, flags, false);
    SafeParcelWriter.finishObjectHeader(parcel, shouldSkipField);
  }
}
