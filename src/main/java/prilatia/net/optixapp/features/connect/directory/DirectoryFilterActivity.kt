/*
 * Shared base for directory screens that keeps the current filter state: selected location ids,
 * selected skills and search text. When a presence or skills chip is tapped, that state goes to
 * the matching filter dialog. Text typed in the search menu item is sent to the list fragment in
 * the content container. preloadListFragment records new selections and pushes a member list into
 * the fragment, and does nothing until fragment is set. Subclasses must inflate a menu holding the
 * search item before calling onCreateOptionsMenu here.
 */
package prilatia.net.optixapp.features.connect.directory

import android.view.Menu
import android.view.MenuItem

import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuItemCompat

import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.OptixViewUtils

abstract class DirectoryFilterActivity : GenericActivity(), DirectoryListFragment.DirectoryClickListener {
    /**
     * These selections are copied into new ArrayLists each time a filter dialog opens, so each
     * dialog gets its own lists.
     */
    private var selectedLocationIds: List<Int> = listOf()
    private var selectedSkills: List<String> = listOf()
    private var searchString: String = ""

    var fragment: DirectoryListFragment? = null

    override fun onPresenceChipClicked() {
        PresenceFilterFragment.newInstance(ArrayList(selectedLocationIds), ArrayList(selectedSkills), searchString)
                .show(supportFragmentManager, "presence_filter_dialog_fragment")
    }

    override fun onSkillChipClicked() {
        SkillsFilterFragment.newInstance(ArrayList(selectedLocationIds), ArrayList(selectedSkills), searchString)
                .show(supportFragmentManager, "skills_filter_dialog_fragment")
    }

    /**
     * Resets only the location and skill selections, while searchString is kept, so the next
     * dialog still receives the current text.
     */
    override fun onClearChipClicked() {
        selectedLocationIds = listOf()
        selectedSkills = listOf()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val searchItem = menu.findItem(R.id.action_search)
        MenuItemCompat.setOnActionExpandListener(searchItem, object : MenuItemCompat.OnActionExpandListener {
            // Called when SearchView is collapsing
            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                // Collapsing the search view also runs the back action, and returning false keeps
                // the item from collapsing.
                onBackPressed()
                return false
            }

            // Called when SearchView is expanding
            override fun onMenuItemActionExpand(item: MenuItem): Boolean = true
        })
        val searchView = searchItem.actionView as SearchView
        searchView.queryHint = "Search"
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // Returning false leaves submit handling to the SearchView's default behaviour,
                // since filtering already happens as the text changes.
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // The fragment is looked up again on every change, so the text reaches whichever
                // list fragment fills the container now. It is also kept in searchString for the
                // filter dialogs.
                fragment = supportFragmentManager.findFragmentById(R.id.contentFragment) as DirectoryListFragment
                if (fragment != null) {
                    searchString = newText
                    fragment?.filterResultsWithString(newText)
                    return true
                }
                return false
            }
        })

        OptixViewUtils.removeHorizontalLineFromSearchView(searchView)
        return true

    }

    override fun onMemberClicked(member: Member) {
        OptixNavUtils.Connect.showMemberProfile(this, member)
    }

    /**
     * Records the applied filters so the next dialog opens with them, then hands the list to the
     * fragment. Omitted arguments reset both selections to empty.
     */
    fun preloadListFragment(memberList: ArrayList<Member>,
                            locationIds: List<Int> = listOf(),
                            skills: List<String> = listOf()) {
        selectedLocationIds = locationIds
        selectedSkills = skills
        fragment?.showFilteredListOfMembers(memberList, locationIds, skills)
    }
}
