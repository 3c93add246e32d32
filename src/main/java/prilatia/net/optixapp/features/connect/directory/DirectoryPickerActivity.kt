/*
 * Turns the directory into a picker: onCreate sets up the layout and list, and onMemberClicked
 * returns the tapped member to the caller and closes. pick starts it for a result under the given
 * request code.
 */
package prilatia.net.optixapp.features.connect.directory

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import prilatia.net.optixapp.R

/**
 * The member directory as a picker: tapping a member returns it under "extra:picked_member".
 */
class DirectoryPickerActivity : DirectoryFilterActivity() {

    companion object {
        const val EXTRA_PICKED_MEMBER = "extra:picked_member"

        @JvmStatic
        fun pick(activity: Activity, requestCode: Int) {
            activity.startActivityForResult(Intent(activity, DirectoryPickerActivity::class.java), requestCode)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_directory)
        setupDefaultToolbar(R.string.directory_picker_title)
        // After recreation the fragment manager has already restored the list fragment; reusing it
        // avoids adding a second one.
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
        super.onCreateOptionsMenu(menu)
        return true
    }

    override fun onMemberClicked(member: Member) {
        // The caller reads the member under EXTRA_PICKED_MEMBER in onActivityResult for the
        // request code given to pick.
        setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_PICKED_MEMBER, member))
        finish()
    }
}
