/*
 * Exposes one string constant, computed once when the class initializes.
 */
package app.telemetry;

public class ConfigKeys {
	public ConfigKeys() {
		super();
	}

	public final static String defaultKey = util.StringDecoder.decode("","");
}
