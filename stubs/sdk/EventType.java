// Stand-in for the Facebook SDK's logging behaviour enum (com.facebook.LoggingBehavior, renamed here):
// the one behaviour the app switches on.
package sdk;

public enum EventType {
    APP_EVENTS
}
