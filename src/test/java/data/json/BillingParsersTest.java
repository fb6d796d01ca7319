/*
 * Checks the three JSON parsers on tiny answers. Every key they read is the same hidden string, so
 * one value fills every field, and each test shows how that value is converted for each field's
 * type: an int, its decimal string or a long. The last test fixes what empty or misshapen input
 * gives: a null result, or a result whose list or field is null, never an exception.
 */
package data.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import model.EntryBatch;
import model.ItemBatch;
import options.OptionsHolder;
import response.ServerResponse;

/** Every key the parsers read is a hidden string (""), so in these answers one key carries each value. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BillingParsersTest {

    @Test
    public void productConfigFillsWhatPurchaseManagerReads() {
        ServerResponse<OptionsHolder.OptionGroup> answer =
                new ResponseParser<OptionsHolder.OptionGroup>().parseResponse("{\"\":{\"\":[{\"\":{\"\":\"gem\"}}]}}");
        assertEquals(0, answer.code);
        assertEquals("gem", answer.data.primary.get(0).detail.productId);
        assertEquals("gem", answer.data.secondary.get(0).detail.productId);
    }

    @Test
    public void grantsAndServerItemsFillTheirRecords() {
        ItemBatch.ItemRecord grant = new ListResponseParser<ItemBatch>().parseListResponse("{\"\":[{\"\":1}]}").records.get(0);
        assertEquals(1, grant.type);
        // The same 1 comes back as the int type and as the strings orderId and payload.
        assertEquals("1", grant.orderId);
        assertEquals("1", grant.payload);
        EntryBatch.EntryRecord item = new ItemsResponseParser<EntryBatch>().parseItems("{\"\":[{\"\":1700000000000}]}").records.get(0);
        // 1700000000000 is past the int range, so expiresAt has to be read as a long.
        assertEquals(1700000000000L, item.expiresAt);
        assertEquals("1700000000000", item.orderId);
    }

    @Test
    public void emptyOrShapelessAnswersGiveNothing() {
        assertNull(new ResponseParser<OptionsHolder.OptionGroup>().parseResponse(""));
        assertNull(new ResponseParser<OptionsHolder.OptionGroup>().parseResponse("{\"\":1}"));
        assertNull(new ListResponseParser<ItemBatch>().parseListResponse("[]"));
        // An empty array gives null records, not an empty list.
        assertNull(new ItemsResponseParser<EntryBatch>().parseItems("{\"\":[]}").records);
        assertNull(new ResponseParser<OptionsHolder.OptionGroup>().parseResponse("{\"\":{}}").data.primary);
    }
}
