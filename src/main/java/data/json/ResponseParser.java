package data.json;

import android.text.TextUtils;

import org.json.JSONObject;

import options.OptionsHolder;
import response.ServerResponse;
import util.StringDecoder;

/**
 * Parses a JSON string into a ServerResponse with a numeric code, a message and a data payload.
 * The payload is an OptionGroup whose secondary and primary lists each come from OptionListParser.
 */
public class ResponseParser<T> {
    public ServerResponse<T> parseResponse(String jsonString) {
        // A null or empty input returns null immediately.
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }

        try {
            JSONObject root = new JSONObject(jsonString);
            ServerResponse<T> resourceHolder = new ServerResponse<>();
            // A missing code reads as 0 and a missing message as an empty string.
            resourceHolder.code = root.optInt(StringDecoder.decode("", ""));
            resourceHolder.message = root.optString(StringDecoder.decode("", ""));
            JSONObject dataObject = root.optJSONObject(StringDecoder.decode("", ""));

            // Without a data object the method returns null, discarding the code and message
            // already read.
            if (dataObject != null) {
                OptionsHolder.OptionGroup options = new OptionsHolder.OptionGroup();
                OptionListParser optionSecondaryParser = new OptionListParser();
                // Each list is parsed on its own, so a failure in one leaves that list null
                // without affecting the other.
                options.secondary = optionSecondaryParser.parseOptionsSecondary(dataObject);
                OptionListParser optionPrimaryParser = new OptionListParser();
                options.primary = optionPrimaryParser.parseOptionsPrimary(dataObject);
                // The unchecked cast always stores an OptionGroup whatever T is. Callers that pick
                // another T get a ClassCastException only where they read data.
                resourceHolder.data = (T) options;

                return resourceHolder;
            }
        } catch (Exception ignore) {
        }

        return null;
    }
}
