/*
 * Binds one OtherDevice to a row showing its icon and title. The constructor maps the row's views
 * into slots, tags the root with this binding and calls invalidateAll. setDevice, also reached
 * through setVariable with id 7, stores a device and sets a dirty bit. requestRebind then leads to
 * executeBindings, which clears the bits under the lock and, if either bit was set, loads the
 * decoded icon through Glide and writes the title.
 */
package app.databinding;

import android.util.Base64;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;

import api.response.OtherDevice;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.gartedex.huawei.free.vpn.proxy.R;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class DeviceItemBinding extends AbstractDeviceItemBinding {
  /**
   * Only guideline9 is mapped by id, to slot 3 of the four-slot array that mapBindings fills. The
   * constructor reads slots 0 to 2 as the root LinearLayout, the image and the name.
   */
  public static final SparseIntArray viewIdIndexes;

  static {
    viewIdIndexes = new SparseIntArray();
    viewIdIndexes.put(R.id.guideline9, 3);
  }

  /**
   * Bit 0x1 marks a new device and bit 0x2 a full refresh. Reads and writes go through this
   * object's lock.
   */
  public long dirtyFlags = -1L;

  public DeviceItemBinding(final DataBindingComponent bindingComponent, final View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIdIndexes));
  }

  private DeviceItemBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
    super(bindingComponent, root, 0, (Guideline) bindings[3], (ImageView) bindings[1], (TextView) bindings[2]
        );
    this.deviceImage.setTag(null);
    ((LinearLayout) bindings[0]).setTag(null);
    this.deviceName.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Because the flags are copied and cleared under the lock, a setDevice that arrives during the
    // bind sets a fresh bit and triggers another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String deviceTitle = null;
    final OtherDevice device = this.device;
    // Either bit re-binds both views. After construction the flags are 2, and 2 & 3 = 2, so the
    // first pass runs even before any device is set. In that case device is null, the title stays
    // null and Glide receives a null byte array.
    long j = dirtyFlags & 0x3L;
    if (j != 0 && device != null) {
      deviceTitle = device.getTitle();
    }
    if (j != 0) {
      final ImageView imageView = this.deviceImage;
      // Night mode uses the dark icon, otherwise the normal one
      final byte[] iconBytes = device == null ? null
          : (imageView.getContext().getResources().getConfiguration().uiMode & 0x30) == 32
          ? Base64.decode(device.getIconDark(), 0)
          : Base64.decode(device.getIconNormal(), 0);
      ((RequestBuilder) Glide.with(imageView.getContext()).load(iconBytes).placeholder(R.drawable.ic_other_devices))
          .into(imageView);
      TextViewBindingAdapter.setText(this.deviceName, deviceTitle);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public void setDevice(final OtherDevice device) {
    this.device = device;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    // The property id 7 matches the variable id that setVariable accepts.
    notifyPropertyChanged(7);
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false, which tells the caller this binding has no such variable.
        if (7 == variableId) {
            setDevice((OtherDevice) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // no observable fields
        return false;
    }
}
