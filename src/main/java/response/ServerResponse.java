/*
 * Plain mutable holder with public fields, where T types the payload in data.
 */
package response;

/** A server answer: code (0 = ok), message and data. */
public class ServerResponse<T> {
    public int code;
    public String message;
    public T data;
}
