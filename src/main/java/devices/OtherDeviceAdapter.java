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

import results.NoValue;

import functions.Callback;

import checks.NullChecks;

/**
 * Shows each OtherDevice as a row_other_device item; a click goes to a LocationClickListener built
 * from this adapter and the item.
 */
public final class OtherDeviceAdapter extends RecyclerView.Adapter {
    public final Activity activity;
    /**
     * Stored as given, not copied; its size is the item count, so any change needs an adapter
     * notification to appear.
     */
    public List<OtherDevice> items;
    public final Callback<OtherDevice, NoValue> onItemClick;

    public OtherDeviceAdapter(Activity activity, List<OtherDevice> items, Callback<? super OtherDevice, NoValue> onItemClick) {
        NullChecks.parameterNotNull(items, "items");
        this.activity = activity;
        this.items = items;
        // Unchecked cast that only narrows the wildcard; a callback accepting any supertype of
        // OtherDevice also accepts OtherDevice.
        this.onItemClick = (Callback<OtherDevice, NoValue>) onItemClick;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders come from onCreateViewHolder, so they are always OtherDeviceViewHolder
        // instances.
        OtherDeviceAdapter.OtherDeviceViewHolder holder2 =
                (OtherDeviceAdapter.OtherDeviceViewHolder) holder;

        NullChecks.parameterNotNull(holder, "holder");
        OtherDevice item = this.items.get(position);
        NullChecks.parameterNotNull(item, "otherDevice");

        holder2.binding.setDevice(item);
        // Applies the new device at once so a recycled row never shows its previous device for a
        // frame.
        holder2.binding.executePendingBindings();
        holder2.itemView.setOnClickListener(new LocationClickListener(this, item));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        NullChecks.parameterNotNull(parent, "parent");
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        ViewDataBinding viewBinding = DataBindingUtil.inflate
                (this.activity.getLayoutInflater(), R.layout.row_other_device, parent,
                        false);

        NullChecks.valueNotNull(viewBinding,
                "inflate(\n               …rent, false\n            )");
        AbstractDeviceItemBinding binding = (AbstractDeviceItemBinding) viewBinding;

        return new OtherDeviceAdapter.OtherDeviceViewHolder(binding);
    }

    public final class OtherDeviceViewHolder extends RecyclerView.ViewHolder {
        public AbstractDeviceItemBinding binding;

        public OtherDeviceViewHolder(
                AbstractDeviceItemBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }
}
