// Stand-in for the Adjust SDK's com.adjust.sdk.AdjustSessionFailure (adjust-android v5): a failed session report, handed to
// OnSessionTrackingFailedListener; the stand-in sends nothing, so it makes none itself.
package com.adjust.sdk;

import org.json.JSONObject;

public class AdjustSessionFailure {
    public String message;
    public String timestamp;
    public String adid;
    public boolean willRetry;
    public JSONObject jsonResponse;
}
