/*
 * Lets the user pick one workspace for an issue report at a venue location and hands the choice
 * back to the calling screen as an activity result. A caller launches it through start(), which
 * passes a location override and a preselected workspace id. onCreate then sets the toolbar title
 * and calls createListView, which loads the location's resources from VenueRepository on an Rx
 * stream and passes them to the adapter. Tapping a row updates the adapter's selection state and
 * calls finishSelection, which returns id, name, icon URL and the location override. The adapter
 * shows an "All" header row followed by one radio row per resource.
 */
package prilatia.net.optixapp.features.reportIssue

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import io.reactivex.rxjava3.disposables.CompositeDisposable

import javax.inject.Inject

import prilatia.net.optixapp.R
import prilatia.net.optixapp.ResourcesQuery
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.adapters.WorkspaceOptionItem
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.api.APIVenueService
import prilatia.net.optixapp.api.venueRepository.VenueRepository
import prilatia.net.optixapp.dataModels.Resource
import prilatia.net.optixapp.features.Features
import prilatia.net.optixapp.fragments.FullsizeMessageFragment
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.image.loadImage
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import prilatia.net.optixapp.venue.venueLocation.data.VenueLocation
import prilatia.net.optixapp.widgets.CircleImageView
import prilatia.net.optixapp.widgets.WarningMessageLayout

/**
 * This is the Report and Issue Workspace selector
 */
class WorkspaceSelectorActivity : GenericActivity() {
    /**
     * Only assigned in createListView after the organization check, so it stays uninitialized when
     * the full-size warning is shown instead.
     */
    private lateinit var listAdapter: WorkspaceListAdapter
    private lateinit var recyclerView: RecyclerView
    /**
     * Found by id in onCreate. It is hidden unless no organization is loaded, in which case
     * showFullSizeWarning makes it visible and configures it.
     */
    private var fullsizeMessage: FullsizeMessageFragment? = null

    /**
     * Filled by the inject call in onCreate, which runs before createListView reads this lateinit
     * field.
     */
    @Inject
    lateinit var venueRepository: VenueRepository
    /**
     * Holds the resource-loading subscription created in createListView.
     */
    val disposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, so the value is already in place when the base class's
        // onCreate runs.
        requireVenueInfo = true
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_workspace_selector)
        PrilatiaApplication.appComponent(this).inject(this)
        // Falls back to DEFAULT_SELECTED_WORKSPACE (-2) when the caller passed no preselection. In
        // that case no row starts checked unless a resource id happens to be -2.
        val wsId = intent.getIntExtra("workspace_id", DEFAULT_SELECTED_WORKSPACE)
        fullsizeMessage = supportFragmentManager.findFragmentById(R.id.fullsize_message_fragment) as FullsizeMessageFragment?
        fullsizeMessage!!.view!!.visibility = View.GONE
        val locationId = getOverrideLocationId(intent)
        // Here a location id of 0 counts as an override. Any negative value, such as the -1
        // default, falls back to the currently selected venue location.
        val location = if (locationId > -1)
            VenueLocation.getVenueLocation(locationId)
        else
            VenueLocation.getSelectedVenueLocation(this)
        if (location == null) {
            setupDefaultToolbar(R.string.WorkspaceSelector_title)
        } else {
            // A location without a name gives an empty title rather than the default string.
            setupDefaultToolbar(location.name ?: "")
        }
        createListView(wsId)
    }

    private fun createListView(wsId: Int) {
        val org = APIVenueService.organization
        if (org == null) {
            showFullSizeWarning()
            return
        }
        recyclerView = findViewById(R.id.recyclerView)
        recyclerView.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(this)
        recyclerView.layoutManager = layoutManager
        listAdapter = WorkspaceListAdapter(this, itemClickListener, wsId)
        recyclerView.adapter = listAdapter
        showLoadingScreen()

        // Unlike onCreate, this step treats 0 as "no override". For example, an override of 0 or
        // -1 uses the selected location's id, or 0 when no location is selected, while an override
        // of 7 is used as-is.
        val locationId = getOverrideLocationId(intent).let{
            when(it <= 0){
                true -> VenueLocation.getSelectedVenueLocation(this)?.locationId?: 0
                false -> it
            }
        }

        // Only the location filter is given, as a string. The other three query arguments are left
        // null.
        val observable =
                venueRepository.getResources(null,
                        locationId.toString(),
                        null,
                        null)

        disposable.addAll(
                observable
                        .withDefaultThreading()
                        .subscribe({ op: List<ResourcesQuery.Data1> ->
                            hideLoadingScreen(false)
                            val list = mutableListOf<Resource>()
                            // Keeps the server order; each result row is wrapped into a Resource
                            // built from its resource fragment.
                            op.forEach {
                                list.add(Resource(it.resourceFragment))
                            }
                            // Replaces any earlier list and redraws everything, so repeated
                            // emissions never add duplicate rows.
                            listAdapter.setWorkspaces(list)

                        }, { _ ->
                            hideLoadingScreen(false)
                            // On failure the loading screen is still hidden, but the list stays
                            // empty.
                            Toast.makeText(this@WorkspaceSelectorActivity, "Please restart the app", Toast.LENGTH_LONG).show()
                        }))

    }

    /**
     * Result extras use the same keys that getSelectedWorkspaceId and getOverrideLocationId read.
     * The override location id is copied from the launching intent, so the caller gets back the
     * location it passed in.
     */
    private fun finishSelection(id: Int, name: String?, imageUrl: String?) {
        val intent = Intent()
        intent.putExtra("workspace_id", id)
        intent.putExtra("name", name)
        intent.putExtra("icon_url", imageUrl)
        intent.putExtra("override_location_id", getOverrideLocationId(this.intent))
        // When this activity is embedded in a parent activity, the result is set on the parent
        // instead, so it reaches the parent's caller.
        if (parent == null) {
            setResult(Activity.RESULT_OK, intent)
        } else {
            parent.setResult(Activity.RESULT_OK, intent)
        }
        finish()
    }

    /**
     * Only resource rows get this listener (see onCreateViewHolder), so pos never points at the
     * header.
     */
    private val itemClickListener = View.OnClickListener { view ->
        val pos = recyclerView.getChildAdapterPosition(view)
        //If the click is the same as the last clicked workspace exit
        if (listAdapter.previousPosition == pos) return@OnClickListener
        // The position is used to look up the tapped item's id, title and image URL.
        val adapter = recyclerView.adapter as WorkspaceListAdapter
        val item = adapter.getItemFromPosition(pos)
        val radio = view.findViewById<RadioButton>(R.id.radioButton)
        radio.isChecked = true
        // A payload makes the adapter call the payload overload of onBindViewHolder, which only
        // unchecks the old row's radio button instead of rebinding it fully.
        if (listAdapter.previousPosition > -1) {
            listAdapter.notifyItemChanged(listAdapter.previousPosition, "payload: ${listAdapter.previousPosition}")
        }
        listAdapter.previousPosition = pos
        // Keeps the adapter consistent if rows rebind before the activity finishes.
        listAdapter.selectedWsId = item.id
        finishSelection(item.id, item.title, item.imageUrl)
    }

    /**
     * Rows come from displayWorkspaceList, and resourceList keeps the raw resources. The view type
     * is decided by each item's itemType.
     */
    private class WorkspaceListAdapter(private val context: Context, itemClickListener: View.OnClickListener, selectedWsId: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * View-type codes returned by getItemViewType and checked in onCreateViewHolder and the
         * bind methods.
         */
        private var HEADER = 0
        private val RESOURCE = 1
        private val inflater = LayoutInflater.from(context)
        private val resourceList: MutableList<Resource> = ArrayList()
        private val displayWorkspaceList: MutableList<WorkspaceOptionItem> = ArrayList()
        private val onClickListener: View.OnClickListener
        /**
         * The checked row is the one whose item id equals this value. Both the constructor and the
         * click listener set it.
         */
        var selectedWsId = DEFAULT_SELECTED_WORKSPACE
        /**
         * Adapter position of the checked row, or -1 when none is checked. Binding a matching row
         * and clicking a row both update it.
         */
        var previousPosition = -1
        fun setWorkspaces(list: List<Resource>) {
            resourceList.clear()
            resourceList.addAll(list)
            displayWorkspaceList.clear()
            // The header always comes first, so resource i is at position i + 1. An empty result
            // still shows the "All" header.
            displayWorkspaceList.add(createHeader("All"))
            for (resource in list) {
                val item = WorkspaceOptionItem(resource.title, "", resource.imgThumb,
                        WorkspaceOptionItem.WorkspaceOptionItemType.RESOURCE, resource.wsId)
                displayWorkspaceList.add(item)
            }
            notifyDataSetChanged()
        }

        fun createHeader(data: String): WorkspaceOptionItem {
            // Headers carry id -1 and no image.
            return WorkspaceOptionItem(data, "", "", WorkspaceOptionItem.WorkspaceOptionItemType.Header, -1)
        }

        fun getItemFromPosition(pos: Int): WorkspaceOptionItem {
            return displayWorkspaceList[pos]
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return if (viewType == HEADER) {
                val v = inflater.inflate(R.layout.list_section_w_title, parent, false)
                WorkspaceHeaderHolder(v)
            } else {
                val v = inflater.inflate(R.layout.list_item_w_avatar_title_radio, parent, false)
                v.setOnClickListener(onClickListener)
                WorkspaceViewHolder(v)
            }
        }

        /**
         * An empty payload list means a full bind. Any payload, such as the one sent from the
         * click listener, only clears the radio button.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
            if (payloads.isEmpty()) {
                onBindViewHolder(holder, position)
            } else {
                deselectRadioButton(holder)
            }
        }

        private fun deselectRadioButton(holder: RecyclerView.ViewHolder) {
            // Header holders have no radio button and are left untouched.
            if (holder.itemViewType == RESOURCE) {
                val radioButtonHolder = holder as WorkspaceViewHolder
                radioButtonHolder.radioButton.isChecked = false
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = displayWorkspaceList[position]
            if (holder.itemViewType == HEADER) {
                (holder as WorkspaceHeaderHolder).titleTextView.text = String.format("%s", item.title)
            } else {
                val viewHolder = holder as WorkspaceViewHolder
                viewHolder.titleTextView.text = String.format("%s", item.title)
                // Kotlin groups this as (URL non-null and non-empty) or iconRes <= -1. So a
                // non-negative icon resource is used only when there is no usable URL.
                if (item.imageUrl != null
                        && item.imageUrl != ""
                        || item.iconRes <= -1) {
                    // Draws the URL image at 40 by 40, using the blue avatar drawable as the
                    // placeholder.
                    loadImage(viewHolder.avatarImageView as ImageView?, item.imageUrl, R.drawable.sd_avatar_blue, 40, 40, true, false)
                } else {
                    viewHolder.avatarImageView.setImageResource(item.iconRes)
                }
                // Recording the position here lets a later click uncheck this row through its
                // payload update.
                if (item.id == selectedWsId) {
                    viewHolder.radioButton.isChecked = true
                    previousPosition = position
                } else {
                    viewHolder.radioButton.isChecked = false
                }
            }
        }

        override fun getItemViewType(position: Int): Int {
            // Only RESOURCE items become radio rows; any other item type is drawn as a header.
            return if (displayWorkspaceList[position].itemType == WorkspaceOptionItem.WorkspaceOptionItemType.RESOURCE) {
                RESOURCE
            } else HEADER
        }

        override fun getItemCount(): Int {
            return displayWorkspaceList.size
        }

        inner class WorkspaceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val avatarImageView = itemView.findViewById<CircleImageView>(R.id.avatarImageView)
            val titleTextView = itemView.findViewById<TextView>(R.id.titleTextView)
            val radioButton = itemView.findViewById<RadioButton>(R.id.radioButton)
        }

        /**
         * Runs after the property initializers, so it replaces the default selection with the
         * constructor argument.
         */
        init {
            this.selectedWsId = selectedWsId
            onClickListener = itemClickListener
        }

        inner class WorkspaceHeaderHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val titleTextView = itemView.findViewById<TextView>(R.id.titleTextView)

            init {
                // Section header layout is adjusted so the top border is hidden but the top
                // padding still shows.
                itemView.findViewById<View>(R.id.sectionTopBorder).visibility = View.INVISIBLE
                itemView.findViewById<View>(R.id.sectionTopPadding).visibility = View.VISIBLE
            }
        }
    }

    private fun showFullSizeWarning() {
        fullsizeMessage!!.view!!.visibility = View.VISIBLE
        val authenticatedUser = APIAuthService.getAuthenticatedUser(this)
        // The help link is offered only when a user is logged in, is an admin of the current
        // organization, and the help-center feature flag is on. Otherwise the plain no-spaces
        // message is shown.
        val isAdmin = authenticatedUser != null && authenticatedUser.isOrganizationAdmin(APIVenueService.organization) && Features.with(this).hasFeature("feature.enable_app_help_center")
        if (isAdmin) {
            // Shows the admin variant with an FAQ label whose action opens the help-center page
            // titled "Workspace FAQ".
            fullsizeMessage!!.setType(WarningMessageLayout.MessageType.NO_SPACES_ADMIN, getString(R.string.WorkspaceSelector_no_workspace_faq)) {
                OptixNavUtils.Misc.openCustomExtensions(this,
                        "https://helpcenter.example/spaces/how-do-i-create-and-edit-spaces",
                        "Workspace FAQ")
            }
        } else {
            fullsizeMessage!!.setType(WarningMessageLayout.MessageType.NO_SPACES)
        }
    }

    companion object {
        @JvmField var WORKSPACE_SELECTOR = 5648
        @JvmField var DEFAULT_SELECTED_WORKSPACE = -2

        @JvmStatic
        fun start(activity: Activity, overrideLocationId: Int, wsId: Int) {
            val intent = Intent(activity, WorkspaceSelectorActivity::class.java)
            intent.putExtra("override_location_id", overrideLocationId)
            intent.putExtra("workspace_id", wsId)
            activity.startActivityForResult(intent, WORKSPACE_SELECTOR)
        }

        @JvmStatic
        fun getOverrideLocationId(data: Intent?): Int {
            // Returns -1 for a null intent or a missing extra.
            return data?.getIntExtra("override_location_id", -1) ?: -1
        }

        @JvmStatic
        fun getSelectedWorkspaceId(data: Intent?): Int {
            // Reads the id that finishSelection put into the result, or -1 when there is no intent
            // or no id.
            return data?.getIntExtra("workspace_id", -1) ?: -1
        }
    }
}
