/*
 * Hosts the member directory screen. It sets the layout and toolbar, then reuses the list fragment
 * already in the content container or adds a new one. The fragment is stored in the inherited
 * fragment field, which the search and filter logic reads.
 */
package prilatia.net.optixapp.features.connect.directory

import android.os.Bundle
import android.view.Menu

import prilatia.net.optixapp.R
import prilatia.net.optixapp.utilities.OptixNavUtils

class DirectoryActivity : DirectoryFilterActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_directory)
        setupDefaultToolbar(R.string.activityCommunity_page_directory)
        fragment = supportFragmentManager.findFragmentById(R.id.contentFragment) as? DirectoryListFragment
        if (fragment == null) {
            fragment = DirectoryListFragment.instance()
            fragment?.let {
                supportFragmentManager.beginTransaction().add(R.id.contentFragment, it).commit()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.action_menu_search, menu)
        // The search menu must be inflated before this call, because the parent looks up the
        // search item in this same menu.
        super.onCreateOptionsMenu(menu)
        return true
    }

    override fun onMemberClicked(member: Member) {
        OptixNavUtils.Connect.showMemberProfile(this, member)
    }
}
