package notificationui;

import app.notification.NotificationItem;
import app.notification.NotificationItemCta;

import notificationtypes.NotificationEventType;

/**
 * Listener of the notification centre: the unread count, the user's actions on a row, a row shown,
 * and an unread notification arriving.
 */
public interface ActionButton {
    void onCountChanged(int count);

    /** cta is the tapped call to action, or null for a dismissal. */
    void onAction(NotificationEventType type, NotificationItem item, NotificationItemCta cta);

    void onItemSelected(NotificationItem item);

    void onItemReceived(NotificationItem item);
}
