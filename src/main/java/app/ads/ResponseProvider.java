/*
 * Interface with a single method that returns a q8_2 response.
 */
package app.ads;

public interface ResponseProvider {

    com.google.android.gms.internal.ads.q8_2 getResponse();
}
