/*
 * Single callback that is handed the ApiResponse of a request.
 */
package callback;

import network.ApiResponse;

public interface ApiCallback {
    void onResponse(ApiResponse response);
}
