/* Stand-in for the internet-availability-checker library's listener (the library isn't served). */
package connectivity;

public interface ConnectionStateListener {
    void onInternetConnectivityChanged(boolean isConnected);
}
