package notificationtypes;

/** What the user did with a notification centre row. */
public enum NotificationEventType {
    NOTIFICATION_ACTION,
    NOTIFICATION_DISMISS
}
