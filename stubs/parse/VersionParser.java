// Stand-in for the DT Exchange SDK's parser of the Ignite service version, under the renamed name the fragments import:
// reads the "version" of the JSON the service answers.
package parse;

import model.IgniteVersion;

import org.json.JSONException;
import org.json.JSONObject;

public final class VersionParser {
    public static IgniteVersion parse(JSONObject json) throws JSONException {
        return new IgniteVersion(true, json.getString("version"));
    }
}
