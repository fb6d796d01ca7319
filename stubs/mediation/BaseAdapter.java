// Stand-in for an unnamed mediation SDK's adapter base, under the renamed name the fragments import: the session, the
// creative registry and the loaded ads by request id.
package mediation;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import session.ClientSession;

public abstract class BaseAdapter {
    protected ClientSession session;
    protected final CreativeFactory<Creative> registry;
    protected final Map<String, Object> loadedAds = new ConcurrentHashMap<>();

    protected BaseAdapter(CreativeFactory<Creative> registry) {
        this.registry = registry;
    }
}
