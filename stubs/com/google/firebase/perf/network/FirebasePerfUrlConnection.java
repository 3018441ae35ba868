package com.google.firebase.perf.network;

/**
 * Stand-in for Firebase Performance's connection instrumentation: hands the connection back as it
 * is, so requests run unmeasured.
 */
public class FirebasePerfUrlConnection {
    public static Object instrument(Object connection) {
        return connection;
    }
}
