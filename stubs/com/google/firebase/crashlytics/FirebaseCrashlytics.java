// Stand-in for Firebase Crashlytics' com.google.firebase.crashlytics.FirebaseCrashlytics (firebase-crashlytics):
// nothing is sent; logs and non-fatal exceptions are kept in order (LOGS, EXCEPTIONS, read by tests).
package com.google.firebase.crashlytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FirebaseCrashlytics {
    public static final List<String> LOGS = Collections.synchronizedList(new ArrayList<String>());
    public static final List<Throwable> EXCEPTIONS = Collections.synchronizedList(new ArrayList<Throwable>());
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        EXCEPTIONS.add(throwable);
    }

    public void log(String message) {
        LOGS.add(message);
    }
}
