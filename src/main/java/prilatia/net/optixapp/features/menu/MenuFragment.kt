/*
 * Builds and drives the menu screen: a RecyclerView of navigation rows grouped into sections, with
 * a profile row at the top, feature-gated entries, extension and canvas links held by the view
 * model, and closing branding and version rows. onCreateView creates a MenuViewModel, reads the
 * authenticated user, builds the list and then asks the view model for extensions. The view model
 * is attached in onStart and detached in onStop, and it calls back through MenuLifecycle.View
 * methods such as buildNavigationMenu, showProfileAvatar and updateWarningBadgesCount. A click is
 * routed first by row type and then by matching the row title against string resources, with
 * extension and canvas titles as the fallback. onResume rebuilds everything when the repository's
 * venue id no longer matches the one remembered, and a scroll position passed through instance()
 * is restored once the host activity is ready.
 */
package prilatia.net.optixapp.features.menu

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import javax.inject.Inject

import prilatia.net.optixapp.CanvasInfoQuery
import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.VenueSettings
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.activities.HomeActivity
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.api.APIVenueService
import prilatia.net.optixapp.api.ProductsRepository
import prilatia.net.optixapp.api.paymentRepository.PaymentRepository
import prilatia.net.optixapp.api.plansRepository.PlansRepository
import prilatia.net.optixapp.api.userRepository.UserRepository
import prilatia.net.optixapp.api.venueRepository.VenueRepository
import prilatia.net.optixapp.dataModels.ExtensionLink
import prilatia.net.optixapp.dataModels.User
import prilatia.net.optixapp.features.Features
import prilatia.net.optixapp.features.canvas.data.appendUri
import prilatia.net.optixapp.features.canvas.ui.CanvasWebViewActivity
import prilatia.net.optixapp.features.menu.adapter.DrawerRecyclerViewAdapter
import prilatia.net.optixapp.features.menu.adapter.NavigationItem
import prilatia.net.optixapp.features.profile.MyPrivateDetailActivity
import prilatia.net.optixapp.features.profile.UserProfileViewActivity
import prilatia.net.optixapp.features.reportIssue.WorkspaceSelectorActivity
import prilatia.net.optixapp.features.settings.SettingsActivity
import prilatia.net.optixapp.fragments.MainNavigationFragment
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.analytics.LogEvents
import prilatia.net.optixapp.venue.venueLocation.data.VenueLocation

class MenuFragment : MainNavigationFragment(), MenuLifecycle.View {
    /**
     * These repositories are lateinit and are filled by inject(this) in onCreate, so reading any
     * of them before that throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var plansRepository: PlansRepository
    @Inject
    lateinit var paymentRepository: PaymentRepository
    @Inject
    lateinit var productsRepository: ProductsRepository
    @Inject
    lateinit var venueRepository: VenueRepository
    @Inject
    lateinit var userRepository: UserRepository
    private lateinit var menuRecyclerView: RecyclerView
    /**
     * Flat list handed to the adapter; each build clears and refills this same instance, so every
     * adapter created later receives this one list.
     */
    private val mNavItems = ArrayList<NavigationItem>()
    private lateinit var viewModel: MenuLifecycle.ViewModel

    /**
     * Null when nobody is authenticated; the profile row then falls back to id -1 and empty
     * strings, and tapping it does nothing.
     */
    private var user: User? = null
    /**
     * Set by buildDrawerMenu and shown in the final row; it keeps its previous value if the
     * package lookup throws.
     */
    private var versionName = ""

    /**
     * Venue the list was built for; onResume compares it with the repository to detect a venue
     * switch.
     */
    private var venueId = 0
    private var adapter: DrawerRecyclerViewAdapter? = null
    /**
     * Request code shared by the profile and private detail screens; onActivityResult reads a
     * returned user only for this code.
     */
    private val RESULT_CODE_PROFILE = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to run here, before onCreateView reads venueRepository and hands the
        // repositories to the view model.
        PrilatiaApplication.appComponent(activity as Context).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val context: Context? = context
        if (context != null) {
            AmplitudeAnalytics.trackEvent(context, LogEvents.MENU_SCREEN)
        }
        val view = inflater.inflate(R.layout.fragment_menu, container, false)
        // Remembered so that onResume can tell whether the venue changed while this fragment was
        // in the background.
        venueId = venueRepository.venueId
        viewModel = MenuViewModel(PrilatiaApplication.instance(activity), userRepository, venueRepository, paymentRepository, plansRepository, productsRepository)
        menuRecyclerView = view.findViewById(R.id.navList)
        menuRecyclerView.layoutManager = LinearLayoutManager(activity)
        // Colour handed to the space decorator that separates the sections.
        val topGap = ContextCompat.getColor(context!!, R.color.white_smoke)
        menuRecyclerView.addItemDecoration(DrawerRecyclerViewAdapter.SpaceDecorator(topGap))
        // The separator view is only toggled when the host is HomeActivity; other hosts are left
        // untouched.
        if (activity is HomeActivity) {
            (activity as HomeActivity).displayFragmentSeparatorView(true)
        }
        // Read before building, so the profile row shows the current user's name, email and image.
        user = APIAuthService.getAuthenticatedUser(context)

        // The list is built first from whatever the view model already holds; extension rows from
        // the server appear only when buildNavigationMenu runs again.
        buildDrawerMenu()
        viewModel.getExtensionsFromServer()
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (activity != null && activity is HomeActivity) {
            val bundle = arguments
            // Scroll state saved through getCurrentScrollState and passed in by instance(); it is
            // null when none was given.
            val scrollState: Parcelable? = bundle?.getParcelable<Parcelable>("scroll_y")

            // post runs the block later on the view's message queue, so the activity is checked
            // again because the fragment may have been detached by then.
            menuRecyclerView.post {
                if (activity != null) {
                    (activity as HomeActivity).changeAppBarLayout()

                    val layoutManager: RecyclerView.LayoutManager? = menuRecyclerView.getLayoutManager()
                    // Restores the saved position onto the layout manager set in onCreateView;
                    // nothing happens when there is no layout manager.
                    layoutManager?.onRestoreInstanceState(scrollState)
                }
            }

        }
    }

    override fun onStart() {
        super.onStart()
        // The view model may call back into this fragment only between onStart and onStop.
        viewModel.onViewAttached(this)
    }

    override fun onStop() {
        super.onStop()
        viewModel.onViewDetached()
    }

    override fun onResume() {
        super.onResume()
        // Check if the venue context changes
        if (venueId != venueRepository.venueId) {
            // A fresh view model is created for the new venue and attached directly here, because
            // onStart has already run for this resume.
            viewModel = MenuViewModel(PrilatiaApplication.instance(activity), userRepository, venueRepository, paymentRepository, plansRepository, productsRepository)
            user = APIAuthService.getAuthenticatedUser(context)
            buildDrawerMenu()
            viewModel.getExtensionsFromServer()
            // Updated only after the rebuild, so the comparison above matches the venue that the
            // list now shows.
            venueId = venueRepository.venueId
            viewModel.onViewAttached(this)
        }
    }

    override fun getCurrentScrollState(): Parcelable? {
        // Returns null when no layout manager is set; the host can pass the result to instance()
        // to restore the position later.
        return menuRecyclerView.layoutManager?.onSaveInstanceState()
    }

    /**
     * Refreshes the version label and then builds the list; an exception in the package lookup is
     * only logged, and the build still goes on.
     */
    private fun buildDrawerMenu() {
        try {
            val context: Context? = context
            val pInfo: PackageInfo? = if (context != null && context.packageManager != null) {
                context.packageManager.getPackageInfo(context.packageName ?: "", 0)
            } else {
                null
            }
            versionName = "Version " + pInfo?.versionName
        } catch (e: Exception) {
            Log.d("Exception: ", e.toString())
        }
        buildNavigationMenu()
    }

    /**
     * Collects rows into section lists and then flattens them. Sections in order: profile and
     * personal items, extensions (only when any exist), plans (only with feature.plans), team and
     * payment, help (only when non-empty), and finally settings and logout.
     */
    public override fun buildNavigationMenu() {
        val groupedMenus = ArrayList<ArrayList<NavigationItem>>()

        // view and update user profile section
        var itemList = ArrayList<NavigationItem>()
        // Profile row, type 2, which navigationItemClicked routes to the profile screen instead of
        // matching by title.
        itemList.add(NavigationItem(
                2, "",
                true, true, true,
                user?.userId ?: -1,
                user?.firstname ?: "",
                user?.lastname ?: "",
                user?.email ?: "",
                user?.imageLgPath ?: ""
        ))


        var title = getString(R.string.drawer_item_your_private_detail)

        itemList.add(NavigationItem(
                1,
                title, false, false, false
        ))

        // Add My Bookings item
        title = getString(R.string.drawer_item_my_bookings)

        itemList.add(NavigationItem(
                1,
                title, false, false, false
        ))

        // Each Features check is made against the current context every time the list is built, so
        // feature changes show up on the next rebuild.
        if (Features.with(context).hasFeature("feature.resourceAssignments")) {
            title = getString(R.string.drawer_item_assignments)
            itemList.add(NavigationItem(
                    1,
                    title, false, false, false
            ))
        }



        if (Features.with(context).hasFeature("feature.products")) {
            title = getString(R.string.drawer_item_purchases)
            itemList.add(NavigationItem(
                    1,
                    title, false, false, false
            ))
        }

        groupedMenus.add(itemList)

        // build the extension menu section
        var extensionItemList = ArrayList<NavigationItem>()
        // Each element is cast to CanvasInfoQuery.AppCanvase, so an element of any other type
        // throws ClassCastException; a null title becomes an empty-titled row.
        for (element in viewModel.moreCanvasList) {
            val appCanvase = element as CanvasInfoQuery.AppCanvase
            title = appCanvase.title ?: ""
            extensionItemList.add(NavigationItem(
                    1, title, false, false, false
            ))
        }
        // Extension links follow the canvases in the same section, each shown by its title.
        for (element in viewModel.extensions) {
            val extensionLink = element as ExtensionLink
            extensionItemList.add(NavigationItem(
                    1, extensionLink.title, false, false, false
            ))
        }

        if (extensionItemList.isNotEmpty()) {
            groupedMenus.add(extensionItemList)
        }

        itemList = ArrayList()

        if (Features.with(context).hasFeature("feature.plans")) {

            title = getString(R.string.drawer_item_plans)
            itemList.add(NavigationItem(
                    1, title, false, false, false
            ))

            title = getString(R.string.drawer_item_passes)
            itemList.add(NavigationItem(
                    1, title, false, false, false
            ))

            title = getString(R.string.drawer_item_allowance)
            itemList.add(NavigationItem(
                    1, title, false, false, false
            ))

            // The plans section is closed and a new list is started, so team and payment rows
            // always form a section of their own.
            groupedMenus.add(itemList)
            itemList = ArrayList()
        }

        if (Features.with(context).hasFeature("feature.teams")) {
            title = getString(R.string.drawer_item_team)
            itemList.add(NavigationItem(
                    1,
                    title, false, false, false
            ))
        }


        if (Features.with(context).hasFeature("feature.payment")) {
            // The payment methods row needs both the feature and at least one payment method at
            // the venue; invoices only need feature.payment.
            if (VenueSettings.with(context).hasAnyPaymentMethods()) {
                title = getString(R.string.drawer_item_payment_methods)
                itemList.add(NavigationItem(
                        1, title, false, false, false
                ))
            }

            title = getString(R.string.drawer_item_invoices)
            itemList.add(NavigationItem(
                    1, title, false, false, false
            ))

        }

        // Added even when empty; an empty list adds no rows in the flattening loop, so no blank
        // section appears.
        groupedMenus.add(itemList)

        itemList = ArrayList()

        if (Features.with(context).hasFeature("feature.report_issues")) {
            title = getString(R.string.drawer_item_report_issue)
            itemList.add(NavigationItem(
                    1, title, false, false, false
            ))
        }
        if (Features.with(context).hasFeature("feature.enable_app_help_center")) {
            title = getString(R.string.drawer_item_faq)
            itemList.add(NavigationItem(
                    1,
                    title, false, false, false
            ))
        }

        // Contact host is hidden when there is no user or when the user is an admin of the current
        // organization.
        if (Features.with(context).hasFeature("feature.enable_contact_admin") && user != null &&
                !user!!.isOrganizationAdmin(APIVenueService.organization)) {
            title = getString(R.string.drawer_item_contact_host)
            itemList.add(NavigationItem(
                    1, title, false, false, false
            ))
        }


        if (itemList.isNotEmpty()) {
            groupedMenus.add(itemList)
        }


        itemList = ArrayList()

        title = getString(R.string.drawer_item_settings)
        itemList.add(NavigationItem(
                1,
                title, false, false, false
        ))

        // Switch venue is offered only when the venue repository reports a container setup.
        if (venueRepository.isOptixContainer) {
            title = getString(R.string.drawer_item_switch_venue)
            itemList.add(NavigationItem(
                    1,
                    title, false, false, false
            ))
        }
        title = getString(R.string.drawer_item_logout)
        itemList.add(NavigationItem(
                1,
                title, false, true, true
        ))


        // Settings and logout are always added, so this section is never empty.
        if (itemList.isNotEmpty()) {
            groupedMenus.add(itemList)
        }


        // Flattening marks the first row of each section and gives the last row the bottom border;
        // for example, in a section of three rows index 0 is first and index 2 is last, and a
        // one-row section gets both marks.
        mNavItems.clear()
        for (i in groupedMenus.indices) {
            val groupMenuItems = groupedMenus[i]
            for (j in groupMenuItems.indices) {
                if (j == 0) {
                    groupMenuItems[j].isFirstSectionRow = true
                }
                if (j == groupMenuItems.size - 1) {
                    groupMenuItems[j].isLastSectionRow = true
                    groupMenuItems[j].setShowSectionBottomBorder(true)
                }
                mNavItems.add(groupMenuItems[j])
            }
        }

        // Type 5 or type 6 is chosen by showBranding; both have no title and are ignored by the
        // click handler.
        if (viewModel.showBranding()) {
            mNavItems.add(NavigationItem(
                    5, "",
                    false, false, false
            ))
        } else {
            mNavItems.add(NavigationItem(
                    6, "",
                    false, false, false
            ))
        }

        // Type 3 row carrying the version text; it is always the last row.
        mNavItems.add(NavigationItem(3,
                versionName, false, false, false
        ))

        // A new adapter is created on every build, with a listener that sends each tap back to
        // navigationItemClicked.
        adapter = DrawerRecyclerViewAdapter(context!!, mNavItems)
        adapter!!.setMenuItemClickListener(object : DrawerRecyclerViewAdapter.MenuItemClickListener {
            override fun onItemClick(item: NavigationItem) {
                navigationItemClicked(item)
            }
        })
        menuRecyclerView.adapter = adapter
        adapter?.notifyDataSetChanged()
    }

    /**
     * Casts the host to GenericActivity, and only while attached, to show or hide its loading
     * screen.
     */
    override fun showFullScreenRefresh(refreshing: Boolean) {
        if (activity != null) {
            if (refreshing) {
                (activity as GenericActivity).showLoadingScreen()
            } else {
                (activity as GenericActivity).hideLoadingScreen(false)
            }
        }
    }

    private fun navigationItemClicked(navItem: NavigationItem) {
        // Only types 2 and 1 react to taps; the version and branding rows (types 3, 5 and 6) are
        // ignored.
        if (navItem.type == 2) {
            pushProfileActivity()
        } else if (navItem.type == 1) {
            // menu item was selected
            navigationItemClicked(navItem.title)
        }
    }

    private fun navigationItemClicked(title: String) {
        // Branches are tried in order against the localized titles, and the first equal string
        // wins; titles matching none fall through to the extension and canvas search.
        when (title) {
            getString(R.string.drawer_item_faq) -> pushFaqActivity()
            // Opens issue selection with -1 and the default workspace.
            getString(R.string.drawer_item_report_issue) -> OptixNavUtils.ReportIssue.selectIssue(context, -1, WorkspaceSelectorActivity.DEFAULT_SELECTED_WORKSPACE)
            getString(R.string.drawer_item_my_bookings) -> OptixNavUtils.Bookings.showMyBookings(context)
            getString(R.string.drawer_item_assignments) -> OptixNavUtils.ResourceAssignments.showResourceAssignments(context)
            getString(R.string.drawer_item_purchases) -> OptixNavUtils.Products.showPurchases(context)
            getString(R.string.drawer_item_payment_methods) -> OptixNavUtils.Payments.showAllPaymentMethods(context)
            getString(R.string.drawer_item_invoices) -> OptixNavUtils.Payments.showInvoices(context)
            getString(R.string.drawer_item_contact_host) -> {
                val venueLocation = VenueLocation.getSelectedVenueLocation(context)

                // With no selected location nothing happens; with a location but no host, a toast
                // is shown instead of opening the chat.
                if (venueLocation != null) {
                    if (venueLocation.host == null) {
                        Toast.makeText(context, "This organization has not set their organization host", Toast.LENGTH_LONG).show()
                    } else {
                        OptixNavUtils.Connect.openChat(
                                context,
                                venueLocation.host.userId,
                                AppUtil.formatUserName(venueLocation.host.name, venueLocation.host.surname),
                                venueLocation.host.roundImage,
                                true)
                    }
                }

            }
            getString(R.string.drawer_item_team) -> OptixNavUtils.Organizations.showTeamsOverView(context)
            getString(R.string.drawer_item_plans) -> OptixNavUtils.Organizations.showPlans(context)
            getString(R.string.drawer_item_passes) -> OptixNavUtils.Organizations.showMyPasses(context)
            getString(R.string.drawer_item_allowance) -> OptixNavUtils.Organizations.showAllowanceWallets(context)
            getString(R.string.drawer_item_logout) -> if (activity is GenericActivity) {
                (activity as GenericActivity).logout()
            }
            getString(R.string.drawer_item_your_private_detail) -> pushPrivateDetailActivity()
            getString(R.string.drawer_item_settings) -> pushSettingsActivity()
            getString(R.string.drawer_item_switch_venue) -> if (activity is GenericActivity) {
                (activity as GenericActivity).switchVenue()
            }
            else -> {

                // Every extension and canvas whose title equals the tapped title is opened, so
                // duplicate titles open more than one screen.
                if (viewModel.extensions.isNotEmpty() || viewModel.moreCanvasList.isNotEmpty()) {
                    // this is an extension or canvas item
                    for (extension in viewModel.extensions) {
                        if (title == extension.title) {
                            OptixNavUtils.Misc.openCustomExtensions(context, extension.url, extension.title)
                        }
                    }

                    for (canvas in viewModel.moreCanvasList) {
                        if (title == canvas.title) {
                            // user clicked on a custom canvas
                            if (canvas.native_browser == true) {
                                var url = canvas.url

                                // Context variables are appended unless the flag is explicitly
                                // false; true and null both append the personal token and the
                                // location id.
                                if (canvas.include_context_variables == true || canvas.include_context_variables == null) {
                                    // blockingFirst blocks the calling thread until the
                                    // selected-location stream emits its first value.
                                    url = appendUri(url ?: "", canvas.personal_token ?: "", venueRepository.selectedLocationId.blockingFirst())
                                }
                                // open up in web browser
                                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                                // With no context the browser intent is silently dropped.
                                context?.startActivity(browserIntent)
                            } else {
                                // open up in web view
                                CanvasWebViewActivity.start(context!!, canvas)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun showProfileAvatar() {
        // Without an authenticated user this returns early and leaves the current user and list
        // unchanged.
        val authenticatedUser: User = APIAuthService.getAuthenticatedUser(context) ?: return
        user = authenticatedUser
        buildDrawerMenu()
    }

    override fun updateWarningBadgesCount(unverifiedPayment: Boolean) {
        // Sets the unverified-payment warning and redraws every row so the badge shows up.
        adapter?.setUnverifiedItemWarning(unverifiedPayment)
        adapter?.notifyDataSetChanged()
    }


    private fun pushFaqActivity() {
        // The help center opens through the same custom extension screen as server extensions,
        // titled FAQ.
        OptixNavUtils.Misc.openCustomExtensions(context, "https://helpcenter.example/for-users-app-faqs", "FAQ")
    }

    private fun pushProfileActivity() {
        // view a profile if the user is logged in
        if (user != null) {
            val intent = Intent(context, UserProfileViewActivity::class.java)
            intent.putExtra("User", user)
            // The result is handled in onActivityResult under RESULT_CODE_PROFILE.
            startActivityForResult(intent, RESULT_CODE_PROFILE)
        }
    }


    private fun pushPrivateDetailActivity() {
        val intent = Intent(context, MyPrivateDetailActivity::class.java)
        // Uses the same request code as the profile screen but passes no user extra.
        startActivityForResult(intent, RESULT_CODE_PROFILE)
    }

    private fun pushSettingsActivity() {
        val intent = Intent(context, SettingsActivity::class.java)
        // The extra may be null when no user is authenticated.
        intent.putExtra("User", user)
        startActivity(intent)
    }

    override fun openSpacesListing(bookingSpecId: Int, bookingType: String) {
        OptixNavUtils.Bookings.planBooking(context, bookingSpecId, bookingType)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Requires the profile request code, RESULT_OK and a data intent; anything else is
        // ignored.
        if (requestCode == RESULT_CODE_PROFILE && resultCode == Activity.RESULT_OK && data != null) {
            if (data.hasExtra("user")) {
                user = data.getParcelableExtra("user")
                // showProfileAvatar re-reads the authenticated user and rebuilds the list, so the
                // returned user is kept only when no authenticated user is found.
                showProfileAvatar()
            }
        }
    }

    override fun getNavigationId(): Int {
        // Id the host navigation uses to identify this page.
        return R.id.navigation_icon_4
    }

    override fun getPageTitleResId(): Int {
        return R.string.main_navigation_item_menu_title
    }

    companion object {
        @JvmStatic
        fun instance(scrollState: Parcelable?): MenuFragment {
            val bundle = Bundle()
            bundle.putParcelable("scroll_y", scrollState)

            val menuFragment = MenuFragment()
            menuFragment.arguments = bundle

            return menuFragment
        }
    }
}
