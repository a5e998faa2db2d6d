/*
 * Holds one static d_2 reference, null at start; volatile makes a write from one thread visible to
 * reads in others.
 */
package ssl;

import com.huawei.secure.android.common.ssl.d_2;

public class SslContextHolder {

    public volatile static d_2 sslFactory = null;

}
