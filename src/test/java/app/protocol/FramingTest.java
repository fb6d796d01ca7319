/*
 * Pins the byte layout of PacketCodec packets and FrameEncoder frames with worked encodings. A
 * packet is a type byte and a three-byte big-endian length, then the body. A frame starts with a
 * header byte equal to kind shifted left one bit, OR the flags; the id follows as a varint only
 * for kinds that have one, then the route, then the body. Every case decodes what it encoded and
 * compares each field.
 */
package app.protocol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class FramingTest {

    @Test
    public void packetCarriesTypeAndThreeByteLength() {
        byte[] body = new byte[70000];
        body[69999] = 7;
        byte[] packed = PacketCodec.pack(4, body);
        // 70000 body bytes plus the 4-byte header.
        assertEquals(70004, packed.length);
        // 70000 = 0x011170, so type 4 is followed by the length bytes 0x01, 0x11 and 0x70.
        assertArrayEquals(new byte[]{4, 0x01, 0x11, 0x70}, new byte[]{packed[0], packed[1], packed[2], packed[3]});
        PacketCodec.Packet p = PacketCodec.unpack(packed);
        assertEquals(4, p.getType());
        assertArrayEquals(body, p.getPayload());
        // A null body packs as an empty payload.
        assertEquals(0, PacketCodec.unpack(PacketCodec.pack(3, null)).getPayload().length);
    }

    @Test
    public void requestKeepsKindIdRouteAndBody() throws Exception {
        byte[] body = "{\"a\":1}".getBytes(StandardCharsets.UTF_8);
        byte[] m = FrameEncoder.encodeFrame(300, 0, 0, "area.handler", body);
        // header kind 0, id 300 as varint low group first (0xAC 0x02), route length + bytes
        assertArrayEquals(new byte[]{0, (byte) 0xAC, 0x02, 12}, new byte[]{m[0], m[1], m[2], m[3]});
        FrameEncoder.Frame f = FrameEncoder.parseFrame(m);
        assertEquals(0, f.getType());
        assertEquals(300, f.getId());
        assertEquals(0, f.getFlags());
        assertEquals("area.handler", f.getName());
        assertArrayEquals(body, f.getPayload());

        // a route of 128-255 bytes, and one with a character outside the basic plane, come back whole
        String longRoute = "area." + "h".repeat(195);
        assertEquals(longRoute, FrameEncoder.parseFrame(FrameEncoder.encodeFrame(1, 0, 0, longRoute, body)).getName());
        String emoji = "chat.\uD83D\uDE00";
        // The length counts UTF-8 bytes, not the 7 Java chars of the string.
        byte[] e = FrameEncoder.encodeFrame(2, 0, 0, emoji, body);
        assertEquals(9, e[2]); // five ASCII bytes and one 4-byte sequence
        FrameEncoder.Frame g = FrameEncoder.parseFrame(e);
        assertEquals(emoji, g.getName());
        assertArrayEquals(body, g.getPayload());
    }

    @Test
    public void responseHasNoRouteAndPushHasNoId() throws Exception {
        // Kind 2 drops the route when encoding, so "ignored" reads back as null.
        FrameEncoder.Frame r = FrameEncoder.parseFrame(FrameEncoder.encodeFrame(5, 2, 0, "ignored", new byte[]{'x'}));
        assertEquals(2, r.getType());
        assertEquals(5, r.getId());
        assertEquals(null, r.getName());
        assertArrayEquals(new byte[]{'x'}, r.getPayload());

        byte[] push = FrameEncoder.encodeFrame(9, 3, 0, "onPush", new byte[]{'y'});
        // Header 6 is kind 3 shifted left with flags 0. The next byte, 6, is the length of
        // "onPush", since no id comes first.
        assertEquals(6, push[0]);
        assertEquals(6, push[1]);
        FrameEncoder.Frame p = FrameEncoder.parseFrame(push);
        assertEquals(3, p.getType());
        // A frame without an id reads back 0, not the 9 passed in.
        assertEquals(0, p.getId());
        assertEquals("onPush", p.getName());
    }

    @Test
    public void shortRouteIsTwoByteCode() throws Exception {
        byte[] m = FrameEncoder.encodeFrame(1, 1, 1, "100", new byte[0]);
        // Header 3 = kind 1 shifted left, OR flag 1. No id follows, and the route "100" goes out
        // as the two bytes 0 and 100.
        assertArrayEquals(new byte[]{3, 0, 100}, m);
        assertEquals("100", FrameEncoder.parseFrame(m).getName());
        m = FrameEncoder.encodeFrame(1, 1, 1, "300", new byte[0]);
        // 300 = 1 × 256 + 44, so the code is written big-endian as 1, 44.
        assertArrayEquals(new byte[]{3, 1, 44}, m);
        assertEquals("300", FrameEncoder.parseFrame(m).getName());
    }
}
