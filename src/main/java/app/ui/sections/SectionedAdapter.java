package app.ui.sections;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * A RecyclerView adapter made of sections, one after another. A view type names the section and
 * the kind of row (header, item, empty), so each section inflates its own layouts.
 */
public class SectionedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int HEADER = 0;
    private static final int ITEM = 1;
    private static final int EMPTY = 2;

    private final ArrayList<SectionItem> sections = new ArrayList<>();

    public void addSection(SectionItem section) {
        sections.add(section);
    }

    public void hide(SectionItem section) {
        if (section.visible) {
            section.visible = false;
            notifyDataSetChanged();
        }
    }

    public void show(SectionItem section) {
        if (!section.visible) {
            section.visible = true;
            notifyDataSetChanged();
        }
    }

    /** Announces changes inside one section at the adapter positions its rows take. */
    public Notifier notifierFor(SectionItem section) {
        return new Notifier(section);
    }

    private int start(SectionItem section) {
        int position = 0;
        for (SectionItem item : sections) {
            if (item == section) return position;
            position += item.rowCount();
        }
        throw new IllegalArgumentException("Unknown section");
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (SectionItem section : sections) count += section.rowCount();
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        for (int i = 0; i < sections.size(); i++) {
            SectionItem section = sections.get(i);
            int rows = section.rowCount();
            if (position < rows) {
                int kind = position < section.headerCount() ? HEADER
                        : section.getState() == SectionItem.State.EMPTY ? EMPTY : ITEM;
                return i * 3 + kind;
            }
            position -= rows;
        }
        throw new IndexOutOfBoundsException("Invalid position");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SectionItem section = sections.get(viewType / 3);
        int kind = viewType % 3;
        int layout = kind == HEADER ? section.config.headerLayout : kind == EMPTY ? section.config.emptyLayout : section.config.itemLayout;
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        if (kind == HEADER) return section.createHeaderViewHolder(view);
        if (kind == EMPTY) return section.createEmptyViewHolder(view);
        return section.createItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        for (SectionItem section : sections) {
            int rows = section.rowCount();
            if (position < rows) {
                if (position < section.headerCount()) {
                    section.bindHeaderViewHolder(holder);
                } else if (section.getState() == SectionItem.State.EMPTY) {
                    section.bindEmptyViewHolder(holder);
                } else {
                    section.bindItemViewHolder(holder, position - section.headerCount());
                }
                return;
            }
            position -= rows;
        }
    }

    public final class Notifier {
        private final SectionItem section;

        Notifier(SectionItem section) {
            this.section = section;
        }

        private int itemStart() {
            return start(section) + section.headerCount();
        }

        public void notifyChanged(int position) {
            if (section.visible && position >= 0) notifyItemChanged(itemStart() + position);
        }

        /** Call after the item was added: a first item takes the place of the empty row. */
        public void notifyInserted(int position) {
            if (!section.visible || position < 0) return;
            if (section.getItemCount() == 1 && section.config.emptyLayout != null) notifyItemChanged(itemStart());
            else notifyItemInserted(itemStart() + position);
        }

        /** Call after the item was removed: the last one leaves the empty row in its place. */
        public void notifyRemoved(int position) {
            if (!section.visible || position < 0) return;
            if (section.getState() == SectionItem.State.EMPTY) notifyItemChanged(itemStart());
            else notifyItemRemoved(itemStart() + position);
        }

        public void refresh() {
            if (section.visible) notifyItemRangeChanged(start(section), section.rowCount());
        }
    }
}
