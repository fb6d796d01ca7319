/*
 * Turns JSON text into bytes for a named message type and lets the schema be replaced later.
 * encode and updateSchema only forward to the inherited encodeToBytes and setSchema, so any schema
 * or encoding rule lives in JsonEncoder.
 */
package app.proto;

import org.json.JSONObject;

import codec.JsonEncoder;

/** The encoder of BinaryDocumentCodec: codec.JsonEncoder under the names this package uses. */
public class SchemaEncoder extends JsonEncoder {
    public SchemaEncoder(JSONObject schema) {
        super(schema);
    }

    public byte[] encode(String message, String json) throws Exception {
        return encodeToBytes(message, json);
    }

    public void updateSchema(JSONObject schema) {
        setSchema(schema);
    }
}
