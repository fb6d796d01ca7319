/*
 * Holds eleven string constants, each produced by StringDecoder.decode while the class is
 * statically initialized, so each value is computed once on first use of AdConstants and then
 * shared by every reader.
 */
package ads2;

import util.StringDecoder;

public class AdConstants {
    /**
     * Each field is assigned in static initialization, so if decode throws here, AdConstants fails
     * to initialize and later accesses raise an error instead of reading a value.
     */
    public static final String stringConstantA = StringDecoder.decode("", "");
    public static final String stringConstantB = StringDecoder.decode("", "");
    public static final String stringConstantC = StringDecoder.decode("", "");
    public static final String stringConstantD = StringDecoder.decode("", "");
    public static final String stringConstantE = StringDecoder.decode("", "");
    public static final String stringConstantF = StringDecoder.decode("", "");
    public static final String stringConstantG = StringDecoder.decode("", "");
    public static final String stringConstantH = StringDecoder.decode("", "");
    public static final String stringConstantI = StringDecoder.decode("", "");
    public static final String stringConstantJ = StringDecoder.decode("", "");
    public static final String stringConstantK = StringDecoder.decode("", "");
}
