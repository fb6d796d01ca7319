/*
 * Sets up both install-referrer sources and checks what AnalyticsTracker.initPlugins does with
 * them. installPlayStore registers the Play package, makes the referrer bind intent resolvable,
 * and binds a service stub that returns a referrer and its times. The other store's client is
 * given its details directly. After analytics and tracking are reset and initialized, initPlugins
 * must report both referrers to the listener, send an install event timed at the Play install
 * start in milliseconds, and store the Play referrer.
 */
package app.installreferrer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import altreferrer.AltReferrerClient;
import altreferrer.AltReferrerDetails;

import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.ads2.AnalyticsTracker;
import app.analytics.AnalyticsRun;
import app.startup.AdEventListener;
import server.GameServer;
import tracking.TrackingManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InstallReferrerTest {

    /** Google Play's install-referrer service, as the real client binds to it. */
    public static void installPlayStore(Application app, final String referrer, final long installBeginSeconds) {
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        store.versionCode = 90000000;
        // Registers the store package with the package manager before its service is made
        // resolvable.
        shadowOf(app.getPackageManager()).installPackage(store);
        ComponentName service = new ComponentName("com.android.vending",
                "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
        ResolveInfo info = new ResolveInfo();
        info.serviceInfo = new ServiceInfo();
        info.serviceInfo.packageName = service.getPackageName();
        info.serviceInfo.name = service.getClassName();
        // Makes the bind intent, with its component set, resolve to that service.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE").setComponent(service), info);
        // Any bind to this component gets this stub, whose c returns the same details for every
        // request.
        shadowOf(app).setComponentNameAndServiceForBindService(service, new IGetInstallReferrerService.Stub() {
            @Override
            public Bundle c(Bundle request) {
                Bundle details = new Bundle();
                details.putString("install_referrer", referrer);
                // The click time is one minute before the install start; e.g. 1700000000 gives
                // 1699999940.
                details.putLong("referrer_click_timestamp_seconds", installBeginSeconds - 60);
                details.putLong("install_begin_timestamp_seconds", installBeginSeconds);
                return details;
            }
        });
    }

    @Test
    public void bothStoresReferrersAreStoredAndTrackedAndTheInstallTimeReported() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GameServer server = AnalyticsRun.connect(app);
        AnalyticsRun.reset();
        TrackingManager.init();
        AnalyticsTracker.getInstance().initialize(app, new AdEventListener());
        installPlayStore(app, "utm_source=play_ads", 1700000000L);
        AltReferrerClient.referrer = new AltReferrerDetails("utm_source=other_store", 1700000100L, 1700000200L);
        List<String> heard = new ArrayList<>();
        // Records each referrer string the tracker reports, in the order reported.
        InstallReferrerTracker.getInstance().setListener(heard::add);
        // Drops the setup traffic so the check below sees only what initPlugins sent.
        server.clear();

        AnalyticsTracker.getInstance().initPlugins(app);

        String received = AnalyticsRun.received(server, 500);
        // The other store's referrer is reported before the Play one.
        assertEquals(List.of("utm_source=other_store", "utm_source=play_ads"), heard);
        // Seconds are scaled to milliseconds: 1700000000 × 1000 = 1700000000000, taken from the
        // Play install-begin time.
        assertTrue(received, received.contains("\"event\":\"install\",\"installTime\":1700000000000"));
        // The stored referrer is the Play one, not the other store's.
        assertEquals("utm_source=play_ads",
                app.getSharedPreferences("value_store", Context.MODE_PRIVATE).getString("", null));
    }
}
