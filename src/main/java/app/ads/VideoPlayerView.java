/*
 * Base for TextureView-backed ad video players. Subclasses implement preparation, playback,
 * seeking, volume and size queries. Each instance of this class creates one AudioFocusController,
 * with the view as its AudioStateListener, and its own RefreshTimer.
 */
package app.ads;

import android.content.Context;
import android.view.TextureView;

/**
 * Abstract class to define a video player view that can be used to play ad
 * content.
 */
@Keep2
public abstract class VideoPlayerView extends TextureView implements AudioStateListener {
  public final AudioFocusController helper;

  public final RefreshTimer listener = new RefreshTimer();

  public VideoPlayerView(Context context) {
    super(context);
    // Passing this gives the controller the view as its audio-state callback before subclass
    // constructors have run.
    this.helper = new AudioFocusController(context, this);
  }

  public abstract void pause();

  public abstract void release();

  public abstract void seekTo(int timeInMilliseconds);

  public abstract void start();

  public abstract void setVolume(float volume, float volume2);

  public abstract void setEventListener(Marker eventListener);

  public abstract String getSourceUrl();

  public abstract int getCurrentPosition();

  public abstract int getDuration();

  public abstract int getVideoHeight();

  public abstract int getVideoWidth();

  public abstract void prepare();

  public abstract void setVideoPath(String path);
}
