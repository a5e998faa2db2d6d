/*
 * Registers three diagnostic message listeners, each by its path, on an ad view handed in as a
 * plain Object.
 */
package app.ads;

@Keep2
public final class HandlerRegistrar implements ValueProvider {
    public static Boolean sInitialized;

    @Override
    public void registerHandlers(Object obj) {
        // Throws ClassCastException unless obj is a MessageAdView.
        MessageAdInterface i = (MessageAdView) obj;

        i.addMessageListener("/loadAd", app.ads.Diagnostics.loadAdListener);
        i.addMessageListener("/fetchHttpRequest", app.ads.Diagnostics.fetchHttpRequestListener);
        i.addMessageListener("/invalidRequest", app.ads.Diagnostics.invalidRequestListener);
    }

public HandlerRegistrar(int i) {
        }
        }
