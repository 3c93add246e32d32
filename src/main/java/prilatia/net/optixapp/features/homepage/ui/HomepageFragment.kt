/*
 * Runs the home tab. It fetches the home-screen query for the selected location, flattens its
 * content groups into Group models and hands them to the group list, acting itself as both
 * delegate factory and click handler. The activity's cached groups, or a loading placeholder, are
 * shown first until loadGroups replaces them. Pull-to-refresh, refreshContent and a finished
 * check-in all call loadGroups again. Taps end in onGroupDeepLinkClicked, which maps link paths to
 * screens or opens web addresses. Work runs in two disposables that are cleared when the view is
 * destroyed.
 */
package prilatia.net.optixapp.features.homepage.ui

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject

import prilatia.net.optixapp.HomeScreenQuery
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.activities.HomeActivity
import prilatia.net.optixapp.api.ProductsRepository
import prilatia.net.optixapp.api.bookingRepository.BookingsRepository
import prilatia.net.optixapp.api.userRepository.UserRepository
import prilatia.net.optixapp.api.venueRepository.VenueRepository
import prilatia.net.optixapp.authUser.AuthManager
import prilatia.net.optixapp.dataModels.BookingInfo
import prilatia.net.optixapp.features.canvas.data.CanvasMemoryCache
import prilatia.net.optixapp.features.homepage.model.ActionItem
import prilatia.net.optixapp.features.homepage.model.ActionsGroup
import prilatia.net.optixapp.features.homepage.model.ArticleItem
import prilatia.net.optixapp.features.homepage.model.BookingItem
import prilatia.net.optixapp.features.homepage.model.FooterGroup
import prilatia.net.optixapp.features.homepage.model.Group
import prilatia.net.optixapp.features.homepage.model.LoadingGroup
import prilatia.net.optixapp.features.homepage.ui.adapters.sectionAdapter.HomepageListItemUIModel
import prilatia.net.optixapp.fragments.MainNavigationFragment
import prilatia.net.optixapp.geolocation.LocationRepository
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.analytics.LogEvents
import prilatia.net.optixapp.utilities.errorHandling.ErrorHandling
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfoDialogUtil
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import prilatia.net.optixapp.venue.venueLocation.data.VenueLocation

import timber.log.Timber

/**
 * The home tab: the location's content groups (actions, bookings, articles, lists) as the server
 * composes them for the member.
 */
class HomepageFragment : MainNavigationFragment(), GroupItemRecyclerView.DelegateFactory, GroupItemRecyclerView.GroupItemClickListener {

    @Inject lateinit var locationRepo: LocationRepository
    @Inject lateinit var bookingRepo: BookingsRepository
    @Inject lateinit var venueRepo: VenueRepository
    @Inject lateinit var userRepo: UserRepository
    @Inject lateinit var canvasMemoryCache: CanvasMemoryCache
    @Inject lateinit var authManager: AuthManager
    @Inject lateinit var productsRepository: ProductsRepository

    private lateinit var groupRecyclerView: GroupRecyclerView
    private lateinit var refreshLayout: SwipeRefreshLayout
    private val disposable = CompositeDisposable()
    /**
     * Kept apart from disposable because loadGroups clears that one; a refresh therefore cannot
     * cancel a check-in still in flight.
     */
    private val checkInDisposable = CompositeDisposable()
    /**
     * The last list shown. The error path checks it to tell whether the loading placeholder is
     * still up.
     */
    private var groups: List<Group> = emptyList()

    /**
     * The fragment answers its own taps, so the default delegates report back here.
     */
    override val itemClickListener: GroupItemRecyclerView.GroupItemClickListener
        get() = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injected in onCreate, before onCreateView and the first load use the repositories.
        PrilatiaApplication.appComponent(this).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_homepage, container, false)
        refreshLayout = view.findViewById(R.id.swipeRefreshLayout)
        refreshLayout.setOnRefreshListener {
            AmplitudeAnalytics.trackEvent(requireContext(), LogEvents.HOME_PAGE_PULL_TO_REFRESH)
            loadGroups()
        }
        groupRecyclerView = view.findViewById(R.id.groupRecyclerView)
        groupRecyclerView.registerGroupItemDelegateFactory(this)
        val cached = (activity as? HomeActivity)?.cachedHomePageList.orEmpty()
        // Cached groups avoid a blank tab; without them, a LoadingGroup with its default 3
        // placeholder items is shown.
        showHomepageGroups(if (cached.isEmpty()) listOf(LoadingGroup()) else cached)
        val scrollState = arguments?.getParcelable<Parcelable>("scroll_y")
        // The "scroll_y" state from instance() is applied in a posted runnable, after this method
        // has returned the view.
        groupRecyclerView.post { groupRecyclerView.layoutManager?.onRestoreInstanceState(scrollState) }
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        AmplitudeAnalytics.trackEvent(requireContext(), LogEvents.HOME_PAGE_SCREEN)
        // The first network load, which replaces the cached or placeholder groups.
        loadGroups()
    }

    override fun onDestroyView() {
        // Both are cleared because their callbacks touch refreshLayout and the list, which belong
        // to this view.
        disposable.clear()
        checkInDisposable.clear()
        super.onDestroyView()
    }

    override fun getNavigationId(): Int = R.id.navigation_icon_1

    override fun getPageTitleResId(): Int = R.string.main_navigation_item_home_title

    override fun getCurrentScrollState(): Parcelable? = groupRecyclerView.layoutManager?.onSaveInstanceState()

    override fun refreshContent(animated: Boolean) {
        loadGroups()
    }

    override fun showFullScreenRefresh(refreshing: Boolean) {
        // Only true acts; the placeholder stays until the next load result replaces it.
        if (refreshing) showHomepageGroups(listOf(LoadingGroup()))
    }

    fun showHomepageGroups(groups: List<Group>) {
        this.groups = groups
        // Before onCreateView has run, only the field is updated.
        if (::groupRecyclerView.isInitialized) groupRecyclerView.setGroups(groups)
    }

    /**
     * Checks the member in at the selected location, or out of it when checked in there (Home's
     * "checkin" action, and again when Home gets a payment method back); then the groups are read
     * again.
     */
    fun checkInToggleForActivity() {
        // With no selected location, nothing happens.
        val location = VenueLocation.getSelectedVenueLocation(context) ?: return
        checkInDisposable.add(userRepo.toggleCheckIn(location.locationId, authManager.userId())
            .withDefaultThreading()
            .subscribe({ checkedIn ->
                val message = if (checkedIn) R.string.HomepageFragment_checked_in else R.string.HomepageFragment_checked_out
                // The toast is skipped when the fragment is no longer attached to a context.
                context?.let { Toast.makeText(it, it.getString(message, location.name), Toast.LENGTH_LONG).show() }
                loadGroups()
            }, { e ->
                (activity as? GenericActivity)?.let { host ->
                    ErrorInfoDialogUtil(host, ErrorHandling.parseError(e), ErrorInfoDialogUtil.Ok())
                }
            }))
    }

    private fun loadGroups() {
        // With no selected location, nothing is loaded.
        val locationId = VenueLocation.getSelectedVenueLocation(context)?.locationId ?: return
        // Cancels an earlier load still running, so a late, older result cannot overwrite the
        // newer one.
        disposable.clear()
        disposable.add(bookingRepo.getHomeScreen(locationId)
            .withDefaultThreading()
            .subscribe({ data ->
                refreshLayout.isRefreshing = false
                showHomepageGroups(toGroups(data))
            }, { e ->
                val userAsked = refreshLayout.isRefreshing
                refreshLayout.isRefreshing = false
                // A failed first load replaces the placeholder with an empty list instead of
                // leaving it up; groups already shown stay as they were.
                if (groups.any { it is LoadingGroup }) showHomepageGroups(emptyList())
                Timber.w(e, "Loading the home screen failed")
                if (userAsked) {
                    (activity as? GenericActivity)?.let { host ->
                        ErrorInfoDialogUtil(host, ErrorHandling.parseError(e), ErrorInfoDialogUtil.Ok(), null) { loadGroups() }
                    }
                }
            }))
    }

    private fun toGroups(data: HomeScreenQuery.Data): List<Group> {
        val userId = AppUtil.parseStringToInt(data.me.user?.user_id)
        val result = ArrayList<Group>()
        // Every section of one content group shares its id, e.g. "group_0" for the first and
        // "group_1" for the second.
        data.mobileHomeScreen.groups.filterNotNull().forEachIndexed { index, contentGroup ->
            val groupId = "group_$index"
            for (section in contentGroup.sections.orEmpty().filterNotNull()) {
                // A section's own pinned value overrides the one on its content group.
                val pinned = section.pinned ?: contentGroup.pinned
                section.onContentGroupSectionActions?.let { actions ->
                    val items = actions.items.filterNotNull().map {
                        val action = it.onContentGroupItemAction
                        ActionItem(action.title, action.image, action.type.rawValue, action.link_target)
                    }
                    // Sections that end up with no items add no group.
                    if (items.isNotEmpty()) result.add(ActionsGroup(items, pinned))
                }
                section.onContentGroupSectionArticles?.let { articles ->
                    val items = articles.items.filterNotNull().map { ArticleItem(it.title, it.description, it.image, it.link_target ?: it.url) }
                    if (items.isNotEmpty()) result.add(group(section, "articles", pinned, groupId, items))
                }
                section.onContentGroupSectionBookings?.let { bookings ->
                    val items = bookings.items.filterNotNull().mapNotNull { it.booking }.map { BookingItem(BookingInfo(it, userId)) }
                    if (items.isNotEmpty()) result.add(group(section, "bookings", pinned, groupId, items))
                }
                section.onContentGroupSectionList?.let { list ->
                    val items = list.items.filterNotNull().map { HomepageListItemUIModel(it.title, it.description, it.image, it.link_target ?: it.url) }
                    if (items.isNotEmpty()) result.add(group(section, "list", pinned, groupId, items))
                }
            }
        }
        // The footer is always last, even when no group was added.
        result.add(FooterGroup())
        return result
    }

    private fun group(section: HomeScreenQuery.Section, type: String, pinned: Boolean?, groupId: String, items: List<Any>): Group =
        Group(section.title, section.description, section.link_text, section.link_target, type, pinned, groupId, items)

    override fun onGroupItemClicked(item: Any) {
        // Other item kinds, and article or action items without a link, do nothing here.
        when (item) {
            is BookingItem -> activity?.let { OptixNavUtils.Bookings.showBooking(it, item.booking, false) }
            is ArticleItem -> item.linkTarget?.let { onGroupDeepLinkClicked(it, item.title.orEmpty()) }
            is ActionItem -> item.linkTarget?.let { onGroupDeepLinkClicked(it, item.title.orEmpty()) }
        }
    }

    /**
     * Follows a link of the home screen: a web address opens in the app's browser, the app's own
     * paths open their screens.
     */
    override fun onGroupDeepLinkClicked(target: String, title: String) {
        val context = context ?: return
        AmplitudeAnalytics.trackEvent(context, LogEvents.HOME_PAGE_SCREEN_GROUP_DEEP_LINK_CLICKED, hashMapOf("target" to target))
        // Web addresses open in the app's browser and skip the path matching below.
        if (target.startsWith("http://") || target.startsWith("https://")) {
            OptixNavUtils.Misc.openCustomExtensions(context, target, title)
            return
        }
        val uri = Uri.parse(if (target.contains("://")) target else "app://$target")
        // Slashes are trimmed at both ends, so "bookings/" also matches "bookings".
        val path = ((uri.host ?: "") + (uri.path ?: "")).trim('/')
        when {
            path == "location/message-host" -> VenueLocation.getSelectedVenueLocation(context)?.host?.let { host ->
                OptixNavUtils.Connect.openChat(context, host.userId, AppUtil.formatUserName(host.name, host.surname), host.roundImage, true)
            }
            path == "location/profile" -> VenueLocation.getSelectedVenueLocation(context)?.let {
                OptixNavUtils.Venue.showVenueLocationProfile(context, it.locationId)
            }
            path == "checkin" -> checkInToggleForActivity()
            path == "bookings" || path == "booking/list" -> OptixNavUtils.Bookings.showMyBookings(context)
            // This prefix match comes after the exact ones, because "bookings" and "booking/list"
            // also start with "booking".
            path.startsWith("booking") || path.startsWith("resources") -> {
                // A missing or non-numeric resource_type_id gives -1, which plans a booking
                // without a type; for example, "resources?resource_type_id=12" gives 12.
                val typeId = uri.getQueryParameter("resource_type_id")?.toIntOrNull() ?: -1
                // A new planner spec is created for each such link, before the type id is checked.
                val specId = bookingRepo.planner.newSpec(bookingRepo.organizationId, typeId)
                if (typeId > 0) OptixNavUtils.Bookings.planBooking(context, specId, typeId, title)
                else OptixNavUtils.Bookings.planBooking(context, specId, title)
            }
            path == "plans" -> OptixNavUtils.Organizations.showPlans(context)
            path == "passes" -> OptixNavUtils.Organizations.showMyPasses(context)
            path == "allowance" -> OptixNavUtils.Organizations.showAllowanceWallets(context)
            // Paths matching none of these cases do nothing.
            path == "invoices" -> OptixNavUtils.Payments.showInvoices(context)
        }
    }

    companion object {
        @JvmStatic
        fun instance(scrollState: Parcelable?): HomepageFragment {
            val fragment = HomepageFragment()
            // Read back in onCreateView to restore the list's scroll position.
            fragment.arguments = Bundle().apply { putParcelable("scroll_y", scrollState) }
            return fragment
        }
    }
}
