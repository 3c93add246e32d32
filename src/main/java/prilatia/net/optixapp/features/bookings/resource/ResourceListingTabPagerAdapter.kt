package prilatia.net.optixapp.features.bookings.resource

import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * The listing's three tabs: 0 Today, 1 Tomorrow, 2 a picked date. A tab's fragment is kept once
 * made, so the filters of the tab left can be copied to the next.
 */
class ResourceListingTabPagerAdapter(
    fragmentManager: FragmentManager,
    private val bookingSpecId: Int,
    private val resourceTypeId: Int
) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Filled in instantiateItem, which also covers fragments the FragmentManager restores; getItem
     * is not called for those.
     */
    private val fragments = SparseArray<ResourceListingFragment>()

    /**
     * Must match the cases in filterType, three in all.
     */
    override fun getCount(): Int = TITLES.size

    /**
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the visible tab's fragment; the others
     * stop at STARTED.
     */
    override fun getItem(position: Int): Fragment =
        ResourceListingFragment.newInstance(bookingSpecId, filterType(position), resourceTypeId)

    override fun getPageTitle(position: Int): CharSequence = TITLES[position]

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Every page this adapter makes is a ResourceListingFragment, so the cast holds.
        val fragment = super.instantiateItem(container, position) as ResourceListingFragment
        fragments.put(position, fragment)
        return fragment
    }

    /**
     * The fragment shown on a tab; throws IllegalArgumentException when the tab has none (yet).
     */
    @Throws(IllegalArgumentException::class)
    fun getFragmentAtPosition(position: Int): ResourceListingFragment =
        fragments.get(position) ?: throw IllegalArgumentException("No listing fragment at position $position")

    /**
     * Any position other than 0 to 2 throws; keep in step with TITLES.
     */
    private fun filterType(position: Int): ResourceListingFragment.FilterType = when (position) {
        0 -> ResourceListingFragment.FilterType.TODAY
        1 -> ResourceListingFragment.FilterType.TOMORROW
        2 -> ResourceListingFragment.FilterType.DATE
        else -> throw IllegalArgumentException("No tab at position $position")
    }

    companion object {
        private val TITLES = arrayOf("TODAY", "TOMORROW", "DATE")
    }
}
