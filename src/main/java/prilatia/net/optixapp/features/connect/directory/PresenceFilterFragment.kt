/*
 * Runs a bottom sheet where the user ticks venue locations and sees how many members match before
 * applying the filter. onActivityCreated builds the view model from the fragment arguments and
 * attaches this view. It then installs an empty adapter and asks for locations, which return
 * through showLocationItems. Each tick, row tap or clear rebuilds the selected ids, puts the done
 * button into its loading state and asks the view model for members; showListOfMembers stores them
 * and restores the button with a count. The done button passes the members, the ids and the view
 * model's chips to the hosting DirectoryFilterActivity and closes the sheet.
 */
package prilatia.net.optixapp.features.connect.directory

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.api.connectRepository.ConnectRepository
import prilatia.net.optixapp.api.venueRepository.VenueRepository
import prilatia.net.optixapp.features.feed.ui.LocationSelectionLifecycle
import prilatia.net.optixapp.widgets.bottomSheets.ScrollableBottomFragment

class PresenceFilterFragment : ScrollableBottomFragment(), PresenceFilterLifeCycle.View {

    @Inject lateinit var connectRepository: ConnectRepository
    @Inject lateinit var venueRepository: VenueRepository
    private lateinit var viewModel: PresenceFilterLifeCycle.ViewModel

    private lateinit var doneButton: Button
    private lateinit var progressBar: ProgressBar
    private lateinit var recyclerView: RecyclerView

    /**
     * Last member list received from the view model, kept so the done button and the error path
     * can reuse it after later loads.
     */
    private val filteredMembers = arrayListOf<Member>()

    /**
     * Only valid after setInitialFilter has attached a ListAdapter; before that the cast fails.
     */
    private val adapter: ListAdapter get() = recyclerView.adapter as ListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to happen here, before onActivityCreated hands the repositories to the
        // view model.
        PrilatiaApplication.appComponent(activity!!).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val view = inflater.inflate(R.layout.fragment_user_presence_filter, container, false)

        doneButton = view.findViewById(R.id.doneButton)
        doneButton.setOnClickListener { doneButtonPressed(ignoreLoading = false) }

        view.findViewById<Button>(R.id.clearButton).setOnClickListener { clearAllFilters() }

        progressBar = view.findViewById(R.id.completion_progress_bar)
        view.findViewById<Button>(R.id.closeButton).setOnClickListener { dismiss() }

        recyclerView = view.findViewById(R.id.desksRecyclerView)

        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // setInitialFilter must run before getVenueLocations, because showLocationItems writes
        // into the adapter it installs.
        viewModel = PresenceFilterViewModel(arguments, connectRepository, venueRepository)
        viewModel.onViewAttached(this)

        setInitialFilter()
        viewModel.getVenueLocations()
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.onViewDetached()
    }

    private fun setInitialFilter() {
        val context = context!!

        val adapter = ListAdapter(context).apply {
            itemClickListener = View.OnClickListener { view -> onItemViewClicked(view) }
            itemCheckedListener =
                    CompoundButton.OnCheckedChangeListener { buttonView, isChecked -> onItemViewChecked(buttonView, isChecked) }
        }
        recyclerView.apply {
            layoutManager = LinearLayoutManager(recyclerView.context)
            this.adapter = adapter
            setHasFixedSize(true)
        }
    }

    override fun showLoading() = showLoading(true, 0)

    /**
     * Showing clears the button text, which doneButtonPressed reads as "still loading". When
     * hiding, the count picks the label: 3 gives the plural text, 1 the singular, and 0 the
     * no-users text with the button dimmed to half alpha and made unclickable.
     */
    fun showLoading(show: Boolean, count: Int) {
        if (show) {
            progressBar.visibility = View.VISIBLE
            doneButton.text = ""

        } else {
            progressBar.visibility = View.GONE
            doneButton.apply {
                alpha = 1f
                isClickable = true
                if (count != 0) {
                    if (count != 1) {
                        text = getString(R.string.filter_show_filtered_users, count)
                    }
                    else text = getString(R.string.filter_show_filtered_user, count)
                } else {
                    text = getString(R.string.filter_show_filtered_no_users)
                    alpha = 0.5f
                    isClickable = false
                }
            }
        }
    }

    private fun clearAllFilters() {
        adapter.items
        val size = adapter.items.size
        // Deselects every location and refreshes the list once, so loadMembers then sends an empty
        // id list.
        for (i in 0 until size) {
            adapter.items[i].selected = false
        }
        adapter.notifyDataSetChanged()

        loadMembers()
    }

    override fun showLocationItems(items: List<LocationSelectionLifecycle.VenueLocationItem>) {
        adapter.items = items
        adapter.notifyDataSetChanged()
    }

    override fun showListOfMembers(members: List<Member>) {
        this.filteredMembers.clear()
        this.filteredMembers.addAll(members)

        showLoading(false, members.size)
    }

    override fun showErrorMessage(t: Throwable) {
        Toast.makeText(context, "Error occurred while filtering", Toast.LENGTH_LONG).show()
        // The button is restored only if a load was in progress, using the count from the last
        // successful result.
        if (progressBar.visibility == View.VISIBLE) {
            showLoading(false, filteredMembers.size)
        }
    }

    private fun onItemViewClicked(itemView: View) {
        // A tap on the row, not the checkbox, flips the stored selection and rebinds that row so
        // its checkbox shows the new state.
        val position = recyclerView.getChildAdapterPosition(itemView)
        val item = adapter.items[position]
        item.selected = !item.selected
        adapter.notifyItemChanged(position, ListAdapter.ItemCheckedPayload())

        loadMembers()
    }

    private fun onItemViewChecked(checkbox: View, isChecked: Boolean) {
        // Ignores a checkbox that is no longer inside a holder, and otherwise copies its checked
        // state into the item at that position.
        val holder = recyclerView.findContainingViewHolder(checkbox) ?: return
        val position = holder.adapterPosition
        adapter.items[position].selected = isChecked

        loadMembers()
    }

    private fun loadMembers() {
        // Collects the ids of the ticked items in list order, so items with ids 4 and 7 ticked
        // give [4, 7].
        val selectedLocationIds = adapter.items
            .filter { it.selected }
            .map { it.id }

        showLoading(true, 0)
        viewModel.loadMembers(selectedLocationIds)
    }

    fun doneButtonPressed(ignoreLoading: Boolean) {
        // An empty button text means the member count is still loading
        if (doneButton.text != "" || ignoreLoading) {
            val selectedLocationIds = adapter.items
                .filter { it.selected }
                .map { it.id }

            (activity as DirectoryFilterActivity).preloadListFragment(
                filteredMembers,
                selectedLocationIds,
                viewModel.givenChips
            )
            dismiss()
        }
    }

    /**
     * Selection state lives on the items themselves, and the fragment replaces the whole list when
     * locations arrive.
     */
    class ListAdapter(context: Context, var items: List<LocationSelectionLifecycle.VenueLocationItem> = emptyList())
        : RecyclerView.Adapter<ListAdapter.Holder>() {

        var itemClickListener: View.OnClickListener? = null
        var itemCheckedListener: CompoundButton.OnCheckedChangeListener? = null
        private val inflater = LayoutInflater.from(context)

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val view = inflater.inflate(R.layout.list_item_title_checkbox, parent, false)
            return Holder(view).apply {
                // The listeners are read when each holder is created, so they must be set before
                // the adapter is attached, as setInitialFilter does.
                itemView.setOnClickListener(itemClickListener)
                checkbox.setOnCheckedChangeListener(itemCheckedListener)
            }
        }

        override fun onBindViewHolder(holder: Holder, position: Int) = onBindViewHolder(holder, position, arrayListOf())
        /**
         * Binds the same way whatever the payload, setting the checkbox from the item and the
         * title text.
         */
        override fun onBindViewHolder(holder: Holder, position: Int, payloads: MutableList<Any>) {
            val item = items[position]
            holder.checkbox.isChecked = item.selected
            holder.titleTextView.text = item.title
        }

        class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val checkbox: CheckBox = itemView.findViewById(R.id.checkbox)
            val titleTextView: TextView = itemView.findViewById(R.id.textView)
        }

        /**
         * Marker passed with notifyItemChanged to request a partial rebind of a row.
         */
        class ItemCheckedPayload
    }

    companion object {
        const val EXTRA_IDS = "selected_location_ids"
        const val SEARCH_STRING = "search_string"

        @JvmStatic
        fun newInstance(selectedIds: ArrayList<Int>,
                        data: ArrayList<String>,
                        searchString: String): PresenceFilterFragment {
            val bundle = Bundle()
            // Stores the ids under the same key as EXTRA_IDS, and stores the chips and the search
            // string beside them for the view model, which receives these arguments.
            bundle.putIntegerArrayList("selected_location_ids", selectedIds)
            bundle.putStringArrayList("current_chips", data)
            bundle.putString(SEARCH_STRING, searchString)

            val fragment = PresenceFilterFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
