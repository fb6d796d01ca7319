package app.payload;

public class CounterPayload {
    public long count;
}
