/*
 * Holds one string constant, decoded once when the class is initialized.
 */
package app.prefs;

import util.StringDecoder;

public class ConfigKeys {
    public static final String key = StringDecoder.decode("", "");
}
