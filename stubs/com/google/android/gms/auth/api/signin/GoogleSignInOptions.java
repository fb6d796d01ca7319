// Stand-in for Google Sign-In's (play-services-auth) com.google.android.gms.auth.api.signin.GoogleSignInOptions:
// what the sign-in asks for; the stand-in sign-in activity has no accounts, so it reads none of it.
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions();

    public static final class Builder {
        public Builder(GoogleSignInOptions options) {
        }

        public Builder requestIdToken(String serverClientId) {
            return this;
        }

        public Builder requestEmail() {
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions();
        }
    }
}
