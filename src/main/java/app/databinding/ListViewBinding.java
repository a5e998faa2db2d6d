/*
 * Abstract data-binding base that keeps only the ListView a subclass passes in, exposed as the
 * public listView field.
 */
package app.databinding;

import android.view.View;
import android.widget.ListView;

import androidx.databinding.ViewDataBinding;

public abstract class ListViewBinding extends ViewDataBinding {
    public static final int DEFAULT_ID = 0;
    public final ListView listView;

    public ListViewBinding(Object obj, View view, int localFieldCount, ListView listView) {
        super(obj, view, localFieldCount);
        this.listView = listView;
    }
}
