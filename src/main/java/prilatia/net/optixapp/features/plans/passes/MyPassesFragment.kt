/*
 * Shows one list of pass sales, active or expired, chosen by the mode argument. onCreate injects
 * the repositories and builds the view model from them. onResume attaches this view to the view
 * model and requests data, and onPause detaches it. The view model answers through updateDisplay,
 * showRefreshing and showError. Each updateDisplay builds a fresh list adapter and shows a
 * full-size message only when the list is empty.
 */
package prilatia.net.optixapp.features.plans.passes

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import javax.inject.Inject
import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.api.ProductsRepository
import prilatia.net.optixapp.api.venueRepository.VenueRepository
import prilatia.net.optixapp.features.products.model.ProductSale
import prilatia.net.optixapp.fragment.ProductPassesCollectionFragment
import prilatia.net.optixapp.fragments.FullsizeMessageFragment
import prilatia.net.optixapp.fragments.GenericFragment
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.analytics.LogEvents
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfoDialogUtil
import prilatia.net.optixapp.widgets.SpaceItemDecoration
import prilatia.net.optixapp.widgets.WarningMessageLayout
import prilatia.net.optixapp.activities.GenericActivity

class MyPassesFragment : GenericFragment(), MyPassesLifeCycle.View {

    private lateinit var recyclerView: RecyclerView
    private var swipeRefreshLayout: SwipeRefreshLayout? = null

    private var fullsizeMessage: FullsizeMessageFragment? = null

    @Inject
    lateinit var productsRepository: ProductsRepository

    @Inject
    lateinit var venueRepository: VenueRepository

    private lateinit var viewModel: MyPassesLifeCycle.ViewModel

    /**
     * Set only through newInstance, in the arguments, so a fragment the system re-creates keeps it.
     */
    private val mode get() = arguments?.getSerializable("mode") as? MyPassesMode ?: MyPassesMode.Active

    var currentPage = 1
    var loading = false


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_my_passes_list, container, false)

        recyclerView = view.findViewById(R.id.listView)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.addItemDecoration(SpaceItemDecoration(AppUtil.dpToPixel(24f)))

        swipeRefreshLayout = view.findViewById(R.id.swipeRefresh)
        swipeRefreshLayout?.setOnRefreshListener {
            loadData(true)
        }
        // Starts the spinner before the first load, which onResume requests.
        showRefreshing(true, false)

        // The message fragment is a child fragment of this one, so it is found through
        // childFragmentManager. If it is missing, the cast yields null and every later use is
        // skipped by safe calls. It starts hidden.
        fullsizeMessage =
            childFragmentManager.findFragmentById(R.id.fullsize_message_fragment) as FullsizeMessageFragment?
        fullsizeMessage?.view?.visibility = View.GONE

        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before the next line, which reads both lateinit repositories; reading them
        // uninjected would throw.
        PrilatiaApplication.appComponent(this).inject(this)

        viewModel = MyPassesViewModel(productsRepository, venueRepository)
    }

    override fun onResume() {
        super.onResume()
        viewModel.onViewAttached(this)
        // reload is false here and true from the swipe listener, and it is passed to getData
        // unchanged.
        loadData(false)
    }

    override fun onPause() {
        super.onPause()
        viewModel.onViewDetached()
    }

    private fun loadData(reload: Boolean) {

        // Nothing is loaded while the fragment has no context. Mode is never null and has two
        // values, so exactly one branch runs: Active passes true to getData, Expired passes false.
        context?.let { context ->
            if (mode == MyPassesMode.Active) {
                AmplitudeAnalytics.trackEvent(context, LogEvents.MY_PASSES_LOAD_ACTIVE)
                viewModel.getData(true, reload)
            } else if (mode == MyPassesMode.Expired) {
                AmplitudeAnalytics.trackEvent(context, LogEvents.MY_PASSES_LOAD_EXPIRED)
                viewModel.getData(false, reload)
            }
        }
    }


    override fun updateDisplay(
        myPasses: List<ProductSale>,
        passesCollection: ProductPassesCollectionFragment?
    ) {
        context?.let { context ->
            if (myPasses.isEmpty()) {
                if (mode == MyPassesMode.Active) {
                    fullsizeMessage?.setType(
                        WarningMessageLayout.MessageType.NO_MY_PASSES,
                        title = "Get a pass",
                        callToAction = {
                            viewModel.goToBuyPass(context)
                        })
                } else if (mode == MyPassesMode.Expired) {
                    fullsizeMessage?.setType(WarningMessageLayout.MessageType.NO_EXPIRED_MY_PASSES)
                }
                fullsizeMessage?.view?.visibility = View.VISIBLE
            } else {
                fullsizeMessage?.view?.visibility = View.GONE
            }

            // The third argument is true only for an active list whose passes collection exists
            // with product_count above zero. For example, a count of 2 gives true, while 0 or a
            // null collection gives false. The fourth argument is true for every active list.
            val adapter = MyPassesAdapter(
                context,
                myPasses,
                mode == MyPassesMode.Active && passesCollection != null && passesCollection.product_count > 0,
                mode == MyPassesMode.Active
            )

            // buyPassPressed uses the context captured in this call. viewAllowancesPressed
            // re-reads the fragment's current context and does nothing if it is gone.
            val itemClickListener = object : MyPassesAdapter.MyPassesItemClickListener {
                override fun buyPassPressed() {
                    viewModel.goToBuyPass(context)
                }

                override fun viewAllowancesPressed() {

                    this@MyPassesFragment.context?.let { context ->
                        AmplitudeAnalytics.trackEvent(
                            context,
                            LogEvents.MY_PASSES_SEE_ALLOWANCE_TAPPED
                        )
                        OptixNavUtils.Organizations.showAllowanceWallets(context)
                    }
                }

            }
            adapter.setItemClickListener(itemClickListener)
            recyclerView.adapter = adapter
            adapter.notifyDataSetChanged()
        }
    }

    override fun showRefreshing(refreshing: Boolean, animation: Boolean) {
        swipeRefreshLayout?.isRefreshing = refreshing
    }

    override fun showError(errorInfo: ErrorInfo) {

        // Any mode other than Active is logged as an expired-load failure.
        context?.let { context ->
            if (mode == MyPassesMode.Active) {
                AmplitudeAnalytics.trackError(
                    context,
                    LogEvents.MY_PASSES_LOAD_ACTIVE_FAILED,
                    errorInfo
                )
            } else {
                AmplitudeAnalytics.trackError(
                    context,
                    LogEvents.MY_PASSES_LOAD_EXPIRED_FAILED,
                    errorInfo
                )
            }

            // A null activity is not a GenericActivity, so it also takes the Toast branch.
            activity.let {
                if (it is GenericActivity) {
                    ErrorInfoDialogUtil(it, errorInfo, ErrorInfoDialogUtil.Ok(), null, null)
                } else {
                    Toast.makeText(context, errorInfo.message, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }


    enum class MyPassesMode {
        Active,
        Expired
    }

    companion object {
        /**
         * The mode is stored in the arguments bundle, which the mode getter reads back with
         * getSerializable.
         */
        fun newInstance(mode: MyPassesMode): MyPassesFragment {
            return MyPassesFragment().apply {
                arguments = Bundle().apply { putSerializable("mode", mode) }
            }
        }
    }

}
