/*
 * Abstract binding base for a title bar layout. Its constructor forwards only the binding
 * component, root and local field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TitleBarBinding extends ViewDataBinding{

  public TitleBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton back, ImageView img, TextView txtHeader) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
