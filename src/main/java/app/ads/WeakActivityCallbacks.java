/*
 * Forwards an application's activity lifecycle events to another ActivityLifecycleCallbacks object
 * that it holds only weakly. Each lifecycle method reads the referent and forwards the event with
 * unchanged arguments. Once the referent has been garbage-collected, the first event that notices
 * unregisters this wrapper from the stored application. Every method catches any Exception,
 * whether from the forwarded call or from unregistering, and calls n0_2.b(6) instead of letting
 * the exception reach the caller.
 */
package app.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

public final class WeakActivityCallbacks implements Application.ActivityLifecycleCallbacks {
  /**
   * Held weakly because the application keeps a strong reference to this wrapper while it is
   * registered; a strong field here would keep the wrapped callbacks alive just as long.
   */
  public final WeakReference<Application.ActivityLifecycleCallbacks> callbacksRef;
  public final Application application;
  /**
   * Becomes true only after unregisterActivityLifecycleCallbacks returns normally. If that call
   * throws, the next event tries again.
   */
  public boolean unregistered = false;

  public WeakActivityCallbacks(Application application, Application.ActivityLifecycleCallbacks activityLifecycleCallbacks) {
    callbacksRef = new WeakReference<>(activityLifecycleCallbacks);
    this.application = application;
  }

  @Override
  public final void onActivityPaused(Activity activity) {
    try {
      // Read once into a local, so the null check and the call use the same object even if it is
      // collected in between.
      Application.ActivityLifecycleCallbacks callbacks = callbacksRef.get();
      if (callbacks != null) {
        callbacks.onActivityPaused(activity);
      } else if (!unregistered) {
        application.unregisterActivityLifecycleCallbacks(this);
        unregistered = true;
      }
    } catch (Exception ignored) {
      // Any exception lands here, including one thrown by the wrapped callbacks, and the event is
      // dropped.
      com.google.android.gms.internal.ads.n0_2.b(6);
    }
  }

  @Override
  public final void onActivityDestroyed(Activity activity) {
    try {
      Application.ActivityLifecycleCallbacks callbacks = callbacksRef.get();
      if (callbacks != null) {
        callbacks.onActivityDestroyed(activity);
      } else if (!unregistered) {
        application.unregisterActivityLifecycleCallbacks(this);
        unregistered = true;
      }
    } catch (Exception ignored) {
      com.google.android.gms.internal.ads.n0_2.b(6);
    }
  }

  @Override
  public final void onActivityStarted(Activity activity) {
    try {
      Application.ActivityLifecycleCallbacks callbacks = callbacksRef.get();
      if (callbacks != null) {
        callbacks.onActivityStarted(activity);
      } else if (!unregistered) {
        application.unregisterActivityLifecycleCallbacks(this);
        unregistered = true;
      }
    } catch (Exception ignored) {
      com.google.android.gms.internal.ads.n0_2.b(6);
    }
  }

  @Override
  public final void onActivityStopped(Activity activity) {
    try {
      Application.ActivityLifecycleCallbacks callbacks = callbacksRef.get();
      if (callbacks != null) {
        callbacks.onActivityStopped(activity);
      } else if (!unregistered) {
        application.unregisterActivityLifecycleCallbacks(this);
        unregistered = true;
      }
    } catch (Exception ignored) {
      com.google.android.gms.internal.ads.n0_2.b(6);
    }
  }

  @Override
  public final void onActivityCreated(Activity activity, Bundle bundle) {
    try {
      Application.ActivityLifecycleCallbacks callbacks = callbacksRef.get();
      if (callbacks != null) {
        callbacks.onActivityCreated(activity, bundle);
      } else if (!unregistered) {
        application.unregisterActivityLifecycleCallbacks(this);
        unregistered = true;
      }
    } catch (Exception ignored) {
      com.google.android.gms.internal.ads.n0_2.b(6);
    }
  }

  @Override
  public final void onActivityResumed(Activity activity) {
    try {
      Application.ActivityLifecycleCallbacks callbacks = callbacksRef.get();
      if (callbacks != null) {
        callbacks.onActivityResumed(activity);
      } else if (!unregistered) {
        application.unregisterActivityLifecycleCallbacks(this);
        unregistered = true;
      }
    } catch (Exception ignored) {
      com.google.android.gms.internal.ads.n0_2.b(6);
    }
  }

  @Override
  public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    try {
      Application.ActivityLifecycleCallbacks callbacks = callbacksRef.get();
      if (callbacks != null) {
        callbacks.onActivitySaveInstanceState(activity, bundle);
      } else if (!unregistered) {
        application.unregisterActivityLifecycleCallbacks(this);
        unregistered = true;
      }
    } catch (Exception ignored) {
      com.google.android.gms.internal.ads.n0_2.b(6);
    }
  }
}
