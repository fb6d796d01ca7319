// Stand-in for the Adjust SDK's com.adjust.sdk.LogLevel (adjust-android v5): the level the app sets in debug builds.
package com.adjust.sdk;

public enum LogLevel {
    VERBOSE
}
