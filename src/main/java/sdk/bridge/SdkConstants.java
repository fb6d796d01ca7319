/*
 * Holds one shared string constant, decoded when the class loads.
 */
package sdk.bridge;

public class SdkConstants {
    public static final String tag = util.StringDecoder.decode("", "");
}
