/*
 * Loads a page in an off-screen WebView, times it, and passes the result to a listener. start
 * builds the view on the main thread and loads the URL. ProbeClient records every URL the page
 * visits, along with the resources, hosts and errors it sees. When a page in the visited chain
 * finishes, ProbeClient injects Navigation Timing script that calls back into JsBridge.SetResult,
 * which builds the result strings and writes them into the listener. A separate sampling thread
 * records the app's byte counts until stop() clears the shared flag; getAverageSpeed turns those
 * samples into a speed.
 */
package app.probe;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.TrafficStats;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.config.util.Logger2;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class ProbeWebView {
    public WebView webView;
    public String userAgent = "";
    /**
     * Starts as the requested URL; onPageStarted and doUpdateVisitedHistory append "<URL>" plus
     * each visited URL, so it grows into the whole redirect chain.
     */
    public String url = null;
    public Intent intent;
    /**
     * Hosts of loaded resources; written on the WebView thread and read in SetResult, so every
     * access locks on the set itself.
     */
    public HashSet<String> domains = new HashSet<>();
    public List<String> urls = Collections.synchronizedList(new ArrayList<String>());
    public List<String> errors = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Parallel to elapsedTimes: entry i holds the bytes moved during the interval whose length in
     * ms is elapsedTimes entry i.
     */
    public List<Long> byteCounts = new ArrayList<>();
    public List<Long> elapsedTimes = new ArrayList<>();
    public long startTime = 0;
    public boolean showBrowserErrors = false;
    public boolean collectDomains = false;
    public boolean collectUrls = false;
    public ResultListener listener;
    /**
     * Static, so one stop() call ends the sampling threads of every instance.
     */
    public static volatile boolean running = false;

    public interface ResultListener {

    }

    public ProbeWebView(ResultListener listener) {
        this.listener = listener;
    }

    /**
     * Only clears the flag; the sampling loop sees it after its current sleep, so one more sample
     * is still added.
     */
    public void stop() {
        running = false;
    }

    /**
     * Counts received plus sent bytes for the app's whole UID, so any other traffic the app makes
     * during the test lands in the samples too.
     */
    public void startTrafficSampling(final int sampleDuration) {
        final int  myUid = android.os.Process.myUid();
        running = true;
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                Logger2.logMessage("WebView SpeedTest thread started!");
                try {
                    // Samples the app's traffic over each interval until stopped
                    while (running) {
                        long old = TrafficStats.getUidRxBytes(myUid) + TrafficStats.getUidTxBytes(myUid);
                        long tm_old = System.currentTimeMillis();
                        try {
                            // The sleep length in ms is the nominal interval, but the real elapsed
                            // time is measured separately, because the sleep can run longer or be
                            // cut short by an interrupt.
                            Thread.sleep(sampleDuration);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        long cur = TrafficStats.getUidRxBytes(myUid) + TrafficStats.getUidTxBytes(myUid);
                        long tm_cur = System.currentTimeMillis();
                        // Time is added before bytes, so a reader that sees byteCounts at size n
                        // can already read elapsedTimes at index n-1.
                        elapsedTimes.add(tm_cur - tm_old);
                        byteCounts.add(cur - old);
                    }
                } catch (Throwable t) {
                    Logger2.logThrowable(t);
                    Logger2.logException(new Exception(t));
                }
                Logger2.logMessage("WebView SpeedTest thread finished! Array size -> " + byteCounts.size());
            }
        });
        t.start();
    }

    /**
     * Settings are read from the intent extras on the caller's thread. The WebView itself must be
     * created and driven on the main thread, so that work is posted there. Lists from an earlier
     * run are cleared first.
     */
    public void start(final Context context, Intent intent) {
        this.intent = intent;
        url = intent.getStringExtra("url");
        String userAgent = this.intent.getStringExtra("userAgent");
        boolean cache = this.intent.getBooleanExtra("cache", false);
        boolean ignoreCertificateErrors = this.intent.getBooleanExtra("ignoreCertificateErrors", false);
        // Defaults to true, so errors are reported unless the intent turns them off.
        showBrowserErrors = this.intent.getBooleanExtra("browserErrors", true);
        collectDomains = this.intent.getBooleanExtra("getDomains", false);
        collectUrls = this.intent.getBooleanExtra("getURLs", false);
        final int width = this.intent.getIntExtra("width", 720);
        final int height = this.intent.getIntExtra("height", 1280);
        this.intent.getIntExtra("afterFrameLoadTimeout", 0);
        Handler h;
        domains.clear();
        urls.clear();
        errors.clear();
        // The runnable runs later, so webView stays null until it does; executeScript called
        // before that returns early.
        h = new Handler(Looper.getMainLooper());
        h.post(new Runnable() {
            @Override
            public void run() {
                // From Android P, each process that uses WebView needs its own data directory. The
                // suffix must be set before the first WebView in the process, or the call throws,
                // which is caught here. "sp_" is kept only if this pid is not found in the process
                // list.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    String nameSuffix = "sp_";
                    ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                    for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
                        if (processInfo.pid == android.os.Process.myPid()) {
                            nameSuffix = processInfo.processName;
                        }
                    }
                    Logger2.logMessage("! ProbeWebView::directorySuffix -> " + nameSuffix);
                    try {
                        WebView.setDataDirectorySuffix(nameSuffix);
                    } catch (Exception t) {
                        Logger2.logThrowable(t);
                    }
                }
                webView = new WebView(context);
                // With true, cached files on disk are cleared too, so the load fetches everything
                // from the network.
                webView.clearCache(cache);
                webView.setDrawingCacheEnabled(true);
                // The view is never attached to a window, so it is sized by hand so the page lays
                // out as if on a width by height screen (720x1280 by default).
                webView.measure(width, height);
                webView.layout(0, 0, width, height);
                webView.getSettings().setJavaScriptEnabled(true);
                // Registers the bridge under the name the injected timing script calls SetResult
                // on.
                webView.addJavascriptInterface(new JsBridge(), "SPEEDCHECKEROBJECT");
                webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
                // Stores the WebView's default user agent before any override, so the reported
                // user agent is the default string, not the one from the intent.
                ProbeWebView.this.userAgent = webView.getSettings().getUserAgentString();
                if (userAgent != null) {
                    webView.getSettings().setUserAgentString(userAgent);
                }
                webView.setWebViewClient(new ProbeClient(ignoreCertificateErrors));
                // fullyLoaded in SetResult is measured from this moment, just before the load
                // begins.
                startTime = System.currentTimeMillis();
                webView.loadUrl(url);
            }
        });
    }

    public void executeScript(final String script) {
        // Checked on the caller's thread; a view destroyed after this check but before the post
        // runs is not caught.
        if (script == null || script.isEmpty() || webView == null) {
            Logger2.logMessage("@ ProbeWebView::executeScript: script == null || script.isEmpty() || webView == null");
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl("javascript:" + script);
                Logger2.logFormatted("ProbeWebView:: executeScript %s", script);
            }
        });
    }

    /**
     * Returns the mean of the averageCount fastest nonzero samples, or null if there are none.
     */
    public Float getAverageSpeed(int averageCount) {
        try {
            ArrayList<Float> speeds = new ArrayList<>();
            float av = 0;
            int index = 0;
            for (int i = 0; i < byteCounts.size() ; i++) {
                Long bytes = byteCounts.get(i);
                Long time = elapsedTimes.get(i);
                if (bytes != 0 && time != 0) {
                    // Bytes times 8 gives bits; divided by ms gives kbit/s, and the final /1000
                    // gives Mbit/s. For example, 1,250,000 bytes over 1000 ms gives 10,000,000 /
                    // 1000 / 1000 = 10.
                    float speed = (float) bytes * 8 / (float) time / 1000;
                    speeds.add(speed);
                }
            }
            // Sorting in descending order puts the fastest samples first, so the loop averages the
            // top averageCount of them.
            Collections.sort(speeds, Collections.reverseOrder());
            for (int i = 0; i < speeds.size() ; i++) {
                if (i >= averageCount)
                    break;
                av += speeds.get(i);
                index++;
                Logger2.logMessage("" + index + " - " + speeds.get(i));
            }
            // With no usable samples index is 0, so av becomes NaN. The index check below then
            // returns null instead of NaN.
            av = av / index;
            Logger2.logMessage("SpeedAvg:" + av);
            if (av != 0 && index != 0)
                return av;
        } catch (Exception e) {
            Logger2.logThrowable(e);
            Logger2.logException(e);
        }
        return null;
    }

    /**
     * Posted to the main looper after start's post, so the view exists by then when both are
     * called from a single thread.
     */
    public void destroy() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                webView.destroy();
                webView = null;
            }
        });
    }

    /**
     * Hooks into the page's loading to collect URLs, hosts and errors, and starts the timing
     * script once a page in the visited chain has finished.
     */
    public final class ProbeClient extends WebViewClient {
        public boolean ignoreCertificateErrors = true;

        public ProbeClient(boolean ignoreCertificateErrors) {
            this.ignoreCertificateErrors = ignoreCertificateErrors;
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            long endTime = System.currentTimeMillis();
            Logger2.logMessage("ProbeWebView::doUpdateVisitedHistory:" + url);
            // Together with onPageStarted this can add a URL twice, which is harmless because the
            // chain is only used for the contains check.
            ProbeWebView.this.url += "<URL>" + url;
            super.doUpdateVisitedHistory(view, url, isReload);
        }

        /**
         * Called for each subresource as well as the page, so urls lists every fetched resource
         * and domains collects their hosts.
         */
        @Override
        public void onLoadResource(WebView view, String url) {
            long endTime = System.currentTimeMillis();
            super.onLoadResource(view, url);
            Logger2.logMessage("ProbeWebView::onLoadResource:" + url);
            urls.add(url);
            Uri uri = Uri.parse(url);
            synchronized (domains) {
                domains.add(uri.getHost());
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            long endTime = System.currentTimeMillis();
            super.onPageFinished(view, url);
            Logger2.logMessage("ProbeWebView::onPageFinished:" + url);
            // The timing script is injected only when the finished URL is part of the recorded
            // navigation chain. A redirect target counts, because it was appended when it started.
            if (ProbeWebView.this.url.contains(url)) {
                // Collects Navigation Timing values and reports them through the JavaScript bridge
                view.loadUrl("javascript:"
                        + "(function() {if (!('performance' in window) || !('timing' in window.performance) || !('navigation' in window.performance)) return '|ERROR:Performance API is not supported';"
                        + "var result = '';"
                        + "var timing = window.performance.timing;"
                        + "try{ var PNT = performance.getEntriesByType('navigation')[0].toJSON(); result += '|PNT=[PNT_START]' + JSON.stringify(PNT) + '[PNT_END]'; }catch{}"
                        + "if ((timing.domainLookupStart != 0) && (timing.domainLookupEnd != 0)) result += '|dnsLookup='+(timing.domainLookupEnd-timing.domainLookupStart);"
                        + "if ((timing.connectStart != 0) && (timing.connectEnd != 0)) result += '|initialConnection='+(timing.connectEnd-timing.connectStart);"
                        + "if ((timing.secureConnectionStart != 0) && (timing.connectEnd != 0)) result += '|sslNegotiation='+(timing.connectEnd-timing.secureConnectionStart);"
                        + "if (timing.responseStart != 0) result += '|TTFB='+(timing.responseStart-timing.navigationStart);"
                        + "if ((timing.responseStart != 0) && (timing.responseEnd != 0)) result += '|contentDownload='+(timing.responseEnd-timing.responseStart);"
                        + "if (timing.domContentLoadedEventStart != 0) result += '|domContentLoadedStart='+(timing.domContentLoadedEventStart-timing.navigationStart);"
                        + "if (timing.domContentLoadedEventEnd != 0) result += '|domContentLoadedEnd='+(timing.domContentLoadedEventEnd-timing.navigationStart);"
                        + "if (timing.loadEventStart != 0) result += '|loadEventStart='+(timing.loadEventStart-timing.navigationStart);"
                        + "if (timing.loadEventEnd != 0) result += '|loadEventEnd='+(timing.loadEventEnd-timing.navigationStart);"
                        + "if (timing.domComplete != 0) result += '|documentComplete='+(timing.domComplete-timing.navigationStart);"
                        + "if ((timing.domContentLoadedEventEnd != 0) || (timing.loadEventEnd != 0)) window.SPEEDCHECKEROBJECT.SetResult(result);"
                        + "return result;"
                        + "})();void(0);");
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            long endTime = System.currentTimeMillis();
            super.onPageStarted(view, url, favicon);
            // Each page start, redirects included, is appended to the chain that onPageFinished
            // matches against.
            ProbeWebView.this.url += "<URL>" + url;
            Logger2.logMessage("ProbeWebView::onPageStarted:" + url);

        }

        /**
         * On M and later the system calls this overload. Its default implementation also passes
         * main-frame errors to the older overload, so the version checks record each error only
         * once.
         */
        @Override
        @TargetApi(Build.VERSION_CODES.M)
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            long endTime = System.currentTimeMillis();
            super.onReceivedError(view, request, error);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Entries look like "url#description" and are later joined with '^' in SetResult.
                errors.add(request.getUrl().toString() + "#" + error.getDescription());
            }
        }

        @Override
        public void onReceivedError(WebView view, int code, String description, String failingUrl) {
            long endTime = System.currentTimeMillis();
            super.onReceivedError(view, code, description, failingUrl);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                errors.add(failingUrl + "#" + description);
            }
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            long endTime = System.currentTimeMillis();
            super.onReceivedHttpError(view, request, errorResponse);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // HTTP errors store the status code after '#', for example "url#404".
                errors.add(request.getUrl().toString() + "#" + errorResponse.getStatusCode());
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            long endTime = System.currentTimeMillis();
            // proceed() continues past the certificate error. The super call keeps WebView's
            // default handling, which cancels the load.
            if (ignoreCertificateErrors)
                handler.proceed();
            else
                super.onReceivedSslError(view, handler, error);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            long endTime = System.currentTimeMillis();
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            long endTime = System.currentTimeMillis();
            Logger2.logMessage("ProbeWebView::shouldInterceptRequest2:" + request.getUrl());
            return super.shouldInterceptRequest(view, request);
        }
    }

    /**
     * Receives the timing string from the injected script. WebView calls its methods on a
     * background thread, which is why blocking DNS lookups can run inside SetResult.
     */
    public final class JsBridge {
        @JavascriptInterface
        public void SetResult(final String result) {
            String domainsIPs = "";
            String pageResult = "";
            String errorsString = "";
            String urlsString = "";
            Logger2.logFormatted("SetResult:begin: %s", result);
            // The result is the script's pipe-separated timing fields, with the total time since
            // start appended as "|fullyLoaded=<ms>".
            pageResult = result + "|fullyLoaded=" + (System.currentTimeMillis() - startTime);
            if (showBrowserErrors && errors.size() > 0) {
                errorsString = "|errors=" + TextUtils.join("^", errors.toArray());
            }
            if (collectDomains) {
                // Resolves each loaded host to "host:ip1,ip2" entries joined by '#'
                String domainList = "";
                try {
                    Iterator<String> iterator;
                    // A copy is made under the lock so that resources loading during the slow DNS
                    // lookups below can still add hosts without affecting the loop.
                    synchronized (domains) {
                        iterator = new ArrayList<>(domains).iterator();
                    }
                    while (iterator.hasNext()) {
                        String host = iterator.next();
                        try {
                            InetAddress[] addresses = InetAddress.getAllByName(host);
                            String ips = "";
                            for (int i = 0; i < addresses.length; i++) {
                                ips = ips + addresses[i].getHostAddress();
                                if (i < addresses.length - 1) {
                                    ips = ips + ",";
                                }
                            }
                            if (!domainList.isEmpty()) {
                                domainList = domainList + "#";
                            }
                            domainList = domainList + host + ":" + ips;
                        } catch (Exception e) {
                            if (!domainList.isEmpty()) {
                                domainList = domainList + "#";
                            }
                            domainList = domainList + host;
                        }
                    }
                } catch (Exception e) {
                    Logger2.logThrowableWithMessage(e, "GetDomainsIPs");
                }
                // Set even when every lookup failed, so enabling domain collection always adds a
                // "|domains=" field.
                domainsIPs = "|domains=" + domainList;
            }
            if (collectUrls) {
                // URLs are joined with '§' rather than a comma or '#', characters that often
                // appear inside URLs themselves.
                urlsString = "|urls=" + TextUtils.join("§", urls.toArray());
            }
            Logger2.logFormatted("SetResult:end: %s", pageResult);
            Bundle b = new Bundle();
            try {
                b.putString("result", pageResult);
                b.putString("userAgent", ProbeWebView.this.userAgent);
                b.putString("errors", errorsString);
                b.putString("domains", domainsIPs);
                b.putString("urls", urlsString);
            } catch (Exception e) {
                Logger2.logThrowableWithMessage(e, "sendBroadcast");
            }
            // The listener must really be a ResultHolder with one-element arrays. Each array's
            // slot 0 is overwritten in place so the caller can read the values.
            if (listener != null) {
                ResultHolder holder = (ResultHolder)listener;
                holder.result[0] = b.getString("result", "");
                holder.userAgent[0] = b.getString("userAgent", "");
                holder.errors[0] = b.getString("errors", "");
                holder.domains[0] = b.getString("domains", "");
                holder.urls[0] = b.getString("urls", "");
                // found is set only after every other field has been filled, so a caller waiting
                // on it reads the complete result.
                holder.found[0] = true;
                Logger2.logFormatted("ProbeCommands:RESULT_INTENT:pageLoadResult=%s", holder.result[0]);
                Logger2.logFormatted("ProbeCommands:RESULT_INTENT:WebviewUserAgent=%s", holder.userAgent[0]);
                Logger2.logFormatted("ProbeCommands:RESULT_INTENT:Errors=%s", holder.errors[0]);
                Logger2.logFormatted("ProbeCommands:RESULT_INTENT:Domains=%s", holder.domains[0]);
                Logger2.logFormatted("ProbeCommands:RESULT_INTENT:URLs=%s", holder.urls[0]);
            }
        }
    }
}
