/*
 * Builds and parses binary frames made of a header byte, an optional varint id, an optional name
 * field and a trailing payload. encodeFrame first totals the frame size with the same
 * hasLengthField, hasStringField and varintSize rules that decide what is written. It then fills
 * the array through writeHeader, writeVarint, writeBytesField and appendBytes, each taking the
 * current offset and returning the next. parseFrame reads the fields back in that order into a
 * Frame. A name travels either as a number in two big-endian bytes when the short flag is set, or
 * as UTF-8 text behind a one-byte length.
 */
package app.protocol;

import java.nio.ByteBuffer;
import java.util.Arrays;

import org.json.JSONObject;

import util.StringDecoder;

public class FrameEncoder {
    public static final String label = StringDecoder.decode("", "");
    
    // Header byte: bit 0 is the short-name flag, bits 1-3 hold the kind.

    public final static int   FLAG_ONE = 1,   FLAG_TWO = 2,   FLAG_FIVE = 5;
    public static final int FLAG_DEFAULT = 1;

    /**
     * Largest value that fits the two bytes of a short name field, 65535.
     */
    public static final int MAX_SHORT = 256 * 256 - 1;
    public static final int FLAG_SHORT_NAME = 1;
    public static final int KIND_MASK = 7;
    public static final int KIND_REQUEST = 0;
    public static final int KIND_NOTIFY = 1;
    public static final int KIND_RESPONSE = 2;
    public static final int KIND_PUSH = 3;


        /**
         * Rejects any kind but the four constants, then packs the kind above the flag bit; a
         * response (2) with a nonzero flag gives 2 << 1 | 1 = 5.
         */
        public static int writeHeader( int kind, int flag, byte b[], int offset ) throws Exception
        {
            if (!( kind == KIND_REQUEST || kind == KIND_NOTIFY || kind == KIND_RESPONSE || kind == KIND_PUSH ))
                throw new Exception(StringDecoder.decode("", "") + kind);

            b[offset] = (byte) ( kind << 1 |  (flag != 0  ? FLAG_SHORT_NAME : 0) );

            return offset+1;
        }

    // Writes 7-bit groups, lowest first; the high bit marks that more follow.
    public static int writeVarint(int value, byte b[], int offset) {

        // For 300 the first pass writes 300 % 128 = 44 plus 128 because 2 remains, the second
        // writes 2, giving bytes 172 and 2; zero still writes one byte, as varintSize counts.
        do{
            int t = ( value % 128 );
        	value = (int) Math.floor(value / 128);
        	
            if(value != 0) t += 128;

            b[offset++] = (byte) t;

        }while(value != 0);

        return offset;
    }

        /**
         * With the flag set, field must be the 4-byte big-endian int from encodeFrame and only its
         * low two bytes are written, so 500 becomes 1 and 244. Otherwise a one-byte length
         * precedes the bytes, and a null field is a lone zero length.
         */
        public static int writeBytesField( int flag, byte[] field, byte[] b, int offset)
                throws Exception {
            int  ret = offset;

            if (flag != 0) {

                if (field.length != 4)
                    throw new Exception(StringDecoder.decode("", ""));

                int value = ByteBuffer.wrap(field).getInt();

                if (value > MAX_SHORT)
                    throw new Exception(StringDecoder.decode("", ""));

                b[ret++] = (byte) (value >> 8);
                b[ret++] = (byte) (value);

            } else {

                if (field != null) {

                    b[ret++] = (byte) (field.length);
                    copyBytes(b, ret, field, 0, field.length);
                    ret += field.length;
                } else {

                    b[ret++] = 0;
                }

            }

            return ret;
        }

        public static int appendBytes( byte[] source, byte[] b, int offset) {

            copyBytes(b, offset, source, 0, source.length);
            return offset + source.length;
        }

	/**
	 * extras is not set by the constructor, so it stays null until setExtras, and both string
	 * forms print nothing for it then.
	 */
	public static class Frame {
		int type;
		int flags;
		int id;
		String name;
		byte[] payload;
		public void setType(int type) {
			this.type = type;
		}

		public JSONObject getExtras() {
			return extras;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setExtras(JSONObject extras) {
			this.extras = extras;
		}

		JSONObject extras;
		public Frame(int type, int flags, int id, String name, byte[] payload) {
			super();
			this.type = type;
			this.flags = flags;
			this.id = id;
			this.name = name;
			this.payload = payload;
		}
		public void setPayload(byte[] payload) {
			this.payload = payload;
		}
		public byte[] getPayload() {
			return payload;
		}
		public int getType() {
			return type;
		}
		public int getFlags() {
			return flags;
		}
		public String toKey() {

			return StringDecoder.decode("", "") + id + StringDecoder.decode("", "") + name;
		}

		public String toFullString() {

			return StringDecoder.decode("", "") + id + StringDecoder.decode("", "") + name + StringDecoder.decode("", "")
					+ ((extras != null) ? extras.toString() : "");
		}
		public String getName() {
			return name;
		}
		public int getId() {
			return id;
		}
		public void setFlags(int flags) {
			this.flags = flags;
		}

		@Override
		public String toString() {

			return StringDecoder.decode("", "") + type + StringDecoder.decode("", "") + flags + StringDecoder.decode("", "")
					+ id + StringDecoder.decode("", "") + name + StringDecoder.decode("", "")
					+ Arrays.toString(payload) + StringDecoder.decode("", "")
					+ ((extras != null) ? extras.toString() : "") + StringDecoder.decode("", "");
		}
	}
	/**
	 * Uses the header kind to decide which fields follow; there are no bounds checks, so a
	 * truncated buffer ends in an index exception.
	 */
	public static Frame parseFrame(byte[] mBuffer) {

		mBuffer = Arrays.copyOf(mBuffer, mBuffer.length);
		int mPosition = 0, mLength = mBuffer.length;

		int flags = mBuffer[mPosition++] & 0xff;

		int isShort = flags & FLAG_SHORT_NAME;
		int type = (flags >> 1) & KIND_MASK;

		int id = 0;
		if (hasLengthField(type)) {

			int bt;

			byte t = mBuffer[mPosition];
			int power = 0;
			do {

				bt = mBuffer[mPosition++] & 0xff;
				// Each byte adds its low seven bits at the next multiple of seven; 172 then 2 give
				// 44 + 2 * 128 = 300.
				id += ((bt & 127) * Math.pow(2, power++ * 7));
			} while (bt >= 128);
		}

		String name = null;

		if (hasStringField(type)) {

			name = "";

			if (isShort != 0) {

				// A short name becomes its decimal text, so bytes 1 and 244 yield "500".
				name += ((mBuffer[mPosition++] & 0xff) << 8) | (mBuffer[mPosition++] & 0xff);
			} else {

				int nf = mBuffer[mPosition++] & 0xff;
				// A zero length leaves name as set above, not null.
				if (nf > 0) {
					byte b[] = new byte[nf];
					copyBytes(b, 0, mBuffer, mPosition, nf);

					name = PacketCodec.decodeUtf8(b);
				}
				mPosition += nf;

			}
		}

		// The payload has no length of its own: it is every remaining byte.
		byte[] payload = new byte[mLength - mPosition];

		copyBytes(payload, 0, mBuffer, mPosition, payload.length);

		return new Frame(type, isShort, id, name, payload);
	}
	public static void copyBytes(byte[] dist, int distPos, byte[] source, int sourcePos,
			int length) {
		for (int i = 0; i < length; i++)
			dist[distPos++] = source[sourcePos++];
	}
	public static void copyInts(int[] dist, int distPos, int[] source, int sourcePos,
			int length) {
		for (int i = 0; i < length; i++)
			dist[distPos++] = source[sourcePos++];
	}

    public static byte[] encodeFrame(int id, int type, int isShort, String name, byte[] payload)
            throws Exception {
        // For a request with id 300, short name "500" and a 3-byte payload the size is 1 + 2 + 2 +
        // 3 = 8.
        int mSize = 1;

        if (hasLengthField(type))
            mSize += varintSize(id);

        byte[] nameField = null;

        if (hasStringField(type)) {

            if (isShort != 0) {

                try {
                    // A name that is not a decimal int is rethrown with its cause; the range is
                    // checked in writeBytesField.
                    nameField = ByteBuffer.allocate(4).putInt(Integer.parseInt(name)).array();
                } catch (Exception ex) {
                    throw new Exception(StringDecoder.decode("", ""),
                            ex);
                }

                mSize += 2;
            } else {

                mSize += 1;
                if (name != null) {

                    nameField = PacketCodec.encodeUtf8(name);

                    // The length must fit the single length byte that writeBytesField writes.
                    if (nameField.length > 255)
                        throw new Exception(StringDecoder.decode("",
                                ""));

                    mSize += nameField.length;
                }
            }
        }

        if (payload != null)
            mSize += payload.length;

        byte b[] = new byte[mSize];

        int offset = 0;

        offset = writeHeader( type, isShort, b, offset);


        if (hasLengthField(type))
            offset = writeVarint(id, b, offset);


        if (hasStringField(type))
            offset = writeBytesField( isShort, nameField, b, offset);


        if (payload != null)
            offset = appendBytes(payload, b, offset);


        return b;
    }

	/**
	 * Only requests and responses carry the varint id.
	 */
	public static boolean hasLengthField(int type) {
		return type == KIND_REQUEST || type == KIND_RESPONSE;
	}

	public static int varintSize(int id) {
		int size = 0;

		// Counts seven-bit groups as writeVarint emits them; 300 needs two, 0 needs one.
		do {
			size++;
			id >>= 7;
		} while (id > 0);

		return size;
	}

	public static boolean hasStringField(int type) {
		return type == KIND_REQUEST || type == KIND_NOTIFY || type == KIND_PUSH;
	}
}
