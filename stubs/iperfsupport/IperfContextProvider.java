/* Stand-in for the iperf3 wrapper library's context holder (the native iperf3 engine isn't served). */
package iperfsupport;

import android.content.Context;

public class IperfContextProvider {
    public final Context context;

    public IperfContextProvider(Context context) {
        this.context = context;
    }
}
