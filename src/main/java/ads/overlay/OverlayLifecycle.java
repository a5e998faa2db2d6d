/*
 * Four callbacks for pausing, resuming, stopping and destroying an overlay.
 */
package ads.overlay;

public interface OverlayLifecycle {
    void onPause();

    void onOverlayStop();

    void onOverlayDestroy();

    void onResume();
}
