/*
 * Plain nested holders: a group keeps two lists of items, each with a numeric value and a detail
 * naming its product id.
 */
package options;

import java.util.List;

/** The server's product configuration: in-app (primary) and subscription (secondary) items. */
public class OptionsHolder {

    public static class OptionGroup {
        public List<OptionItem> primary;
        public List<OptionItem> secondary;
    }

    public static class OptionItem {
        public long value;
        public OptionDetail detail;
    }

    public static class OptionDetail {
        public String productId;
    }
}
