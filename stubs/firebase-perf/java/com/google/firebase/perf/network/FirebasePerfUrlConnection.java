// Stands in for Firebase Performance Monitoring's URLConnection instrumentation (firebase-perf is not
// served). Without the monitoring service the connection is handed back as it is.
package com.google.firebase.perf.network;

public class FirebasePerfUrlConnection {
    public static Object instrument(Object connection) {
        return connection;
    }
}
