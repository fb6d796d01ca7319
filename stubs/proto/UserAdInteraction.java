// Stand-in for an unnamed ad SDK's protobuf message UserAdInteraction, under the renamed name the fragments import: its
// Ext part, kept as its serialized bytes.
package proto;

public final class UserAdInteraction {
    public static final class Ext {
        private final byte[] bytes;

        public Ext(byte[] bytes) {
            this.bytes = bytes.clone();
        }

        public byte[] toByteArray() {
            return bytes.clone();
        }
    }
}
