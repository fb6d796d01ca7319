package app.analytics;

/**
 * The analytics key the app was started with; with a key the events go to the app's server.
 */
public class RemoteConfig {

    private static String key;

    public static boolean isEnabled() {
        return key != null;
    }

    public static String getKey() {
        return key;
    }

    public static void setKey(String value) {
        key = value;
    }
}
