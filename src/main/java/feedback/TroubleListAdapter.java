package feedback;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.RelativeContainerBinding;
import app.locations.ui.NavigationClickListener;

import com.gartedex.core.model.DislikeReason;
import com.gartedex.huawei.free.vpn.proxy.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Lists the troubleshooting reasons as troubleshoot_list_item rows; a tapped row hands its reason
 * to onReasonClick.
 */
public final class TroubleListAdapter extends RecyclerView.Adapter<TroubleListAdapter.ReasonViewHolder> {
    public final List<DislikeReason> reasons;
    public final Function1<? super DislikeReason, Unit> onReasonClick;

    public TroubleListAdapter(List<DislikeReason> reasons, Function1<? super DislikeReason, Unit> onReasonClick) {
        this.reasons = reasons;
        this.onReasonClick = onReasonClick;
    }

    @Override
    public int getItemCount() {
        return reasons.size();
    }

    @Override
    public ReasonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RelativeContainerBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.troubleshoot_list_item, parent, false);
        return new ReasonViewHolder(binding, onReasonClick);
    }

    @Override
    public void onBindViewHolder(ReasonViewHolder holder, int position) {
        DislikeReason reason = reasons.get(position);
        holder.binding.label.setText(reason.getTitle());
        holder.itemView.setOnClickListener(new NavigationClickListener(holder, reason));
    }

    public static final class ReasonViewHolder extends RecyclerView.ViewHolder {
        public static final int DEFAULT_VALUE = 0;
        public final RelativeContainerBinding binding;
        public final Function1<? super DislikeReason, Unit> onReasonClick;

        public ReasonViewHolder(RelativeContainerBinding binding, Function1<? super DislikeReason, Unit> onReasonClick) {
            super(binding.getRoot());
            this.binding = binding;
            this.onReasonClick = onReasonClick;
        }
    }
}
