/*
 * Maps each codec value type to its wire-type number and resolves a type from its name, with a
 * nested message as the fallback.
 */
package proto;

/**
 * The value types of the binary codecs: c unsigned varint, d and f signed (zigzag) varint, g double, h string,
 * i a nested message or bytes, j float.
 */
public enum ValueType {
    /**
     * The numbers follow the protobuf wire types: 0 varint, 1 fixed 64-bit, 2 length-delimited, 5
     * fixed 32-bit.
     */
    c(0), d(0), f(0), g(1), h(2), i(2), j(5);

    private final int wireType;

    ValueType(int wireType) {
        this.wireType = wireType;
    }

    public int wireType() {
        return wireType;
    }

    /** The type of that name; any other name is a nested message. */
    public static ValueType fromName(String name) {
        // Exact, case-sensitive match, so "h" gives h with wire type 2, while "H", an unknown name
        // or null falls through to i.
        for (ValueType type : values()) {
            if (type.name().equals(name)) {
                return type;
            }
        }
        return i;
    }

    public static ValueType forName(String name) {
        return fromName(name);
    }
}
