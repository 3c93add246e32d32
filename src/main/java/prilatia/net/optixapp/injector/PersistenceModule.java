/*
 * Builds the app's local storage objects as singletons: the database, a persistence helper, two
 * separate SharedPreferences files told apart by the "presence" and "default" qualifiers, and a
 * disk cache in the app's cache directory. The VenueManager is backed by the "default"
 * preferences, the same file NetworkModule uses for the AuthManager. The canvas cache sits on top
 * of the single MemoryCache, so both read and write one shared in-memory store.
 */
package prilatia.net.optixapp.injector;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.api.localStores.DiskCache;
import prilatia.net.optixapp.api.localStores.MemoryCache;
import prilatia.net.optixapp.features.canvas.data.CanvasMemoryCache;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.utilities.TimeSource;
import prilatia.net.optixapp.venue.VenueManager;
import prilatia.net.optixapp.venue.VenueManagerImpl;

@dagger.Module
public final class PersistenceModule {
    @Provides
    @Singleton
    public OptixDb provideOptixDatabase(PrilatiaApplication shareApp) {
        return new OptixDb(shareApp);
    }

    @Provides
    @Singleton
    public PersistenceUtil providePersistenceUtils(PrilatiaApplication marcApp) {
        return new PersistenceUtil(marcApp);
    }

    @Provides
    @Singleton
    @Named("presence")
    public SharedPreferences provideSharedPreferences(PrilatiaApplication shareApp) {
        // MODE_PRIVATE limits the file to this app. Because this file name differs from the
        // "default" one, keys in the two files never overwrite each other.
        return shareApp.getSharedPreferences("prilatia.net.optixapp.summitgolfschool.presence", Context.MODE_PRIVATE);
    }

    // Default shared preferences for the application.
    @Provides
    @Singleton
    @Named("default")
    public SharedPreferences provideDefaultPrefs(PrilatiaApplication shareApp) {
        return shareApp.getSharedPreferences("prilatia.net.optixapp.summitgolfschool", Context.MODE_PRIVATE);
    }

    @Provides
    @Singleton
    public VenueManager provideVenueManager(@Named("default") SharedPreferences preferences) {
        // Callers receive the VenueManager interface and never depend on VenueManagerImpl
        // directly.
        return new VenueManagerImpl(preferences);
    }

    @Provides
    @Singleton
    public DiskCache provideDiskCache(PrilatiaApplication shareApp) {
        // The app's cache directory may be cleared by the system when storage runs low, so entries
        // on disk can disappear between runs.
        return new DiskCache(shareApp.getCacheDir());
    }

    @Provides
    @Singleton
    public MemoryCache provideMemoryCache() {
        return new MemoryCache();
    }

    @Provides
    @Singleton
    public CanvasMemoryCache provideCanvasMemoryCache(MemoryCache memoryCache) {
        // Receives the singleton MemoryCache rather than a new one. The TimeSource is created here
        // once, because this binding is a singleton.
        return new CanvasMemoryCache(memoryCache, new TimeSource());
    }
}
