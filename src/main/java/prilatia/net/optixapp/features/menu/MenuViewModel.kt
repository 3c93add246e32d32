/*
 * Holds the view between onViewAttached and onViewDetached. Attaching shows the avatar, rebuilds
 * the menu at once if extensions were already loaded, and runs the payment check.
 * getExtensionsFromServer loads app links and menu canvases together, stores both lists, marks
 * them loaded and asks the view to rebuild. Failures are only logged, leaving the previous lists
 * in place.
 */
package prilatia.net.optixapp.features.menu

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import prilatia.net.optixapp.CanvasInfoQuery
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.api.ProductsRepository
import prilatia.net.optixapp.api.paymentRepository.PaymentRepository
import prilatia.net.optixapp.api.plansRepository.PlansRepository
import prilatia.net.optixapp.api.userRepository.UserRepository
import prilatia.net.optixapp.api.venueRepository.VenueRepository
import prilatia.net.optixapp.dataModels.ExtensionLink
import prilatia.net.optixapp.features.Features
import prilatia.net.optixapp.features.canvas.data.CanvasMemoryCache
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import timber.log.Timber

/**
 * Loads what the menu adds to its fixed rows: the organization's app links and menu canvases, and
 * whether a payment method still needs verifying.
 */
class MenuViewModel(
    private val app: PrilatiaApplication,
    private val userRepository: UserRepository,
    private val venueRepository: VenueRepository,
    private val paymentRepository: PaymentRepository,
    private val plansRepository: PlansRepository,
    private val productsRepository: ProductsRepository
) : MenuLifecycle.ViewModel {

    private var view: MenuLifecycle.View? = null
    private val disposable = CompositeDisposable()
    /**
     * Becomes true after the first successful load, so a view attached later builds the menu from
     * the stored lists without waiting.
     */
    private var loaded = false

    override var extensions: List<ExtensionLink> = emptyList()
        private set

    override var moreCanvasList: List<CanvasInfoQuery.AppCanvase> = emptyList()
        private set

    override fun onViewAttached(callback: Lifecycle.View) {
        view = callback as MenuLifecycle.View
        view?.showProfileAvatar()
        if (loaded) view?.buildNavigationMenu()
        // Runs on every attach, so the badge reflects the cards at the time the menu is shown.
        checkPaymentMethods()
    }

    override fun onViewDetached() {
        // A load still running when the view detaches is dropped, and loaded stays false until
        // getExtensionsFromServer is called again.
        disposable.clear()
        view = null
    }

    override fun getExtensionsFromServer() {
        // Each of the organization's app links becomes an ExtensionLink.
        val links = venueRepository.getVenue(true).map { organization ->
            organization.app_links.data.map { ExtensionLink(it) }
        }
        // Drops canvases whose type equals TYPE_TAB, ignoring case.
        val canvases = venueRepository.getAppCanvases(false).map { list ->
            list.filter { !it.type.equals(CanvasMemoryCache.TYPE_TAB, ignoreCase = true) }
        }
        disposable.add(
            Flowable.zip(links, canvases) { l, c -> Pair(l, c) }
                .withDefaultThreading()
                .subscribe({ (links, canvases) ->
                    extensions = links
                    moreCanvasList = canvases
                    loaded = true
                    view?.buildNavigationMenu()
                }, { Timber.w(it, "Loading the menu extensions failed") })
        )
    }

    private fun checkPaymentMethods() {
        // Without the payment feature no request is made and the badge is left as it is.
        if (!Features.with(app).hasFeature("feature.payment")) return
        disposable.add(
            paymentRepository.getCard(-1, APIAuthService.getMemberId(app))
                .withDefaultThreading()
                .subscribe({ info ->
                    view?.updateWarningBadgesCount(info.cards.any { !it.isVerified })
                }, { Timber.w(it, "Loading the payment methods failed") })
        )
    }

    /**
     * Branding is shown only when the repository's container flag is off.
     */
    override fun showBranding(): Boolean = !venueRepository.isOptixContainer
}
