// Stand-in for another app store's install-referrer client library (renamed; the shape of Play's ReferrerDetails):
// the referrer the store answers with.
package altreferrer;

public class AltReferrerDetails {
    private final String installReferrer;
    private final long referrerClickTimestamp;
    private final long installBeginTimestamp;

    public AltReferrerDetails(String installReferrer, long referrerClickTimestamp, long installBeginTimestamp) {
        this.installReferrer = installReferrer;
        this.referrerClickTimestamp = referrerClickTimestamp;
        this.installBeginTimestamp = installBeginTimestamp;
    }

    public String getInstallReferrer() {
        return installReferrer;
    }

    public long getReferrerClickTimestamp() {
        return referrerClickTimestamp;
    }

    public long getInstallBeginTimestamp() {
        return installBeginTimestamp;
    }
}
