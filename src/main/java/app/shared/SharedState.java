/*
 * Static fields shared across the process: proxy properties, proxy credentials and an Intent, all
 * null until assigned.
 */
package app.shared;

import android.content.Intent;

import app.proxy.ProxyAuthCredentials;
import app.proxy.ProxyProperties;

public final class SharedState {

  public static ProxyProperties model;
  public static ProxyAuthCredentials helper;

  public static Intent intent;
}
