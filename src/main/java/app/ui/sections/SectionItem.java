package app.ui.sections;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One section of a SectionedAdapter: a header row, its item rows, and an empty-state row shown in
 * their place while the section has no items.
 */
public abstract class SectionItem {
    public enum State { LOADED, EMPTY }

    public final SectionConfig config;
    boolean visible = true;

    public SectionItem(SectionConfig config) {
        this.config = config;
    }

    public abstract int getItemCount();

    /** EMPTY while the section has no items and shows its empty-state row instead. */
    public State getState() {
        return getItemCount() == 0 && config.emptyLayout != null ? State.EMPTY : State.LOADED;
    }

    public boolean isVisible() {
        return visible;
    }

    /** Rows this section puts in the adapter: header, then items or the empty row. */
    int rowCount() {
        if (!visible) return 0;
        int header = config.headerLayout != null ? 1 : 0;
        return header + (getState() == State.EMPTY ? 1 : getItemCount());
    }

    int headerCount() {
        return config.headerLayout != null ? 1 : 0;
    }

    public RecyclerView.ViewHolder createHeaderViewHolder(View view) {
        throw new UnsupportedOperationException("This section has no header");
    }

    public abstract RecyclerView.ViewHolder createItemViewHolder(View view);

    public RecyclerView.ViewHolder createEmptyViewHolder(View view) {
        throw new UnsupportedOperationException("This section has no empty view");
    }

    public void bindHeaderViewHolder(RecyclerView.ViewHolder holder) {
    }

    public abstract void bindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    public void bindEmptyViewHolder(RecyclerView.ViewHolder holder) {
    }
}
