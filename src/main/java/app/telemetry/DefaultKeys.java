/*
 * Exposes one string constant, computed once when the class initializes.
 */
package app.telemetry;

public class DefaultKeys {
	public final static String defaultKey = util.StringDecoder.decode("","");
}
