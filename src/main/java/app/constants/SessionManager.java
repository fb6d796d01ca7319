package app.constants;

import events.EventBus;

// State of the socket session, posted as an Integer on bus 5 whenever it changes:
// 34 idle (no session yet), 33 connecting, 35 handshaking, 36 lost, 37 ready.
public class SessionManager {

    public static final int STATE_CONNECTING = 33;
    public static final int STATE_IDLE = 34;
    public static final int STATE_HANDSHAKE = 35;
    public static final int STATE_LOST = 36;
    public static final int STATE_READY = 37;

    private static SessionManager instance;
    private int state = STATE_IDLE;

    public static synchronized SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    public void initialize() {
        state = STATE_IDLE;
    }

    public int getState() {
        return state;
    }

    public boolean isIdle() {
        return state == STATE_IDLE || state == STATE_LOST;
    }

    public boolean isDone() {
        return state == STATE_READY;
    }

    // Opens the socket session (a new connect replaces an attempt still under way).
    public void startSession() {
        setState(STATE_CONNECTING);
        SocketClient.getInstance().connect();
    }

    // Tells the bus's listeners the current state again.
    public void reportFlags() {
        EventBus.getInstance().post(5, state);
    }

    public void setState(int newState) {
        if (state == newState) {
            return;
        }
        state = newState;
        EventBus.getInstance().post(5, newState);
    }
}
