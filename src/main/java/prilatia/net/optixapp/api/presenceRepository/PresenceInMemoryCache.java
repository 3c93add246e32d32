/*
 * Holds the last presence status in a timestamped slot that lasts one minute. setPresenceStatus
 * fills the slot, and presence emits it through the inherited stale filter.
 */
package prilatia.net.optixapp.api.presenceRepository;

import io.reactivex.rxjava3.core.Flowable;

import java.util.concurrent.TimeUnit;

import prilatia.net.optixapp.api.localStores.InMemoryCache;
import prilatia.net.optixapp.geolocation.model.Presence;

/**
 * The user's presence status, fresh for one minute.
 */
public class PresenceInMemoryCache extends InMemoryCache {

    private final Optional<Presence> presence = new TimestampedOptional<>(TimeUnit.MINUTES.toMillis(1L));

    public Flowable<Presence> presence() {
        // The callable runs at subscription, so each subscriber sees the slot as it is then.
        return Flowable.fromCallable(() -> presence).compose(this.filterStaleObjects());
    }

    public void setPresenceStatus(Presence presenceStatus) {
        presence.setObject(presenceStatus);
    }
}
