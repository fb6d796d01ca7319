/*
 * Static values that the purchase events use: a deviceId and a platform field, plus five
 * event-name aliases copied from EventNames when the class initializes, so they always match the
 * EventNames constants.
 */
package billing;

import util.StringDecoder;

/** Device values and event names that the purchase events carry. */
class DeviceInfo {
    static String deviceId;
    static String platform = StringDecoder.decode("", "");

    static final String EVENT_PURCHASE_START = EventNames.PURCHASE_CLICK;
    static final String EVENT_LAUNCH_SUCCESS = EventNames.LAUNCH_SUCCESS;
    static final String EVENT_LAUNCH_FAILED = EventNames.LAUNCH_FAILED;
    static final String EVENT_PURCHASE_SUCCESS = EventNames.PURCHASE_SUCCESS;
    static final String EVENT_PURCHASE_FAILED = EventNames.PURCHASE_FAILED;
}
