package prilatia.net.optixapp.widgets.bottomSheets

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Base of the app's bottom sheets.
 */
open class GenericBottomSheetDialogFragment : BottomSheetDialogFragment()
