/*
 * Application entry point that runs the base MultiDexApplication setup and then initializes the
 * SdkBootstrap singleton with itself.
 */
package org.tellalia.ha.app;

import bootstrap.SdkBootstrap;

import androidx.multidex.MultiDexApplication;

public class PubmaticApplication extends MultiDexApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        SdkBootstrap.getInstance().init(this);
    }
}
