/*
 * Wraps the Adjust attribution SDK for the app: it configures and starts Adjust, turns attribution
 * callbacks into analytics payloads and stored preferences, and maps event names to Adjust event
 * tokens. initialize stores the application context and Facebook app id, starts Analytics, then
 * calls initAdjust, which registers listeners before Adjust.initSdk and then queries attribution,
 * the SDK version and a few fixed analytics events. Event methods look a name up in the
 * SettingsCache map filled by setEventTokens and hand the token to sendEvent. Values produced
 * inside the attribution callback, such as network, elapsed time, source label and adid, are
 * persisted through PrefsHelper for the getStoredValue readers and later sessions.
 */
package app.prefs;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import app.analytics.AppContext;
import app.analytics.Analytics;
import app.analytics.AppUtils;
import app.analytics.Logger;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.AdjustEventFailure;
import com.adjust.sdk.AdjustSessionFailure;
import com.adjust.sdk.AdjustThirdPartySharing;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.OnAdidReadListener;
import com.adjust.sdk.OnAttributionChangedListener;
import com.adjust.sdk.OnAttributionReadListener;
import com.adjust.sdk.OnEventTrackingFailedListener;
import com.adjust.sdk.OnSdkVersionReadListener;
import com.adjust.sdk.OnSessionTrackingFailedListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import util.StringDecoder;

/**
 * Holds only static state (listener, log tag, Facebook app id), so every method acts on one
 * process-wide Adjust setup.
 */
public class AdjustTracker {
	
	/**
	 * Order matters: initAdjust reads SettingsCache.getAppContext and fbAppId, and it calls
	 * Analytics, so the context, id and Analytics must be set before initAdjust runs.
	 */
	public static void initialize(Application application, String token, String fbAppId1) {
		SettingsCache.setAppContext(application);
		fbAppId = fbAppId1;
		Analytics.init(application);
		initAdjust(token);
	}
	
	/**
	 * Builds the AdjustConfig and starts the SDK only when token is non-null; everything after
	 * that block, including the attribution reads, SDK version read and fixed events, runs even
	 * for a null token.
	 */
	public static void initAdjust(String token) {
		// Captured before anything else so the attribution callback can measure milliseconds from
		// this call to the first attribution change; for example, a callback 1500 ms later yields
		// sessionLengthMs = 1500.
		final long startTime = System.currentTimeMillis();
		if (token != null) {
			boolean debuggable = PrefsHelper.isDebuggable(SettingsCache.getAppContext());
			String environment;
			String environmentKey;
			// Picks an encoded environment value and key depending on whether the app is
			// debuggable; the pair is decoded below into the environment argument of AdjustConfig.
			if (debuggable) {
				environment = "";
				environmentKey = "";
			} else {
				environment = "";
				environmentKey = "";
			}
			String envToken = StringDecoder.decode(environment, environmentKey);
			AdjustConfig config = new AdjustConfig(SettingsCache.getAppContext(), token, envToken);
			// Sent before initSdk, so the sharing options are queued with Adjust on every
			// initialisation with a token.
			sendThirdPartySharing();
			if (debuggable) {
				// Verbose SDK logging is turned on for debuggable builds alone.
				config.setLogLevel(LogLevel.VERBOSE);
			}
			// hasFbAppId filters out an empty id and one sentinel value, so setFbAppId is skipped
			// for both.
			if (hasFbAppId()) {
				config.setFbAppId(fbAppId);
			}
			// Must be registered before Adjust.initSdk so the first attribution result reaches
			// this listener.
			config.setOnAttributionChangedListener(new OnAttributionChangedListener() {
				@Override
				public void onAttributionChanged(AdjustAttribution data) {
					Logger.debug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + data.network);
					// This first try block stores the network and forwards to the external
					// listener; its own catch keeps a failure here from skipping the payload
					// building below.
					try {
						Logger.debug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + data.network);
						PrefsHelper.putString(SettingsCache.getAppContext(),
							StringDecoder.decode("", ""), data.network);
						if (attributionListener != null) {
							attributionListener.onAttributionChanged(data);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						// Collects every attribution field into one object; this object is nested
						// inside attrJson, while src below holds the same fields flat.
						JSONObject attribution = new JSONObject();
						PrefsHelper.jsonPutString(attribution, StringDecoder.decode("", ""), data.trackerName);
						PrefsHelper.jsonPutString(attribution, StringDecoder.decode("", ""), data.trackerToken);
						PrefsHelper.jsonPutString(attribution, StringDecoder.decode("", ""), data.adgroup);
						PrefsHelper.jsonPutString(attribution, StringDecoder.decode("", ""), data.network);
						PrefsHelper.jsonPutString(attribution, StringDecoder.decode("", ""), data.campaign);
						PrefsHelper.jsonPutString(attribution, StringDecoder.decode("", ""), data.clickLabel);
						PrefsHelper.jsonPutString(attribution, StringDecoder.decode("", ""), data.creative);
						PrefsHelper.jsonPutString(attribution, StringDecoder.decode("", ""), data.costType);
						PrefsHelper.jsonPutString(attribution, StringDecoder.decode("", ""), data.costCurrency);
						PrefsHelper.jsonPutString(attribution, StringDecoder.decode("", ""), data.fbInstallReferrer);
						PrefsHelper.jsonPutObject(attribution, StringDecoder.decode("", ""), data.costAmount);
						final long sessionLengthMs = System.currentTimeMillis() - startTime;
						// The elapsed time is persisted only when positive; the later
						// getAttribution callback reads it back and sends nothing while it is 0.
						if (sessionLengthMs > 0) {
							PrefsHelper.putLong(SettingsCache.getAppContext(),
								StringDecoder.decode("", ""), sessionLengthMs);
						}
						JSONObject attrJson = new JSONObject();
						PrefsHelper.jsonPutLong(attrJson, StringDecoder.decode("", ""), sessionLengthMs);
						PrefsHelper.jsonPutObject(attrJson, StringDecoder.decode("", ""), attribution);
						// The nested payload is sent immediately with sendJsonNow, and the flat
						// src payload goes to trackJsonEventInternal, so both receive the same
						// attribution.
						Analytics.sendJsonNow(StringDecoder.decode("", ""), attrJson, true);
						JSONObject src = new JSONObject();
						PrefsHelper.jsonPutString(src, StringDecoder.decode("", ""), data.trackerName);
						PrefsHelper.jsonPutString(src, StringDecoder.decode("", ""), data.trackerToken);
						PrefsHelper.jsonPutString(src, StringDecoder.decode("", ""), data.adgroup);
						PrefsHelper.jsonPutString(src, StringDecoder.decode("", ""), data.network);
						PrefsHelper.jsonPutString(src, StringDecoder.decode("", ""), data.campaign);
						PrefsHelper.jsonPutString(src, StringDecoder.decode("", ""), data.clickLabel);
						PrefsHelper.jsonPutString(src, StringDecoder.decode("", ""), data.creative);
						PrefsHelper.jsonPutString(src, StringDecoder.decode("", ""), data.costType);
						PrefsHelper.jsonPutString(src, StringDecoder.decode("", ""), data.costCurrency);
						PrefsHelper.jsonPutString(src, StringDecoder.decode("", ""), data.fbInstallReferrer);
						PrefsHelper.jsonPutObject(src, StringDecoder.decode("", ""), data.costAmount);
						PrefsHelper.jsonPutLong(src, StringDecoder.decode("", ""), sessionLengthMs);
						Analytics.trackJsonEventInternal(StringDecoder.decode("", ""), src, true);
						// Derives and stores a source label from the creative or network; see
						// recordAttributionSource.
						recordAttributionSource(data);
						// JSONObject(JSONObject, String[]) copies just the listed names from src,
						// skipping any that are absent, so the saved JSON is a subset of src.
						saveAttributionJson(new JSONObject(src, new String[] {
								StringDecoder.decode("", ""),
								StringDecoder.decode("", ""),
								StringDecoder.decode("", ""),
								StringDecoder.decode("", ""),
								StringDecoder.decode("", ""),
								StringDecoder.decode("", ""),
								StringDecoder.decode("", ""),
								StringDecoder.decode("", ""),
								StringDecoder.decode("", ""),
								StringDecoder.decode("", ""),
								StringDecoder.decode("", ""),
						}).toString());
						// The adid is read asynchronously and stored when Adjust delivers it,
						// after this callback has already returned.
						Adjust.getAdid(new OnAdidReadListener() {
							@Override
							public void onAdidRead(String adid) {
								PrefsHelper.putString(SettingsCache.getAppContext(), StringDecoder.decode("", ""), adid);
							}
						});
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			// Session failures carry no event token or callback id, so null is passed for both in
			// the trackOrder call.
			config.setOnSessionTrackingFailedListener(new OnSessionTrackingFailedListener() {
				@Override
				public void onSessionTrackingFailed(AdjustSessionFailure adjustSessionFailure) {
					if (adjustSessionFailure != null) {
						boolean willRetry = adjustSessionFailure.willRetry;
						String adid = adjustSessionFailure.adid;
						String message = adjustSessionFailure.message;
						String timeStamp = adjustSessionFailure.timestamp;
						JSONObject response = adjustSessionFailure.jsonResponse;
						Analytics.trackOrder(StringDecoder.decode("", ""),
							willRetry, adid, message, timeStamp, null, null, response);
					}
				}
			});
			// Forwards every field of an event-tracking failure, including the retry flag and raw
			// JSON response, in a single trackOrder call.
			config.setOnEventTrackingFailedListener(new OnEventTrackingFailedListener() {
				@Override
				public void onEventTrackingFailed(AdjustEventFailure adjustEventFailure) {
					if (adjustEventFailure != null) {
						boolean willRetry = adjustEventFailure.willRetry;
						String adid = adjustEventFailure.adid;
						String message = adjustEventFailure.message;
						String timeStamp = adjustEventFailure.timestamp;
						String eventToken = adjustEventFailure.eventToken;
						String callbackId = adjustEventFailure.callbackId;
						JSONObject response = adjustEventFailure.jsonResponse;
						Analytics.trackOrder(StringDecoder.decode("", ""),
							willRetry, adid, message, timeStamp, eventToken, callbackId, response);
					}
				}
			});
			// Called after all listeners and options are set on config, because those settings are
			// read when the SDK starts.
			Adjust.initSdk(config);
			Analytics.trackNamedEvent(StringDecoder.decode("", ""),
				StringDecoder.decode("", ""));
		}
		Logger.debug(logTag, StringDecoder.decode("", ""));
		// A null attribution is treated as an empty network, so the page is tracked only when
		// Adjust already has a non-empty network.
		Adjust.getAttribution(new OnAttributionReadListener() {
			@Override
			public void onAttributionRead(AdjustAttribution attribution) {
				try {
					String network = attribution == null ? "" : attribution.network;
					Logger.debug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + network);
					if (!TextUtils.isEmpty(network)) {
						Analytics.trackPage(StringDecoder.decode("", ""), network, true);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		try {
			// Resends the stored attribution on later launches, but only when a network exists and
			// a positive elapsed time was saved earlier by the change callback.
			Adjust.getAttribution(new OnAttributionReadListener() {
				@Override
				public void onAttributionRead(AdjustAttribution attribution) {
					long sessionLengthMs = PrefsHelper.getLong(
						SettingsCache.getAppContext(), StringDecoder.decode("", ""), 0L);
					if (attribution != null 
							&& !TextUtils.isEmpty(attribution.network) && sessionLengthMs > 0) {
						JSONObject attr = new JSONObject();
						PrefsHelper.jsonPutString(attr, StringDecoder.decode("", ""), attribution.network);
						PrefsHelper.jsonPutString(attr, StringDecoder.decode("", ""), attribution.trackerToken);
						PrefsHelper.jsonPutString(attr, StringDecoder.decode("", ""), attribution.trackerName);
						PrefsHelper.jsonPutString(attr, StringDecoder.decode("", ""), attribution.adgroup);
						PrefsHelper.jsonPutString(attr, StringDecoder.decode("", ""), attribution.clickLabel);
						PrefsHelper.jsonPutString(attr, StringDecoder.decode("", ""), attribution.campaign);
						PrefsHelper.jsonPutString(attr, StringDecoder.decode("", ""), attribution.creative);
						PrefsHelper.jsonPutString(attr, StringDecoder.decode("", ""), attribution.costType);
						PrefsHelper.jsonPutObject(attr, StringDecoder.decode("", ""), attribution.costAmount);
						PrefsHelper.jsonPutString(attr, StringDecoder.decode("", ""), attribution.fbInstallReferrer);
						PrefsHelper.jsonPutString(attr, StringDecoder.decode("", ""), attribution.costCurrency);
						JSONObject attrJson = new JSONObject();
						PrefsHelper.jsonPutObject(attrJson, StringDecoder.decode("", ""), attr);
						PrefsHelper.jsonPutLong(attrJson, StringDecoder.decode("", ""), sessionLengthMs);
						Analytics.sendJsonNow(StringDecoder.decode("", ""), attrJson, true);
						JSONObject src = new JSONObject();
						PrefsHelper.jsonPutString(src, StringDecoder.decode("", ""), attribution.trackerName);
						PrefsHelper.jsonPutString(src, StringDecoder.decode("", ""), attribution.trackerToken);
						PrefsHelper.jsonPutString(src, StringDecoder.decode("", ""), attribution.adgroup);
						PrefsHelper.jsonPutString(src, StringDecoder.decode("", ""), attribution.network);
						PrefsHelper.jsonPutString(src, StringDecoder.decode("", ""), attribution.campaign);
						PrefsHelper.jsonPutString(src, StringDecoder.decode("", ""), attribution.clickLabel);
						PrefsHelper.jsonPutString(src, StringDecoder.decode("", ""), attribution.creative);
						PrefsHelper.jsonPutString(src, StringDecoder.decode("", ""), attribution.costType);
						PrefsHelper.jsonPutString(src, StringDecoder.decode("", ""), attribution.costCurrency);
						PrefsHelper.jsonPutString(src, StringDecoder.decode("", ""), attribution.fbInstallReferrer);
						PrefsHelper.jsonPutObject(src, StringDecoder.decode("", ""), attribution.costAmount);
						PrefsHelper.jsonPutLong(src, StringDecoder.decode("", ""), sessionLengthMs);
						Analytics.trackJsonEventInternal(StringDecoder.decode("", ""), src, true);
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The same two fixed entries are reported twice, once as a map through trackEvent and once
		// as JSON through trackJsonEvent.
		Map<String, Object> myArgs = new HashMap<String, Object>() {
			{
				put(StringDecoder.decode("", ""),
					StringDecoder.decode("", ""));
				put(StringDecoder.decode("", ""),
					StringDecoder.decode("", ""));
			}
		};
		Analytics.trackEvent(StringDecoder.decode("", ""), myArgs);
		try {
			JSONObject json = new JSONObject();
			json.put(StringDecoder.decode("", ""),
				StringDecoder.decode("", ""));
			json.put(StringDecoder.decode("", ""),
				StringDecoder.decode("", ""));
			Analytics.trackJsonEvent(StringDecoder.decode("", ""), json);
		} catch (Exception e) {
		}
		// The SDK version arrives asynchronously and is reported in both the map and JSON forms,
		// like the fixed event above.
		Adjust.getSdkVersion(new OnSdkVersionReadListener() {
			@Override
			public void onSdkVersionRead(final String sdkVersion) {
				Map<String, Object> myArgs = new HashMap<String, Object>() {
					{
						put(StringDecoder.decode("", ""),
							StringDecoder.decode("", ""));
						put(StringDecoder.decode("", ""), sdkVersion);
					}
				};
				Analytics.trackEvent(StringDecoder.decode("", ""), myArgs);
				try {
					JSONObject json = new JSONObject();
					json.put(StringDecoder.decode("", ""),
						StringDecoder.decode("", ""));
					json.put(StringDecoder.decode("", ""), sdkVersion);
					Analytics.trackJsonEvent(StringDecoder.decode("", ""), json);
				} catch (Exception e) {
				}
			}
		});
	}
	
	/**
	 * True only for a non-empty id that differs from the decoded sentinel string.
	 */
	private static boolean hasFbAppId() {
		return !TextUtils.isEmpty(fbAppId)
			&& !TextUtils.equals(StringDecoder.decode("", ""), fbAppId);
	}
	
	/**
	 * Convenience form with no order id; revenue is attached only if it is non-negative and the
	 * currency is non-empty.
	 */
	public static boolean trackRevenue(String eventName, double revenue, String currency) {
		return trackEvent(eventName, revenue, currency, null);
	}
	
	/**
	 * Looks the name up in the token map from setEventTokens; an unknown name logs an error and
	 * returns false without contacting Adjust.
	 */
	public static boolean trackEvent(String eventName, double revenue,
			String currency, String orderId) {
		if (SettingsCache.getSettings().containsKey(eventName)) {
			String eventToken = SettingsCache.getSettings().get(eventName);
			return sendEvent(eventName, eventToken, revenue, currency, orderId);
		} else {
			Logger.error(logTag, StringDecoder.decode("", "") + eventName);
		}
		return false;
	}
	
	/**
	 * Takes the configuration locale string, replaces one separator with another, and when
	 * splitting gives three or more parts keeps just the first two joined, so a three-part locale
	 * comes back with two parts; shorter or empty strings are returned as they stand.
	 */
	public static String getLocale(Context context) {
		String lang = context.getResources().getConfiguration().locale.toString();
		if (!TextUtils.isEmpty(lang)) {
			lang = lang.replace(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
			String[] langs = lang.split(StringDecoder.decode("", ""));
			if (langs.length > 2)
				lang = langs[0] + StringDecoder.decode("", "") + langs[1];
		}
		return lang;
	}
	
	/**
	 * A null map is replaced by an empty one so later containsKey lookups in trackEvent and
	 * trackEventLogged have a map to query.
	 */
	public static void setEventTokens(Map<String, String> map) {
		SettingsCache.setSettings(map == null ? new HashMap<>() : map);
	}
	
	/**
	 * Returns true once the event is handed to Adjust; eventName is used only in the debug log and
	 * may be null, as trackRevenueByToken passes.
	 */
	private static boolean sendEvent(String eventName, String eventToken, double revenue,
			String currency, String orderId) {
		AdjustEvent event = new AdjustEvent(eventToken);
		// Revenue is set only when revenue >= 0 and a currency is given, so the -1 passed by the
		// NoRevenue variants yields an event without revenue.
		if (revenue >= 0 && !TextUtils.isEmpty(currency)) {
			event.setRevenue(revenue, currency);
		}
		if (!TextUtils.isEmpty(orderId)) {
			event.setOrderId(orderId);
		}
		Adjust.trackEvent(event);
		// The debug line with token, revenue, currency and order id is written for debuggable
		// builds alone.
		if (PrefsHelper.isDebuggable(SettingsCache.getAppContext())) {
			Logger.debug(logTag, StringDecoder.decode("", "") + eventName +
				StringDecoder.decode("", "") + eventToken +
				StringDecoder.decode("", "") + revenue +
				StringDecoder.decode("", "") + currency + 
				StringDecoder.decode("", "") + orderId);
		}
		return true;
	}
	
	/**
	 * Unlike getStoredValueRaw, any exception while reading is caught and turned into an empty
	 * string.
	 */
	public static String getStoredValue() {
		try {
			String val = PrefsHelper.getString(SettingsCache.getAppContext(),
				StringDecoder.decode("", ""), "");
			if (!TextUtils.isEmpty(val)) {
				return val.toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
	
	/**
	 * The listener is called from the attribution-change callback after the network is stored;
	 * passing null stops forwarding.
	 */
	public static void setAttributionListener(OnAttributionChangedListener listener) {
		attributionListener = listener;
	}
	
	/**
	 * Passes revenue -1 and no currency, so sendEvent attaches no revenue.
	 */
	public static boolean trackEventLoggedNoRevenue(String eventName) {
		return trackEventLogged(eventName, -1, null, null);
	}
	
	public static boolean trackRevenueLogged(String eventName, double revenue, String currency) {
		return trackEventLogged(eventName, revenue, currency, null);
	}
	
	/**
	 * Same lookup as trackEvent, but a missing name is logged as a warning instead of an error.
	 */
	public static boolean trackEventLogged(String eventName, double revenue,
			String currency, String orderId) {
		if (SettingsCache.getSettings().containsKey(eventName)) {
			String eventToken = SettingsCache.getSettings().get(eventName);
			return sendEvent(eventName, eventToken, revenue, currency, orderId);
		} else {
			Logger.warn(logTag, StringDecoder.decode("", "") + eventName);
		}
		return false;
	}
	
	/**
	 * The stored limit defaults to -1, and only the values 0 and 1 are forwarded as a granular
	 * option; the two options after that are added on every call.
	 */
	public static void sendThirdPartySharing() {
		AdjustThirdPartySharing adjustThirdPartySharing = new AdjustThirdPartySharing(null);
		int limit = AppUtils.getInt(AppContext.getContext(),
			StringDecoder.decode("", ""), -1);
		if (limit == 1 || limit == 0) {
			adjustThirdPartySharing
				.addGranularOption(StringDecoder.decode("", ""),
					StringDecoder.decode("", ""), String.valueOf(limit));
		}
		adjustThirdPartySharing
			.addGranularOption(StringDecoder.decode("", ""),
				StringDecoder.decode("", ""), StringDecoder.decode("", ""));
		adjustThirdPartySharing
			.addGranularOption(StringDecoder.decode("", ""),
				StringDecoder.decode("", ""), StringDecoder.decode("", ""));
		Adjust.trackThirdPartySharing(adjustThirdPartySharing);
	}
	
	/**
	 * Passes revenue -1, so no revenue is attached.
	 */
	public static boolean trackEventNoRevenue(String eventName) {
		return trackEvent(eventName, -1, null, null);
	}
	
	/**
	 * Set through setAttributionListener and read inside the attribution-change callback.
	 */
	private static OnAttributionChangedListener attributionListener = null;
	private static final String logTag = StringDecoder.decode("", "");
	/**
	 * Set by initialize and checked by hasFbAppId before it is put on the config.
	 */
	private static String fbAppId = null;
	
	/**
	 * Skips the name lookup and sends the token directly; the null name shows up only in the debug
	 * log.
	 */
	public static boolean trackRevenueByToken(String eventToken, double revenue, String currency, String orderId) {
		return sendEvent(null, eventToken, revenue, currency, orderId);
	}
	
	/**
	 * Reads the stored string with an empty default and no exception handling.
	 */
	public static String getStoredValueRaw() {
		return PrefsHelper.getString(SettingsCache.getAppContext(),
			StringDecoder.decode("", ""), "");
	}
	
	/**
	 * An empty string is not written, so a previously saved attribution stays in place.
	 */
	private static void saveAttributionJson(String attribution) {
		if (!TextUtils.isEmpty(attribution)) {
			PrefsHelper.putString(SettingsCache.getAppContext(), StringDecoder.decode("", ""), attribution);
		}
	}
	
	/**
	 * Returns the decoded fallback when the stored value is missing or empty.
	 */
	public static String getStoredValueOrDefault() {
		final String stored = PrefsHelper.getString(SettingsCache.getAppContext(),
			StringDecoder.decode("", ""), "");
		if (!TextUtils.isEmpty(stored)) {
			return stored;
		}
		return StringDecoder.decode("", "");
	}
	
	/**
	 * The creative is checked first: the first keyword in array order found in the lower-cased
	 * creative is stored and the method returns, so the network is not examined. Otherwise the
	 * network is matched against three substrings, and one of two labels is stored. Exceptions are
	 * swallowed, leaving any earlier label in place.
	 */
	private static void recordAttributionSource(AdjustAttribution data) {
		if (data != null) {
			try {
				final String creative = data.creative;
				if (!TextUtils.isEmpty(creative)) {
					final String low = creative.toLowerCase();
					for (int i = 0; i < creativeKeywords.length; ++i) {
						if (low.contains(creativeKeywords[i])) {
							PrefsHelper.putString(SettingsCache.getAppContext(),
								StringDecoder.decode("", ""), creativeKeywords[i]);
							return;
						}
					}
				}
				final String network = data.network;
				if (!TextUtils.isEmpty(network)) {
					final String low = network.toLowerCase();
					String source;
					if (low.contains(StringDecoder.decode("", ""))
						|| low.contains(StringDecoder.decode("", ""))
						|| low.contains(StringDecoder.decode("", ""))) {
						source = StringDecoder.decode("", "");
					} else {
						source = StringDecoder.decode("", "");
					}
					PrefsHelper.putString(SettingsCache.getAppContext(),
						StringDecoder.decode("", ""), source);
				}
			} catch (Exception e) {
			}
		}
	}
	
	/**
	 * Order defines priority: the first match in recordAttributionSource wins, so moving an entry
	 * earlier changes which label is stored.
	 */
	private static final String[] creativeKeywords =
		{ StringDecoder.decode("", ""),
			StringDecoder.decode("", ""), StringDecoder.decode("", ""),
			StringDecoder.decode("", ""), StringDecoder.decode("", ""),
			StringDecoder.decode("", ""), StringDecoder.decode("", ""),
			StringDecoder.decode("", ""), StringDecoder.decode("", ""),
			StringDecoder.decode("", ""), StringDecoder.decode("", ""),
			StringDecoder.decode("", ""), StringDecoder.decode("", ""),
			StringDecoder.decode("", ""), StringDecoder.decode("", ""),
			StringDecoder.decode("", ""), StringDecoder.decode("", ""),
			StringDecoder.decode("", ""), StringDecoder.decode("", ""),
			StringDecoder.decode("", ""), StringDecoder.decode("", ""),
			StringDecoder.decode("", ""), StringDecoder.decode("", ""),
			StringDecoder.decode("", ""), StringDecoder.decode("", ""),
			StringDecoder.decode("", ""), StringDecoder.decode("", ""),
			StringDecoder.decode("", ""), StringDecoder.decode("", ""),
			StringDecoder.decode("", ""), StringDecoder.decode("", ""),
			StringDecoder.decode("", ""), StringDecoder.decode("", ""),
			StringDecoder.decode("", ""), StringDecoder.decode("", ""),
			StringDecoder.decode("", ""), StringDecoder.decode("", ""),
			StringDecoder.decode("", ""), StringDecoder.decode("", ""),
			StringDecoder.decode("", ""), StringDecoder.decode("", ""),
			StringDecoder.decode("", ""), StringDecoder.decode("", ""),
			StringDecoder.decode("", ""), StringDecoder.decode("", ""),
			StringDecoder.decode("", ""), StringDecoder.decode("", ""),
			StringDecoder.decode("", ""), StringDecoder.decode("", ""),
			StringDecoder.decode("", ""), StringDecoder.decode("", ""),
			StringDecoder.decode("", ""), StringDecoder.decode("", ""),
			StringDecoder.decode("", ""), StringDecoder.decode("", ""),
			StringDecoder.decode("", ""),
			StringDecoder.decode("", ""),
			StringDecoder.decode("", ""),
			StringDecoder.decode("", ""),
			StringDecoder.decode("", ""),
			StringDecoder.decode("", "")
	};
}
