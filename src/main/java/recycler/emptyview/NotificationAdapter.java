/*
 * Shows notification items in a RecyclerView whose layout and view ids all come from the
 * NotificationLayoutIds passed in. Binding looks up each view by id and fills titles, button
 * labels, the category icon and a read or unread background. It then attaches click listeners that
 * report back through the shared list of ActionButton listeners. Those listeners hear from the
 * adapter in two ways: onItemSelected on every bind, and onAction with an event type and CTA on
 * clicks. The items and listener lists are held as given, so changes the caller makes to them show
 * up on the next bind.
 */
package recycler.emptyview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.notification.NotificationItem;
import app.notification.NotificationItemCta;

import com.gartedex.huawei.free.vpn.proxy.R;

import androidx.core.view.ViewKt;

import kotlin.jvm.internal.Intrinsics;

import notificationtypes.NotificationEventType;

import notificationui.ActionButton;
import app.notification2.NotificationLayoutIds;

import extensions.ExtensionsKt;

import java.util.ArrayList;
import java.util.Iterator;

public final class NotificationAdapter extends RecyclerView.Adapter {
    /**
     * Read by position in onBindViewHolder; its size is the item count.
     */
    public final ArrayList<NotificationItem> items;
    /**
     * Supplies the layout to inflate and the id of every view the row binds; any id other than the
     * background may be missing from the layout.
     */
    public final NotificationLayoutIds uiBuilder;
    /**
     * Shared with the click listeners and view holders; null entries are skipped everywhere this
     * list is iterated.
     */
    public final ArrayList<ActionButton> listeners;

    /**
     * Only the listener list is checked for null; items and uiBuilder are stored without a check.
     */
    public NotificationAdapter(ArrayList<NotificationItem> items, NotificationLayoutIds uiBuilder, ArrayList<ActionButton> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.items = items;
        this.uiBuilder = uiBuilder;
        this.listeners = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        NotificationViewHolder holder = (NotificationViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        NotificationItem notificationItem = items.get(position);
        Intrinsics.checkNotNullExpressionValue(notificationItem, "items[position]");
        NotificationItem item = notificationItem;
        Intrinsics.checkNotNullParameter(item, "notificationItem");
        View view = holder.itemView;

        // Each lookup returns null when the layout lacks that id, and every use of these six views
        // below is guarded for that.
        TextView txtTittle = (TextView) view.findViewById(uiBuilder.getTitleId());
        TextView txtSubtitle = (TextView) view.findViewById(uiBuilder.getSubtitleId());
        Button btnPrimary = (Button) view.findViewById(uiBuilder.getPrimaryButtonId());
        Button btnSecondary = (Button) view.findViewById(uiBuilder.getSecondaryButtonId());
        ImageView btnClose = (ImageView) view.findViewById(uiBuilder.getCloseButtonId());
        ImageView btnIcon = (ImageView) view.findViewById(uiBuilder.getIconId());

        if (txtTittle != null) {
            txtTittle.setText(item.getTitle().getLocalized());
        }
        if (txtSubtitle != null) {
            txtSubtitle.setText(item.getDescription().getLocalized());
        }
        if (btnPrimary != null) {
            // A button is shown only when its localized CTA title is non-empty; for example, an
            // empty secondary title hides the secondary button, yet its text and listener are
            // still set.
            ViewKt.setVisible(btnPrimary, item.getCtaPrimary().getTitle().getLocalized().length() > 0);
        }
        if (btnSecondary != null) {
            ViewKt.setVisible(btnSecondary, item.getCtaSecondary().getTitle().getLocalized().length() > 0);
        }
        if (btnPrimary != null) {
            btnPrimary.setText(item.getCtaPrimary().getTitle().getLocalized());
        }
        if (btnSecondary != null) {
            btnSecondary.setText(item.getCtaSecondary().getTitle().getLocalized());
        }
        if (btnIcon != null) {
            String category = item.getCategory();
            // Categories are matched by exact string, so an unknown category keeps whatever image
            // the recycled view already had, though the tint is still applied.
            if (Intrinsics.areEqual(category, "accounts")) {
                btnIcon.setImageResource(R.drawable.ic_accounts);
            } else if (Intrinsics.areEqual(category, "billing")) {
                btnIcon.setImageResource(R.drawable.ic_billing);
            } else if (Intrinsics.areEqual(category, "marketing")) {
                btnIcon.setImageResource(R.drawable.ic_marketing);
            } else if (Intrinsics.areEqual(category, "feedback")) {
                btnIcon.setImageResource(R.drawable.ic_feedback);
            } else if (Intrinsics.areEqual(category, "app")) {
                btnIcon.setImageResource(R.drawable.ic_app);
            } else if (Intrinsics.areEqual(category, "on_boarding")) {
                btnIcon.setImageResource(R.drawable.ic_onboarding);
            }
            Context context = btnIcon.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "btnIcon.context");
            btnIcon.setColorFilter(ExtensionsKt.getColorFromAttr(context, io.intercom.android.sdk.R.attr.colorSecondary));
        }
        // Unlike the other views, the background is required: it is checked for null and cast to
        // ConstraintLayout, so binding fails here if the layout lacks it or holds another view
        // type at that id.
        View backgroundView = view.findViewById(uiBuilder.getBackgroundLayoutId());
        Intrinsics.checkNotNullExpressionValue(backgroundView, "view.findViewById(uiBuilder.getBackgroundLayoutId())");
        ViewGroup llGrey = (ConstraintLayout) backgroundView;
        // Read items take the theme's colorBackground and unread ones the colorSurface attribute.
        if (item.isRead()) {
            Context backgroundContext = llGrey.getContext();
            Intrinsics.checkNotNullExpressionValue(backgroundContext, "bg.context");
            llGrey.setBackgroundColor(ExtensionsKt.getColorFromAttr(backgroundContext, android.R.attr.colorBackground));
        } else {
            Context backgroundContext = llGrey.getContext();
            Intrinsics.checkNotNullExpressionValue(backgroundContext, "bg.context");
            llGrey.setBackgroundColor(ExtensionsKt.getColorFromAttr(backgroundContext, io.intercom.android.sdk.R.attr.colorSurface));
        }
        // Each non-null listener is told on every bind, so one item can be reported many times as
        // rows scroll and rebind.
        Iterator<ActionButton> it = this.listeners.iterator();
        while (it.hasNext()) {
            ActionButton actionButton = it.next();
            if (actionButton != null) {
                actionButton.onItemSelected(item);
            }
        }

        View itemView = holder.itemView;
        NotificationAdapter adapter = this;
        // Tapping the whole row is reported the same way as the primary button: a Primary-tagged
        // copy with the primary CTA.
        itemView.setOnClickListener(new NotificationClickListener(item, adapter));
        if (btnPrimary != null) {
            // The primary and secondary buttons both send NOTIFICATION_ACTION, each with a copy of
            // the item tagged Primary or Secondary and the matching CTA.
            btnPrimary.setOnClickListener(new SupportClickListener(holder, item));
        }
        if (btnSecondary != null) {
            btnSecondary.setOnClickListener(new ConsentClickListener(holder, item));
        }
        if (btnClose != null) {
            // The close icon is hidden for items of type persistent and shown for any other type,
            // including null.
            ViewKt.setVisible(btnClose, !Intrinsics.areEqual(item.getType(), "persistent"));
        }
        // Without a close view there is nothing left to wire, so binding ends here.
        if (btnClose == null) {
            return;
        }
        btnClose.setOnClickListener(new HomeClickListener(holder, item));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        // Inflated with attachToRoot false so the RecyclerView can add the view itself; the view
        // type argument is ignored, so all rows share one layout.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(this.uiBuilder.getLayoutId(), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        return new NotificationViewHolder(inflate);
    }

    /**
     * An inner class, so that notifyListeners can reach the adapter's listener list.
     */
    public final class NotificationViewHolder extends RecyclerView.ViewHolder {
        public final View itemView;

        public NotificationViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
        }

        /**
         * Forwards one event to every non-null listener in list order; cta may be null, as it is
         * for dismissals.
         */
        public final void notifyListeners(NotificationEventType type, NotificationItem item, NotificationItemCta cta) {
            NotificationAdapter adapter = NotificationAdapter.this;
            for (ActionButton actionButton : adapter.listeners) {
                if (actionButton != null) {
                    actionButton.onAction(type, item, cta);
                }
            }
        }
    }
}
