/*
 * Opens one canvas on its own screen. start copies the canvas fields into intent extras, and
 * onCreate reads them back, waits for the first selected location id and puts a web view fragment
 * with the built address into fragmentContainer. On a recreation with saved state it stops after
 * the toolbar, leaving the fragment manager's restored fragment in place. The location
 * subscription is cleared in onDestroy.
 */
package prilatia.net.optixapp.features.canvas.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject

import prilatia.net.optixapp.CanvasInfoQuery
import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.api.venueRepository.VenueRepository
import prilatia.net.optixapp.features.canvas.data.CanvasMemoryCache
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import prilatia.net.optixapp.widgets.OptixWebViewFragment

import timber.log.Timber

/**
 * One of the organization's canvases in the app's web view.
 */
class CanvasWebViewActivity : GenericActivity() {

    @Inject lateinit var canvasMemoryCache: CanvasMemoryCache
    @Inject lateinit var venueRepository: VenueRepository

    private val disposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appComponent.inject(this)
        setContentView(R.layout.activity_canvas_web_view)
        setupDefaultToolbar(intent.getStringExtra(EXTRA_TITLE).orEmpty())
        // The restored fragment is already in the container; going on would replace it and load
        // the page afresh.
        if (savedInstanceState != null) return

        val url = intent.getStringExtra(EXTRA_URL).orEmpty()
        // Three states: a missing extra becomes null, which canvasUrl treats like true; only an
        // explicit false leaves the address unchanged.
        val includeContext = if (intent.hasExtra(EXTRA_INCLUDE_CONTEXT)) intent.getBooleanExtra(EXTRA_INCLUDE_CONTEXT, true) else null
        val token = intent.getStringExtra(EXTRA_TOKEN)
        disposable.add(venueRepository.selectedLocationId.take(1)
            .withDefaultThreading()
            .subscribe({ locationId ->
                supportFragmentManager.beginTransaction()
                    .replace(R.id.fragmentContainer, OptixWebViewFragment.canvasInstance(canvasUrl(url, includeContext, token, locationId),
                        intent.getBooleanExtra(EXTRA_NATIVE_LOADING, false)))
                    .commitAllowingStateLoss()
            }, { e -> Timber.w(e, "Reading the selected location failed") }))
    }

    override fun onDestroy() {
        disposable.clear()
        super.onDestroy()
    }

    companion object {
        private const val EXTRA_URL = "url"
        private const val EXTRA_TITLE = "title"
        private const val EXTRA_TOKEN = "personal_token"
        private const val EXTRA_INCLUDE_CONTEXT = "include_context_variables"
        private const val EXTRA_NATIVE_LOADING = "native_loading"

        @JvmStatic
        fun start(context: Context, canvas: CanvasInfoQuery.AppCanvase) {
            val intent = Intent(context, CanvasWebViewActivity::class.java)
            intent.putExtra(EXTRA_URL, canvas.url)
            intent.putExtra(EXTRA_TITLE, canvas.title)
            intent.putExtra(EXTRA_TOKEN, canvas.personal_token)
            // native_loading is nullable on the canvas; null is stored as false, the same default
            // that onCreate reads back.
            intent.putExtra(EXTRA_NATIVE_LOADING, canvas.native_loading == true)
            // Written only when non-null, so hasExtra in onCreate can tell "not set" apart from
            // true or false.
            canvas.include_context_variables?.let { intent.putExtra(EXTRA_INCLUDE_CONTEXT, it) }
            context.startActivity(intent)
        }
    }
}
