/*
 * Public constants naming the purchase events. Each is produced once, by StringDecoder.decode,
 * when the class initializes. DeviceInfo aliases the last five, which SkuBillingManager sends for
 * purchase start, launch outcome and purchase outcome.
 */
package billing;

import util.StringDecoder;

/** Names of the purchase events sent with BillingFacade.logPurchaseEvent. */
public class EventNames {
    public static final String LAUNCH = StringDecoder.decode("", "");
    public static final String PURCHASE_RESULT = StringDecoder.decode("", "");
    public static final String PURCHASE = StringDecoder.decode("", "");
    public static final String REMOVE = StringDecoder.decode("", "");
    public static final String GRANT = StringDecoder.decode("", "");
    public static final String PURCHASE_CLICK = StringDecoder.decode("", "");
    public static final String LAUNCH_SUCCESS = StringDecoder.decode("", "");
    public static final String LAUNCH_FAILED = StringDecoder.decode("", "");
    public static final String PURCHASE_SUCCESS = StringDecoder.decode("", "");
    public static final String PURCHASE_FAILED = StringDecoder.decode("", "");
}
