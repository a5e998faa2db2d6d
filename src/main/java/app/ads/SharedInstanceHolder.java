/*
 * Lazily creates one AdLoaderFactory per holder and returns that same instance on every later
 * call.
 */
package app.ads;

import android.content.Context;

@Keep
public final class SharedInstanceHolder {
  public final Object lock = new Object();
  public AdLoaderFactory sharedInstance;

  /**
   * The first caller's context and config decide the instance; later arguments are ignored. It
   * prefers the application context, falls back to the given context if that is null, and reads
   * the version-name flag once, at creation.
   */
  public final AdLoaderFactory getOrCreate(Context context, AdRequestConfig adRequestConfig) {
    synchronized (lock) {
      if (sharedInstance == null) {
        Context applicationContext = context.getApplicationContext();
        if (applicationContext == null) {
          applicationContext = context;
        }
        ConfigFlag<String> configFlag = AdConstants.versionNameFlag;
        String versionName;
        versionName = AdConfig.getFlags().getValue(configFlag);
        sharedInstance = new AdLoaderFactory(applicationContext, adRequestConfig, versionName);
      }
      return sharedInstance;
    }
  }
}
