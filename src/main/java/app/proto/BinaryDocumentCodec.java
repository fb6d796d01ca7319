/*
 * Pairs a SchemaEncoder with a ProtoReader so documents can be turned into schema-driven binary
 * bytes and back, either as raw byte arrays or as ISO-8859-1 strings that carry one byte per char.
 * With the no-argument constructor both are null, so updateSchemas must run before any encode or
 * decode, which would otherwise throw NullPointerException.
 */
package app.proto;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public class BinaryDocumentCodec {
    private SchemaEncoder encoder;
    private ProtoReader decoder;

    public BinaryDocumentCodec() {
    }

    public BinaryDocumentCodec(SchemaEncoder encoder, ProtoReader decoder) {
        this.encoder = encoder;
        this.decoder = decoder;
    }

    public byte[] encode(String doc, String data) throws Exception {
        return this.encoder.encode(doc, data);
    }

    public String encodeToString(String docName, String data) throws Exception {
        byte[] doc = this.encoder.encode(docName, data);
        return new String(doc, StandardCharsets.ISO_8859_1); // one char per byte, so decodeString gets the bytes back
    }

    public String decodeString(String documentName, String data) throws Exception {
        return this.decoder.decode(documentName, data.getBytes(StandardCharsets.ISO_8859_1));
    }

    public String decodeBytes(String doc, byte[] data) throws Exception {
        return this.decoder.decode(doc, data);
    }

    /**
     * Creates the encoder or decoder only while it is still null; an existing one is kept and
     * handed the new schema instead.
     */
    public void updateSchemas(JSONObject Struct, JSONObject schema) {
        if (this.encoder == null) {
            this.encoder = new SchemaEncoder(Struct);
        } else {
            this.encoder.updateSchema(Struct);
        }

        if (this.decoder == null) {
            this.decoder = new ProtoReader(schema);
        } else {
            this.decoder.setSchema(schema);
        }

    }
}
