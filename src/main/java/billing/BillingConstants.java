/*
 * Holds one shared string constant, decoded once when the class first loads.
 */
package billing;

import util.StringDecoder;

public class BillingConstants {

    public static final String CONFIG_VALUE = StringDecoder.decode("", "");

}
