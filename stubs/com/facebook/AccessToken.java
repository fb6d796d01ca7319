// Stand-in for the Facebook SDK's com.facebook.AccessToken: the token string; z() is the obfuscated name under
// which one caller reads the same value.
package com.facebook;

public final class AccessToken {
    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public String z() {
        return token;
    }
}
