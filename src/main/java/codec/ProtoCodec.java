/*
 * Thin facade pairing a JsonEncoder for JSON to bytes with a ProtoReader for bytes back to JSON,
 * plus String forms mapping each byte to one ISO-8859-1 char. The no-argument constructor leaves
 * both null, so setSchemas or the two-argument constructor must come before any encode or decode
 * call.
 */
package codec;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public class ProtoCodec
{
    private JsonEncoder encoder;
    private ProtoReader decoder;
    
    public ProtoCodec() {}
    
    public byte[] encodeToBytes(String messageName, String json)
            throws Exception
    {
        return this.encoder.encodeToBytes(messageName, json);
    }
    
    public String decodeString(String messageName, String data)
            throws Exception
    {
        return this.decoder.decode(messageName, data.getBytes(StandardCharsets.ISO_8859_1));
    }
    
    public String decodeBytes(String messageName, byte[] data)
            throws Exception
    {
        return this.decoder.decode(messageName, data);
    }
    
    /**
     * Creates the encoder and reader on the first call and afterwards only swaps their schemas, so
     * instances given to the constructor are kept.
     */
    public void setSchemas(JSONObject encoderSchema, JSONObject decoderSchema)
    {
        if (this.encoder == null) {
            this.encoder = new JsonEncoder(encoderSchema);
        } else {
            this.encoder.setSchema(encoderSchema);
        }
        if (this.decoder == null) {
            this.decoder = new ProtoReader(decoderSchema);
        } else {
            this.decoder.setSchema(decoderSchema);
        }
    }
    
    public String encodeToString(String messageName, String json)
            throws Exception
    {
        byte[] bytes = this.encoder.encodeToBytes(messageName, json);
        return new String(bytes, StandardCharsets.ISO_8859_1); // one char per byte, so decodeString gets the bytes back
    }
    
    public ProtoCodec(JsonEncoder encoder, ProtoReader decoder)
    {
        this.encoder = encoder;
        this.decoder = decoder;
    }
}
