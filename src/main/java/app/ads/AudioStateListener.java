package app.ads;

/** Told when a player's audio focus changes. */
public interface AudioStateListener {
    void onFocusChanged();
}
