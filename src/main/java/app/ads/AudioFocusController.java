/*
 * Keeps audio focus in line with three inputs: wantsFocus, muted and volume. updateAudioFocus
 * requests or abandons focus through AudioManager to match them. The listener is told after each
 * attempt and after every focus change the system reports. Callers change the fields and then call
 * updateAudioFocus, because nothing here reacts to a field change on its own.
 */
package app.ads;

import android.content.Context;
import android.media.AudioManager;

@Keep2
public final class AudioFocusController implements AudioManager.OnAudioFocusChangeListener {
    public final AudioManager audioManager;
    public boolean focusGranted;
    public final AudioStateListener listener;
    public boolean muted;
    public boolean wantsFocus;
    public float volume = 1.0f;

    public AudioFocusController(Context context, AudioStateListener listener) {
        this.audioManager = (AudioManager) context.getSystemService("audio");
        this.listener = listener;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        // Positive values are gains and zero or negative are losses, so a transient loss clears
        // focusGranted.
        this.focusGranted = focusChange > 0;
        ((AudioStateListener) this.listener).onFocusChanged();
    }

    public final void updateAudioFocus() {
        // For example, wantsFocus true, muted false and volume 0 gives false, so turning the
        // volume to zero releases focus.
        boolean shouldHaveFocus = this.wantsFocus && !this.muted && this.volume > 0.0f;
        if (shouldHaveFocus && !this.focusGranted) {
            AudioManager audioManager = this.audioManager;
            // Without an AudioManager, focusGranted stays false but the listener is still
            // notified.
            if (!(audioManager == null || this.focusGranted)) {
                // Stream 3 is music, focus type 2 is a transient gain.
                this.focusGranted = audioManager.requestAudioFocus(this, 3, 2) == 1;
            }
            ((AudioStateListener) this.listener).onFocusChanged();
        } else if (!shouldHaveFocus && this.focusGranted) {
            AudioManager audioManager = this.audioManager;
            if (!(audioManager == null || !this.focusGranted)) {
                // Focus is still held when abandoning it failed.
                this.focusGranted = audioManager.abandonAudioFocus(this) == 0;
            }
            ((AudioStateListener) this.listener).onFocusChanged();
        }
    }
}
