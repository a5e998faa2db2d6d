/*
 * Holds the text, image, video and view assets of one native ad, all set in the constructor, and
 * returns them through the accessors of cd_2 and NativeAdData2. The one method that changes a
 * field later is setMediaView, which stores a callback delegate under lock. A() then returns that
 * delegate wrapped for IObjectWrapper-based interfaces.
 */
package app.ads;

import com.google.android.gms.dynamic.ObjectWrapper;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.internal.ads.ac_2;
import com.google.android.gms.internal.ads.cd_2;
import com.google.android.gms.internal.ads.pc_2;
import com.google.android.gms.internal.ads.rc_2;
import com.google.android.gms.internal.ads.uc_2;

import java.util.List;

import com.google.android.gms.dynamic.IObjectWrapper;


@AdsApi
public final class NativeAdData extends cd_2 implements NativeAdData2 {

  public NativeAdDelegate callbackDelegate;
  /**
   * Monitor taken by setMediaView when it assigns callbackDelegate.
   */
  public Object lock = new Object();
  public String headline;
  public List<pc_2> images;
  public String body;
  public uc_2 icon;
  public String callToAction;
  public String advertiser;
  public AdImage starRating;
  public Bundle extras;
  public ac_2 videoController;
  public View adView;
  public IObjectWrapper adChoicesContent;
  public String price;

  @Override
  public final IObjectWrapper A() {
    // A() reads the delegate without taking the lock. The result is null inside the wrapper until
    // setMediaView has been called.
    NativeAdDelegate delegate = this.callbackDelegate;
    return ObjectWrapper.wrap(delegate);
  }

  public NativeAdData(String headline, List<pc_2> images, String body, uc_2 icon,
                        String callToAction, String advertiser, AdImage starRating,
                        Bundle extras, ac_2 videoController,
                        View adView, IObjectWrapper adChoicesContent, String price) {
    this.headline = headline;
    this.images = images;
    this.body = body;
    this.icon = icon;
    this.callToAction = callToAction;
    this.advertiser = advertiser;
    this.starRating = starRating;
    this.extras = extras;
    this.videoController = videoController;
    this.adView = adView;
    this.adChoicesContent = adChoicesContent;
    this.price = price;
  }

  @Override
  public final rc_2 C() {
    // Returns the same object as getStarRating, typed here as rc_2.
    return this.starRating;
  }

  @Override
  public final String getStore() {
    // Returns an empty string no matter what the ad's fields contain.
    return "";
  }

  @Override
  public final void setMediaView(NativeAdDelegate mediaView) {
    synchronized (this.lock) {
      this.callbackDelegate = mediaView;
    }
  }

  @Override
  public final AdImage getStarRating() {
    return this.starRating;
  }

  @Override
  public final View getAdView() {
    return this.adView;
  }

  @Override
  public final List f() {
    return this.images;
  }

  @Override
  public final String g() {
    return this.headline;
  }

  @Override
  public final ac_2 getVideoController() {
    return this.videoController;
  }

  @Override
  public final String h() {
    return this.callToAction;
  }

  @Override
  public final String i() {
    return this.body;
  }

  @Override
  public final String getAdType() {
    // Returns a fixed value that does not depend on the assets.
    return "1";
  }

  @Override
  public final String q() {
    return this.advertiser;
  }

  @Override
  public final uc_2 t0() {
    return this.icon;
  }
}
