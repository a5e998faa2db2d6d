/*
 * Shows a list of LocationItem rows, inflating each from row_account_details and binding the item
 * through a LocationCardBinding. onCreateViewHolder inflates the binding and wraps it in a holder;
 * onBindViewHolder sets the row's model, flushes the binding, and attaches click listeners to the
 * action button and the card, each given this adapter and the row's item.
 */
package app.ui.rows;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.LocationCardBinding;

import api.response.LocationItem;

import com.gartedex.huawei.free.vpn.proxy.R;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import recycler.emptyview.NotificationClickListener;
import recycler.emptyview.SupportClickListener;

public final class AccountDetailsAdapter extends RecyclerView.Adapter<AccountDetailsAdapter.AccountDetailsViewHolder> {

    @NotNull
    public final ArrayList<LocationItem> rowModels;

    @NotNull
    public final Function1<String, Unit> clickListener;

    public static final class AccountDetailsViewHolder
            extends RecyclerView.ViewHolder {

        public LocationCardBinding binding;

        public AccountDetailsViewHolder(@NotNull LocationCardBinding locationCardBinding) {
            super(locationCardBinding.getRoot());
            this.binding = locationCardBinding;
        }
    }

    public AccountDetailsAdapter(
            @NotNull ArrayList<LocationItem> arrayList,
            @NotNull Function1<? super String, Unit> clickListener) {
        super();
        Intrinsics.checkNotNullParameter(arrayList, "rowModelList");
        this.rowModels = arrayList;
        this.clickListener = (Function1<String, Unit>) clickListener;
    }

    @Override
    public int getItemCount() {
        // Counts the current size of rowModels, so an empty list shows no rows.
        return rowModels.size();
    }

    @Override
    public void onBindViewHolder(AccountDetailsViewHolder accountDetailsViewHolder,
                                 int position) {
        Intrinsics.checkNotNullParameter(accountDetailsViewHolder, "holder");
        LocationItem accountDetailsRowModel = rowModels.get(position);
        Intrinsics.checkNotNullExpressionValue(accountDetailsRowModel, "rowModelList[position]");
        Intrinsics.checkNotNullParameter(accountDetailsRowModel, "accountDetailsRowModel");
        accountDetailsViewHolder.binding.setModel(accountDetailsRowModel);
        // Applies the new model right away rather than on the next frame, so a recycled holder
        // never draws the previous row's values.
        accountDetailsViewHolder.binding.executePendingBindings();
        // A new listener is set on each bind, replacing the one from the row this holder showed
        // before.
        accountDetailsViewHolder.binding.actionButton.setOnClickListener(
                new NotificationClickListener(
                        this,
                        accountDetailsRowModel
                )
        );
        // The card gets its own listener for the same item, separate from the action button's.
        accountDetailsViewHolder.binding.cardView.setOnClickListener(
                new SupportClickListener(
                        accountDetailsRowModel,
                        this
                )
        );
    }

    @Override
    public AccountDetailsViewHolder onCreateViewHolder(ViewGroup viewGroup,
                                                       int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        ViewDataBinding viewDataBinding = DataBindingUtil.inflate(
                LayoutInflater.from(viewGroup.getContext()),
                R.layout.row_account_details,
                viewGroup,
                false
        );
        Intrinsics.checkNotNullExpressionValue(
                viewDataBinding,
                "inflate(\n            Lay\u2026, parent, false\n        )"
        );
        // The cast assumes the inflated binding is a LocationCardBinding; any other binding type
        // throws ClassCastException here.
        LocationCardBinding locationCardBinding = (LocationCardBinding) viewDataBinding;
        return new AccountDetailsViewHolder(locationCardBinding);
    }
}
