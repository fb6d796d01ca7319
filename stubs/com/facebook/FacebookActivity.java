// Stand-in for the Facebook SDK's login activity (com.facebook.FacebookActivity), which the SDK's manifest adds to
// the app. There is no Facebook app or account here, so it hands back RESULT_CANCELED; a signed-in result is
// RESULT_OK carrying EXTRA_ACCESS_TOKEN.
package com.facebook;

import android.app.Activity;
import android.os.Bundle;

public class FacebookActivity extends Activity {
    public static final String EXTRA_ACCESS_TOKEN = "access_token";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
