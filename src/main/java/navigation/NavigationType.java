package navigation;

/**
 * The entries the dashboard's drawer can show.
 */
public enum NavigationType {
    LOCATION,
    SETTINGS,
    NOTIFICATION,
    ACCOUNT_DETAILS,
    RATE_US,
    REFER_A_FRIEND,
    SETUP_DEVICE,
    LOGIN,
    LOGOUT
}
