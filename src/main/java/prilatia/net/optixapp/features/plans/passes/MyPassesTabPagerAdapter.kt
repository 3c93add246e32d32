/*
 * Builds one MyPassesFragment per pager position; BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only
 * the shown tab resumed.
 */
package prilatia.net.optixapp.features.plans.passes

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * The passes screen's tabs: active passes, then expired ones.
 */
class MyPassesTabPagerAdapter(fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * getItem and getPageTitle treat every position but 0 as expired, so a higher count would
     * repeat the expired tab.
     */
    override fun getCount(): Int = 2

    override fun getItem(position: Int): Fragment =
        MyPassesFragment.newInstance(if (position == 0) MyPassesFragment.MyPassesMode.Active else MyPassesFragment.MyPassesMode.Expired)

    override fun getPageTitle(position: Int): CharSequence = if (position == 0) "ACTIVE" else "EXPIRED"
}
