/*
 * Shows a list of OtherDevice items in a RecyclerView through data-bound rows. onCreateViewHolder
 * inflates row_other_device into an AbstractDeviceItemBinding kept by OtherDeviceViewHolder.
 * onBindViewHolder sets the item at the position on that binding and installs a
 * LocationClickListener built from this adapter and the item.
 */
package devices;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.AbstractDeviceItemBinding;

import app.locations.ui.LocationClickListener;

import api.response.OtherDevice;

import com.gartedex.huawei.free.vpn.proxy.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class OtherDeviceAdapter extends RecyclerView.Adapter {
    public final Activity activity;
    /**
     * Read directly on each count and bind; RecyclerView only re-reads it after the adapter is
     * notified of a change.
     */
    public List<OtherDevice> items;
    /**
     * Narrowed to Function1<OtherDevice, Unit> by an unchecked cast; the constructor does not
     * check it for null.
     */
    public final Function1<OtherDevice, Unit> onItemClick;

    public OtherDeviceAdapter(Activity activity, List<OtherDevice> items, Function1<? super OtherDevice, Unit> onItemClick) {
        Intrinsics.checkNotNullParameter(items, "items");
        this.activity = activity;
        this.items = items;
        this.onItemClick = (Function1<OtherDevice, Unit>) onItemClick;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on every holder coming from this adapter's onCreateViewHolder.
        OtherDeviceAdapter.OtherDeviceViewHolder deviceHolder =
                (OtherDeviceAdapter.OtherDeviceViewHolder) holder;

        Intrinsics.checkNotNullParameter(holder, "holder");
        OtherDevice item = this.items.get(position);
        Intrinsics.checkNotNullParameter(item, "otherDevice");

        deviceHolder.binding.setDevice(item);
        // Applies the binding at once rather than on the next frame, so a recycled row never shows
        // the previous device's values.
        deviceHolder.binding.executePendingBindings();
        // A new listener on each bind ties the click to the item now at this position.
        deviceHolder.itemView.setOnClickListener(new LocationClickListener(this, item));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ViewDataBinding viewBinding = DataBindingUtil.inflate
                (this.activity.getLayoutInflater(), R.layout.row_other_device, parent,
                        false);

        Intrinsics.checkNotNullExpressionValue(viewBinding,
                "inflate(\n               …rent, false\n            )");
        AbstractDeviceItemBinding binding = (AbstractDeviceItemBinding) viewBinding;

        return new OtherDeviceAdapter.OtherDeviceViewHolder(binding);
    }

    public final class OtherDeviceViewHolder extends RecyclerView.ViewHolder {
        public AbstractDeviceItemBinding binding;

        public OtherDeviceViewHolder(
                AbstractDeviceItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
