// Stand-in for the Facebook SDK's logging switches (com.facebook.FacebookSdk's debug flag and
// addLoggingBehavior, renamed here): keeps the flag and the behaviours switched on (read by tests).
package sdk;

import java.util.EnumSet;
import java.util.Set;

public class PrefsStore {
    public static volatile boolean flagEnabled;
    public static final Set<EventType> ACTIVE = EnumSet.noneOf(EventType.class);

    public static void setFlagEnabled(boolean enabled) {
        flagEnabled = enabled;
    }

    public static synchronized void activate(EventType type) {
        ACTIVE.add(type);
    }
}
