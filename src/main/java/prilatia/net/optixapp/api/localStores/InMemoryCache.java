package prilatia.net.optixapp.api.localStores;

import io.reactivex.rxjava3.core.FlowableTransformer;

/**
 * Base of the in-memory stores. Each value sits in an {@link Optional} that knows whether it is
 * still fresh; {@link #filterStaleObjects()} lets only fresh, present values through.
 */
public abstract class InMemoryCache {

    protected <T> FlowableTransformer<Optional<T>, T> filterStaleObjects() {
        // Stale or empty values are dropped without a signal: a subscriber sees nothing rather
        // than null.
        return upstream -> upstream
                .filter(optional -> optional.isUpToDate() && optional.getObject() != null)
                .map(Optional::getObject);
    }

    public interface Optional<T> {

        void setObject(T object);

        T getObject();

        boolean isUpToDate();
    }

    /**
     * A value that counts as fresh for ttlMillis after its base timestamp: the moment it was
     * created or last set.
     */
    public static class TimestampedOptional<T> implements Optional<T> {

        private final long ttlMillis;
        private long timestamp;
        private T object;

        /**
         * A new optional counts as fresh from construction, even before a value is set.
         */
        public TimestampedOptional(long ttlMillis) {
            this.ttlMillis = ttlMillis;
            this.timestamp = System.currentTimeMillis();
        }

        @Override
        public void setObject(T object) {
            this.object = object;
            // Setting a value restarts its time to live.
            this.timestamp = System.currentTimeMillis();
        }

        @Override
        public T getObject() {
            return object;
        }

        @Override
        public boolean isUpToDate() {
            // Fresh strictly within ttlMillis: with 60000, a value set at t is stale from t +
            // 60000.
            return System.currentTimeMillis() - timestamp < ttlMillis;
        }
    }
}
