/*
 * Serves presence status and measurement reports by combining a remote presence API with an
 * in-memory cache that it owns. Reports always go to the remote store, subscribed on a new thread
 * and delivered on the Android main thread. Presence reads check the cache first unless an update
 * is forced, and each remote result is written back into the cache as it passes through.
 */
package prilatia.net.optixapp.geolocation;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import javax.inject.Inject;

import retrofit2.Retrofit;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.api.presenceRepository.PresenceApi;
import prilatia.net.optixapp.api.presenceRepository.PresenceInMemoryCache;
import prilatia.net.optixapp.geolocation.model.Measurements;
import prilatia.net.optixapp.geolocation.model.Presence;
import prilatia.net.optixapp.utilities.rx.RxUtils;
import prilatia.net.optixapp.venue.VenueManager;

public final class LocationRepository {

    private final PresenceApi remoteDataStore;
    private final PresenceInMemoryCache localDataStore;

    @Inject
    public LocationRepository(PrilatiaApplication application, Retrofit retrofit, VenueManager vm) {
        this.remoteDataStore = new PresenceApi(application, retrofit, vm);
        this.localDataStore = new PresenceInMemoryCache();
    }

    public Single<Boolean> report(final Measurements measurements) {
        return remoteDataStore.report(measurements)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Flowable<Presence> presence(final boolean forceUpdate) {
        final Flowable<Presence> remotePresence = remoteDataStore
                .presence()
                .toFlowable(BackpressureStrategy.BUFFER)
                .doOnNext(localDataStore::setPresenceStatus);
        final Flowable<Presence> localPresence = localDataStore.presence();
        // concat subscribes to the remote source only after the cache completes, and take(1) stops
        // after the first item. A cached presence therefore skips the network call, while an empty
        // cache falls through to the remote one.
        final Flowable<Presence> first = !forceUpdate ? Flowable.concat(localPresence, remotePresence).take(1) : remotePresence;
        return first.compose(RxUtils.flowableWithDefaultThreading());
    }
}
