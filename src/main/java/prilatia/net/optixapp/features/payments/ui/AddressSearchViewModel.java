/*
 * Turns typed address text into geocoder lookups and reports the results to an attached view. On
 * attach it resolves the device's last known location to a country name, which is stored in
 * currentCountry and appended to every query. Each query passes through a PublishSubject to
 * getSearchResults. That method disposes the previous search before starting a new one, so a
 * superseded search stops delivering. Search subscriptions live in a CompositeDisposable that is
 * cleared on detach, and view stays null from detach until the next attach.
 */
package prilatia.net.optixapp.features.payments.ui;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.subjects.PublishSubject;
import io.reactivex.rxjava3.subscribers.ResourceSubscriber;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.utilities.Lifecycle;
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo;
import prilatia.net.optixapp.utilities.errorHandling.ErrorOrigin;
import prilatia.net.optixapp.utilities.rx.RxLocationProvider;
import prilatia.net.optixapp.utilities.rx.RxUtils;

public class AddressSearchViewModel implements AddressSearchLifecycle.ViewModel {

    private final RxLocationProvider locationProvider;
    private final Geocoder geocoder;

    private AddressSearchLifecycle.View view;

    /**
     * Stays empty until the location lookup yields a country. With an empty country, the query
     * "Main St" is sent as "Main St, ".
     */
    private String currentCountry = "";
    private String givenQuery = "";

    private final CompositeDisposable disposable = new CompositeDisposable();
    private Disposable searchDisposable;
    /**
     * The bus is subscribed once in the constructor and not through the CompositeDisposable, so
     * clearing on detach does not stop query routing; only search subscriptions are cleared.
     */
    private PublishSubject<String> bus;

    public AddressSearchViewModel(PrilatiaApplication application) {
        locationProvider = new RxLocationProvider(application);
        geocoder = new Geocoder(application);
        initiateBus();
    }

    @Override
    public void onViewAttached(Lifecycle.View view) {
        // The cast requires the attached view to implement AddressSearchLifecycle.View.
        this.view = (AddressSearchLifecycle.View) view;
        getCurrentLocation();
    }

    @Override
    public void onViewDetached() {
        RxUtils.clear(disposable);
        this.view = null;
    }

    @Override
    public void initState(Intent intent) {
        // A missing intent, extras bundle or key leaves givenQuery as the empty string.
        if (intent == null) return;
        final Bundle bundle = intent.getExtras();
        if (bundle == null) return;
        if (bundle.containsKey("query")) {
            givenQuery = bundle.getString("query");
        }
    }

    @Override
    public String getGivenQuery() {
        return givenQuery;
    }

    @Override
    public void searchAddress(String intermediateAddress) {
        bus.onNext(intermediateAddress);
    }

    private void initiateBus() {
        bus = PublishSubject.create();
        bus.subscribe(this::getSearchResults);
    }

    private void getSearchResults(final String intermediateAddress) {
        // CompositeDisposable.remove also disposes the old search. As a result, an in-flight
        // lookup for "Mai" cannot overwrite the results for "Main".
        if (searchDisposable != null) disposable.remove(searchDisposable);
        // Results go to showAddresses. Any error is wrapped in a CUSTOM ErrorInfo and shown
        // through showError.
        searchDisposable = searchGoogleAddress(intermediateAddress, currentCountry)
                .compose(RxUtils.flowableWithDefaultThreading())
                .subscribe(
                        addresses -> view.showAddresses(addresses),
                        error -> view.showError(new ErrorInfo(ErrorOrigin.CUSTOM, "Search Error", "Error occurred while searching for address", error, null, null, "searchGoogleAddress", null, null, null)));
        disposable.add(searchDisposable);
    }

    private Flowable<List<Address>> searchGoogleAddress(final String intermediateAddress, final String currentCountry) {
        return Flowable.create(emitter -> {
            List<Address> addressList = new ArrayList<>();
            try {
                // Asks for up to 10 matches. With currentCountry "Canada", the text "12 King St"
                // is sent as "12 King St, Canada". The call blocks, so it runs inside the Flowable
                // on whatever thread the composed threading assigns.
                addressList = geocoder.getFromLocationName(intermediateAddress + ", " + currentCountry, 10);
            } catch (IOException ioException) {
                emitter.onError(ioException);
            }
            emitter.onNext(addressList);
        }, BackpressureStrategy.BUFFER);
    }

    private void getCurrentLocation() {
        // The loading indicator is shown at the start. onNext, onError and onComplete each hide
        // it, so it disappears however the lookup ends.
        if (view != null) view.showRefreshing(true, false);
        locationProvider.getLastKnownLocation()
                .flatMap(this::getCurrentCountry)
                .compose(RxUtils.flowableWithDefaultThreading())
                .subscribeWith(new ResourceSubscriber<String>() {
                    @Override
                    public void onNext(String currentAddress) {
                        if (view != null) view.showRefreshing(false, false);
                        // The resolved country replaces the previous one and is used by the next
                        // search.
                        currentCountry = currentAddress;
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (view != null) view.showRefreshing(false, false);
                    }

                    @Override
                    public void onComplete() {
                        if (view != null) view.showRefreshing(false, false);
                    }
                });
    }

    private Flowable<String> getCurrentCountry(final Location location) {
        return Flowable.create(emitter -> {
            String currentCountry = "";
            // A null location produces an empty country instead of an error.
            if (location == null) {
                emitter.onNext(currentCountry);
                return;
            }
            List<Address> addressesList = new ArrayList<>();
            try {
                // Requests at most one address for the coordinates.
                addressesList = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            } catch (IOException ignored) {
                // A geocoder I/O failure also falls back to an empty country, so searches keep
                // working without a country suffix.
                emitter.onNext(currentCountry);
                return;
            }

            // With one result, its country name is used; with no results, the empty string
            // remains.
            for (final Address address : addressesList) {
                currentCountry = address.getCountryName();
            }
            emitter.onNext(currentCountry);

        }, BackpressureStrategy.BUFFER);
    }
}
