/*
 * Only hands an SDK key and context to AppLovin's configuration builder; callers add their
 * settings and call build themselves.
 */
package config;

import android.content.Context;

import com.applovin.sdk.AppLovinSdkInitializationConfiguration;

/**
 * Builds the MAX initialisation configuration for an SDK key.
 */
public class ConfigBuilderFactory {
    public static AppLovinSdkInitializationConfiguration.Builder newBuilder(String sdkKey, Context context) {
        return AppLovinSdkInitializationConfiguration.builder(sdkKey, context);
    }
}
