/*
 * One callback for every bus message, given its id and payload.
 */
package events;

public interface MessageListener {
    void onMsg(int id, Object payload);
}
