/*
 * Plain mutable holder with public fields and no checks; callers fill and read it directly.
 */
package core;

/** One subscription offer row sent to the game. */
public class StartupEntry {
    public String key;
    public String name;
    public String sku;
    public String orderId;
    public String payload;
    public String currency;
    public long startedAt;
    public long duration;
}
