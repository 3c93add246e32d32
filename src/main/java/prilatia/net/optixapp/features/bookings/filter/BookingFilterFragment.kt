package prilatia.net.optixapp.features.bookings.filter

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Base of the listing's filter sheets: each shows the filter's choices, searches as they change
 * and tells the listing how many resources the choice would show.
 */
abstract class BookingFilterFragment : BottomSheetDialogFragment(), BookingFilterLifecycle.View
