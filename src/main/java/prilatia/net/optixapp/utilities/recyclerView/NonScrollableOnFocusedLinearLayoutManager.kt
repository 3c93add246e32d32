package prilatia.net.optixapp.utilities.recyclerView

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A LinearLayoutManager that does not scroll a child into view when it (or a view inside it)
 * takes focus, so rows holding focusable views keep the list where the user left it.
 */
class NonScrollableOnFocusedLinearLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, reverseLayout) {

    /**
     * Returning false reports that no scroll happened, so a child taking focus never moves the
     * list.
     */
    override fun requestChildRectangleOnScreen(
        parent: RecyclerView,
        child: View,
        rect: Rect,
        immediate: Boolean,
        focusedChildVisible: Boolean
    ): Boolean = false
}
