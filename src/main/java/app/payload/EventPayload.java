package app.payload;

public class EventPayload {
    public long timestamp;
    public String message;
}
