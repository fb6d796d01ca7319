/*
 * Wraps payloads in packets of one type byte and a 3-byte big-endian length, and converts between
 * strings and UTF-8 bytes by hand. pack and unpack are inverses, and FrameEncoder uses encodeUtf8
 * and decodeUtf8 for long frame names.
 */
package app.protocol;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class PacketCodec {



	public static final int TYPE_HEARTBEAT = 4;
	public static final int TYPE_HELLO = 1;
	public static final int TYPE_DATA = 2;
	public static final int TYPE_ACK = 3;
	public static final int TYPE_CLOSE = 4;
	public static final int TYPE_ERROR = 5;

	public static class Packet {
		int type;
		byte[] payload;

		public int getType() {
			return type;
		}

		public void setType(int type) { 
			this.type = type;
		}

		public Packet(int type, byte[] payload) {
			super();
			this.type = type;
			this.payload = payload;
		}

		public void setPayload(byte[] payload) {
			this.payload = payload;
		}

		public byte[] getPayload() {
			return payload;
		}

	}

	// Layout: one type byte, a 3-byte big-endian length, then the payload.
	public static Packet unpack(byte[] m) {
		m = Arrays.copyOf(m, m.length);
		int i = 0;
		byte type = m[i++];

		// Three bytes cap the length at 16777215; 300 is stored as 0, 1, 44.
		int length = ((m[i++] & 0xff) << 16) | ((m[i++] & 0xff) << 8) | ((m[i++] & 0xff) << 0);

		byte payload[];
		if (length > 0)
			payload = new byte[length];
		else
			payload = new byte[0];

		// Reads exactly the declared length, ignoring any later bytes in the array.
		for (int j = 0; j < payload.length; j++, i++)
			payload[j] = m[i];

		return new Packet(type, payload);
	}

	public static byte[] pack(int type, byte[] payload) {
		int length;

		if (payload != null)
			length = payload.length;
		else
			length = 0;
		// Four header bytes plus payload; a null payload gives a header-only packet with length 0.
		byte[] message = new byte[length + 4];
		message[0] = (byte) type;
		message[1] = (byte) (length >> 16);
		message[2] = (byte) (length >> 8);
		message[3] = (byte) length;

		if (payload != null)
			for (int j = 0; j < payload.length; j++)
				message[j + 4] = payload[j];

		return message;
	}

	public static  byte[] encodeUtf8(String str) {

		int uinstrs[] = str.codePoints().toArray();

		// Four bytes per code point is the longest UTF-8 sequence, so the buffer cannot overflow;
		// it is trimmed to the used length at the end.
		byte b[] = new byte[uinstrs.length * 4];

		int i = 0;

		for (int s : uinstrs) {

			int bt[];

			if (s <= 127) {

				bt = new int[] { s };
			} else if (s <= 2047) {

				bt = new int[2];
				// For é (233): 233 >> 6 | 192 = 195 and 233 & 63 | 128 = 169.
				bt[0] = ((s >> 6) | 192);
				bt[1] = ((s & 63) | 128);

			} else if (s <= 65535) {

				bt = new int[3];
				bt[0] = ((s >> 12) | 224);
				// 4032 masks bits 6 to 11, the middle six bits of a three-byte sequence.
				bt[1] = (((s & 4032) >> 6) | 128);
				bt[2] = ((s & 63) | 128);
			} else {

				bt = new int[4];
				bt[0] = ((s >> 18) | 240);
				bt[1] = (((s >> 12) & 63) | 128);
				bt[2] = (((s >> 6) & 63) | 128);
				bt[3] = ((s & 63) | 128);
			}

			for (int j = 0; j < bt.length; j++, i++) {

				b[i] = (byte) bt[j];
			}
		}

		return Arrays.copyOfRange(b, 0, i);
	}

	public static String decodeUtf8(byte[] b) {

		int len = b.length;

		List<Integer> chars = new LinkedList<Integer>();
		int i = 0;

		while (i < len) {

			int b0 = b[i] & 0xFF;
			// The lead byte picks the sequence length, each continuation byte adding six bits; 195
			// then 169 give (3 << 6) + 41 = 233.
			if (b0 < 128) {

				i += 1;
			} else if (b0 < 224) {

				int char2 = b[i + 1] & 0xFF;
				b0 = ((b0 & 63) << 6) + (char2 & 63);
				i += 2;
			} else if (b0 < 240) {

				int char2 = b[i + 1] & 0xFF;
				int char3 = b[i + 2] & 0xFF;
				b0 = ((b0 & 15) << 12) + ((char2 & 63) << 6) + (char3 & 63);
				i += 3;
			} else {

				int char2 = b[i + 1] & 0xFF;
				int char3 = b[i + 2] & 0xFF;
				int char4 = b[i + 3] & 0xFF;
				b0 = ((b0 & 7) << 18) + ((char2 & 63) << 12) + ((char3 & 63) << 6) + (char4 & 63);
				i += 4;
			}

			chars.add(b0);
		}

		int[] uC = new int[chars.size()];

		for (int j = 0; j < chars.size(); j++) {

			uC[j] = chars.get(j);
		}

		return new String(uC, 0, chars.size());
	}

	private static void reserved(byte[] pack) {
	}
}
