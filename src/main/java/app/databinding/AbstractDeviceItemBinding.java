/*
 * Declares the binding contract for a device row. A subclass receives the row's image and name
 * views through the constructor and must implement setDevice to take an OtherDevice and refresh
 * those views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import api.response.OtherDevice;

public abstract class AbstractDeviceItemBinding extends ViewDataBinding {
  public final ImageView deviceImage;

  public final TextView deviceName;

  public OtherDevice device;

  public AbstractDeviceItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline9, ImageView deviceImage, TextView deviceName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceImage = deviceImage;
    this.deviceName = deviceName;
  }

  /**
   * DeviceItemBinding implements this by storing the device, setting a dirty bit and requesting a
   * rebind.
   */
  public abstract void setDevice(final OtherDevice device);
}
