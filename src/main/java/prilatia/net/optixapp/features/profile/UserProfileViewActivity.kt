/*
 * Shows a user's profile: a photo, a name, a RecyclerView of profile rows, and a button that opens
 * chat with that user or edits your own profile. onCreate injects the repositories, builds the
 * view model from the launching intent, attaches itself as the view and asks for the profile. The
 * profile and teams are then rendered through updateUserDetailListView. That method stores
 * userProfile and teams, so the block/unblock menu action and team-row clicks can reuse them
 * without reloading. Blocked status from BlockedUsers is checked again at every rebuild, so the
 * menu, the button and the list all follow it.
 */
package prilatia.net.optixapp.features.profile

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout

import javax.inject.Inject

import prilatia.net.optixapp.GetUserProfileQuery
import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.activities.shared.FullscreenImageActivity
import prilatia.net.optixapp.adapters.AvatarTitleArrayAdapter
import prilatia.net.optixapp.adapters.MultiOptionItem
import prilatia.net.optixapp.adapters.ProfileOptionsAdapter
import prilatia.net.optixapp.adapters.PropertyItem
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.api.userRepository.UserRepository
import prilatia.net.optixapp.api.venueRepository.VenueRepository
import prilatia.net.optixapp.authUser.BlockedUsers
import prilatia.net.optixapp.dataModels.ProfileOptions
import prilatia.net.optixapp.dataModels.Property
import prilatia.net.optixapp.dataModels.PropertyDisplay
import prilatia.net.optixapp.dataModels.PropertyOption
import prilatia.net.optixapp.features.teams.model.Organization
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfoDialogUtil
import prilatia.net.optixapp.utilities.image.loadImage
import prilatia.net.optixapp.widgets.SpaceItemDecoration

/**
 * Also implements ProfileOptionsAdapter.ProfileOptionEvents, so row clicks in the options list
 * arrive at onOptionItemClicked.
 */
class UserProfileViewActivity : GenericActivity(), UserProfileViewLifeCycle.View, ProfileOptionsAdapter.ProfileOptionEvents {

    private lateinit var viewModel: UserProfileViewLifeCycle.ViewModel

    /**
     * Set only from the edit-profile result, and sent back to the caller in the intent built by
     * createReturnIntent.
     */
    private var profileImageChanged: Boolean = false
    private var nameTextView: TextView? = null
    /**
     * Last values given to updateUserDetailListView. The block toggle uses them to rebuild the
     * list, and onOptionItemClicked uses them to decide on team navigation.
     */
    private var userProfile: GetUserProfileQuery.UserProfile? = null
    private var teams: List<Organization>? = null
    private lateinit var optionsRecyclerView: RecyclerView
    private lateinit var userImageView: ImageView

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var venueRepository: VenueRepository

    /**
     * Item ids used both when adding menu entries and when matching them in onOptionsItemSelected.
     */
    private val MENU_BLOCK_USER = 1
    private val MENU_REPORT_USER = 2

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned ahead of super.onCreate, so it is already set while the base activity's
        // onCreate runs.
        requireVenueInfo = true
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_user_profile_view)
        val context = this
        // Must run before the view model is built, because userRepository and venueRepository are
        // lateinit and reading them earlier throws UninitializedPropertyAccessException.
        PrilatiaApplication.appComponent(context).inject(context)

        viewModel = UserProfileViewViewModel(intent, userRepository, venueRepository)
        // The view is attached before loadProfileInfo is called, so the view model already has
        // this activity when loading starts.
        viewModel.onViewAttached(this)


        optionsRecyclerView = findViewById(R.id.options_recycler_view)
        optionsRecyclerView.layoutManager = LinearLayoutManager(context)
        // Puts 24dp of spacing, converted to pixels, between option rows.
        val itemDecoration = SpaceItemDecoration(AppUtil.dpToPixel(24f))
        optionsRecyclerView.addItemDecoration(itemDecoration)


        userImageView = findViewById(R.id.user_image_view)
        nameTextView = findViewById(R.id.nameTextView)

        val scrollView: NestedScrollView = findViewById(R.id.scrollView)
        // Local string captured by the scroll listener below, which overwrites it with the name
        // text.
        var title = ""
        scrollView.setOnScrollChangeListener { _: NestedScrollView, scrollX: Int, scrollY: Int, _: Int, _: Int ->
            val appBarLayout = findViewById<AppBarLayout>(R.id.appBar)
            // The app bar gets an 8dp shadow once the content scrolls away from the top, and goes
            // flat again at scrollY 0.
            if (scrollY > 0) {
                appBarLayout.elevation = AppUtil.dpToPixelFloat(8f)
                appBarLayout.translationZ = AppUtil.dpToPixelFloat(8f)
            } else {
                appBarLayout.elevation = 0f
                appBarLayout.translationZ = 0f
            }
            // When the name label has scrolled out of view, its current text is copied into title.
            if (!AppUtil.isVisible(this, nameTextView)) {
                title = nameTextView?.text?.toString() ?: ""
            }
        }

        setupDefaultToolbar(title)

        viewModel.loadProfileInfo()

        // Sets up the chat/edit button and the menu from the current blocked state; the list rows
        // come later through updateUserDetailListView.
        setupLayout()

    }

    override fun onDestroy() {
        // The view model is detached before the activity is torn down, so it is no longer attached
        // to this activity.
        viewModel.onViewDetached()
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        // Block and report entries appear only on another user's profile. menu.clear drops
        // anything super added there, while your own profile keeps super's items.
        if (viewModel.userId != APIAuthService.getUserId(this)) {
            menu.clear()
            // Block options
            if (BlockedUsers.isBlocked(viewModel.userId)) {
                menu.add(0, MENU_BLOCK_USER, 0, "Unblock content from this user")
            } else {
                menu.add(0, MENU_BLOCK_USER, 0, "Block content from this user")
            }

            menu.add(0, MENU_REPORT_USER, 0, "Report user")
        }
        // Returning true lets the menu show, including the unchanged menu on your own profile.
        return true
    }
    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        val id = menuItem.itemId
        if (id == android.R.id.home) {
            onBackPressed()
            return true
        } else if (id == MENU_BLOCK_USER) {
            // The toggle does nothing until a profile has been loaded, but the click is still
            // reported as handled.
            if (userProfile != null) {
                if (BlockedUsers.isBlocked(viewModel.userId)) {
                    BlockedUsers.unblockUser(viewModel.userId.toString())
                } else {
                    BlockedUsers.blockUser(viewModel.userId.toString())
                }

                val delay: Long = 50 //milliseconds
                // After 50 ms the rebuild runs on the main thread. setupLayout invalidates the
                // menu so its Block/Unblock label flips, and the list is rebuilt from the cached
                // profile and teams.
                Handler(Looper.getMainLooper()).postDelayed({
                    setupLayout()
                    updateUserDetailListView(userProfile, teams)
                }, delay)
            }
            return true
        } else if (id == MENU_REPORT_USER) {
            viewModel.reportUser(this)
            return true
        } else {
            return super.onOptionsItemSelected(menuItem)
        }
    }

    /**
     * Button states: on your own profile it becomes an edit button that starts the profile screen
     * for result code 6. On a blocked user it is hidden. Otherwise it opens a chat with the viewed
     * user's id, name and image. Calling invalidateOptionsMenu first makes onCreateOptionsMenu run
     * again.
     */
    private fun setupLayout() {
        invalidateOptionsMenu()
        val startChatButton = findViewById<Button>(R.id.start_chat_button)
        if (viewModel.userId == APIAuthService.getUserId(this)) {
            startChatButton.text = getString(R.string.ProfileEditButton)
            startChatButton.visibility = View.VISIBLE
            startChatButton.setOnClickListener {
                // 6 is the request code for editing the own profile
                OptixNavUtils.Connect.showMyProfileForResult(this, 6)
            }
        } else {
            if (BlockedUsers.isBlocked(viewModel.userId)) {
                startChatButton.visibility = View.GONE
            } else {
                startChatButton.visibility = View.VISIBLE
                startChatButton.text = getString(R.string.ProfileChatButton)
                startChatButton.setOnClickListener {
                    OptixNavUtils.Connect.openChat(this, viewModel.userId, viewModel.userName, viewModel.profileImage)
                }
            }
        }

    }


    /**
     * Builds a mixed list of row objects in a fixed order: bio, home location, skills, city, team,
     * company, title, LinkedIn, phone, then custom properties. Only rows with non-blank values are
     * added. For a blocked user, the photo card and name are hidden and the list holds a single
     * text row instead.
     */
    override fun updateUserDetailListView(userProfile: GetUserProfileQuery.UserProfile?, teams: List<Organization>?) {
        this.userProfile = userProfile
        this.teams = teams

        val profileOptions = mutableListOf<Any>()

        if (BlockedUsers.isBlocked(viewModel.userId)) {
            findViewById<View>(R.id.user_image_card_view).visibility = View.GONE
            nameTextView?.visibility = View.GONE

            profileOptions.add(ProfileOptions.createTextDisplayItem(viewModel.userName, "You have blocked this user"))

        } else {

            findViewById<View>(R.id.user_image_card_view).visibility = View.VISIBLE
            loadImage(userImageView, viewModel.profileImage, userImageView.measuredWidth, userImageView.measuredHeight, false, false)
            userImageView.setOnClickListener {
                FullscreenImageActivity.start(this, arrayListOf(viewModel.profileImage), 0, zoomOut = false)
            }
            nameTextView?.visibility = View.VISIBLE
            nameTextView?.text = viewModel.userName


            if (userProfile != null) {
                // User Profile
                if (!userProfile.bio.isNullOrBlank()) {
                    val option = ProfileOptions.createUserPropertyDisplayItem(this, userProfile.bio, ProfileOptions.Companion.ProfileItemType.BIO)
                    profileOptions.add(option)
                }
                if (!userProfile.primary_location.isNullOrBlank()) {
                    val option = ProfileOptions.createUserPropertyDisplayItem(this, userProfile.primary_location, ProfileOptions.Companion.ProfileItemType.HOME_LOCATION)
                    profileOptions.add(option)
                }
                val skills = userProfile.skills
                // A skills list holding only one empty string counts as empty. For example, [""]
                // adds no row, while ["", "Java"] adds a row with both entries.
                if (!skills.isNullOrEmpty() && (skills.size != 1 || skills.first() != "")) {
                    // Made with an empty value only to borrow its label and icon for the
                    // multi-value skills row.
                    val option = ProfileOptions.createUserPropertyDisplayItem(this, "", ProfileOptions.Companion.ProfileItemType.SKILLS)
                    val multiOption = MultiOptionItem(option.label, ArrayList(skills), option.iconRes)
                    profileOptions.add(multiOption)
                }
                if (!userProfile.city.isNullOrBlank()) {
                    val option = ProfileOptions.createUserPropertyDisplayItem(this, userProfile.city, ProfileOptions.Companion.ProfileItemType.CITY)
                    profileOptions.add(option)
                }
            }

            if (!teams.isNullOrEmpty()) {
                // With one team the row shows that team's name. With two or more it shows a
                // generic string, and tapping it opens a chooser in onOptionItemClicked.
                val teamText = if (teams.size == 1) teams[0].name else getString(R.string.user_profile_team_value_multiple)
                var teamOption = PropertyItem(
                        -1,
                        getString(R.string.user_profile_team_label),
                        "",
                        0,
                        true,
                        false,
                        false,
                        false,
                        Property.Companion.PropertyInputType.TEXT,
                        arrayListOf(PropertyOption(0, 0, teamText, 0)),
                        arrayListOf(0),
                        0
                )
                profileOptions.add(teamOption)
            }

            if (userProfile != null) {

                // User Profile
                if (!userProfile.company.isNullOrBlank()) {
                    val option = ProfileOptions.createUserPropertyDisplayItem(this, userProfile.company, ProfileOptions.Companion.ProfileItemType.COMPANY)
                    profileOptions.add(option)
                }
                if (!userProfile.title.isNullOrBlank()) {
                    val option = ProfileOptions.createUserPropertyDisplayItem(this, userProfile.title, ProfileOptions.Companion.ProfileItemType.TITLE)
                    profileOptions.add(option)
                }
                if (!userProfile.linkedin.isNullOrBlank()) {
                    val option = ProfileOptions.createUserPropertyDisplayItem(this, userProfile.linkedin, ProfileOptions.Companion.ProfileItemType.LINKEDIN)
                    profileOptions.add(option)
                }
                if (!userProfile.phone.isNullOrBlank()) {
                    val option = ProfileOptions.createUserPropertyDisplayItem(this, userProfile.phone, ProfileOptions.Companion.ProfileItemType.PHONE)
                    profileOptions.add(option)
                }


                // User Profile Properties
                userProfile.properties
                        .filterNotNull()
                        .forEach {
                            // Properties whose values are null or empty are skipped. Values are
                            // joined with ", ", so ["A", "B"] shows as "A, B".
                            if (!it.values.isNullOrEmpty()) {
                                val name = it.name
                                val joinedValues = it.values.joinToString(", ")
                                val display = PropertyDisplay(name, "", joinedValues, 0)
                                profileOptions.add(display)
                            }
                        }

            }
        }
        // The layout manager's state is saved before the adapter is replaced and restored
        // afterwards, so the scroll position survives a rebuild such as a block toggle.
        val layoutManager = optionsRecyclerView.layoutManager
        val layoutManagerState = layoutManager?.onSaveInstanceState()

        val adapter = ProfileOptionsAdapter(this, profileOptions, editable = true)
        optionsRecyclerView.adapter = adapter
        optionsRecyclerView.layoutManager?.onRestoreInstanceState(layoutManagerState)

    }

    override fun onBackPressed() {

        // The result is always RESULT_OK and carries the logged-in user and the image-changed
        // flag.
        val result = createReturnIntent()

        // getParent is non-null only when this activity is embedded in another activity, and then
        // the result is set on that parent.
        if (this.parent == null) {
            setResult(Activity.RESULT_OK, result)
        } else {
            this.parent.setResult(Activity.RESULT_OK, result)
        }

        finish()
    }

    private fun createReturnIntent(): Intent {
        val result = Intent()
        result.putExtra("user", viewModel.loggedInUser)
        result.putExtra("profileImageChanged", profileImageChanged)
        return result
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The view model is attached again before the returned result is handled.
        viewModel.onViewAttached(this)

        // Request code 6 is the edit-profile launch made in setupLayout. It is handled only when
        // data is present, the result is OK and a HasChanged extra exists.
        if (requestCode == 6) {
            if (data != null) {
                if (resultCode == RESULT_OK) {
                    if (data.hasExtra("HasChanged")) {
                        if (data.hasExtra("user")) {
                            // The user extra only decides whether this step runs; the view model's
                            // own loggedInUser is passed in, and the name label is then refreshed
                            // from it.
                            viewModel.replacePreloadedUser(viewModel.loggedInUser)
                            val nameTextView = findViewById<TextView>(R.id.nameTextView)
                            nameTextView.text = viewModel.userName
                        }
                        if (data.hasExtra("profileImageChanged")) {
                            profileImageChanged = data.getBooleanExtra("profileImageChanged", false)
                        }
                        // A full reload, behind the loading screen, happens only when HasChanged
                        // is true, not merely present.
                        if (data.getBooleanExtra("HasChanged", false)) {
                            showLoadingScreen()
                            viewModel.loadProfileInfo()
                        }
                    }
                }

            }
        }
    }

    /**
     * Only the team row reacts, and it is recognised by its label text. Clicks are ignored until a
     * profile is loaded and at least one team exists.
     */
    override fun onOptionItemClicked(title: String, position: Int) {

        if (userProfile == null || teams.isNullOrEmpty()) {
            return
        }

        if (title != getString(R.string.user_profile_team_label)) {
            return
        }

        teams?.let {
            // A single team opens directly. Otherwise a dialog lists the teams with their names
            // and logos.
            if (it.size == 1) {
                OptixNavUtils.Organizations.showTeamProfilePage(this, it[0].organizationId)
            } else {
                val adapter = object : AvatarTitleArrayAdapter<Organization>(
                        this@UserProfileViewActivity, R.layout.list_item_dense_w_avatar_title, it) {
                    override fun getTitle(obj: Organization): String = obj.name

                    override fun getId(obj: Organization): Int = obj.organizationId

                    override fun getImageUrl(obj: Organization): String = obj.logo
                }

                val builder = AlertDialog.Builder(this)
                builder.setTitle("Select team")

                // whichOne is the tapped position, used as an index into the same teams list the
                // adapter shows.
                builder.setAdapter(adapter) { _, whichOne -> OptixNavUtils.Organizations.showTeamProfilePage(this, teams!![whichOne].organizationId) }

                builder.show()

            }
        }

    }

    /**
     * The error is shown as a long toast, then the screen closes.
     */
    override fun finishWithError(error: String) {
        Toast.makeText(this, error, Toast.LENGTH_LONG).show()
        finish()
    }

    /**
     * The instant flag is passed straight through to the base activity's loading-screen methods.
     */
    override fun showRefreshing(refreshing: Boolean, instant: Boolean) {
        if (refreshing) {
            showLoadingScreen(instant)
        } else {
            hideLoadingScreen(instant)
        }
    }

    override fun showError(errorInfo: ErrorInfo) {
        ErrorInfoDialogUtil(this, errorInfo, ErrorInfoDialogUtil.Ok(), null, null)
    }
}
