/*
 * Front for a RewardedAdController that serializes calls through one lock. Calls forward to the
 * controller or write listener and user settings into its adState. Some setters also require the
 * main thread. The listener setter F4 and the info getter F2 depend on the
 * REWARDED_AD_INFO_ENABLED flag.
 */
package app.ads;

import com.google.android.gms.dynamic.ObjectWrapper;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.c0_2;
import com.google.android.gms.internal.ads.d0_2;
import com.google.android.gms.internal.ads.n0_2;
import com.google.android.gms.internal.ads.pb_2;
import com.google.android.gms.internal.ads.tf_2;
import com.google.android.gms.internal.ads.z_2;

import app.task.ComponentHolder;
import com.google.android.gms.dynamic.IObjectWrapper;


@AdsApi
public final class RewardedAdWrapper extends c0_2 {
  public final Object lock = new Object();
  public final RewardedAdController controller;

  public RewardedAdWrapper(Context context, ComponentHolder componentHolder, tf_2 adapterFactory,
                   AdRequestConfig requestConfig) {
    this.controller = new RewardedAdController(
        context, componentHolder, AdDependencies.get(), adapterFactory, requestConfig);
  }

  public final void C5(z_2 skuListener) {
    synchronized (this.lock) {
      // checkMainThread throws off the main thread; the monitor is released as the exception
      // leaves the block.
      Preconditions.checkMainThread("#008 Must be called on the main UI thread.: setRewardedAdSkuListener");
      this.controller.adState.skuListener = skuListener;
    }
  }

  public final void E5(IObjectWrapper context) {
    synchronized (this.lock) {
      Context uiContext = null;
      try {
        // If unwrapping or applying the context fails, this only logs, and resume still runs.
        uiContext = context == null ? null : (Context) ObjectWrapper.unwrap(context);
        if (uiContext != null) {
          this.controller.i6(uiContext);
        }
      } catch (Exception e) {
        n0_2.b(5);
      }
      this.controller.resume();
    }
  }

  public final void F4(pb_2 adListener) {
    // With the flag off, the listener is dropped without notice and the lock is not taken.
    if (AdConfig.getFlags().get(AdConstants.REWARDED_AD_INFO_ENABLED)) {
      synchronized (this.lock) {
        this.controller.adState.adListener = adListener;
      }
    }
  }

  public final void G1(String userId) {
    synchronized (this.lock) {
      Preconditions.checkMainThread("#008 Must be called on the main UI thread.: setUserId");
      this.controller.adState.userId = userId;
    }
  }

  public final void destroy() {
    synchronized (this.lock) {
      this.controller.destroy();
    }
  }

  public final String p0() {
    synchronized (this.lock) {
      return this.controller.p0();
    }
  }

  /**
   * The argument is ignored. F5 below likewise ignores its argument and destroys, as destroy()
   * does.
   */
  public final void D5(IObjectWrapper context) {
    synchronized (this.lock) {
      this.controller.pause();
    }
  }

  public final Bundle F2() {
    if (AdConfig.getFlags().get(AdConstants.REWARDED_AD_INFO_ENABLED)) {
      synchronized (this.lock) {
        return this.controller.F2();
      }
    }
    // With the flag off, this returns a new empty Bundle without touching the controller.
    return new Bundle();
  }

  public final void F5(IObjectWrapper context) {
    synchronized (this.lock) {
      this.controller.destroy();
    }
  }

  public final void r3(d0_2 purchaseListener) {
    synchronized (this.lock) {
      this.controller.r3(purchaseListener);
    }
  }

  public final void b0(boolean mute) {
    synchronized (this.lock) {
      this.controller.b0(mute);
    }
  }
}
