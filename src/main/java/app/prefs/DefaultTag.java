/*
 * Exposes a single tag constant produced by StringDecoder at class initialization.
 */
package app.prefs;

import util.StringDecoder;

public class DefaultTag {
    public static final String tagKey = StringDecoder.decode("", "");
}
