/*
 * Plain data classes for login results; only Info has behaviour, merging ids in from a second
 * record.
 */
package model;

import org.json.JSONObject;

import java.util.Map;

/**
 * Account data the server hands out at login: the account itself, its profile and the device/user ids.
 */
public class Auth {

    public static class Token {
        public String value;
    }

    public static class Profile {
    }

    public static class Account {
        public Token token;
        public Map<String, Object> extraJson;
        public long userId;
        public Profile profile;
        public String userName;
        public ConfigData config;
    }

    public static class Info {
        public String primaryId;
        public String secondaryId;

        // Takes over the ids of the other record that its source JSON actually carried.
        public void merge(Info other, JSONObject params) {
            // Example: with params {"secondaryId":"x"} only secondaryId is replaced. A present key
            // copies the other record's value even when it is null, and a null other or params
            // changes nothing.
            if (other == null || params == null) {
                return;
            }
            if (params.has("primaryId")) {
                primaryId = other.primaryId;
            }
            if (params.has("secondaryId")) {
                secondaryId = other.secondaryId;
            }
        }
    }
}
