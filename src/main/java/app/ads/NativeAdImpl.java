/*
 * Holds the assets of one native ad, all supplied once through the constructor, and returns them
 * from the accessor methods required by its base class and NativeAdData2. The getters return the
 * stored references without copying, so callers share the same list, bundle and view. The only
 * value set later is the observer: setObserver installs it under lock, and A() hands it out inside
 * an ObjectWrapper.
 */
package app.ads;

import com.google.android.gms.dynamic.ObjectWrapper;

import com.google.android.gms.dynamic.IObjectWrapper;

import android.os.Bundle;
import android.view.View;

import java.util.List;

@Keep
public final class NativeAdImpl extends com.google.android.gms.internal.ads.ce_2 implements NativeAdData2 {
  public String headline;
  public List<com.google.android.gms.internal.ads.pc_2> images;
  public String body;
  public com.google.android.gms.internal.ads.uc_2 icon;
  public String callToAction;
  public String advertiser;
  public double starRating;
  public String store;
  public String price;
  public AdImage logo;
  public Bundle extras;
  public com.google.android.gms.internal.ads.ac_2 videoController;
  public View adView;
  /**
   * Lock object that setObserver synchronizes on when replacing the observer.
   */
  public Object lock = new Object();
  public String adTag;
  public NativeAdDelegate observer;
  public IObjectWrapper mediaWrapper;

  /**
   * Stores each argument as given, with no null checks. Any asset may therefore be null, and its
   * getter then returns null.
   */
  public NativeAdImpl(String headline, List<com.google.android.gms.internal.ads.pc_2> images, String body, com.google.android.gms.internal.ads.uc_2 icon, String callToAction, String advertiser, double starRating, String store, String price, AdImage logo, com.google.android.gms.internal.ads.ac_2 videoController, View adView, IObjectWrapper mediaWrapper, String adTag, Bundle extras) {
    this.headline = headline;
    this.images = images;
    this.body = body;
    this.icon = icon;
    this.callToAction = callToAction;
    this.advertiser = advertiser;
    this.starRating = starRating;
    this.store = store;
    this.price = price;
    this.logo = logo;
    this.videoController = videoController;
    this.adView = adView;
    this.mediaWrapper = mediaWrapper;
    this.adTag = adTag;
    this.extras = extras;
  }

  @Override
  public final View getAdView() {
    return adView;
  }

  /**
   * Returns the same list instance that was passed to the constructor, so changes made through it
   * are visible here.
   */
  @Override
  public final List f() {
    return images;
  }

  @Override
  public final String g() {
    return headline;
  }

  @Override
  public final String i() {
    return body;
  }

  @Override
  public final String h() {
    return callToAction;
  }

  @Override
  public final String q() {
    return advertiser;
  }

  @Override
  public final com.google.android.gms.internal.ads.uc_2 n() {
    return icon;
  }

  @Override
  public final double p() {
    return starRating;
  }

  @Override
  public final String r() {
    return store;
  }

  @Override
  public final String m() {
    return price;
  }

  @Override
  public final com.google.android.gms.internal.ads.ac_2 getVideoController() {
    return videoController;
  }

  @Override
  public final IObjectWrapper l() {
    return mediaWrapper;
  }

  @Override
  public final String getBlankText() {
    return "";
  }

  @Override
  public final AdImage getLogo() {
    return logo;
  }

  /**
   * Returns the same logo object as getLogo, typed as rc_2. This compiles only because AdImage is
   * assignable to rc_2.
   */
  @Override
  public final com.google.android.gms.internal.ads.rc_2 C() {
    return logo;
  }

  /**
   * Wraps whatever observer is current. Before setObserver has run, that is null.
   */
  @Override
  public final IObjectWrapper A() {
    NativeAdDelegate adListener = this.observer;
    return ObjectWrapper.wrap(adListener);
  }

  /**
   * Constant string, not derived from any field.
   */
  @Override
  public final String getVersion() {
    return "6";
  }

  @Override
  public final void setObserver(NativeAdDelegate nativeAdDelegate) {
    synchronized (lock) {
      observer = nativeAdDelegate;
    }
  }
}
