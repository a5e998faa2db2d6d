/*
 * WebViewClient that forwards the URL string and headers of each intercepted resource request to
 * the base interceptRequest and returns its response.
 */
package app.ads;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

/** Intercepts resource requests and hands their URL and headers to the base client. */
@SdkMarker
public final class InterceptingWebViewClient extends BaseWebViewClient {

  public InterceptingWebViewClient(WebView2 webView2, boolean shouldNotifyOnEachRequest) {
    super(webView2, shouldNotifyOnEachRequest);
  }

  @Override
  public final WebResourceResponse shouldInterceptRequest(WebView webView,
      WebResourceRequest webResourceRequest) {
    // A null request or URL returns null, which tells WebView to load the resource itself.
    return webResourceRequest == null || webResourceRequest.getUrl() == null
        ? null
        : interceptRequest(webView, webResourceRequest.getUrl().toString(),
            webResourceRequest.getRequestHeaders());
  }
}
