/*
 * Holds two string constants, each decoded once when the class initializes.
 */
package app.constants;

import util.StringDecoder;

public class AppConstants {
    public static final String PRIMARY_KEY = StringDecoder.decode("", "");
    public static final String SECONDARY_KEY = StringDecoder.decode("", "");
}
