package app.payload;

// Request body without fields.
public class EmptyPayload {
}
