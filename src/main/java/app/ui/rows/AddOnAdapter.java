/*
 * Lists ActiveAddon rows inflated from row_add_on through a SubscriptionItemBinding. The click
 * callback given to the adapter is handed to every holder at creation, and on each bind the item
 * view gets a ConsentClickListener built from that holder and the row's add-on; the holder carries
 * the callback, so the listener has access to it along with the item.
 */
package app.ui.rows;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.SubscriptionItemBinding;

import api.response.ActiveAddon;

import com.gartedex.huawei.free.vpn.proxy.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import recycler.emptyview.ConsentClickListener;

public final class AddOnAdapter extends RecyclerView.Adapter<AddOnAdapter.AddOnViewHolder> {

    @NotNull
    public final List<ActiveAddon> addOns;

    @NotNull
    public final Function1<ActiveAddon, Unit> onAddOnClick;

    public static final class AddOnViewHolder
            extends RecyclerView.ViewHolder {

        public static final int viewType = 0;

        @NotNull
        public final Function1<ActiveAddon, Unit> linkClickListener;

        public SubscriptionItemBinding binding;

        public AddOnViewHolder(
                @NotNull SubscriptionItemBinding subscriptionItemBinding,
                @NotNull Function1<? super ActiveAddon, Unit> linkClickListener) {
            super(subscriptionItemBinding.getRoot());
            // A null callback fails here with an exception naming linkClickListener.
            Intrinsics.checkNotNullParameter(linkClickListener, "linkClickListener");
            this.linkClickListener = (Function1<ActiveAddon, Unit>) linkClickListener;
            this.binding = subscriptionItemBinding;
        }
    }

    public AddOnAdapter(
            @NotNull List<ActiveAddon> list,
            @NotNull Function1<? super ActiveAddon, Unit> onAddOnClick) {
        super();
        Intrinsics.checkNotNullParameter(list, "dataList");
        this.addOns = list;
        this.onAddOnClick = (Function1<ActiveAddon, Unit>) onAddOnClick;
    }

    @Override
    public int getItemCount() {
        // An empty list means no rows.
        return addOns.size();
    }

    @Override
    public void onBindViewHolder(AddOnViewHolder addOnViewHolder,
                                 int position) {
        Intrinsics.checkNotNullParameter(addOnViewHolder, "holder");
        ActiveAddon activeAddon = addOns.get(position);
        Intrinsics.checkNotNullParameter(activeAddon, "addOn");
        // Data binding applies this value on its next pending pass; unlike the account adapter, no
        // executePendingBindings call forces it immediately.
        addOnViewHolder.binding.setAddOn(activeAddon);
        // Replaces any listener left from the add-on this holder showed before.
        addOnViewHolder.itemView.setOnClickListener(
                new ConsentClickListener(
                        addOnViewHolder,
                        activeAddon
                )
        );
    }

    @Override
    public AddOnViewHolder onCreateViewHolder(ViewGroup viewGroup,
                                              int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        ViewDataBinding viewDataBinding = DataBindingUtil.inflate(
                LayoutInflater.from(viewGroup.getContext()),
                R.layout.row_add_on,
                viewGroup,
                false
        );
        Intrinsics.checkNotNullExpressionValue(
                viewDataBinding,
                "inflate(\n            Lay\u2026, parent, false\n        )"
        );
        // The cast assumes row_add_on yields a SubscriptionItemBinding; another binding type
        // throws ClassCastException.
        return new AddOnViewHolder(
                (SubscriptionItemBinding) viewDataBinding,
                this.onAddOnClick
        );
    }
}
