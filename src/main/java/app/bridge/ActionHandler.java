/*
 * Contract for string-keyed actions. The methods that return boolean say whether the call was
 * handled, and HandlerRouter parks the argument for later replay when that value is false.
 */
package app.bridge;

public interface ActionHandler {
    boolean handleCheck(String str);
    boolean handleUrl(String str);
    boolean handleCallId(String str);
    boolean handleKey(String str);
    boolean handleMessage(String str);
    boolean handleLabel(String str);
    void handleData(String str);
    void clearState();
    void setMode(int i);
    void handleOption(String str);
    boolean handleTitle(String str);
    boolean handleSource(String str);
    void handleExtra(String str);
    void handleAlt(String str);
    void handleTag(String str);
    void handleFlag(String str);
    void handleToken(String str);
    void handleRequest(String str);
    boolean handleName(String str);
    void handleSignal(String str);
    void handleEvent(String str);
    void handleState(String str);
    void reset();
}
