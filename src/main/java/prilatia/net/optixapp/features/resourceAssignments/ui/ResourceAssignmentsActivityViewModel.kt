/*
 * Keeps the loaded assignments for one mode and turns them into adapter items for the screen.
 * refreshData resets all paging state and fetches page 1, and loadMoreData fetches the next page
 * only while canLoadMoreData holds. Each successful page is filtered by end time against the
 * current clock and merged without duplicate ids, and then the whole display list is rebuilt.
 * Results reach the screen only while a view is attached, and detaching cancels requests still in
 * flight.
 */
package prilatia.net.optixapp.features.resourceAssignments.ui

import android.content.Context
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.Calendar

import prilatia.net.optixapp.api.ResourceAssignmentsRepository
import prilatia.net.optixapp.features.resourceAssignments.adapter.ResourceAssignmentsAdapter
import prilatia.net.optixapp.features.resourceAssignments.model.ResourceAssignmentShort
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.errorHandling.ErrorHandling
import prilatia.net.optixapp.utilities.rx.withDefaultThreading

/**
 * The member's resource assignments, page by page: the active ones (not ended yet) or the past
 * ones, in sections by starting month.
 */
class ResourceAssignmentsActivityViewModel(
    private val context: Context,
    val activeMode: Boolean,
    private val repository: ResourceAssignmentsRepository
) : Lifecycle.ViewModel {

    /**
     * Rebuilt from scratch by buildDisplayList after every page; the screen reads it after
     * dataLoaded.
     */
    val displayList = ArrayList<ResourceAssignmentsAdapter.Item>()

    /**
     * How many assignments the server has in all; -1 until the first page came.
     */
    var total: Int = -1
        private set

    private val assignments = ArrayList<ResourceAssignmentShort>()
    private val disposable = CompositeDisposable()
    private var view: ResourceAssignmentsActivityLifecycle.View? = null
    /**
     * Number of the last page that succeeded; a failed page leaves it as is, so the next
     * loadMoreData asks for the same page again.
     */
    private var loadedPages = 0
    private var loading = false

    override fun onViewAttached(viewCallback: Lifecycle.View) {
        view = viewCallback as ResourceAssignmentsActivityLifecycle.View
    }

    override fun onViewDetached() {
        disposable.clear()
        view = null
    }

    fun refreshData() {
        // Cancels any page still in flight so its late result cannot mix into the fresh list.
        disposable.clear()
        loading = false
        loadedPages = 0
        total = -1
        assignments.clear()
        loadPage(1, true)
    }

    /**
     * Compares pages fetched against the server total, not against the filtered list: with total
     * 45, two pages give 40 < 45 and allow more, while three give 60 and stop. Until a first page
     * succeeds, total is -1 and nothing more loads.
     */
    fun canLoadMoreData(): Boolean = !loading && total >= 0 && loadedPages * PAGE_SIZE < total

    fun loadMoreData() {
        if (canLoadMoreData()) loadPage(loadedPages + 1, false)
    }

    fun getItemForAssignmentId(assignmentId: String): ResourceAssignmentShort? = assignments.firstOrNull { it.id == assignmentId }

    private fun loadPage(page: Int, refresh: Boolean) {
        loading = true
        view?.showRefreshing(this, true, refresh)
        disposable.add(repository.getResourceAssignments(page, PAGE_SIZE)
            .withDefaultThreading()
            .subscribe({ result ->
                loading = false
                view?.showRefreshing(this, false, refresh)
                val previousTotal = total
                total = result.total
                loadedPages = page
                val now = (System.currentTimeMillis() / 1000).toInt()
                result.data.map { ResourceAssignmentShort.fromQueryGetResourceAssignments(it.assignmentShortFragment) }
                    .filter { assignment ->
                        val ended = assignment.endTimestamp?.let { it < now } ?: false
                        // An assignment with no end time counts as not ended. Active mode keeps
                        // the not-ended ones and past mode the ended ones, so an open-ended
                        // assignment only ever shows in active mode.
                        ended != activeMode
                    }
                    .forEach { assignment -> if (assignments.none { it.id == assignment.id }) assignments.add(assignment) }
                buildDisplayList()
                // A changed total is reported only for later pages, since a refresh starts from -1
                // anyway.
                if (!refresh && previousTotal >= 0 && previousTotal != total) {
                    view?.assignmentsTotalChanged(this)
                }
                view?.dataLoaded(this)
                view?.showEmptyState(this, assignments.isEmpty() && !canLoadMoreData())
                // If every item so far was filtered out but pages remain, the next page is fetched
                // at once, so the screen does not sit empty.
                if (assignments.isEmpty() && canLoadMoreData()) loadMoreData()
            }, { e ->
                loading = false
                view?.showRefreshing(this, false, refresh)
                view?.showError(this, ErrorHandling.parseError(e))
            }))
    }

    private fun buildDisplayList() {
        displayList.clear()
        var lastMonth = -1
        for (assignment in assignments.sortedBy { it.startTimestamp }) {
            val calendar = Calendar.getInstance(assignment.resTimezone)
            calendar.timeInMillis = assignment.startTimestamp * 1000L
            // Year times 12 plus the zero-based month gives one key per calendar month, read in
            // the assignment's own time zone; for example, year 10 month 11 gives 131 and year 11
            // month 0 gives 132.
            val month = calendar.get(Calendar.YEAR) * 12 + calendar.get(Calendar.MONTH)
            if (month != lastMonth) {
                lastMonth = month
                displayList.add(ResourceAssignmentsAdapter.SectionHeaderItem(
                    AppUtil.dateStringMMMMYYYY(context, assignment.startTimestamp, assignment.resTimezone), false))
            }
            displayList.add(ResourceAssignmentsAdapter.AssignmentItem(
                assignment.id,
                assignment.resName,
                dates(assignment),
                listOfNotNull(assignment.recurrenceDaysOfWeek, assignment.recurrenceTimeOfDay).joinToString(" ").ifBlank { null },
                assignment.resImgUrls.firstOrNull()
            ))
        }
        // Appended only while more pages remain.
        if (canLoadMoreData()) displayList.add(ResourceAssignmentsAdapter.SectionFooterItem(true))
    }

    private fun dates(assignment: ResourceAssignmentShort): String {
        val start = AppUtil.dateStringMMMD_YYYY(context, assignment.startTimestamp, assignment.resTimezone)
        val end = assignment.endTimestamp ?: return "From $start"
        return "$start - ${AppUtil.dateStringMMMD_YYYY(context, end, assignment.resTimezone)}"
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
