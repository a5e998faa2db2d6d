package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import api.response.ActionType;
import api.response.SettingItem;

import app.databinding.CardItemBinding;

import com.gartedex.huawei.free.vpn.proxy.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Shows the rows of the connection details (server, IP, protocol, port forwarding). A tap hands
 * the row to the click callback. The list is held by reference, so callers notify after changing
 * it.
 */
public final class ConnectionInfoAdapter extends RecyclerView.Adapter<ConnectionInfoAdapter.ConnectionInfoViewHolder> {
    public final Context context;
    public final List<SettingItem> items;
    public final Function1<SettingItem, Unit> onItemClick;

    public static final class ConnectionInfoViewHolder extends RecyclerView.ViewHolder {
        public final CardItemBinding binding;

        public ConnectionInfoViewHolder(CardItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public ConnectionInfoAdapter(Context context, List<SettingItem> items, Function1<SettingItem, Unit> onItemClick) {
        this.context = context;
        this.items = items;
        this.onItemClick = onItemClick;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ConnectionInfoViewHolder holder, int position) {
        SettingItem item = items.get(position);
        holder.binding.setItem(item);
        // Status rows show no active arrow.
        holder.binding.setStatus(ActionType.StatusItem.INSTANCE);
        holder.binding.executePendingBindings();
        holder.itemView.setOnClickListener(view -> onItemClick.invoke(item));
    }

    @Override
    public ConnectionInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CardItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.row_connection_detail, parent, false);
        return new ConnectionInfoViewHolder(binding);
    }
}
