package app.alretia;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import api.response.AppInfo;

import app.dashboard.listeners.OptionClickListener;

import com.gartedex.core.data.inventory.ItemType;
import com.gartedex.huawei.free.vpn.proxy.R;

import app.alretia.EmptyRowHolder;

import java.util.ArrayList;

import jl.m_2;

import vl.q_2;

import kotlin.support.i_2;

/**
 * Adapter for a sectioned list of apps. Rows come from filteredList when filtered is set and from
 * list otherwise, so every accessor has to switch on the same flag.
 */
public final class AlreTiaAdapter extends kk.a_2 {

    public final Activity activity;
    public final ArrayList<AppInfo> list;
    public final q_2<AppInfo, Boolean, Integer, m_2> actionListener;
    public final boolean filtered;
    public ArrayList<AppInfo> filteredList;
    public final String title;
    public final boolean selected;

    public AlreTiaAdapter(Activity activity, String title, ArrayList list, q_2 actionListener, boolean filtered, boolean selected, int defaults) {
        // Bits 0x10 and 0x20 of the mask fall back to false for filtered and selected
        this(activity, title, list, actionListener, (defaults & 0x10) != 0 ? false : filtered, (defaults & 0x20) != 0 ? false : selected);
    }

    @Override public int a() {
        // The count must match the list that h reads from, or binding would index past its end.
        return filtered ? filteredList.size() : list.size();
    }

    @Override public RecyclerView.ViewHolder b(View view) {
        i_2.e(view, "view");
        return new EmptyRowHolder(view);
    }

    @Override public RecyclerView.ViewHolder c(View view) {
        i_2.e(view, "view");
        return new SectionHolder(view);
    }

    @Override public RecyclerView.ViewHolder d(View view) {
        i_2.e(view, "view");
        return new ItemHolder(view);
    }

    /**
     * The activity may be null, and then the empty-row text is set to null.
     */
    @Override public void f(RecyclerView.ViewHolder holder) {
        if (holder != null) {
            ((EmptyRowHolder) holder).textView.setText(activity == null ? null : activity.getString(R.string.label_empty_selected));
        }
    }

    @Override public void g(RecyclerView.ViewHolder holder) {
        if (holder != null) {
            ((SectionHolder) holder).textView.setText(title);
        }
    }

    /**
     * position indexes filteredList when filtered and list otherwise. An out-of-range value throws
     * IndexOutOfBoundsException.
     */
    @Override public void h(RecyclerView.ViewHolder holder, int position) {
        if (holder != null) {
            if (filtered) {
                AppInfo appInfo = filteredList.get(position);
                i_2.d(appInfo, "filteredList[position]");
                bindAppViewHolder(holder, appInfo);
            } else {
                AppInfo appInfo = list.get(position);
                i_2.d(appInfo, "list[position]");
                bindAppViewHolder(holder, appInfo);
            }
        }
    }

    /**
     * When filtered, the app goes into both lists so it shows in the current view and stays in the
     * backing list.
     */
    public final void addItem(AppInfo appInfo) {
        list.add(appInfo);
        if (filtered) {
            filteredList.add(appInfo);
        }
    }

    /**
     * Binds the label, icon and action button. The holder must be an ItemHolder, or the cast
     * throws ClassCastException.
     */
    public final AppRowHolder bindAppViewHolder(RecyclerView.ViewHolder holder, AppInfo appInfo) {
        Drawable drawable;
        ItemHolder itemHolder = (ItemHolder) holder;
        itemHolder.nameView.setText(appInfo.getLabel());
        // If the icon lookup throws, the trace is printed and the icon view keeps whatever
        // drawable it already had.
        try {
            Drawable applicationIcon = itemHolder.iconView.getContext().getPackageManager().getApplicationIcon(appInfo.getPackageName());
            i_2.d(applicationIcon, "holder.iconApp.context.p…ionIcon(item.packageName)");
            itemHolder.iconView.setImageDrawable(applicationIcon);
        } catch (Exception e) {
            e.printStackTrace();
        }
        itemHolder.item = appInfo;
        ItemType.Selected selected = ItemType.Selected.INSTANCE;
        // Rows in a selected list show a remove icon, and the others show an add icon.
        if (this.selected) {
            Context context = itemHolder.actionButton.getContext();
            Object lock = f0.a_2.a;
            drawable = f0.a_2.b_2.b(context, R.drawable.ic_remove);
        } else {
            Context context2 = itemHolder.actionButton.getContext();
            Object lock2 = f0.a_2.a;
            drawable = f0.a_2.b_2.b(context2, R.drawable.ic_add);
        }
        itemHolder.actionButton.setImageDrawable(drawable);
        // A new listener on every bind ties the click to the holder being bound now, not to an
        // earlier row.
        itemHolder.actionButton.setOnClickListener(new OptionClickListener(itemHolder, this, holder));
        return itemHolder;
    }

    /**
     * Returns the adapter's own list rather than a copy, so any change to it changes what the
     * adapter shows.
     */
    public final ArrayList<AppInfo> getItems() {
        return (filtered ? filteredList : list);
    }

    public final boolean isListEmpty() {
        return (filtered ? filteredList : list).isEmpty();
    }

    /**
     * Returns the index in the list being shown, or -1 if the app is absent. ArrayList.remove
     * drops only the first equal entry.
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
     * Refills the existing list in place, so the ArrayList the caller passed to the constructor is
     * cleared and refilled too.
     */
    public final void setItems(ArrayList<AppInfo> newList) {
        i_2.e(newList, "newList");
        list.clear();
        list.addAll(newList);
        if (filtered) {
            filteredList.clear();
            filteredList.addAll(newList);
        }
    }

    /**
     * filteredList starts empty, so a filtered adapter shows no app rows until setItems or addItem
     * fills it.
     */
    public AlreTiaAdapter(Activity activity, String title, ArrayList<AppInfo> list, q_2<? super AppInfo, ? super Boolean, ? super Integer, m_2> actionListener, boolean filtered, boolean selected) {
        // super must run first, so the arguments are checked and the builder is made in a static
        // helper before any field is set.
        super(createSectionBuilder(title, list, actionListener).a());
        this.activity = activity;
        this.title = title;
        this.list = list;
        this.actionListener = (q_2<AppInfo, Boolean, Integer, m_2>) actionListener;
        this.filtered = filtered;
        this.selected = selected;
        this.filteredList = new ArrayList<>();
    }

    // Checks the arguments and sets up the row layouts before the superclass is constructed
    private static kk.c_2.b_2 createSectionBuilder(String title, ArrayList<AppInfo> list, q_2<? super AppInfo, ? super Boolean, ? super Integer, m_2> actionListener) {
        i_2.e(title, "title");
        i_2.e(list, "list");
        i_2.e(actionListener, "actionListener");
        kk.c_2.b_2 builder = kk.c_2.a();
        // These layouts pair with the holders: item row for d, section header for c, empty section
        // for b.
        builder.d(R.layout.row_split_tunnel);
        builder.c(R.layout.row_section);
        builder.b(R.layout.row_empty_section);
        return builder;
    }

    public final static class ItemHolder extends AppRowHolder {

        public ItemHolder(View view) {
            super(view);
        }
    }

    /**
     * The layout must contain these three IDs with these view types, or the casts below fail.
     */
    public static class AppRowHolder extends RecyclerView.ViewHolder {
        public AppInfo item;
        public final View itemView;
        public final ImageButton actionButton;
        public final ImageView iconView;
        public final TextView nameView;

        public AppRowHolder(View view) {
            super(view);
            this.itemView = view;
            View findViewById = view.findViewById(R.id.btn_action);
            i_2.d(findViewById, "view.findViewById(R.id.btn_action)");
            this.actionButton = (ImageButton) findViewById;
            View findViewById2 = view.findViewById(R.id.icon_app);
            i_2.d(findViewById2, "view.findViewById(R.id.icon_app)");
            this.iconView = (ImageView) findViewById2;
            View findViewById3 = view.findViewById(R.id.txt_name);
            i_2.d(findViewById3, "view.findViewById(R.id.txt_name)");
            this.nameView = (TextView) findViewById3;
        }
    }

    public static final class SectionHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public SectionHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.txt_section);
            i_2.d(findViewById, "itemView.findViewById(R.id.txt_section)");
            textView = (TextView) findViewById;
        }
    }
}
