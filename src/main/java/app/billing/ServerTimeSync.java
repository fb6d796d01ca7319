/*
 * Keeps an estimate of server time by storing an offset between the local clock and the last known
 * server time, so later reads add local elapsed time to that value. start() seeds the offset from
 * the local clock and subscribes to events 8 and 19, either of which can reset it.
 */
package app.billing;

import org.json.JSONObject;

import app.analytics.Logger;
import events.MessageBus;
import events.MessageListener;
import network.ApiResponse;
import util.StringDecoder;

public class ServerTimeSync implements MessageListener {
    private static ServerTimeSync instance;
    private long serverTime = 0;
    private long syncBaseTime = 0;

    public static ServerTimeSync getInstance() {
        if (instance == null) {
            instance = new ServerTimeSync();
        }
        return instance;
    }

    private void parseServerTime(String response) {
        try {
            Logger.log(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.has(StringDecoder.decode("", ""))) {
                long time = jsonObject.getLong(StringDecoder.decode("", ""));
                // Absent or non-positive values leave the current offset untouched.
                if (time > 0) {
                    setServerTime(time);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private long currentTime() {
        return System.currentTimeMillis();
    }

    /**
     * Returns serverTime plus the local time passed since the last setServerTime; for example,
     * setting 1000 when the clock reads 5000 gives base 4000, and at 5600 this returns 1600.
     */
    public long elapsedSinceSync() {
        return currentTime() - syncBaseTime;
    }

    public void setServerTime(long time) {
        this.serverTime = time;
        syncBaseTime = currentTime() - serverTime;
    }

    public void start() {
        // Seeding with the local clock makes the base 0, so elapsedSinceSync reports plain local
        // time until a server value arrives.
        setServerTime(System.currentTimeMillis());
        MessageBus.getInstance().register(this, 8);
        MessageBus.getInstance().register(this, 19);
    }

    @Override
    public void onMsg(int what, Object msg) {
        switch (what) {
            case 8:
                ApiResponse response = (ApiResponse) msg;
                parseServerTime(response.body);
                break;
            case 19:
                break;
            default:
                return;
        }

        // Both handled cases reach this block; an exception from the cast or lookup is swallowed,
        // while a missing key makes optLong return 0 and restarts the offset from now.
        try {
            JSONObject jsonObject = (JSONObject) msg;
            long time = jsonObject.optLong(StringDecoder.decode("", ""));
            setServerTime(time);
        } catch (Exception e) {
            // ignore
        }
    }
}
