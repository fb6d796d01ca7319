/*
 * Holds the per-url state of one connect attempt. The static ranks map is shared by all slots and
 * read by WebSocketConnector.Factory to order urls.
 */
package net.elvilio;

import java.util.HashMap;
import java.util.Map;

// One server url of a connect attempt: its socket, the order it opened in (0 = not open) and its index.
public class ConnectionSlot {

    // Rank of each url across attempts: a url that answers before the others gains, and is tried first next time.
    static final Map<String, Integer> ranks = new HashMap<>();

    TrackedWebSocket socket;
    final String url;
    int order;
    int index;
    final Backoff backoff = new Backoff();

    ConnectionSlot(String url) {
        this.url = url;
    }

    class Backoff {
        /**
         * Adds gain to this url's rank under the map's lock; e.g. rank 2 with gain -1 leaves 1,
         * and an unranked url starts from 0.
         */
        void schedule(int gain) {
            synchronized (ranks) {
                Integer rank = ranks.get(url);
                ranks.put(url, (rank != null ? rank : 0) + gain);
            }
        }
    }
}
