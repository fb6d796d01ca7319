// Stand-in for the Adjust SDK's com.adjust.sdk.AdjustEventFailure (adjust-android v5): a failed event report, handed to
// OnEventTrackingFailedListener; the stand-in sends nothing, so it makes none itself.
package com.adjust.sdk;

import org.json.JSONObject;

public class AdjustEventFailure {
    public String message;
    public String timestamp;
    public String adid;
    public String eventToken;
    public String callbackId;
    public boolean willRetry;
    public JSONObject jsonResponse;
}
