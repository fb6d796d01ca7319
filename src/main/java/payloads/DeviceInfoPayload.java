/*
 * Holds app and device descriptors and writes them into one flat JSONObject through toJson. Three
 * constructors fill progressively more fields, and toJson still writes the fields a constructor
 * skipped, which stay null. Each constructor sets limitAdTracking from AppUtils.hasTunnelInterface
 * only when the static TrackingLimits.enabled flag is on, and toJson checks that flag again. The
 * flag's value therefore matters both at construction and at serialization.
 */
package payloads;

import util.StringDecoder;

import app.analytics.AppUtils;
import app.core.TrackingLimits;

import org.json.JSONObject;

public class DeviceInfoPayload extends JsonPayload {
    String appId;
    String appName;
    String bundleId;
    String sdkVersion;
    String osVersion;
    String country;
    String carrier;
    String network;
    String deviceModel;
    String locale;
    String timezone;
    double sampleRate;
    /**
     * Stays false unless TrackingLimits.enabled was on when this object was constructed.
     */
    boolean limitAdTracking;

    public DeviceInfoPayload(String appId, String appName, String bundleId, String sdkVersion, String osVersion, double sampleRate) {
        super();
        this.appId = appId;
        this.appName = appName;
        this.bundleId = bundleId;
        this.sdkVersion = sdkVersion;
        this.osVersion = osVersion;
        this.sampleRate = sampleRate;
        if (TrackingLimits.enabled) {
            limitAdTracking = AppUtils.hasTunnelInterface();
        }
    }

    /**
     * Adds country, carrier, network and deviceModel to the short form; locale and timezone stay
     * null.
     */
    public DeviceInfoPayload(String appId, String appName, String bundleId, String sdkVersion, String osVersion, double sampleRate, String country, String carrier, String network, String deviceModel) {
        super();
        this.appId = appId;
        this.appName = appName;
        this.bundleId = bundleId;
        this.sdkVersion = sdkVersion;
        this.osVersion = osVersion;
        this.sampleRate = sampleRate;
        this.country = country;
        this.carrier = carrier;
        this.network = network;
        this.deviceModel = deviceModel;
        if (TrackingLimits.enabled) {
            limitAdTracking = AppUtils.hasTunnelInterface();
        }
    }

    public DeviceInfoPayload(String appId, String appName, String bundleId, String sdkVersion, String osVersion, double sampleRate, String country, String carrier, String network, String deviceModel, String locale, String timezone) {
        super();
        this.appId = appId;
        this.appName = appName;
        this.bundleId = bundleId;
        this.sdkVersion = sdkVersion;
        this.osVersion = osVersion;
        this.sampleRate = sampleRate;
        this.country = country;
        this.carrier = carrier;
        this.network = network;
        this.deviceModel = deviceModel;
        this.locale = locale;
        this.timezone = timezone;
        if (TrackingLimits.enabled) {
            limitAdTracking = AppUtils.hasTunnelInterface();
        }
    }


    @Override
    public JSONObject toJson() {
        JSONObject rootJson = new JSONObject();
        try {
            // NaN becomes 0.0 because org.json rejects NaN doubles with a JSONException, which
            // would skip every later put. For example, NaN is written as 0.0 while 0.25 passes
            // through unchanged.
            double rate = !Double.isNaN(sampleRate) ? sampleRate : 0.0;
            // Keys come from StringDecoder.decode; a null field value makes put drop that key
            // rather than store a JSON null.
            rootJson.put(StringDecoder.decode("", ""), appId);
            rootJson.put(StringDecoder.decode("", ""), appName);
            rootJson.put(StringDecoder.decode("", ""), bundleId);
            rootJson.put(StringDecoder.decode("", ""), sdkVersion);
            rootJson.put(StringDecoder.decode("", ""), osVersion);
            rootJson.put(StringDecoder.decode("", ""), rate);
            rootJson.put(StringDecoder.decode("", ""), country);
            rootJson.put(StringDecoder.decode("", ""), carrier);
            rootJson.put(StringDecoder.decode("", ""), network);
            rootJson.put(StringDecoder.decode("", ""), deviceModel);
            rootJson.put(StringDecoder.decode("", ""), locale);
            rootJson.put(StringDecoder.decode("", ""), timezone);
            // If the flag was off at construction but is on now, false is written, since
            // limitAdTracking was never set.
            if (TrackingLimits.enabled) {
                rootJson.put(StringDecoder.decode("", ""), limitAdTracking);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return rootJson;
    }

}
