/*
 * Shows the member directory list. On each start the view model loads the unfiltered list, unless
 * a filtered list from showFilteredListOfMembers is on screen; the filtered flag records that, and
 * pull-to-refresh and the clear chip both reset it and reload. Text search only hands the query to
 * the adapter. Chip and member taps go to the host activity when it implements
 * DirectoryClickListener and are dropped otherwise. The view model is attached between onStart and
 * onStop.
 */
package prilatia.net.optixapp.features.connect.directory

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.R
import prilatia.net.optixapp.fragments.GenericFragment
import javax.inject.Inject

/**
 * The member list with its filter chips. Chip and member taps go to the host activity, which must
 * implement [DirectoryClickListener].
 */
class DirectoryListFragment : GenericFragment(), DirectoryListViewModel.View, DirectoryListAdapter.DirectoryListClickListener {

    /**
     * Contract the host activity implements to receive chip and member taps.
     */
    interface DirectoryClickListener {
        fun onPresenceChipClicked()
        fun onSkillChipClicked()
        fun onClearChipClicked()
        fun onMemberClicked(member: Member)
    }

    @Inject
    lateinit var viewModel: DirectoryListViewModel

    private lateinit var recyclerView: RecyclerView
    private lateinit var refreshLayout: SwipeRefreshLayout
    private lateinit var emptyView: View
    private lateinit var adapter: DirectoryListAdapter
    /**
     * Kept alongside the adapter's copy; the adapter does the text filtering.
     */
    private var query = ""

    /**
     * Set while a filtered list from a filter sheet is shown, so a resume does not replace it.
     */
    private var filtered = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs in onCreate, before onCreateView and onStart read viewModel.
        PrilatiaApplication.appComponent(activity as Context).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_directory_list, container, false)
        recyclerView = view.findViewById(R.id.recyclerView)
        refreshLayout = view.findViewById(R.id.refreshLayout)
        emptyView = view.findViewById(R.id.emptyLayout)
        adapter = DirectoryListAdapter(requireContext(), this, true)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        refreshLayout.setOnRefreshListener {
            // Pulling to refresh drops any filter and loads the full list.
            filtered = false
            viewModel.loadMembers()
        }
        return view
    }

    override fun onStart() {
        super.onStart()
        viewModel.onViewAttached(this)
        // For example, after a skills sheet returns a filtered list, coming back to this screen
        // keeps that list instead of reloading everything.
        if (!filtered) viewModel.loadMembers()
    }

    override fun onStop() {
        viewModel.onViewDetached()
        super.onStop()
    }

    fun filterResultsWithString(query: String) {
        this.query = query
        adapter.setQueryString(query)
    }

    fun showFilteredListOfMembers(members: ArrayList<Member>, locationIds: List<Int>, skills: List<String>) {
        // Empty locations and empty skills count as unfiltered, so the next start reloads the full
        // list.
        filtered = locationIds.isNotEmpty() || skills.isNotEmpty()
        adapter.setMembers(members, locationIds, skills)
    }

    override fun showLoading(show: Boolean) {
        refreshLayout.isRefreshing = show
    }

    override fun showMembers(members: List<Member>) {
        adapter.setMembers(members)
    }

    override fun showError(t: Throwable) {
        Toast.makeText(context, R.string.directory_load_error, Toast.LENGTH_LONG).show()
    }

    override fun onClearChipClicked() {
        (activity as? DirectoryClickListener)?.onClearChipClicked()
        filtered = false
        viewModel.loadMembers()
    }

    override fun onPresenceChipClicked() {
        (activity as? DirectoryClickListener)?.onPresenceChipClicked()
    }

    override fun onSkillChipClicked() {
        (activity as? DirectoryClickListener)?.onSkillChipClicked()
    }

    override fun onMemberClicked(member: Member) {
        (activity as? DirectoryClickListener)?.onMemberClicked(member)
    }

    override fun showErrorMessage(show: Boolean) {
        // emptyView is shown by the view model's showErrorMessage.
        emptyView.visibility = if (show) View.VISIBLE else View.GONE
    }

    companion object {
        @JvmStatic
        fun instance(): DirectoryListFragment = DirectoryListFragment()
    }
}
