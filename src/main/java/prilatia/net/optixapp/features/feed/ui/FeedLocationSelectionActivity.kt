/*
 * Lets the user pick one or more venue locations and hands the chosen ids back to the launching
 * activity as an activity result. A caller launches it through start, passing any preselected ids
 * and an all-selected flag in the intent, and later reads the answer with getSelectedLocationIds.
 * The presenter is built from that intent and the injected repository, and it fills the list
 * through showLocationItems. Item rows and the header checkbox then edit the shared item objects
 * in place and keep each other in step. Confirming collects the selected ids into the result and
 * finishes.
 */
package prilatia.net.optixapp.features.feed.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.api.venueRepository.VenueRepository
import prilatia.net.optixapp.utilities.OptixViewUtils
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.analytics.LogEvents
import prilatia.net.optixapp.utilities.checkSilent
import prilatia.net.optixapp.utilities.errorHandling.ErrorHandling
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfoDialogUtil

class FeedLocationSelectionActivity : GenericActivity(), LocationSelectionLifecycle.View {

    companion object {

        private const val EXTRA_IDS = "selected_location_ids"

        /**
         * Returns null when there is no result intent or it carries no id list; otherwise returns
         * the ids in the order they were confirmed.
         */
        @JvmStatic
        fun getSelectedLocationIds(data: Intent?): IntArray? {
            return data?.getIntegerArrayListExtra(EXTRA_IDS)
                    ?.toIntArray()
        }

        /**
         * A null selectedIds leaves the id extra out entirely. The all-selected flag is always
         * written and is read back in onCreate to set the header checkbox.
         */
        @JvmStatic
        fun start(activity: Activity, requestCode: Int, selectedIds: IntArray?, allLocationsSelected : Boolean = false) {
            val intent = Intent(activity, FeedLocationSelectionActivity::class.java)
            if (selectedIds != null)
                intent.putIntegerArrayListExtra(EXTRA_IDS, ArrayList<Int>(selectedIds.asList()))
            intent.putExtra("allSelected", allLocationsSelected)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    private lateinit var recyclerView: RecyclerView
    private lateinit var selectAllCheckbox: CheckBox

    @Inject
    lateinit var venueRepo: VenueRepository

    /**
     * Lazy so that it is created after injection in onCreate has filled venueRepo. Touching it
     * earlier would hit an uninitialized lateinit.
     */
    private val presenter: LocationSelectionLifecycle.Presenter by lazy {
        LocationSelectionPresenter(intent, venueRepo)
    }

    /**
     * Casts on each access, so it is usable only after onCreate has installed the adapter.
     */
    private val listAdapter: ListAdapter
        get() = recyclerView.adapter as ListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appComponent.inject(this)
        setContentView(R.layout.activity_feed_location_selection)

        // Init ActionBar
        setupDefaultToolbar(getString(R.string.Feed_CreatePost_Select_Location_title))
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close_dark)

        // Init views
        recyclerView = findViewById(R.id.desksRecyclerView)

        // The whole header row toggles its checkbox. Until showLocationItems attaches
        // checkedChangeListener, such a toggle changes only the box, not the items.
        findViewById<ViewGroup>(R.id.communityCheckBox).also {
            it.setOnClickListener {
                selectAllCheckbox.toggle()
            }
            selectAllCheckbox = it.findViewById(R.id.checkbox)
            selectAllCheckbox.isChecked = (intent != null && intent.getBooleanExtra("allSelected", false))
            (it.findViewById<TextView>(R.id.textView) as TextView).text = getString(R.string.ActivityCreatePost_community_label)
        }

        // Init list
        val adapter = ListAdapter(this).apply {
            // Both listeners must be set before any holder is created, because onCreateViewHolder
            // copies them onto each new row.
            itemClickListener = View.OnClickListener { onItemViewClicked(it) }
            itemCheckedListener = CompoundButton.OnCheckedChangeListener {
                buttonView, isChecked -> onItemViewChecked(buttonView, isChecked)
            }
        }
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        recyclerView.setHasFixedSize(true)

        // Attach presenter
        presenter.onViewAttached(this)
    }

    override fun onDestroy() {
        // Detach presenter
        presenter.onViewDetached()

        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.action_menu_location_selection, menu)

        // Tint the confirm icon
        val confirmIcon = ContextCompat.getDrawable(this, R.drawable.ic_check_black_24dp)
        OptixViewUtils.tintDrawable(confirmIcon,ContextCompat.getColor(this, R.color.black_secondary_solid))
        menu.findItem(R.id.confirm).icon = confirmIcon

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Track Amplitude event
                AmplitudeAnalytics.trackEvent(this, LogEvents.COMMUNITY_FEED_NEW_POST_LOCATION_CANCEL)
                // Leaves the result unset, so the caller gets no ids back.
                onBackPressed()
                true
            }
            R.id.confirm ->{
                // Track Amplitude event
                AmplitudeAnalytics.trackEvent(this, LogEvents.COMMUNITY_FEED_NEW_POST_LOCATION_DONE)
                onSelectionConfirmed()
                true
            }
            else -> false
        }
    }

    override fun showLocationItems(items: List<LocationSelectionLifecycle.VenueLocationItem>) {
        // Set before the listener is attached so that this sync does not run toggleAll over the
        // fresh items. An empty list counts as all selected and checks the box.
        selectAllCheckbox.isChecked = items.all { it.selected }
        selectAllCheckbox.setOnCheckedChangeListener(checkedChangeListener)

        with (listAdapter) {
            this.items = items
            notifyDataSetChanged()
        }
    }

    override fun showError(e: Throwable) {
        ErrorInfoDialogUtil(this , ErrorHandling.parseError(e) , ErrorInfoDialogUtil.Ok() , null , null)
    }

    private fun onItemViewClicked(itemView: View) {
        val childPosition = recyclerView.getChildAdapterPosition(itemView)
        // Flips the stored flag, rebinds the row with a payload, then re-syncs the header.
        listAdapter.items[childPosition].also {
            it.selected = !it.selected
            listAdapter.notifyItemChanged(childPosition, ListAdapter.ItemCheckedPayload())
            toggleSelectAll(listAdapter.items)

        }
    }

    private fun onItemViewChecked(checkbox: View, checked: Boolean) {
        // Null when the checkbox is not inside a row of this list, in which case nothing changes.
        recyclerView.findContainingViewHolder(checkbox)?.apply {
            listAdapter.items[adapterPosition].let {
                it.selected = checked
                toggleSelectAll(listAdapter.items)
            }
        }
    }

    /**
     * Syncs the header after a single-item change and logs a select-location event on every call.
     * Example: three items are all selected and the header is checked. Unticking one makes
     * allSelectedNow false, so the header is unchecked while the other two stay selected.
     */
    private fun toggleSelectAll(items : List<LocationSelectionLifecycle.VenueLocationItem>){

        // Track Amplitude event
        AmplitudeAnalytics.trackEvent(this, LogEvents.COMMUNITY_FEED_NEW_POST_LOCATION_SELECT_LOCATION)

        val allSelectedNow = items.all { it.selected } //check if all locations selected now
        // checkSilent is given checkedChangeListener. toggleAll must not run here, since it would
        // overwrite every item with the header's new value.
        if (!allSelectedNow && selectAllCheckbox.isChecked){ //someone unselected --> set select all checkbox to unchecked silently
            checkSilent(selectAllCheckbox , checkedChangeListener , false)
        } else if (allSelectedNow && !selectAllCheckbox.isChecked){ //check select all checkbox silently
            checkSilent(selectAllCheckbox , checkedChangeListener , true)

            // Track Amplitude event
            AmplitudeAnalytics.trackEvent(this, LogEvents.COMMUNITY_FEED_NEW_POST_LOCATION_SELECT_ALL)
        }

    }
    /**
     * Runs when the header checkbox changes: it forces every item to the same state and rebinds
     * each row.
     */
    private fun toggleAll(checked: Boolean) {
        listAdapter.items.forEachIndexed { index, it ->
            it.selected = checked
            listAdapter.notifyItemChanged(index, ListAdapter.ItemCheckedPayload())
        }
    }

    /**
     * Ids follow list order. An empty selection keeps the screen open with a toast instead of
     * returning.
     */
    private fun onSelectionConfirmed() {
        // Build selected ids
        val selectedIds = ArrayList<Int>().apply {
            listAdapter
                    .items
                    .filter { it.selected }
                    .forEach { add(it.id) }
        }

        // If empty, show toast message
        if (selectedIds.isEmpty()) {
            Toast.makeText(this, getString(R.string.Feed_CreatePost_Select_Location_empty), Toast.LENGTH_SHORT).show()
        }
        // Finish the activity with the selected ids
        else {
            val data = Intent().apply {
                putIntegerArrayListExtra(EXTRA_IDS, selectedIds)
            }
            setResult(Activity.RESULT_OK, data)
            finish()

        }
    }

    /**
     * Shared by showLocationItems, which attaches it, and toggleSelectAll, which passes it to
     * checkSilent.
     */
    private val checkedChangeListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        toggleAll(isChecked)
    }

    class ListAdapter(context: Context, var items: List<LocationSelectionLifecycle.VenueLocationItem> = emptyList()) : RecyclerView.Adapter<ListAdapter.Holder>() {

        var itemClickListener: View.OnClickListener? = null
        var itemCheckedListener: CompoundButton.OnCheckedChangeListener? = null

        private val inflater: LayoutInflater = LayoutInflater.from(context)

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val view = inflater.inflate(R.layout.list_item_title_checkbox, parent,false)
            return Holder(view).apply {
                // Listeners are read at creation time only, so changing them later does not affect
                // existing rows.
                itemView.setOnClickListener(itemClickListener)
                checkbox.setOnCheckedChangeListener(itemCheckedListener)
            }
        }

        /**
         * Payloads are ignored, so a partial rebind redoes the whole row. Because the checked
         * listener is already on the checkbox, setting isChecked here also reaches
         * onItemViewChecked whenever the value changes.
         */
        override fun onBindViewHolder(holder: FeedLocationSelectionActivity.ListAdapter.Holder, position: Int, payloads: MutableList<Any>) {
            items[position].also {
                holder.checkbox.isChecked = it.selected
                holder.titleTextView.text = it.title
            }
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            onBindViewHolder(holder,position,ArrayList())
        }

        class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            val checkbox: CheckBox = itemView.findViewById<CheckBox>(R.id.checkbox)
            val titleTextView: TextView = itemView.findViewById<TextView>(R.id.textView)

        }

        /**
         * Marker passed to notifyItemChanged so that RecyclerView treats the update as a partial
         * rebind. It carries no data.
         */
        class ItemCheckedPayload

    }

}
