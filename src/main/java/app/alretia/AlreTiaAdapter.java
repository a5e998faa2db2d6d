/*
 * Presents a list of installed apps as one RecyclerView section with a header, an empty
 * placeholder and app rows. Each row shows the app's label, its icon fetched from the
 * PackageManager and an add or remove button. The adapter keeps the full list plus a filtered
 * copy. While filtered is true, the count, binding, getItems and isListEmpty all read the filtered
 * copy, and addItem, removeItem and setItems update both lists. Row layouts are fixed in a static
 * builder before the superclass is constructed, and each bound row gets an OptionClickListener
 * holding the row, this adapter and the holder.
 */
package app.alretia;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import api.response.AppInfo;

import app.dashboard.listeners.OptionClickListener;

import com.gartedex.core.data.inventory.ItemType;
import com.gartedex.huawei.free.vpn.proxy.R;

import app.ui.sections.EmptySectionViewHolder;
import app.ui.sections.SectionConfig;
import app.ui.sections.SectionItem;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class AlreTiaAdapter extends SectionItem {

    /**
     * Used only to load the empty-section text; it may be null, in which case that text is
     * cleared.
     */
    public final Activity activity;
    public final ArrayList<AppInfo> list;
    /**
     * Not called in this class; each row's OptionClickListener receives this adapter instead.
     */
    public final Function3<AppInfo, Boolean, Integer, Unit> actionListener;
    /**
     * Chooses which list the views read; it is mutable, so switching it changes which list the
     * next count and bind use.
     */
    public boolean filtered;
    /**
     * Starts empty and is filled only by addItem and setItems while filtered is true.
     */
    public ArrayList<AppInfo> filteredList;
    public final String title;
    /**
     * When true every row shows the remove icon, otherwise the add icon.
     */
    public final boolean selected;

    /**
     * Entry point with a defaults mask, where each bit set replaces the matching flag with false.
     * A mask of 0x30 forces both flags off, while 0x10 keeps only the passed selected value.
     */
    public AlreTiaAdapter(Activity activity, String title, ArrayList list, Function3 actionListener, boolean filtered, boolean selected, int defaults) {
        // Bits 0x10 and 0x20 of the mask fall back to false for filtered and selected
        this(activity, title, list, actionListener, (defaults & 0x10) != 0 ? false : filtered, (defaults & 0x20) != 0 ? false : selected);
    }

    @Override public int getItemCount() {
        // The count must match the list that bindItemViewHolder reads from, or binding would index past its end.
        return filtered ? filteredList.size() : list.size();
    }

    @Override public RecyclerView.ViewHolder createEmptyViewHolder(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        return new EmptySectionViewHolder(view);
    }

    @Override public RecyclerView.ViewHolder createHeaderViewHolder(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        return new SectionHolder(view);
    }

    /**
     * The item layout must contain btn_action, icon_app and txt_name, which AppRowHolder looks up
     * once when the holder is created.
     */
    @Override public RecyclerView.ViewHolder createItemViewHolder(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        return new ItemHolder(view);
    }

    /**
     * Assumes the holder came from createEmptyViewHolder; a null holder is ignored.
     */
    @Override public void bindEmptyViewHolder(RecyclerView.ViewHolder holder) {
        if (holder != null) {
            ((EmptySectionViewHolder) holder).sectionText.setText(activity == null ? null : activity.getString(R.string.label_empty_selected));
        }
    }

    @Override public void bindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        if (holder != null) {
            ((SectionHolder) holder).textView.setText(title);
        }
    }

    /**
     * Indexes the active list with position, so a position beyond its end throws
     * IndexOutOfBoundsException.
     */
    @Override public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder != null) {
            if (filtered) {
                AppInfo appInfo = filteredList.get(position);
                Intrinsics.checkNotNullExpressionValue(appInfo, "filteredList[position]");
                bindAppViewHolder(holder, appInfo);
            } else {
                AppInfo appInfo = list.get(position);
                Intrinsics.checkNotNullExpressionValue(appInfo, "list[position]");
                bindAppViewHolder(holder, appInfo);
            }
        }
    }

    /**
     * Appends to the full list and, while filtered, to the filtered copy too, so the new row lands
     * at the end of whichever list is shown. No change notification is sent here.
     */
    public final void addItem(AppInfo appInfo) {
        list.add(appInfo);
        if (filtered) {
            filteredList.add(appInfo);
        }
    }

    /**
     * Fills one app row and returns the same holder. The holder must be an ItemHolder or the cast
     * throws ClassCastException.
     */
    public final AppRowHolder bindAppViewHolder(RecyclerView.ViewHolder holder, AppInfo appInfo) {
        Drawable drawable;
        ItemHolder itemHolder = (ItemHolder) holder;
        itemHolder.nameView.setText(appInfo.getLabel());
        // If the icon lookup throws, the trace is printed and the icon view is cleared so it
        // shows no drawable from a row bound earlier.
        try {
            // getApplicationIcon throws when no installed package has this name, which lands in
            // the catch below.
            Drawable applicationIcon = itemHolder.iconView.getContext().getPackageManager().getApplicationIcon(appInfo.getPackageName());
            Intrinsics.checkNotNullExpressionValue(applicationIcon, "holder.iconApp.context.p…ionIcon(item.packageName)");
            itemHolder.iconView.setImageDrawable(applicationIcon);
        } catch (Exception e) {
            e.printStackTrace();
            itemHolder.iconView.setImageDrawable(null);
        }
        // Kept on the holder so the click listener can reach the app the row currently shows.
        itemHolder.item = appInfo;
        ItemType.Selected selected = ItemType.Selected.INSTANCE;
        // The icon depends only on the adapter-wide selected flag, not on the app, so a section
        // shows either all add buttons or all remove buttons.
        if (this.selected) {
            Context context = itemHolder.actionButton.getContext();
            drawable = ContextCompat.getDrawable(context, R.drawable.ic_remove);
        } else {
            Context context = itemHolder.actionButton.getContext();
            drawable = ContextCompat.getDrawable(context, R.drawable.ic_add);
        }
        itemHolder.actionButton.setImageDrawable(drawable);
        // A new listener replaces the one set at the row's previous binding.
        itemHolder.actionButton.setOnClickListener(new OptionClickListener(itemHolder, this, holder));
        return itemHolder;
    }

    /**
     * Returns the live list object, not a copy, so changes made through it affect what the adapter
     * shows.
     */
    public final ArrayList<AppInfo> getItems() {
        return (filtered ? filteredList : list);
    }

    public final boolean isListEmpty() {
        return (filtered ? filteredList : list).isEmpty();
    }

    /**
     * Returns the index the app had in the shown list before removal, or -1 when it is absent. For
     * example, with [A, B, C] unfiltered, removing B returns 1 and leaves [A, C]. While filtered,
     * the app is removed from both lists, but the index is its position in the filtered copy.
     */
    public final int removeItem(AppInfo appInfo) {
        int indexOf;
        if (filtered) {
            indexOf = filteredList.indexOf(appInfo);
            filteredList.remove(appInfo);
            list.remove(appInfo);
        } else {
            indexOf = list.indexOf(appInfo);
            list.remove(appInfo);
        }
        return indexOf;
    }

    /**
     * Replaces the contents in place and keeps the same list objects, so the list passed to the
     * constructor is cleared and refilled. While filtered, the filtered copy is set to the same
     * items.
     */
    public final void setItems(ArrayList<AppInfo> newList) {
        Intrinsics.checkNotNullParameter(newList, "newList");
        list.clear();
        list.addAll(newList);
        if (filtered) {
            filteredList.clear();
            filteredList.addAll(newList);
        }
    }

    /**
     * The section config must exist before super runs, so it is built in a static helper from the
     * raw arguments, and the fields are assigned only after that.
     */
    public AlreTiaAdapter(Activity activity, String title, ArrayList<AppInfo> list, Function3<? super AppInfo, ? super Boolean, ? super Integer, Unit> actionListener, boolean filtered, boolean selected) {
        super(createSectionBuilder(title, list, actionListener).build());
        this.activity = activity;
        this.title = title;
        this.list = list;
        this.actionListener = (Function3<AppInfo, Boolean, Integer, Unit>) actionListener;
        this.filtered = filtered;
        this.selected = selected;
        // The filtered copy always starts empty, even when filtered is passed as true.
        this.filteredList = new ArrayList<>();
    }

    // Checks the arguments and sets up the row layouts before the superclass is constructed
    private static SectionConfig.Builder createSectionBuilder(String title, ArrayList<AppInfo> list, Function3<? super AppInfo, ? super Boolean, ? super Integer, Unit> actionListener) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(list, "list");
        Intrinsics.checkNotNullParameter(actionListener, "actionListener");
        SectionConfig.Builder builder = SectionConfig.builder();
        // These layouts pair with the holders: item row, section header and empty section.
        builder.itemLayout(R.layout.row_split_tunnel);
        builder.headerLayout(R.layout.row_section);
        builder.emptyLayout(R.layout.row_empty_section);
        return builder;
    }

    /**
     * Adds nothing to AppRowHolder; item rows are created as this type and cast back to it when
     * bound.
     */
    public final static class ItemHolder extends AppRowHolder {

        public ItemHolder(View view) {
            super(view);
        }
    }

    public static class AppRowHolder extends RecyclerView.ViewHolder {
        /**
         * Set on each bind; it stays null until the row is first bound.
         */
        public AppInfo item;
        /**
         * Holds the same view the superclass stores in its own itemView.
         */
        public final View itemView;
        public final ImageButton actionButton;
        public final ImageView iconView;
        public final TextView nameView;

        /**
         * Each lookup is checked for null, so a layout missing any of the three ids fails here
         * rather than at bind time.
         */
        public AppRowHolder(View view) {
            super(view);
            this.itemView = view;
            View button = view.findViewById(R.id.btn_action);
            Intrinsics.checkNotNullExpressionValue(button, "view.findViewById(R.id.btn_action)");
            this.actionButton = (ImageButton) button;
            View icon = view.findViewById(R.id.icon_app);
            Intrinsics.checkNotNullExpressionValue(icon, "view.findViewById(R.id.icon_app)");
            this.iconView = (ImageView) icon;
            View name = view.findViewById(R.id.txt_name);
            Intrinsics.checkNotNullExpressionValue(name, "view.findViewById(R.id.txt_name)");
            this.nameView = (TextView) name;
        }
    }

    public static final class SectionHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        /**
         * The header layout must contain txt_section; a missing id fails the null check here.
         */
        public SectionHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.txt_section);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.txt_section)");
            textView = (TextView) findViewById;
        }
    }
}
