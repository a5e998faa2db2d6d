/*
 * Builds an AdRequestInfo2 from an AdRequestConfig3. It copies the config's targeting values,
 * turns a missing birthday into -1 and empty keywords into null, and checks whether this device's
 * id is among the configured test devices. When an application context exists, it also walks the
 * current stack to find the class that called a known ad loadAd method. It drops that name if it
 * lies inside the app's own package, cut to at most its first three segments. All values are
 * gathered into locals and handed to one constructor call.
 */
package app.ads;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Generates AdRequest objects
 */
@SdkMarker
public final class AdRequestFactory {

  public static AdRequestInfo2 buildAdRequest(Context context, AdRequestConfig3 adRequestConfig) {

    Date birthday = adRequestConfig.birthday;
    long birthdays = birthday != null ? birthday.getTime() : -1;

    int gender = adRequestConfig.gender;
    String query = null;
    // The list is copied before being wrapped, so later edits to the config's list cannot reach
    // the request.
    List<String> keywords = adRequestConfig.keywords.isEmpty()
        ? null : Collections.unmodifiableList(new ArrayList<>(adRequestConfig.keywords));

    AdConfig.clientUtil();
    boolean isTestEnabled = adRequestConfig.testDevices.contains(AdLoaderDetector.getDeviceId(context));
    int requestAgent = adRequestConfig.requestAgent;

    Location location = adRequestConfig.location;

    Bundle networkExtras = adRequestConfig.extras.getBundle(AdMobAdapter.class.getName());

    String oauth = null;

    Context appContext = context.getApplicationContext();

    if (appContext != null) {
      String packageName = appContext.getPackageName();
      AdConfig.clientUtil();
      // Finds the class that called one of the known loadAd methods.
      StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
      int index = 0;
      while (true) {
        int next = index + 1;
        // A match needs a following frame, so the walk stops one short and the last frame in the
        // trace is never tested.
        if (next >= stackTrace.length) {
          oauth = null;
          break;
        }
        StackTraceElement element = stackTrace[index];
        String className = element.getClassName();
        if ("loadAd".equalsIgnoreCase(element.getMethodName())
            && (AdLoaderDetector.adViewClassName.equalsIgnoreCase(className)
                || AdLoaderDetector.publisherAdViewClassName.equalsIgnoreCase(className)
                || AdLoaderDetector.searchAdViewClassName.equalsIgnoreCase(className)
                || AdLoaderDetector.interstitialAdClassName.equalsIgnoreCase(className)
                || AdLoaderDetector.publisherInterstitialAdClassName.equalsIgnoreCase(className)
                || AdLoaderDetector.adLoaderClassName.equalsIgnoreCase(className))) {
          // The frame after loadAd in the trace is the method that invoked it, and that frame's
          // class name is kept.
          oauth = stackTrace[next].getClassName();
          break;
        }
        index = next;
      }

      if (packageName != null) {
        StringTokenizer tokenizer = new StringTokenizer(packageName, ".");
        StringBuilder builder = new StringBuilder();
        // Up to two more segments are kept after the first, so "com.example.app.debug" becomes
        // "com.example.app"; a name with fewer dots stays whole.
        int tokens = 2;
        if (tokenizer.hasMoreElements()) {
          builder.append(tokenizer.nextToken());
          while (true) {
            int i = tokens - 1;
            if (tokens <= 0 || !tokenizer.hasMoreElements()) {
              break;
            }
            builder.append(".");
            builder.append(tokenizer.nextToken());
            tokens = i;
          }
          packageName = builder.toString();
        }

        // contains is a substring test, so a caller such as "com.example.app.ui.Main" matches the
        // shortened "com.example.app".
        if (oauth != null && oauth.contains(packageName)) {
          // Do not report callers from the app's own package.
          oauth = null;
        }
      } else {
        oauth = null;
      }
    }

    boolean isAppForeground = adRequestConfig.isAppForeground;

    List<String> targetingTypes
        = Collections.unmodifiableList(new ArrayList<String>(adRequestConfig.targetingTypes));

    return new AdRequestInfo2 (7, birthdays, networkExtras, gender, keywords, isTestEnabled,
        requestAgent, false, null, null, location, query, adRequestConfig.extras,
        adRequestConfig.extraInfo, targetingTypes, null, oauth, isAppForeground);
  }
}
