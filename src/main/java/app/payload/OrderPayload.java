/*
 * Plain data holders: an OrderPayload carries one OrderLine with four text fields and a price, and
 * has no behavior.
 */
package app.payload;

public class OrderPayload {
    public OrderLine detail;

    public static class OrderLine {
        public String code;
        public String note;
        public String label;
        public String name;
        public double price;
    }
}
