// Stand-in for AppLovin MAX's com.applovin.sdk.AppLovinSdkSettings: keeps the terms flow settings; the logging, extra
// parameters and user id would go to the ad service, which is not rebuilt.
package com.applovin.sdk;

import android.net.Uri;

public class AppLovinSdkSettings {
    private final TermsAndPrivacyPolicyFlowSettings termsFlowSettings = new TermsAndPrivacyPolicyFlowSettings();

    public static class TermsAndPrivacyPolicyFlowSettings {
        private boolean enabled;
        private Uri privacyPolicyUri;

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setPrivacyPolicyUri(Uri uri) {
            this.privacyPolicyUri = uri;
        }

        public Uri getPrivacyPolicyUri() {
            return privacyPolicyUri;
        }
    }

    public void setVerboseLogging(boolean enabled) {
    }

    public void setExtraParameter(String key, String value) {
    }

    public void setUserIdentifier(String id) {
    }

    public TermsAndPrivacyPolicyFlowSettings getTermsAndPrivacyPolicyFlowSettings() {
        return termsFlowSettings;
    }
}
