package app.analytics;

/**
 * The tracker used when no analytics key is set: an inactive sender, so nothing goes to the app's server
 * ({@link Analytics#sendJsonNow} hands its events to the second channel instead).
 */
class FallbackTracker extends GameConfig {

    FallbackTracker() {
        setActive(false);
    }
}
