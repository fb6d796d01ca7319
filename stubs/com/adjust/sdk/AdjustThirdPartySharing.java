// Stand-in for the Adjust SDK's com.adjust.sdk.AdjustThirdPartySharing (adjust-android v5): the sharing setting the app
// hands to Adjust (counted by tests); its switch and options would go to Adjust's server.
package com.adjust.sdk;

public class AdjustThirdPartySharing {
    public AdjustThirdPartySharing(Boolean isEnabled) {
    }

    public void addGranularOption(String partnerName, String key, String value) {
    }
}
