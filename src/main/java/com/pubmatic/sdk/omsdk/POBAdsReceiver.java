package com.pubmatic.sdk.omsdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.ads2.AnalyticsTracker;
import app.analytics.Analytics;
import app.analytics.Logger;
import app.device.DeviceInfo;
import app.device.DeviceUtils;

import util.StringDecoder;

public class POBAdsReceiver extends BroadcastReceiver {
    private static final String logTag = StringDecoder.decode("", "");

    public IntentFilter intentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(StringDecoder.decode("", ""));
        return intentFilter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!DeviceUtils.isMainProcess(context)) {
            return;
        }
        try {
            boolean isNetwork = DeviceInfo.isNetworkConnected(context);
            Logger.log(logTag, StringDecoder.decode("", "") + isNetwork);
            if (isNetwork) {
                try {
                    Analytics.flushTrackers();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            AnalyticsTracker.getInstance().reportIdentity();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
