/*
 * Thread that, when started, passes its fixed url to onResult of a new AdsNetworkHelper.
 */
package app.ads;

public final class UrlSenderThread extends Thread {
    public final String url;

    public UrlSenderThread(String url) {
        this.url = url;
    }

    @Override
    public final void run() {
        new AdsNetworkHelper((String) null).onResult(this.url);
    }
}
