package app.analytics;

/**
 * Implemented by the screens with a navigation drawer: a fragment that starts or ends loading
 * tells its activity to lock the drawer (false) or to unlock it again (true).
 */
public interface DrawerLockListener {
    void onDrawerLockChanged(boolean isOpened);
}
