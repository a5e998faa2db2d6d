package http;

import android.net.Uri;

/**
 * A request URL with query parameters added to it.
 */
public class HttpRequestBuilder {

    public final String url;

    private HttpRequestBuilder(String url) {
        this.url = url;
    }

    public static Builder create(String url) {
        return new Builder().setUrl(url);
    }

    public static class Builder {
        private Uri.Builder uri;

        public Builder setUrl(String url) {
            uri = Uri.parse(url).buildUpon();
            return this;
        }

        /** Adds an encoded query parameter. */
        public Builder addParam(String key, String value) {
            uri.appendQueryParameter(key, value);
            return this;
        }

        public HttpRequestBuilder build() {
            return new HttpRequestBuilder(uri.build().toString());
        }
    }
}
