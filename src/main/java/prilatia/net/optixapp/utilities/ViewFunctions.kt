package prilatia.net.optixapp.utilities

import android.view.View
import android.widget.TextView
import androidx.annotation.IdRes

// Function form of View.findTextView (ViewExtensions.kt); a separate file keeps their JVM names apart.
fun findTextView(view: View, @IdRes id: Int): TextView = view.findViewById(id)
