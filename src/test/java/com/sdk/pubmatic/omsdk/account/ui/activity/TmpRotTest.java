package com.sdk.pubmatic.omsdk.account.ui.activity;

import android.content.res.Configuration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TmpRotTest {
    @Test
    public void rotate() throws Exception {
        AccountRun.connect();
        Configuration land = new Configuration();
        land.orientation = Configuration.ORIENTATION_LANDSCAPE;
        ActivityController<AccountCenterActivity> c = Robolectric.buildActivity(AccountCenterActivity.class).setup();
        c.configurationChange(land);
        System.out.println("ROT center recreated? " + (c.get() != null));
        ActivityController<AccountLoginActivity> l = Robolectric.buildActivity(AccountLoginActivity.class).setup();
        l.configurationChange(land);
        l.get().findViewById(ueo.awrc.smcawjevr.go.R.id.iv_login_guest).performClick();
        c.pause().stop().destroy();
        l.pause().stop().destroy();
    }
}
