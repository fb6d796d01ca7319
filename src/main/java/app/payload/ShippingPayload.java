/*
 * Plain data holder: a ShippingPayload carries one Rate made of an amount, a currency text and a
 * label.
 */
package app.payload;

public class ShippingPayload {
    public Rate charge;

    public static class Rate {
        public double rate;
        public String currency;
        public String label;
    }
}
