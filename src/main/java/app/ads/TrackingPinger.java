/*
 * Pings tracking URLs through a tabs service connection. When the client connects, it is warmed up
 * and each pending URL is passed to mayLaunchUrl on a session opened lazily on the pinger that
 * pendingUrls refers to. The service is then unbound and all connection state is cleared. A
 * disconnect clears the client and session but keeps the connection. A static helper reports
 * whether the device's default http handler is the package that BrowserResolver names.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.navigation.n_2;

import java.util.List;
import java.util.Objects;

import browser.BrowserResolver;
import tabs.TabsClient;
import tabs.TabsConnection;
import tabsession.TabsSession;

@SdkMarker
@SuppressWarnings("unused")
public final class TrackingPinger implements TabsConnectionCallback {

  /** The connected client. */
  public TabsClient session;

  /** The session opened on the connected client. */
  public TabsSession client;

  /** The connection bound to the service. */
  public TabsConnection connection;

  /** Holds the URLs to ping. */
  public n_2 pendingUrls;

  @Override
  public final void onClientConnected(TabsClient cTabsSession) {
    this.session = cTabsSession;
    this.session.warmup(0L);
    n_2 pending = this.pendingUrls;
    if (pending != null) {
      // Each URL is logged before it is pinged; if the referenced pinger has no connected client,
      // that URL is skipped.
      for (String url : (List<String>) pending.b) {
        String value = String.valueOf(url);
        com.google.android.gms.internal.ads.n0_2.m(value.length() != 0 ? "Pinging url: ".concat(value)
            : new String("Pinging url: "));
        Uri uri = Uri.parse(url);
        TrackingPinger pinger = (TrackingPinger) pending.c;
        TabsClient pingerClient = pinger.session;
        if (pingerClient == null) {
          continue;
        }
        if (pinger.client == null) {
          // The session is created once and reused for the remaining URLs; a null result skips the
          // URL instead of failing.
          pinger.client = pingerClient.newSession(null);
        }
        TabsSession pingerSession = pinger.client;
        if (pingerSession == null) {
          continue;
        }
        pingerSession.mayLaunchUrl(uri, null, null);
      }
      TrackingPinger pinger = (TrackingPinger) pending.c;
      Activity activity = (Activity) (Context) pending.d;
      TabsConnection pingerConnection = pinger.connection;
      if (pingerConnection != null) {
        // Unbinding happens once, after the loop; with no stored connection nothing is unbound and
        // the fields stay set.
        activity.unbindService(pingerConnection);
        pinger.session = null;
        pinger.client = null;
        pinger.connection = null;
      }
    }
  }

  public static boolean isDefaultBrowserSupported(Context context) {
    PackageManager packageManager = context.getPackageManager();
    if (packageManager == null) {
      return false;
    }
    Intent intent =
        new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"));
    ResolveInfo resolveActivity = packageManager.resolveActivity(intent, 0);
    List<ResolveInfo> list =
        packageManager.queryIntentActivities(intent, 65536);
    if (list == null || resolveActivity == null) {
      return false;
    }
    for (int i = 0; i < list.size(); i++) {
      ResolveInfo resolveInfo = list.get(i);
      // The default handler is matched against the list by activity class name. The first match
      // decides the result, and no match returns false.
      if (resolveActivity.activityInfo.name.equals(resolveInfo.activityInfo.name)) {
        return resolveActivity.activityInfo.packageName.equals(BrowserResolver.defaultPackage(context));
      }
    }
    return false;
  }

  @Override
  public final void onClientDisconnected() {
    this.session = null;
    this.client = null;
    n_2 pending = this.pendingUrls;
    if (pending != null) {
      Objects.requireNonNull(pending);
    }
  }
}
