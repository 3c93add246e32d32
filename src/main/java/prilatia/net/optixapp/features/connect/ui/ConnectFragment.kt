package prilatia.net.optixapp.features.connect.ui

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.reactivex.rxjava3.disposables.CompositeDisposable
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.HomeActivity
import prilatia.net.optixapp.api.connectRepository.ConnectRepository
import prilatia.net.optixapp.api.venueRepository.VenueRepository
import prilatia.net.optixapp.dataModels.User
import prilatia.net.optixapp.features.homepage.model.ProfileItem
import prilatia.net.optixapp.features.homepage.ui.GroupItemRecyclerView
import prilatia.net.optixapp.features.homepage.ui.GroupRecyclerView
import prilatia.net.optixapp.fragments.MainNavigationFragment
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.errorHandling.ErrorHandling
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import javax.inject.Inject

/**
 * The community tab: groups of members and teams of the venue, first from the home screen's cache,
 * then from the server.
 */
class ConnectFragment : MainNavigationFragment(), GroupItemRecyclerView.DelegateFactory, GroupItemRecyclerView.GroupItemClickListener {

    @Inject
    lateinit var connectRepo: ConnectRepository
    @Inject
    lateinit var venueRepo: VenueRepository

    private lateinit var groupRecyclerView: GroupRecyclerView
    private lateinit var refreshLayout: SwipeRefreshLayout
    private val disposable = CompositeDisposable()

    override val itemClickListener: GroupItemRecyclerView.GroupItemClickListener
        get() = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection happens before any view is built, since onResume loads through these
        // repositories.
        PrilatiaApplication.appComponent(activity as Context).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_connect, container, false)
        groupRecyclerView = view.findViewById(R.id.groupRecyclerView)
        groupRecyclerView.registerGroupItemDelegateFactory(this)
        refreshLayout = view.findViewById(R.id.refreshLayout)
        refreshLayout.setOnRefreshListener { loadGroups() }

        (activity as? HomeActivity)?.getCachedConnectList()?.let { groupRecyclerView.setGroups(it) }
        // The cached groups are shown before the network load in onResume. The scroll position is
        // restored in a post so it runs after the RecyclerView holds those groups.
        val scrollState: Parcelable? = arguments?.getParcelable("scroll_y")
        groupRecyclerView.post { groupRecyclerView.layoutManager?.onRestoreInstanceState(scrollState) }
        return view
    }

    override fun onResume() {
        super.onResume()
        loadGroups()
    }

    override fun onDestroyView() {
        // Only the subscriptions are cleared, not disposed, so the same CompositeDisposable still
        // accepts new ones when the view is recreated.
        disposable.clear()
        super.onDestroyView()
    }

    override fun getNavigationId(): Int = R.id.navigation_icon_3

    override fun getPageTitleResId(): Int = R.string.main_navigation_item_community_title

    /**
     * This is the same state onCreateView restores from "scroll_y"; it is null while no layout
     * manager is set.
     */
    override fun getCurrentScrollState(): Parcelable? = groupRecyclerView.layoutManager?.onSaveInstanceState()

    override fun refreshContent(animated: Boolean) {
        loadGroups()
    }

    override fun showFullScreenRefresh(refreshing: Boolean) {
        refreshLayout.isRefreshing = refreshing
    }

    /**
     * Loads the venue's connect groups and shows them in groupRecyclerView.
     */
    private fun loadGroups() {
        // Clearing drops an earlier load, so a swipe refresh and onResume cannot both deliver
        // groups.
        disposable.clear()
        disposable.add(venueRepo.getSelectedLocationId()
            .flatMap { connectRepo.getConnectGroups(it) }
            .withDefaultThreading()
            .subscribe({ groups ->
                refreshLayout.isRefreshing = false
                groupRecyclerView.setGroups(groups)
            }, { e ->
                refreshLayout.isRefreshing = false
                Toast.makeText(context, ErrorHandling.parseError(e).message, Toast.LENGTH_LONG).show()
            }))
    }

    override fun onGroupItemClicked(item: Any) {
        val context = context ?: return
        val profile = item as? ProfileItem ?: return
        // Member and organization are checked separately: an item carrying both opens both
        // screens, and an item with neither does nothing.
        profile.member?.let { OptixNavUtils.Connect.showMemberProfile(context, User(it.userId, it.name, it.surname, null, it.images.large)) }
        profile.organization?.let { OptixNavUtils.Organizations.showTeamProfilePage(context, it.organizationId) }
    }

    /**
     * The "directory" link opens the whole member directory, the "teams" link the team directory.
     */
    override fun onGroupDeepLinkClicked(target: String, title: String) {
        // Any other target is ignored.
        if (target == "directory") context?.let { OptixNavUtils.Connect.openDirectory(it) }
        if (target == "teams") context?.let { OptixNavUtils.Organizations.showTeamDirectoryList(it) }
    }

    companion object {
        @JvmStatic
        fun instance(scrollState: Parcelable?): ConnectFragment {
            val bundle = Bundle()
            // scrollState may be null; onCreateView then restores with null.
            bundle.putParcelable("scroll_y", scrollState)
            val fragment = ConnectFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
