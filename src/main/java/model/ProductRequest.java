/*
 * Three public strings with no behaviour; every field starts null.
 */
package model;

/** Who bought which product (built by the billing managers from a purchase). */
public class ProductRequest {
    public String accountId;
    public String productId;
    public String sku;
}
