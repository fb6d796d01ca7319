// Stand-in for internal settings of the IronSource SDK under their obfuscated name (com.ironsource.n3_2), parsed from
// JSON text by the static factory a.
package com.ironsource;

import org.json.JSONException;
import org.json.JSONObject;

public class n3_2 {
    public static final Factory a = new Factory();

    public final JSONObject json;

    n3_2(JSONObject json) {
        this.json = json;
    }

    public static final class Factory {
        public n3_2 a(String raw) throws JSONException {
            return new n3_2(new JSONObject(raw));
        }
    }
}
