/*
 * Empty holder types: ReportPayload and its nested Account declare no fields or methods.
 */
package app.payload;

public class ReportPayload {

    public static class Account {
    }
}
