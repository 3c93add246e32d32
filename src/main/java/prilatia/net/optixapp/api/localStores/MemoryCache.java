package prilatia.net.optixapp.api.localStores;

import java.util.HashMap;
import java.util.Map;

/**
 * One process-wide store of values by key, shared by the per-feature caches, each of which keeps
 * its own keys and decides itself how long a value stays fresh.
 */
public class MemoryCache {

    /**
     * A plain HashMap; every access goes through the synchronized methods below.
     */
    private final Map<String, Object> values = new HashMap<>();

    public synchronized void put(String key, Object value) {
        values.put(key, value);
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T get(String key) {
        // No type check here: a value of another type throws ClassCastException where the caller
        // uses it.
        return (T) values.get(key);
    }

    public synchronized boolean contains(String key) {
        return values.containsKey(key);
    }

    public synchronized void remove(String key) {
        values.remove(key);
    }

    public synchronized void clear() {
        values.clear();
    }
}
