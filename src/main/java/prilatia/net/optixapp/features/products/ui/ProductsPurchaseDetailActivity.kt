/*
 * Shows the detail of one product sale in a vertical list under a toolbar that starts fully clear
 * and fades in as the list scrolls. The sale arrives as a Parcelable intent extra built by
 * getStartingIntent. onCreate reads it, hands it to the view model and registers the activity as
 * its view, and the list gets its adapter in dataLoaded. Every scroll event runs adjustLayout,
 * which picks a reveal or hide target and, only when that target differs from the one already
 * animating, restarts the toolbar colour, title colour, title cell fade and app bar elevation
 * animations. The animator fields and the colour and elevation targets carry state from one scroll
 * event to the next.
 */
package prilatia.net.optixapp.features.products.ui

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcelable
import android.util.TypedValue
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout

import javax.inject.Inject

import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.features.products.adapter.ProductsPurchaseDetailAdapter
import prilatia.net.optixapp.features.products.model.ProductSale
import prilatia.net.optixapp.utilities.AppUtil

class ProductsPurchaseDetailActivity : GenericActivity(), ProductsPurchaseDetailActivityLifecycle.View {

    // Dependency Injection
    @Inject
    lateinit var app: PrilatiaApplication

    /**
     * Elevation in pixels that the app bar is heading towards, compared on each title fade frame
     * so a new elevation animation starts only when this goal changes.
     */
    private var targetAppBarElevation: Int = 0
    /**
     * Fades the title cell by animating an integer percentage between 0 and 100.
     */
    private var titleCellAlphaAnimation: ValueAnimator? = null
    /**
     * The target of the running toolbar colour animation, used to tell when the target changes. It
     * is set to the toolbar's initial clear colour in onCreate.
     */
    private var toolBarAnimatingToColor = Color.WHITE
    private var appBarElevationAnimation: ValueAnimator? = null
    /**
     * Current toolbar title colour, updated on every title colour frame so the next animation
     * starts from where the last one stopped.
     */
    private var appTitleColor = 0
    private var colorAnimation: ValueAnimator? = null
    private var titleColorAnimation: ValueAnimator? = null
    private var backArrowColorAnimation: ValueAnimator? = null

    private lateinit var productSale: ProductSale
    private lateinit var recyclerViewAdapter: ProductsPurchaseDetailAdapter

    // UI Components
    private lateinit var appBar: AppBarLayout
    private lateinit var recyclerView: RecyclerView

    private lateinit var viewModel: ProductsPurchaseDetailActivityViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_products_purchase_detail)
        appComponent.inject(this)

        // The cast throws if the extra is missing or is not a ProductSale, so this activity must
        // be started with the intent from getStartingIntent.
        productSale = intent.getParcelableExtra<Parcelable>(EXTRA_PRODUCT_SALE_ITEM) as ProductSale

        appBar = findViewById(R.id.appBar)
        // The app bar, toolbar and title all start clear, and adjustLayout animates them to white
        // and black once the title cell reaches the toolbar.
        appBar.setBackgroundColor(ContextCompat.getColor(this, R.color.clear))

        setupDefaultToolbar(productSale.product.name)
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.clear))
        toolBarAnimatingToColor = ContextCompat.getColor(this, R.color.clear)
        appTitleColor = ContextCompat.getColor(this, R.color.clear)
        toolbar.setTitleTextColor(appTitleColor)

        recyclerView = findViewById(R.id.recyclerView)
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView.layoutManager = layoutManager

        // The adapter built here from getDisplayList is not set on the list, which gets its
        // adapter only when dataLoaded is called.
        viewModel = ProductsPurchaseDetailActivityViewModel(this, productSale)
        val cellItems = viewModel.getDisplayList()
        recyclerViewAdapter = ProductsPurchaseDetailAdapter(this, cellItems)

        viewModel.onViewAttached(this)

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(rv, dx, dy)
                // Runs on every scroll step, however small, which is why adjustLayout restarts its
                // animations only when its target colour changes.
                adjustLayout()
            }
        })

        // Without a product image, keep the list clear of the action bar
        val layoutParams = recyclerView.layoutParams as LinearLayout.LayoutParams
        // The layout params cast just above needs the list's parent to be a LinearLayout. With no
        // image, the top margin is the theme's action bar height, for instance 56dp at density 3.0
        // gives 168 px, and it stays 0 if the attribute doesn't resolve.
        if (productSale.product.imageUrl == null) {
            val tv = TypedValue()
            var actionBarHeight = 0
            if (theme.resolveAttribute(R.attr.actionBarSize, tv, true)) {
                actionBarHeight = TypedValue.complexToDimension(tv.data, resources.displayMetrics)
                        .toInt()
            }
            layoutParams.topMargin = actionBarHeight
            recyclerView.layoutParams = layoutParams
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.onViewDetached()
    }

    // Activity Lifecycle View
    override fun dataLoaded(items: ArrayList<ProductsPurchaseDetailAdapter.CellItem>) {
        // Replaces the adapter from onCreate with one holding the given items and attaches it, so
        // each call rebuilds the whole list.
        recyclerViewAdapter = ProductsPurchaseDetailAdapter(this, items)
        recyclerView.adapter = recyclerViewAdapter
    }

    // Private Methods
    private fun adjustLayout() {
        // Falls back to index 0 when the layout manager isn't a LinearLayoutManager, which leaves
        // the decision to the title cell position check.
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
        var firstVisibleItemIndex = 0
        if (layoutManager != null) {
            firstVisibleItemIndex = layoutManager.findFirstVisibleItemPosition()
        }

        val tv = TypedValue()
        var actionBarHeight = 0
        if (theme.resolveAttribute(R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimension(tv.data, resources.displayMetrics).toInt()
        }

        // Null when the title row has no bound view holder. In that case titleCellBottom stays [0,
        // 0] and titleCellAlpha defaults to 100.
        val titleView = recyclerView.findViewHolderForAdapterPosition(viewModel.titlePosition)?.itemView
        val titleCellBottom = IntArray(2)
        // getLocationInWindow fills in the top-left corner, so index 1 is the title cell's top
        // edge in window pixels.
        titleView?.getLocationInWindow(titleCellBottom)

        val recyclerViewLocation = IntArray(2)
        recyclerView.getLocationInWindow(recyclerViewLocation)

        // it has to be below the toolbar, but we want it to have as much content
        // behind the toolbar as possible, therefore we display it if it is at the
        // bottom of the toolbar and not above
        val backgroundColor = toolbar.background
        // Any background that isn't a ColorDrawable counts as 0, transparent black, as the start
        // colour of the next toolbar animation.
        val currentToolbarColor = if (backgroundColor is ColorDrawable) {
            backgroundColor.color
        } else {
            0
        }

        var toolBarColorTo: Int
        var titleColorTo: Int
        var titleAlphaTo = 100
        // View alpha from 0.0 to 1.0 scaled to an integer from 0 to 100, the same scale as
        // titleAlphaTo.
        val titleCellAlpha = (titleView?.alpha?.times(100))?.toInt() ?: 100

        // Reveals when the first visible row is past the title, or when the title's top is within
        // one action bar height of the list's top. For example, with a 168 px bar, the list top at
        // 0 and the title top at 150, 150 <= 168 reveals. With no title view the difference is
        // minus the list's top, which also reveals whenever the list sits at or below the window
        // top.
        if (firstVisibleItemIndex > viewModel.titlePosition || titleCellBottom[1] - recyclerViewLocation[1] <= actionBarHeight) {
            // Reveal ActionBar text
            toolBarColorTo = ContextCompat.getColor(app, R.color.white)
            titleColorTo = ContextCompat.getColor(app, R.color.black)
            // Revealing fades the title cell out to alpha 0, while hiding keeps the target at 100.
            titleAlphaTo = 0
        } else {
            // Hide ActionBar text
            toolBarColorTo = ContextCompat.getColor(app, R.color.clear)
            titleColorTo = ContextCompat.getColor(app, R.color.clear)
        }

        // Only a changed target restarts the animations, so scroll events that keep the same
        // target leave the running animations alone.
        if (toolBarColorTo != toolBarAnimatingToColor) {
            toolBarAnimatingToColor = toolBarColorTo
            // Pausing the old animator stops its update listener from competing with the new one
            // for the toolbar colour.
            colorAnimation?.pause()
            colorAnimation = ValueAnimator.ofObject(ArgbEvaluator(), currentToolbarColor, toolBarColorTo)
            colorAnimation?.duration = 500 // milliseconds
            colorAnimation?.addUpdateListener { animator -> toolbar.setBackgroundColor(animator.animatedValue as Int) }
            colorAnimation?.start()

            titleColorAnimation?.pause()
            titleColorAnimation = ValueAnimator.ofObject(ArgbEvaluator(), appTitleColor, titleColorTo)
            titleColorAnimation?.duration = 500 // milliseconds
            titleColorAnimation?.addUpdateListener { animator ->
                appTitleColor = animator.animatedValue as Int
                toolbar.setTitleTextColor(appTitleColor)
            }
            titleColorAnimation?.start()

            titleCellAlphaAnimation?.pause()
            // ArgbEvaluator is applied to the 0 to 100 percentages. Both ends have zero alpha, red
            // and green bytes, so each value stays between the two ends.
            titleCellAlphaAnimation = ValueAnimator.ofObject(ArgbEvaluator(), titleCellAlpha, titleAlphaTo)
            titleCellAlphaAnimation?.duration = 420 // milliseconds

            // When hiding, the elevation drops at once and the target resets to 0. The fade
            // listener below then sees the cell still below alpha 1 and animates up to 4dp, then
            // snaps back to 0 once the cell is fully opaque.
            if (titleAlphaTo != 0) {
                targetAppBarElevation = 0
                appBar.elevation = 0f
                appBar.translationZ = 0f
            }

            titleCellAlphaAnimation?.addUpdateListener { animator ->
                titleView?.alpha = (animator.animatedValue as Int) / 100f
                val currentElevation = appBar.elevation.toInt()
                // The app bar gets a 4dp shadow while the title cell is partly or fully faded, and
                // none once it is fully opaque.
                val newElevation = if (titleView?.alpha != 1f) AppUtil.dpToPixelFloat(4f).toInt() else 0

                // Already at the target, so any running elevation animation is paused rather than
                // restarted on each frame.
                if (currentElevation == newElevation && newElevation == targetAppBarElevation) {
                    appBarElevationAnimation?.pause()
                } else {
                    appBarElevationAnimation?.pause()
                    targetAppBarElevation = newElevation

                    if (newElevation == 0) {
                        appBar.elevation = 0f
                        appBar.translationZ = 0f
                    } else {
                        // Whole-pixel elevation is interpolated over 240 ms. translationZ is set
                        // to the same value, so the app bar's z is twice the elevation.
                        appBarElevationAnimation = ValueAnimator.ofObject(ArgbEvaluator(), currentElevation, newElevation)
                        appBarElevationAnimation?.duration = 240 // milliseconds
                        appBarElevationAnimation?.addUpdateListener { ani ->
                            appBar.elevation = (ani.animatedValue as Int).toFloat()
                            appBar.translationZ = (ani.animatedValue as Int).toFloat()
                        }
                        appBarElevationAnimation?.start()
                    }
                }
            }
            titleCellAlphaAnimation?.start()
        }
    }

    companion object {
        /**
         * Key shared by getStartingIntent and onCreate. The value stored under it must be
         * Parcelable, since onCreate reads it with getParcelableExtra.
         */
        const val EXTRA_PRODUCT_SALE_ITEM = "product_sale_item"

        /**
         * Builds a launch intent that carries the sale under EXTRA_PRODUCT_SALE_ITEM, the key
         * onCreate reads back and casts to ProductSale.
         */
        @JvmStatic
        fun getStartingIntent(context: Context, productSaleItem: ProductSale): Intent {
            return Intent(context, ProductsPurchaseDetailActivity::class.java).apply {
                putExtra(EXTRA_PRODUCT_SALE_ITEM, productSaleItem)
            }
        }
    }
}
