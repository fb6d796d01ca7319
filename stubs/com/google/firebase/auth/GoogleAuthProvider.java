// Stand-in for Firebase Auth's com.google.firebase.auth.GoogleAuthProvider: a credential from a Google id token
// (or, without one, an access token).
package com.google.firebase.auth;

public final class GoogleAuthProvider {
    private GoogleAuthProvider() {
    }

    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential("google.com", idToken != null ? idToken : accessToken);
    }
}
