package prilatia.net.optixapp.fragments

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Base of the app's fragments.
 */
open class GenericFragment : Fragment() {

    /**
     * The host activity; throws IllegalStateException when the fragment is not attached.
     */
    fun getActivity_2(): FragmentActivity = requireActivity()
}
