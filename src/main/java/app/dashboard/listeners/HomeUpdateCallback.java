/*
 * Single-method callback that receives the home fragment to act on.
 */
package app.dashboard.listeners;

import com.gartedex.ui.dashboard.ui.home.HomeFragment;

public interface HomeUpdateCallback {
    void render(HomeFragment homeFragment);
}
