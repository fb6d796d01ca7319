/*
 * Holds the ordered url array and the caller's callback, to which WebSocketConnector reports
 * success or failure.
 */
package net.elvilio;

// What one connect call asks for: the server urls, in order, and who hears the result.
public class ConnectorParams {

    final String[] urls;
    final WebSocketConnector.Callback callback;

    ConnectorParams(String[] urls, WebSocketConnector.Callback callback) {
        this.urls = urls;
        this.callback = callback;
    }
}
