package app.prefs;

import util.StringDecoder;

public class PrefKeys {
    public static final String keyPrimary = StringDecoder.a("", "");
    public static final String keySecondary = StringDecoder.a("", "");
    public static final String keyTertiary = StringDecoder.a("", "");
    public static final String keyQuaternary = StringDecoder.a("", "");
    public static final String keyQuinary = StringDecoder.a("", "");
    public static final String keySenary =  StringDecoder.a("", "");
}
