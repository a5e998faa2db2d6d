package app.ui.callback;

import com.gartedex.huawei.free.vpn.proxy.R;

import notificationcenter.api.UiBuilder;

/**
 * Returns fixed resource ids: two layouts (row and empty state) and view ids for the row's title,
 * subtitle, icon, background and three buttons.
 */
public final class NotificationRowLayoutConfig implements UiBuilder {
    @Override
    public int iconViewId() {
        return R.id.notificationIcon;
    }

    @Override
    public int subtitleViewId() {
        return R.id.tvSubtitle;
    }

    @Override
    public int backgroundViewId() {
        return R.id.ncItemBackgroundLayout;
    }

    @Override
    public int rowLayoutId() {
        return R.layout.notification_center_row_item;
    }

    @Override
    public int emptyLayoutId() {
        return R.layout.layout_empty_notification;
    }

    @Override
    public int closeButtonId() {
        return R.id.btnClose;
    }

    @Override
    public int secondaryButtonId() {
        return R.id.btnSecondary;
    }

    @Override
    public int titleViewId() {
        return R.id.tvTitle;
    }

    @Override
    public int primaryButtonId() {
        return R.id.btnPrimary;
    }
}
