package app.core;

// Per-connection limit value: the number of reports made since the socket session last (re)connected.
// enabled turns on the VPN flag of DeviceInfoPayload.
public class TrackingLimits {

    public static boolean enabled = false;

    private static final TrackingLimits INSTANCE = new TrackingLimits();
    private int count;

    public static TrackingLimits getInstance() {
        return INSTANCE;
    }

    public synchronized void reset() {
        count = 0;
    }

    public synchronized int getLimitValue() {
        return ++count;
    }
}
