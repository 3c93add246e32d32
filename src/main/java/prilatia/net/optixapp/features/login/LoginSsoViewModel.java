/*
 * Drives the step after a single sign-on login: it loads the venue's locations, then either
 * fetches onboarding assets for the view or navigates straight to the home screen. onViewAttached
 * must run before either request method, because it creates the CompositeDisposable those methods
 * add their subscriptions to. onViewDetached clears the subscriptions and drops the view. Each
 * callback checks view for null and skips its screen updates when no view is attached.
 */
package prilatia.net.optixapp.features.login;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.subscribers.ResourceSubscriber;

import java.util.List;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.api.ProductsRepository;
import prilatia.net.optixapp.api.paymentRepository.PaymentRepository;
import prilatia.net.optixapp.api.plansRepository.PlansRepository;
import prilatia.net.optixapp.api.userRepository.UserRepository;
import prilatia.net.optixapp.api.venueRepository.VenueRepository;
import prilatia.net.optixapp.features.onboarding.OnBoardingRequestManager;
import prilatia.net.optixapp.features.onboarding.model.OnBoardingAssets;
import prilatia.net.optixapp.utilities.Lifecycle;
import prilatia.net.optixapp.utilities.OptixNavUtils;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.utilities.errorHandling.ErrorHandling;
import prilatia.net.optixapp.venue.venueLocation.data.VenueLocation;

public class LoginSsoViewModel implements LoginSsoLifecycle.ViewModel {

    private final VenueRepository venueRepository;

    private final OnBoardingRequestManager onBoardingRequestManager;

    private LoginSsoLifecycle.View view;
    private CompositeDisposable disposable;
    private final PrilatiaApplication app;

    public LoginSsoViewModel(PrilatiaApplication app,
                             VenueRepository venueRepository,
                             UserRepository userRepository,
                             PaymentRepository paymentRepository,
                             PlansRepository plansRepository,
                             ProductsRepository productsRepository) {
        this.app = app;
        // The onboarding manager is built from all five repositories, while only the venue
        // repository is also kept as a field, for prepareAppAssets.
        onBoardingRequestManager = new OnBoardingRequestManager(app, venueRepository,
                userRepository,
                paymentRepository,
                plansRepository,
                productsRepository);
        this.venueRepository = venueRepository;
    }

    @Override
    public void onViewAttached(Lifecycle.View view) {
        this.view = (LoginSsoLifecycle.View) view;
        // A fresh container is made on each attach. Calling getOnBoardingExtraAssets or
        // prepareAppAssets before any attach throws a NullPointerException at disposable.add.
        disposable = new CompositeDisposable();
    }

    @Override
    public void onViewDetached() {
        // clear() disposes every tracked subscription, so pending requests stop delivering to this
        // view model after detach, while the container itself stays usable.
        disposable.clear();
        view = null;
    }

    @Override
    public void getOnBoardingExtraAssets() {
        ResourceSubscriber<OnBoardingAssets> disposableSubscriber = new OnBoardingExtraSubscriber();
        Flowable<OnBoardingAssets> locationsObservable = onBoardingRequestManager.getOnBoardingAssets(true);

        disposable.add(locationsObservable.subscribeWith(disposableSubscriber));
    }

    @Override
    public void prepareAppAssets() {
        if (view != null) {
            view.showRefreshing(true, true);
        }

        // Locations are requested only when a venue is already selected; otherwise the method
        // returns right after showing the refresh indicator.
        if (venueRepository.isVenueSelected()) {
            ResourceSubscriber<List<VenueLocation>> disposableSubscriber = new ResourceSubscriber<List<VenueLocation>>() {
                @Override
                public void onNext(List<VenueLocation> venueLocations) {
                    // The location list itself is not read; each emission only triggers the choice
                    // between onboarding and the home screen.
                    continueToApp();
                }

                @Override
                public void onError(Throwable t) {
                    if (view != null) {
                        view.showError(ErrorHandling.Companion.parseError(t));
                    }
                }

                @Override
                public void onComplete() {

                }
            };
            Flowable<List<VenueLocation>> locationsObservable = venueRepository.getLocations(false);

            disposable.add(locationsObservable.subscribeWith(disposableSubscriber));
        }
    }

    private void continueToApp() {
        // When onboarding is not done, the refresh indicator stays on, and
        // OnBoardingExtraSubscriber turns it off once the assets arrive or the stream completes.
        if (!PersistenceUtil.isOnBoardingDone(app)) {
            getOnBoardingExtraAssets();
        } else {
            if (view != null) {
                view.showRefreshing(false, false);
            }
            // Navigation goes through the application object, so it runs even when the view has
            // already been detached.
            OptixNavUtils.navigateToHomeAndClearStack(app);
        }
    }


    /**
     * Receives the onboarding assets for the view. onNext hides the indicator and passes the
     * assets to nextActivity, and onError shows the parsed error.
     */
    private final class OnBoardingExtraSubscriber extends ResourceSubscriber<OnBoardingAssets> {

        @Override
        public void onNext(OnBoardingAssets onBoardingAssets) {
            if (view != null) {
                view.showRefreshing(false, false);
                view.nextActivity(onBoardingAssets);
            }

        }

        @Override
        public void onError(Throwable t) {
            if (view != null) {
                view.showError(ErrorHandling.Companion.parseError(t));
            }
        }

        @Override
        public void onComplete() {
            if (view != null) {
                view.showRefreshing(false, false);
            }
        }
    }
}
