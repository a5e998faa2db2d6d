package app.ui.sections;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The empty-state row of a section: row_empty_section is a single TextView.
 */
public class EmptySectionViewHolder extends RecyclerView.ViewHolder {
    public final TextView sectionText;

    public EmptySectionViewHolder(View view) {
        super(view);
        this.sectionText = (TextView) view;
    }
}
