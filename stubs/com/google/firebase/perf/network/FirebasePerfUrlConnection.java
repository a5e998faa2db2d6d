/* Stand-in for Firebase Performance's URL connection wrapper (not served): it measures nothing and
   hands the connection back as it is. */
package com.google.firebase.perf.network;

public final class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {
    }

    public static Object instrument(Object connection) {
        return connection;
    }
}
