/*
 * Plain holder with public fields: a list of records, each carrying ids, a count, order and code
 * strings and an expiresAt timestamp.
 */
package model;

import java.util.List;

/** Server items with their expiry (server time), as PurchaseManager caches them. */
public class EntryBatch {
    public List<EntryRecord> records;

    public static class EntryRecord {
        public long id;
        public int count;
        public String orderId;
        public String code;
        public String payload;
        public String label;
        public long expiresAt;
    }
}
