/*
 * Plain holders: a list of item records with an id and a type, plus ItemDetails pairing a title
 * with one order line.
 */
package model;

import java.util.List;

import app.payload.OrderPayload;

/** Server grants (type 1) and settled orders (type 3). */
public class ItemBatch {
    public List<ItemRecord> records;

    public static class ItemRecord {
        public long id;
        public int type;
        public String orderId;
        public String code;
        public String payload;
        public String label;
    }

    public static class ItemDetails {
        public String title;
        public OrderPayload.OrderLine line;
    }
}
