// Stand-in for Google Sign-In's sign-in activity (com.google.android.gms.auth.api.signin.internal.SignInHubActivity),
// which the library's manifest adds to the app. There are no Google accounts here to choose from, so it hands back
// RESULT_CANCELED with no account; a signed-in result carries EXTRA_ID and EXTRA_ID_TOKEN.
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.os.Bundle;

public class SignInHubActivity extends Activity {
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_ID_TOKEN = "idToken";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
