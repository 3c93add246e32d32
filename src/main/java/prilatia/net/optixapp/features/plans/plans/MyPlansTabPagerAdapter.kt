/*
 * Builds a two-page pager with one page per plan filter mode; each page is a new MyPlansFragment
 * that reads its mode from its arguments, and only the visible page is resumed.
 */
package prilatia.net.optixapp.features.plans.plans

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * The plans screen's tabs: active plans, then expired ones.
 */
class MyPlansTabPagerAdapter(fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Array order sets page order and titles: position 0 is Active and position 1 is Expired.
     */
    private val modes = arrayOf(MyPlansFragment.PlanFilterMode.Active, MyPlansFragment.PlanFilterMode.Expired)

    override fun getCount(): Int = modes.size

    override fun getItem(position: Int): Fragment = MyPlansFragment.newInstance().apply {
        arguments = Bundle().apply { putSerializable(MyPlansFragment.PLAN_TYPE, modes[position]) }
    }

    override fun getPageTitle(position: Int): CharSequence = when (modes[position]) {
        // Any mode other than Active is titled EXPIRED.
        MyPlansFragment.PlanFilterMode.Active -> "ACTIVE"
        else -> "EXPIRED"
    }
}
