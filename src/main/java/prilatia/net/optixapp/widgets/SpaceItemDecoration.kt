package prilatia.net.optixapp.widgets

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts space pixels between the rows of a vertical list, and edgeSpace pixels above the first row
 * and below the last one.
 */
class SpaceItemDecoration(private val space: Int, private val edgeSpace: Int) : RecyclerView.ItemDecoration() {

    constructor(space: Int) : this(space, space)

    constructor(space: Float, edgeSpace: Int) : this(space.toInt(), edgeSpace)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        val lastPosition = state.itemCount - 1
        outRect.top = if (position == 0) edgeSpace else space
        outRect.bottom = if (position == lastPosition) edgeSpace else 0
    }
}
