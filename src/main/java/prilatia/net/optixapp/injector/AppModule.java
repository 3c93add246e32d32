package prilatia.net.optixapp.injector;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.utilities.TimeSource;

/**
 * The component's one module: the application object itself, which no module can make, and the
 * clock. DataModule brings in the persistence and network bindings.
 */
@Module(includes = DataModule.class)
public class AppModule {

    private final PrilatiaApplication application;

    /**
     * The application has to be passed in when the component is built.
     */
    public AppModule(PrilatiaApplication application) {
        this.application = application;
    }

    @Provides @Singleton
    public PrilatiaApplication providePrilatiaApplication() {
        return application;
    }

    @Provides @Singleton
    public TimeSource provideTimeSource() {
        return new TimeSource();
    }
}
