package app.binding;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import api.response.SettingItem;

/**
 * Binding adapter of the setting card rows: the subtitle shows the item's value and is gone while
 * there is none.
 */
public final class ImageViewBindings {
    private ImageViewBindings() {
    }

    public static void bindSettingItem(TextView view, SettingItem item) {
        String value = item != null ? item.getValue() : null;
        view.setText(value);
        view.setVisibility(TextUtils.isEmpty(value) ? View.GONE : View.VISIBLE);
    }
}
