/*
 * Callback that receives a country string and an IP string together.
 */
package api.response;

public interface ResultListener {

    void onResult(String country, String ip);
}
