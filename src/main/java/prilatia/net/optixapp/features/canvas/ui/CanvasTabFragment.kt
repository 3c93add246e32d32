/*
 * Shows the organization's tab canvas in a child web view fragment. onActivityCreated asks
 * CanvasMemoryCache for the tab canvas, which comes from the last saved canvases of any age; only
 * when there is none does it ask the venue repository for the canvases, then reads the cache again
 * once that request succeeds. showCanvas waits for one selected location id, builds the address
 * with canvasUrl and replaces the child fragment unless that address is already loaded.
 * refreshContent forgets the loaded address so the next load always replaces the page. Every
 * subscription goes into one CompositeDisposable, which is cleared when the view is destroyed.
 */
package prilatia.net.optixapp.features.canvas.ui

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject

import prilatia.net.optixapp.CanvasInfoQuery
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.HomeActivity
import prilatia.net.optixapp.api.venueRepository.VenueRepository
import prilatia.net.optixapp.features.canvas.data.CanvasMemoryCache
import prilatia.net.optixapp.fragments.MainNavigationFragment
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.analytics.LogEvents
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import prilatia.net.optixapp.widgets.OptixWebViewFragment

import timber.log.Timber

/**
 * The organization's canvas shown as a tab of the home screen: its web page, with the member's
 * token and location.
 */
class CanvasTabFragment : MainNavigationFragment() {

    @Inject lateinit var venueRepo: VenueRepository
    @Inject lateinit var canvasMemoryCache: CanvasMemoryCache

    private val disposable = CompositeDisposable()
    /**
     * Address of the page now in canvasContainer; showCanvas compares against it, so a cached
     * canvas followed by a reload of the same canvas does not rebuild the web view.
     */
    private var loadedUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PrilatiaApplication.appComponent(this).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_canvas_tab, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        AmplitudeAnalytics.trackEvent(requireContext(), LogEvents.CANVAS_SCREEN_HOME_SCREEN)
        val cached = canvasMemoryCache.getTabCanvas()
        // getTabCanvas reads getLastCanvases, so even a stale tab canvas is shown at once without
        // a network call.
        if (cached != null) showCanvas(cached) else loadCanvas()
    }

    override fun onDestroyView() {
        // Drops pending canvas and location requests so their callbacks no longer reach a fragment
        // without a view; clear, unlike dispose, leaves the container usable when the view is
        // created again.
        disposable.clear()
        super.onDestroyView()
    }

    private fun loadCanvas() {
        disposable.add(venueRepo.getAppCanvases(false)
            .withDefaultThreading()
            .subscribe({
                // The emitted value is ignored; the tab canvas is read from the cache again, and
                // if there is still none nothing is shown.
                canvasMemoryCache.getTabCanvas()?.let { canvas -> showCanvas(canvas) }
            }, { e -> Timber.w(e, "Loading the canvases failed") }))
    }

    private fun showCanvas(canvas: CanvasInfoQuery.AppCanvase) {
        disposable.add(venueRepo.selectedLocationId.take(1)
            .withDefaultThreading()
            .subscribe({ locationId ->
                val url = canvasUrl(canvas.url, canvas.include_context_variables, canvas.personal_token, locationId)
                // Skips an unchanged address, and skips the transaction when the fragment was
                // removed between subscribing and the location arriving.
                if (url == loadedUrl || !isAdded) return@subscribe
                loadedUrl = url
                childFragmentManager.beginTransaction()
                    .replace(R.id.canvasContainer, OptixWebViewFragment.canvasInstance(url, canvas.native_loading == true))
                    .commitAllowingStateLoss()
            }, { e -> Timber.w(e, "Reading the selected location failed") }))
    }

    override fun refreshContent(animated: Boolean) {
        // Without this reset, showCanvas would see the same address as loadedUrl and skip the
        // reload.
        loadedUrl = null
        loadCanvas()
    }

    override fun getNavigationId(): Int = HomeActivity.TAB_CANVAS_ID

    override fun getPageTitleResId(): Int = R.string.main_navigation_item_canvas_title

    companion object {
        @JvmStatic
        fun instance(scrollState: Parcelable?): CanvasTabFragment {
            val fragment = CanvasTabFragment()
            fragment.arguments = Bundle().apply { putParcelable("scroll_y", scrollState) }
            return fragment
        }
    }
}
