// Stand-in for AppLovin MAX's com.applovin.sdk.AppLovinSdkConfiguration: what initialisation ended with (the app
// reads none of it).
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
