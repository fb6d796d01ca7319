package app.analytics;

public class FeatureFlags {

    /** Logs every event the trackers send. */
    public static boolean debugEnabled;
}
