// Stand-in for another app store's install-referrer client library (renamed; the shape of Play's
// InstallReferrerStateListener): the app implements it. Setup codes: 0 = OK, 2 = not supported.
package altreferrer;

public interface ReferrerCallback {
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
