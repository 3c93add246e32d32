/*
 * Hosts the conversation list fragment and adds ways to start a new chat and to search the list.
 * The floating button opens a member picker for a result, and a picked member's name and image
 * open a chat screen, as does a click on a listed conversation. The toolbar search view forwards
 * each text change to the fragment's filter, so the list narrows while typing without a submit
 * step.
 */
package prilatia.net.optixapp.features.connect.chat

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuItemCompat
import com.google.android.material.floatingactionbutton.FloatingActionButton
import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.features.connect.data.Conversation
import prilatia.net.optixapp.features.connect.directory.DirectoryPickerActivity
import prilatia.net.optixapp.features.connect.directory.Member
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.OptixViewUtils

class ConversationsActivity : GenericActivity(), ChatConversationsListFragment.ConversationClickListener {
    companion object {
        /**
         * Ties the member picker's result back to this activity in onActivityResult.
         */
        const val REQUEST_CODE_PICK_MEMBER_TO_CHAT_WITH = 5
    }

    /**
     * Assigned in onCreate, before the options menu and its search listener exist.
     */
    private lateinit var fragment: ChatConversationsListFragment
    private lateinit var fab: FloatingActionButton
    private var searchView: SearchView? = null
    private var searchItem: MenuItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_conversations)
        setupDefaultToolbar(R.string.activityCommunity_page_chat)

        fab = findViewById(R.id.fab)
        fab.setOnClickListener { DirectoryPickerActivity.pick(this, REQUEST_CODE_PICK_MEMBER_TO_CHAT_WITH) }

        // After recreation the restored fragment is reused instead of adding a second one.
        fragment = supportFragmentManager.findFragmentById(R.id.fragment_container) as? ChatConversationsListFragment
                ?: ChatConversationsListFragment.instance().also {
                    supportFragmentManager.beginTransaction()
                            .add(R.id.fragment_container, it)
                            .commit()
                }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // All four checks must hold; a cancelled pick, another request code or a result without
        // the picked member extra is ignored here.
        if (requestCode == REQUEST_CODE_PICK_MEMBER_TO_CHAT_WITH && resultCode == Activity.RESULT_OK && data != null && data.hasExtra("extra:picked_member")) {
            val chatMember = data.getParcelableExtra<Member>("extra:picked_member")
            if (chatMember != null) {
                // Joins first name and surname into the display name passed to the chat screen.
                val name = AppUtil.formatUserName(chatMember.name, chatMember.surname)
                OptixNavUtils.Connect.openChat(this, chatMember.userId, name, chatMember.imageUrl)
            }
        }
        // Always reached, so results for other request codes still go to the base class.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.action_menu_search, menu)
        // get the search menu item and set up the search view
        val item: MenuItem = menu.findItem(R.id.action_search)
        // Relies on the menu's search item using a SearchView as its action view, or the cast
        // fails.
        val searchView = item.actionView as SearchView
        setupSearchView(item, searchView)
        return true
    }

    private fun setupSearchView(searchMenuItem: MenuItem, searchView: SearchView) {
        this.searchView = searchView
        searchItem = searchMenuItem

        OptixViewUtils.removeHorizontalLineFromSearchView(searchView)

        searchView.queryHint = "Search"
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String): Boolean {
                fragment.filterResultsWithString(newText)
                return true
            }

            override fun onQueryTextSubmit(query: String): Boolean {
                // Returning false leaves submit to the SearchView's default handling; filtering
                // already happened on each text change.
                return false
            }
        })

        // Returning true from both callbacks lets the search item expand and collapse as normal.
        MenuItemCompat.setOnActionExpandListener(searchMenuItem, object : MenuItemCompat.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                return true
            }

            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                return true
            }
        })
    }

    override fun onChatConversationClicked(chatConversation: Conversation?) {
        // The clicked conversation may be null and is passed on unchanged.
        OptixNavUtils.Connect.openChat(this, chatConversation)
    }
}
