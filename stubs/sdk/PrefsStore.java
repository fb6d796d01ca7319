// Stand-in for the Facebook SDK's logging switches (com.facebook.FacebookSdk's debug flag and
// addLoggingBehavior, renamed here): the SDK's logging is not rebuilt, so the switches change nothing.
package sdk;

public class PrefsStore {
    public static void setFlagEnabled(boolean enabled) {
    }

    public static void activate(EventType type) {
    }
}
