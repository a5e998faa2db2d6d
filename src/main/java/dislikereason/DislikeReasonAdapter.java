package dislikereason;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.gartedex.core.model.DislikeReason;

import java.util.List;

/**
 * The rows of the "what went wrong" dialog on the home screen: one line a reason, showing its
 * title. The list is the caller's, so a tap's position indexes the same list.
 */
public final class DislikeReasonAdapter extends ArrayAdapter<DislikeReason> {

    public DislikeReasonAdapter(Context context, List<DislikeReason> reasons) {
        super(context, android.R.layout.simple_list_item_1, android.R.id.text1, reasons);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        DislikeReason reason = getItem(position);
        // ArrayAdapter would show toString(); the title is what the user reads.
        ((TextView) view.findViewById(android.R.id.text1)).setText(reason == null ? "" : reason.getTitle());
        return view;
    }
}
