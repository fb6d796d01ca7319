package response;

/** A server answer: code (0 = ok), message and data. */
public class Response2<T> {
    public int code;
    public String message;
    public T data;
}
