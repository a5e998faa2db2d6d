/*
 * Plain view holder that keeps a root view, an optional nested TwoRowLayoutAltBinding and an
 * optional content view, and returns the root from getRoot.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;

public final class ToolbarIncludeBinding implements ViewBinding {
    @NonNull
    public final View root;

    @Nullable
    public final TwoRowLayoutAltBinding toolbarBinding;

    @Nullable
    public final View contentView;

    /**
     * The toolbar binding and the content view may be null, so callers must check them before use.
     */
    public ToolbarIncludeBinding(@NonNull View root,
                                 @Nullable TwoRowLayoutAltBinding toolbarBinding,
                                 @Nullable View contentView,
                                 @Nullable MaterialToolbar mtoolbar) {
        this.root = root;
        this.toolbarBinding = toolbarBinding;
        this.contentView = contentView;
    }

    @Override @NonNull
    public View getRoot() {
        return root;
    }
}
