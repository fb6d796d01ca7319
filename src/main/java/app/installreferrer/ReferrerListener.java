package app.installreferrer;

public interface ReferrerListener {
    void onReferrer(String referrer);
}
