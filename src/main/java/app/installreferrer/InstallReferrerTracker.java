/*
 * Collects the app's install referrer from up to three places and records it for analytics.
 * startTracking opens connections to the Play install referrer client and the alternative referrer
 * client; their listener callbacks read the referrer, pass it to handleReferrer and retry the
 * connection when the service disconnects. On first run a content provider is also queried. Each
 * referrer that is found is turned into an event, stored as a preference and in ValueStore, and
 * passed to an optional listener. The static delivery flags and attempt counters are shared by
 * every callback and decide when retries stop.
 */
package app.installreferrer;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import altreferrer.AltReferrerClient;
import altreferrer.AltReferrerDetails;
import altreferrer.ReferrerCallback;
import app.analytics.Analytics;
import app.analytics.Logger;
import app.device.DeviceUtils;
import app.device.EventTracker;
import app.startup.AppState;
import store.ValueStore;
import util.StringDecoder;
import tracking.TrackingManager;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class InstallReferrerTracker {

    /**
     * Log tag for the per-parameter lines written in sendReferrerEvent.
     */
    public static final String TAG = StringDecoder.decode("", "");

    /**
     * Set once the primary client returns a non-empty referrer; after that, disconnects no longer
     * trigger reconnects.
     */
    static boolean referrerDelivered = false;

    static boolean altReferrerDelivered = false;

    /**
     * Counts reconnects of the primary client for the whole process and is never reset here, so
     * the retry limits apply once per process.
     */
    static int connectAttempts = 0;

    static int altConnectAttempts = 0;

    /**
     * A single Handler shared by both retry paths; the no-argument constructor binds it to the
     * Looper of whichever thread first loads this class.
     */
    static final Handler retryHandler = new Handler();

    InstallReferrerClient installReferrerClient;

    AltReferrerClient altReferrerClient;

    private ReferrerListener listener;

    /**
     * One Runnable per client is reused for every delayed retry, so removeCallbacks can cancel
     * whichever post is pending.
     */
    Runnable retryTask = null;

    Runnable altRetryTask = null;

    private InstallReferrerTracker() {
    }

    /**
     * The holder idiom creates the single instance lazily, on first use, under the JVM's
     * class-initialisation locking.
     */
    public static InstallReferrerTracker getInstance() {
        return InstallReferrerTracker.InstanceHolder.INSTANCE;
    }

    /**
     * Receives the Play client's asynchronous setup result and disconnect events, keeping the
     * context so it can reconnect.
     */
    class ReferrerStateListener implements InstallReferrerStateListener {

        final InstallReferrerTracker tracker;

        final Context context;

        ReferrerStateListener(InstallReferrerTracker tracker, Context context) {
            this.tracker = tracker;
            this.context = context;
        }

        @Override
        public void onInstallReferrerSetupFinished(int responseCode) {
            // Unavailable and unsupported responses are only logged; other failure codes fall
            // through silently. Every path still ends the connection below.
            if (responseCode != InstallReferrerClient.InstallReferrerResponse.OK) {
                if (responseCode == InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE) {
                    Logger.log(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                } else if (responseCode == InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED) {
                    Logger.log(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                }
            } else {
                Logger.log(StringDecoder.decode("", ""), StringDecoder.decode("", ""));

                try {
                    ReferrerDetails details = this.tracker.installReferrerClient.getInstallReferrer();
                    // Details whose install-begin and click timestamps are both zero are treated
                    // as having no referrer, even if a string is present.
                    if (details.getInstallBeginTimestampSeconds() > 0L || details.getReferrerClickTimestampSeconds() > 0L) {
                        String referrer = details.getInstallReferrer();
                        Logger.log(StringDecoder.decode("", ""), StringDecoder.decode("", "") + referrer);
                        if (!TextUtils.isEmpty(referrer)) {
                            this.tracker.handleReferrer(this.context.getApplicationContext(), referrer, 0);
                            InstallReferrerTracker.referrerDelivered = true;
                        }
                    }

                    // The install time is reported only once per install, because the preference
                    // set by markInstallTracked is checked first. Only this client reports it, and
                    // it does so whether or not a referrer string was found.
                    if (!this.tracker.isTracked()) {
                        // The API gives seconds and the tracker takes milliseconds; for example,
                        // 1234 s becomes 1,234,000 ms. A zero timestamp is still reported as 0.
                        this.tracker.reportInstallTime(details.getInstallBeginTimestampSeconds() * 1000L);
                        this.tracker.markInstallTracked();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The connection is closed after every setup result, because the referrer is read once
            // and not kept open.
            if (this.tracker.installReferrerClient != null) {
                this.tracker.installReferrerClient.endConnection();
                return;
            }
        }

        @Override
        public void onInstallReferrerServiceDisconnected() {
            Logger.log(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            if (this.tracker.installReferrerClient != null) {
                this.tracker.installReferrerClient.endConnection();
            }

            // Until a referrer comes, reconnect at once up to 100 times, then every three minutes until the 120th attempt.
            if (!InstallReferrerTracker.referrerDelivered && InstallReferrerTracker.connectAttempts < 100) {
                // A reconnect builds a fresh client and listener straight away with no delay, so
                // the first 100 disconnects retry immediately.
                ++InstallReferrerTracker.connectAttempts;
                this.tracker.connectInstallReferrer(this.context.getApplicationContext());
            } else if (!InstallReferrerTracker.referrerDelivered) {
                // The count rises before the check. Entering at 100 gives 101 and a three-minute
                // post; entering at 119 gives 120, which cancels any pending retry instead.
                ++InstallReferrerTracker.connectAttempts;
                if (InstallReferrerTracker.connectAttempts >= 120) {
                    if (this.tracker.retryTask != null) {
                        InstallReferrerTracker.retryHandler.removeCallbacks(this.tracker.retryTask);
                        this.tracker.retryTask = null;
                    }
                } else {
                    if (this.tracker.retryTask == null) {
                        this.tracker.retryTask = new ReferrerStateListener.ReferrerRetryTask(this);
                    }

                    // postDelayed is called again on each disconnect, so a retry already queued
                    // keeps its earlier slot and a second one is added.
                    InstallReferrerTracker.retryHandler.postDelayed(this.tracker.retryTask, 180000L);
                }
            }
        }

        /**
         * Reconnects through the tracker with the application context, so the delayed post does
         * not hold an activity context.
         */
        class ReferrerRetryTask implements Runnable {

            final ReferrerStateListener outer;

            ReferrerRetryTask(ReferrerStateListener outer) {
                this.outer = outer;
            }

            @Override
            public void run() {
                this.outer.tracker.connectInstallReferrer(this.outer.context.getApplicationContext());
            }
        }
    }

    /**
     * Same flow as the Play listener, applied to the alternative referrer client, with its own
     * flag, counter and retry task.
     */
    class AltReferrerListener implements ReferrerCallback {

        final InstallReferrerTracker tracker;

        final Context context;

        AltReferrerListener(InstallReferrerTracker tracker, Context context) {
            this.tracker = tracker;
            this.context = context;
        }

        @Override
        public void onInstallReferrerSetupFinished(int responseCode) {
            // Only a response code of 0 leads to reading details; any other code goes straight to
            // disconnecting.
            if (responseCode == 0) {
                try {
                    AltReferrerDetails details = this.tracker.altReferrerClient.getInstallReferrer();
                    if (details.getInstallBeginTimestamp() > 0L || details.getReferrerClickTimestamp() > 0L) {
                        String referrer = details.getInstallReferrer();
                        Logger.log(StringDecoder.decode("", ""), StringDecoder.decode("", "") + referrer);
                        if (!TextUtils.isEmpty(referrer)) {
                            this.tracker.handleReferrer(this.context.getApplicationContext(), referrer, 1);
                            InstallReferrerTracker.altReferrerDelivered = true;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Ends the connection and clears the field after every setup result, so the disconnect
            // callback's own call does nothing.
            this.tracker.disconnectAltClient();
        }

        @Override
        public void onInstallReferrerServiceDisconnected() {
            this.tracker.disconnectAltClient();
            // Uses the same limits as the primary client: immediate reconnects for the first 100
            // disconnects, then three-minute posts until the counter reaches 120.
            if (!InstallReferrerTracker.altReferrerDelivered && InstallReferrerTracker.altConnectAttempts < 100) {
                ++InstallReferrerTracker.altConnectAttempts;
                this.tracker.connectAltReferrer(this.context.getApplicationContext());
            } else if (!InstallReferrerTracker.altReferrerDelivered) {
                ++InstallReferrerTracker.altConnectAttempts;
                if (InstallReferrerTracker.altConnectAttempts >= 120) {
                    if (this.tracker.altRetryTask != null) {
                        InstallReferrerTracker.retryHandler.removeCallbacks(this.tracker.altRetryTask);
                        this.tracker.altRetryTask = null;
                    }
                } else {
                    if (this.tracker.altRetryTask == null) {
                        this.tracker.altRetryTask = new InstallReferrerTracker.AltReferrerListener.AltReferrerRetryTask(this);
                    }

                    InstallReferrerTracker.retryHandler.postDelayed(this.tracker.altRetryTask, 180000L);
                }
            }
        }

        class AltReferrerRetryTask implements Runnable {

            final AltReferrerListener outer;

            AltReferrerRetryTask(AltReferrerListener outer) {
                this.outer = outer;
            }

            @Override
            public void run() {
                this.outer.tracker.connectAltReferrer(this.outer.context.getApplicationContext());
            }
        }
    }

    /**
     * Replaces the client field on every call; the listener reads details through that field, so
     * it always sees the newest client.
     */
    final void connectInstallReferrer(Context context) {
        this.installReferrerClient = InstallReferrerClient.newBuilder(context.getApplicationContext()).build();
        this.installReferrerClient.startConnection(new InstallReferrerTracker.ReferrerStateListener(this, context));
    }

    final void connectAltReferrer(Context context) {
        this.altReferrerClient = AltReferrerClient.newBuilder(context).build();
        this.altReferrerClient.startConnection(new InstallReferrerTracker.AltReferrerListener(this, context));
    }

    /**
     * Null-safe and idempotent: once the field is cleared, later calls do nothing.
     */
    final void disconnectAltClient() {
        if (this.altReferrerClient != null) {
            this.altReferrerClient.endConnection();
            this.altReferrerClient = null;
        }

    }

    /**
     * Source 0 is the Play client and 1 the alternative client. The event is sent first, inside
     * its own try, so a failure there still lets the preference, ValueStore record and listener
     * run.
     */
    final void handleReferrer(Context context, String referrer, int source) {
        try {
            this.sendReferrerEvent(context, referrer);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each source writes its own preference key, and the stored value is later read back by
        // one of the getters. Any source other than 0 or 1 only gets the event and the listener
        // call.
        if (source == 1) {
            DeviceUtils.putStringPreference(context, StringDecoder.decode("", ""), referrer);
            this.saveReferrerSource(referrer, 1);
        } else if (source == 0) {
            DeviceUtils.putStringPreference(context, StringDecoder.decode("", ""), referrer);
            this.saveReferrerSource(referrer, 0);
        }

        // The listener gets the raw referrer string on whatever thread delivered the client
        // callback.
        if (this.listener != null) {
            this.listener.onReferrer(referrer);
        }

    }

    /**
     * Wraps the referrer in a URI so that Uri's query parsing can pull out the named parameters.
     * The referrer must therefore be in query-string form for any value to be found.
     */
    private void sendReferrerEvent(Context context, String referrer) {
        Uri uri = Uri.parse(StringDecoder.decode("", "") + context.getPackageName() + StringDecoder.decode("", "") + referrer);
        // The five parameter names are looked up in list order, and the LinkedHashMap keeps that
        // order for both the log lines and the event.
        List paramNames = Arrays.asList(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        Map params = new LinkedHashMap();
        Iterator nameIterator = paramNames.iterator();

        while (nameIterator.hasNext()) {
            String name = (String) nameIterator.next();
            this.collectParam(uri, name, params);
        }

        Iterator entryIterator = params.entrySet().iterator();

        while (entryIterator.hasNext()) {
            Entry entry = (Entry) entryIterator.next();
            Logger.log(TAG, StringDecoder.decode("", "") + (String) entry.getKey() + StringDecoder.decode("", "") + (String) entry.getValue());
        }

        // The event is sent even when no parameter matched, in which case the map is empty.
        EventTracker.sendEventWithParams(context, StringDecoder.decode("", ""), params);
    }

    /**
     * getQueryParameter returns the decoded value of the first occurrence. A name that is missing,
     * or has an empty value, is left out of the map.
     */
    private void collectParam(Uri uri, String name, Map<String, String> params) {
        String value = uri.getQueryParameter(name);
        if (!TextUtils.isEmpty(value)) {
            params.put(name, value);
        }

    }

    // source: 0 = install referrer client, 1 = alternative referrer client, 2 = content provider
    private void saveReferrerSource(String referrer, int source) {
        // Each known source writes the referrer to ValueStore under its own key and reports it to
        // Analytics. Any other source number does nothing, and errors are printed and swallowed.
        try {
            if (source == 2) {
                ValueStore.getInstance().put(StringDecoder.decode("", ""), referrer);
                Analytics.trackRevenue(StringDecoder.decode("", ""), referrer);
            } else if (source == 1) {
                ValueStore.getInstance().put(StringDecoder.decode("", ""), referrer);
                Analytics.trackRevenue(StringDecoder.decode("", ""), referrer);
            } else if (source == 0) {
                ValueStore.getInstance().put(StringDecoder.decode("", ""), referrer);
                Analytics.trackRevenue(StringDecoder.decode("", ""), referrer);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * Queries a content provider for a referrer, keyed by a manifest metadata value, and stores
     * the first row's value under source 2.
     */
    private void readProviderReferrer(Context context) {
        Cursor cursor = null;

        try {
            String metaValue = DeviceUtils.getMetaDataString(context, StringDecoder.decode("", ""));
            String[] projection = new String[]{StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", "")};
            Uri uri;
            // The first authority that resolves wins. If neither resolves, the method returns
            // without querying anything.
            if (context.getPackageManager().resolveContentProvider(StringDecoder.decode("", ""), 0) != null) {
                uri = Uri.parse(StringDecoder.decode("", "") + metaValue);
            } else {
                if (context.getPackageManager().resolveContentProvider(StringDecoder.decode("", ""), 0) == null) {
                    return;
                }

                uri = Uri.parse(StringDecoder.decode("", "") + metaValue);
            }

            cursor = context.getContentResolver().query(uri, projection, (String) null, (String[]) null, (String) null);
            // Only the first row is read, and the value is saved to ValueStore before the
            // preference is written. If the cursor is empty, nothing is stored.
            if (cursor != null && cursor.moveToFirst()) {
                String referrer = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("", "")));
                this.saveReferrerSource(referrer, 2);
                DeviceUtils.putStringPreference(context, StringDecoder.decode("", ""), referrer);
                return;
            }

            if (cursor == null) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            // Runs on every exit, including the early returns and caught exceptions, so the cursor
            // is always closed.
            if (cursor != null) {
                cursor.close();
            }

        }

    }

    /**
     * Sets the flag that isTracked reads, so the install time is reported only once across
     * launches.
     */
    final void markInstallTracked() {
        DeviceUtils.putBooleanPreference(AppState.getApplication(), StringDecoder.decode("", ""), true);
    }

    final void reportInstallTime(long installTimeMillis) {
        TrackingManager.start(installTimeMillis);
    }

    /**
     * Each getter returns the stored preference, or an empty string if none was saved.
     */
    public String getTertiaryReferrer() {
        String defaultValue = "";
        return DeviceUtils.getStringPreference(AppState.getApplication(), StringDecoder.decode("", ""), defaultValue);
    }

    public String getPrimaryReferrer() {
        String defaultValue = "";
        return DeviceUtils.getStringPreference(AppState.getApplication(), StringDecoder.decode("", ""), defaultValue);
    }

    public String getSecondaryReferrer() {
        String defaultValue = "";
        return DeviceUtils.getStringPreference(AppState.getApplication(), StringDecoder.decode("", ""), defaultValue);
    }

    /**
     * Replays stored referrers into ValueStore and Analytics, mapping primary to 0, secondary to 1
     * and tertiary to 2. It does not send events or notify the listener, and empty values are
     * skipped.
     */
    public void restoreStoredReferrers() {
        String referrer = this.getPrimaryReferrer();
        if (!TextUtils.isEmpty(referrer)) {
            this.saveReferrerSource(referrer, 0);
        }

        referrer = this.getSecondaryReferrer();
        if (!TextUtils.isEmpty(referrer)) {
            this.saveReferrerSource(referrer, 1);
        }

        referrer = this.getTertiaryReferrer();
        if (!TextUtils.isEmpty(referrer)) {
            this.saveReferrerSource(referrer, 2);
        }

    }

    /**
     * Starts both connections, which report back later through their listeners. Each step has its
     * own try, so a failure in one does not stop the others. A restricted context skips
     * everything.
     */
    public void startTracking(Context context) {
        if (!context.isRestricted()) {
            try {
                this.connectInstallReferrer(context);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                this.connectAltReferrer(context);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // The provider is queried only on first run, unlike the two clients, which connect
                // on every call.
                if (AppState.isFirstRun()) {
                    this.readProviderReferrer(context);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Reads the flag set by markInstallTracked and returns false when it has never been written.
     */
    public boolean isTracked() {
        return DeviceUtils.getBooleanPreference(AppState.getApplication(), StringDecoder.decode("", ""), Boolean.FALSE);
    }

    /**
     * Replaces any earlier listener; passing null turns notifications off.
     */
    public void setListener(ReferrerListener listener) {
        this.listener = listener;
    }

    /**
     * The holder is loaded only when getInstance first reads it, which is what makes the creation
     * lazy.
     */
    private static class InstanceHolder {

        private static final InstallReferrerTracker INSTANCE = new InstallReferrerTracker();
    }
}
