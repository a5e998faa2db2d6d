package navigation;

/**
 * One row of the dashboard's drawer: its icon, title and entry type. userLoggedIn shows the
 * account entry's arrow, unreadCount the notification entry's badge.
 */
public final class NavigationItem {
    public final int iconRes;
    public final String title;
    public final NavigationType type;
    public boolean userLoggedIn;
    public int unreadCount;

    public NavigationItem(int iconRes, String title, NavigationType type) {
        this.iconRes = iconRes;
        this.title = title;
        this.type = type;
    }
}
