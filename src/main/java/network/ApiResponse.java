/*
 * Plain holder whose constructor copies the one route into both type and action, alongside the
 * body.
 */
package network;

// An answer or a push of the app's server: its route (as type and as action) and its JSON body.
public class ApiResponse {

    public String body;
    public String type;
    public String action;

    public ApiResponse(String route, String body) {
        this.type = route;
        this.action = route;
        this.body = body;
    }
}
