/* Stand-in for the iperf3 wrapper library's error (the native iperf3 engine isn't served). */
package iperfwrapper;

public class IperfException extends Exception {
    public IperfException(String message) {
        super(message);
    }
}
