/*
 * Reads an OrderLine from an object nested inside the given config object, taking a price and four
 * string fields by decoded keys.
 */
package data.json;

import org.json.JSONObject;

import app.payload.OrderPayload;
import util.StringDecoder;

public class SettingsParser {
    public OrderPayload.OrderLine parseSettings(JSONObject configObject) {
        try {
            OrderPayload orderPayload = new OrderPayload();
            // A null configObject throws here, and the method returns null.
            JSONObject detailObject = configObject.optJSONObject(StringDecoder.decode("", ""));
            // A missing nested object leaves detailObject null, so the first read below throws and
            // the method returns null.
            OrderPayload.OrderLine orderLine = new OrderPayload.OrderLine();
            // org.json's optDouble gives NaN for a missing price, not 0, so callers comparing
            // prices must allow for NaN.
            orderLine.price = detailObject.optDouble(StringDecoder.decode("", ""));
            orderLine.name = detailObject.optString(StringDecoder.decode("", ""));
            orderLine.code = detailObject.optString(StringDecoder.decode("", ""));
            orderLine.note = detailObject.optString(StringDecoder.decode("", ""));
            orderLine.label = detailObject.optString(StringDecoder.decode("", ""));
            orderPayload.detail = orderLine;
            return orderLine;
        } catch (Exception ignore) {
        }
        return null;
    }
}
