/*
 * Supplies the resource ids for the notification center's row item: the row layout, its icon,
 * title, subtitle and background, its close, primary and secondary buttons, plus the layout shown
 * when there are no notifications.
 */
package app.ui.callback;

import com.gartedex.huawei.free.vpn.proxy.R;

import app.notification2.NotificationLayoutIds;

public final class NotificationRowLayoutConfig implements NotificationLayoutIds {
    @Override
    public int getIconId() {
        return R.id.notificationIcon;
    }

    @Override
    public int getSubtitleId() {
        return R.id.tvSubtitle;
    }

    @Override
    public int getBackgroundLayoutId() {
        return R.id.ncItemBackgroundLayout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.notification_center_row_item;
    }

    @Override
    public int getEmptyStateLayout() {
        // A separate layout resource, not a view id inside the row.
        return R.layout.layout_empty_notification;
    }

    @Override
    public int getCloseButtonId() {
        return R.id.btnClose;
    }

    @Override
    public int getSecondaryButtonId() {
        return R.id.btnSecondary;
    }

    @Override
    public int getTitleId() {
        return R.id.tvTitle;
    }

    @Override
    public int getPrimaryButtonId() {
        return R.id.btnPrimary;
    }
}
