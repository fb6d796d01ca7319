/*
 * Subclass of ConsoleLogger whose handlers only record what they receive. Each handler appends
 * "name:value" to calls, so tests can assert which callbacks HandlerRouter passed on and in what
 * order. The two boolean handlers always return true.
 */
package app.bridge;

import java.util.ArrayList;
import java.util.List;

/** The game's side of HandlerRouter in tests: notes each ad call it gets as "call:value". */
public class RecordingGame extends ConsoleLogger {
    /**
     * Entries are kept in arrival order; this class never clears the list.
     */
    public final List<String> calls = new ArrayList<>();

    @Override
    public boolean handleUrl(String value) {
        calls.add("url:" + value);
        return true;
    }

    @Override
    public void handleData(String value) {
        calls.add("data:" + value);
    }

    @Override
    public void handleOption(String value) {
        calls.add("option:" + value);
    }

    @Override
    public void handleEvent(String value) {
        calls.add("event:" + value);
    }

    @Override
    public void handleState(String value) {
        calls.add("state:" + value);
    }

    @Override
    public void handleToken(String value) {
        calls.add("token:" + value);
    }

    @Override
    public void handleSignal(String value) {
        calls.add("signal:" + value);
    }

    @Override
    public void handleAlt(String value) {
        calls.add("alt:" + value);
    }

    @Override
    public void handleExtra(String value) {
        calls.add("extra:" + value);
    }

    @Override
    public void handleFlag(String value) {
        calls.add("flag:" + value);
    }

    @Override
    public boolean handleName(String value) {
        calls.add("name:" + value);
        return true;
    }

    @Override
    public void handleTag(String value) {
        calls.add("tag:" + value);
    }

    /**
     * Counts the entries made by one handler; the appended colon stops a name from matching a
     * longer one that starts with it. Example: after handleUrl("a") and handleUrl("b"),
     * count("url") returns 2, and a name that was never called returns 0.
     */
    public int count(String call) {
        int n = 0;
        for (String c : calls) if (c.startsWith(call + ":")) n++;
        return n;
    }
}
