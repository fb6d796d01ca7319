/*
 * Routes app telemetry to an analytics layer and to Firebase Crashlytics. init must run first: it
 * stores the enabled flag, registers the application as the shared context in AppContextHolder,
 * initializes Analytics and sends startup events. Exception reports through log, recordException
 * and recordIfChanged reach Crashlytics only while that flag is true, while recordLog and the
 * event methods ignore it. recordIfChanged keeps a hash in PrefsUtil so an unchanged message is
 * not sent twice.
 */
package app.telemetry;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import app.analytics.Logger;
import app.analytics.Analytics;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import util.StringDecoder;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class CrashReporter {

	private final static String tag = StringDecoder.decode("","");
	/**
	 * Set only by init, so exception reporting stays off until init runs.
	 */
	private static boolean enabled = false;

	public static void init(Application application, boolean enable) {
		Logger.log(tag,StringDecoder.decode("","")+enable);
		enabled = enable;
		PrefsUtil.isDebuggable(application);

		// recordIfChanged later reads this context for the version code and preferences, so it
		// must be set before that method is used.
		AppContextHolder.setAppContext(application );

		Analytics.init(application);
		PrefsUtil.putInt(application,StringDecoder.decode("",""),0);
		Logger.log(tag,StringDecoder.decode("",""));
		{
			HashMap<String, Object> hashMap = new HashMap<String, Object>() {
				{
					put(StringDecoder.decode("",""),StringDecoder.decode("",""));
					put(StringDecoder.decode("",""),StringDecoder.decode("",""));
					}
			};
			Analytics.trackEvent(StringDecoder.decode("",""), hashMap);

			try{
				JSONObject jsonObject = new JSONObject();
				jsonObject.put(StringDecoder.decode("",""),StringDecoder.decode("",""));
				jsonObject.put(StringDecoder.decode("",""),StringDecoder.decode("",""));
				Analytics.trackJsonEvent(StringDecoder.decode("",""), jsonObject);
			} catch(Exception e) {}
			// The current analytics session id goes into the Crashlytics log only when reporting
			// is enabled.
			if(enable) {
				recordLog(Analytics.getSessionId());
			}
			Analytics.trackNamedEvent(StringDecoder.decode("",""),StringDecoder.decode("","") );
		}
	}

	public static void trackEventWithValue(Context context, String key, String value ) {
		Analytics.trackNamedEvent(key, value);
	}

	public static void log(Context context, String message )  {
	    Logger.log(tag,StringDecoder.decode("","")+message);
		if(enabled) {
			try {
				// Wrapping the message in a new Throwable makes Crashlytics record it as a
				// non-fatal exception carrying the current stack.
				FirebaseCrashlytics.getInstance().recordException(new Throwable(message));
			} catch(Exception e) {
			}
		}
	}

	public static void recordLog(String message ) {
			try{
				// TextUtils.isEmpty is true for both null and "", so neither is logged.
				if(!TextUtils.isEmpty(message)) {
					FirebaseCrashlytics.getInstance().log(message);
				}
			} catch (Exception e) {
			}
	}

	public static void recordException(Context context, Throwable throwable) {
		if(enabled) {
			try {
				FirebaseCrashlytics.getInstance().recordException(throwable);
			} catch(Exception e) {
			}
		}
	}

	public static void trackEventWithParams(Context context, String key, Map<String, String> values ) {
		// A null map is passed on as null rather than as an empty map; otherwise the entries are
		// copied into an Object-valued map.
		Analytics.trackEvent(key, values != null ? new HashMap<String, Object>(values) : null);
	}

	// maxCycle: the event's duration (EventTracker's timings), sent as a value
	public static void trackEventWithParamsAndPriority(Context context, String key, Map<String, String> values, int maxCycle ) {
		HashMap<String, Object> params = values != null ? new HashMap<String, Object>(values) : new HashMap<String, Object>();
		// This overwrites any caller entry named duration; for example, maxCycle 30 adds
		// duration=30 to the event.
		params.put("duration", maxCycle);
		Analytics.trackEvent(key, params);
	}

	public static void trackEvent(Context context, String data ) {
		Analytics.trackEvent(data, null);
	}

	public static void trackActivityStart(Activity activity) {
	}

	public static void trackActivityStop(Activity activity) {
	}

	// Reports the message only if it differs from the last one reported for this version code
	public static void recordIfChanged(String message ) {
		try {
			if(enabled) {
				Logger.log(tag,StringDecoder.decode("","")+message);
				// The hash covers the version code and the message together. For example, version
				// 12 and message x hash the string "12x", so the same message is reported again
				// after the version code changes.
				int _h1 = (PrefsUtil.getVersionCode(AppContextHolder.getAppContext())+message).hashCode();
				int _h2 = PrefsUtil.getInt(AppContextHolder.getAppContext(),StringDecoder.decode("",""),0);
				// Only a changed hash is reported and then saved, so repeats are still written to
				// the local log but are not sent.
				if(_h1!=_h2) {
					CrashReporter.log(AppContextHolder.getAppContext(),message);
					PrefsUtil.putInt(AppContextHolder.getAppContext(),StringDecoder.decode("",""),_h1);
				}
			}
		} catch (Exception e) {
			// Any failure is printed and the message is not reported.
			e.printStackTrace();
		}
	}

}
