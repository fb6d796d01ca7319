/*
 * Holds seven string constants, each computed once when the class initialises by calling
 * StringDecoder.decode; callers read the decoded results.
 */
package ads.max;

import util.StringDecoder;

public class AdConstants {
    public static final String CONSTANT_A = StringDecoder.decode("", "");
    public static final String CONSTANT_B = StringDecoder.decode("", "");
    public static final String CONSTANT_C = StringDecoder.decode("", "");
    public static final String CONSTANT_D = StringDecoder.decode("", "");
    public static final String CONSTANT_E = StringDecoder.decode("", "");
    public static final String CONSTANT_F = StringDecoder.decode("", "");
    public static final String CONSTANT_G = StringDecoder.decode("", "");
}
