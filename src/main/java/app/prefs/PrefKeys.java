/*
 * Groups six public string constants, each computed by StringDecoder.decode once during static
 * initialization, so every read sees the same decoded value.
 */
package app.prefs;

import util.StringDecoder;

public class PrefKeys {
    public static final String keyPrimary = StringDecoder.decode("", "");
    public static final String keySecondary = StringDecoder.decode("", "");
    public static final String keyTertiary = StringDecoder.decode("", "");
    public static final String keyQuaternary = StringDecoder.decode("", "");
    public static final String keyQuinary = StringDecoder.decode("", "");
    public static final String keySenary =  StringDecoder.decode("", "");
}
