/*
 * Builds the app's networking objects as singletons for Dagger. Two OkHttp clients start from one
 * builder recipe with the same timeouts and the version and language interceptors; the
 * "withHeaders" client also gets an access-token interceptor built from the AuthManager. Both
 * Apollo GraphQL clients send requests through the "withHeaders" client. Retrofit and Picasso use
 * the plain client. Retrofit parses bodies with the Gson set up here. The AuthManager is built
 * from the "default" shared preferences, so the token interceptor and the ImageLoader share that
 * one AuthManager instance.
 */
package prilatia.net.optixapp.injector;

import android.content.SharedPreferences;
import android.graphics.Bitmap;

import com.apollographql.apollo3.ApolloClient;
import com.apollographql.apollo3.network.http.DefaultHttpEngine;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jakewharton.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import dagger.Provides;

import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.api.interceptor.ApolloAccessTokenInterceptor;
import prilatia.net.optixapp.api.interceptor.VersionInterceptor;
import prilatia.net.optixapp.authUser.AuthManager;
import prilatia.net.optixapp.dataModels.Image;
import prilatia.net.optixapp.features.bookings.model.ResourceAvailability;
import prilatia.net.optixapp.features.feed.model.FeedItem;
import prilatia.net.optixapp.features.feed.model.FeedItemDeserializer;
import prilatia.net.optixapp.features.homepage.model.Group;
import prilatia.net.optixapp.utilities.AppUtil;
import prilatia.net.optixapp.utilities.image.ImageLoader;
import prilatia.net.optixapp.venue.VenueManager;
import prilatia.net.optixapp.venue.venueLocation.OperationHourDeserializer;
import prilatia.net.optixapp.venue.venueLocation.data.VenueLocation;

@dagger.Module
public class NetworkModule {
    @Provides
    @Singleton
    public ApolloClient provideApollo(@Named("withHeaders") OkHttpClient okHttpClient) {
        // The GraphQL endpoint comes from the build configuration, so each build variant can point
        // at its own server.
        String BASE_URL = prilatia.net.optixapp.BuildConfig.GRAPHQL_URL;
        ApolloClient.Builder builder = new ApolloClient.Builder().serverUrl(BASE_URL);
        // Use our own OkHttp client so the shared interceptors apply.
        builder.httpEngine(new DefaultHttpEngine(okHttpClient));
        return builder.build();
    }

    @Provides
    @Singleton
    public ApolloClientNoDebugWrapper provideApolloNoDebug(@Named("withHeaders") OkHttpClient okHttpClient) {
        // The same endpoint with a trailing "?" appended, so this client's server URL string
        // differs from the one provideApollo uses, while both share the same OkHttp client.
        String BASE_URL = prilatia.net.optixapp.BuildConfig.GRAPHQL_URL + "?";
        ApolloClient.Builder builder = new ApolloClient.Builder().serverUrl(BASE_URL);
        // Use our own OkHttp client so the shared interceptors apply.
        builder.httpEngine(new DefaultHttpEngine(okHttpClient));

        // Wrapping the client gives it a distinct type, so Dagger can bind it next to the plain
        // ApolloClient without a qualifier and inject each one separately.
        return new ApolloClientNoDebugWrapper(builder.build());
    }

    @Provides
    @Singleton
    public Retrofit provideRetrofit(OkHttpClient okHttpClient, Gson gson) {
        String BASE_URL = prilatia.net.optixapp.BuildConfig.RETROFIT_API_URL;
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build();
    }

    /**
     * Returns a new builder on each call, so the two clients never share one interceptor list. The
     * timeouts are 20 seconds for connect, read and write. Application interceptors run in the
     * order they are added: version first, then language.
     */
    private OkHttpClient.Builder getOkHttpBuilder() {
       OkHttpClient.Builder builder= new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS);
        builder.addInterceptor(new VersionInterceptor());
        builder.addInterceptor(new LanguageInterceptor());
        return builder;
    }

    @Provides
    @Singleton
    public OkHttpClient provideOkHttpClient() {
        OkHttpClient.Builder builder = getOkHttpBuilder();
        return builder.build();
    }

    @Provides
    @Named("withHeaders")
    @Singleton
    public OkHttpClient provideOkHttpClientWithHeaders(AuthManager authManager) {
        OkHttpClient.Builder builder = getOkHttpBuilder();

        // Added after the shared interceptors, so on the "withHeaders" client it runs third, after
        // the version and language headers are set.
        builder.addInterceptor(new ApolloAccessTokenInterceptor(authManager));
        return builder.build();
    }

    @Provides
    @Singleton
    public Gson providesGson() {
        // LOWER_CASE_WITH_UNDERSCORES maps a Java field such as startDate to the JSON key
        // start_date. excludeFieldsWithoutExposeAnnotation skips any field without @Expose when
        // reading and when writing. The registered adapters replace the default parsing for those
        // five types, and the Times deserializer uses the app's server date format.
        return new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .excludeFieldsWithoutExposeAnnotation()
                .registerTypeAdapter(FeedItem.class, new FeedItemDeserializer())
                .registerTypeAdapter(VenueLocation.class, new OperationHourDeserializer())
                .registerTypeAdapter(Image.class, new Image.Deserializer())
                .registerTypeAdapter(Group.class, new Group.GroupsDeserializer())
                .registerTypeAdapter(ResourceAvailability.Times.class, new ResourceAvailability.Times.Deserializer(AppUtil.SERVER_DATE_FORMATTER))
                .create();
    }

    @Provides
    @Singleton
    public Picasso providePicasso(PrilatiaApplication app, OkHttpClient okHttpClient) {
        // Picasso downloads through the plain client, so image requests share its timeouts and
        // headers but carry no access token. ARGB_8888 uses 4 bytes per pixel, so a 1000×1000
        // image takes about 4 MB once decoded.
        Picasso.Builder builder = new Picasso.Builder(app);
        builder.downloader(new OkHttp3Downloader(okHttpClient));
        builder.defaultBitmapConfig(Bitmap.Config.ARGB_8888);
        return builder.build();
    }

    @Provides
    @Singleton
    public AuthManager provideAuthManager(@Named("default") SharedPreferences sharedPreferences) {
        return new AuthManager(sharedPreferences);
    }

    @Provides
    @Singleton
    public ImageLoader provideImageLoader(Picasso picasso,
                                          VenueManager venueManager,
                                          AuthManager authManager) {
        return new ImageLoader(picasso, venueManager, authManager);
    }

    /**
     * Adds an Accept-Language header built from the device locale to every request that passes
     * through a client holding it.
     */
    public static class LanguageInterceptor implements Interceptor {
        final String local;
        public LanguageInterceptor() {
            // Read once, when the interceptor is built. Each client is a singleton, so the header
            // keeps the locale from that moment. Locale.toString gives values such as "en_US".
            local = Locale.getDefault().toString();
        }

        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request request;
            try {
                // When no locale string is present, the request goes on unchanged and gets no
                // header.
                if(local != null) {
                    request = chain.request().newBuilder()
                            .addHeader("Accept-Language", local)
                            .build();
                    return chain.proceed(request);
                }
                else {
                    return chain.proceed(chain.request());
                }
            }
            catch(Exception e) {
                throw e;
            }
        }
    }

}
