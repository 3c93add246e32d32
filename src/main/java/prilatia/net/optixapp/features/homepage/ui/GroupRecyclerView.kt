/*
 * A vertical list of homepage groups, where each row shows a title, a description, an optional
 * link and a nested GroupItemRecyclerView. setGroups hands the list to the inner GroupAdapter,
 * which rebinds every row, and keeps the layout manager's saved state across that reset. The
 * adapter fades rows in when they are bound until the first fade-in finishes, and fades loading
 * rows out when they detach. SpaceDecorator paints the background and puts a gap above rows,
 * leaving it out for pinned rows, footers and rows in the same section as the row before. Touch
 * interception gives each horizontal drag past the touch slop to the children for the rest of that
 * gesture.
 */
package prilatia.net.optixapp.features.homepage.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.MotionEventCompat
import androidx.recyclerview.widget.RecyclerView

import kotlin.math.abs

import prilatia.net.optixapp.R
import prilatia.net.optixapp.features.homepage.model.ActionsGroup
import prilatia.net.optixapp.features.homepage.model.FooterGroup
import prilatia.net.optixapp.features.homepage.model.Group
import prilatia.net.optixapp.features.homepage.model.LoadingGroup
import prilatia.net.optixapp.features.homepage.ui.adapters.groupItemAdapter.ActionGroupItemAdapterDelegate
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.dpToPx
import prilatia.net.optixapp.utilities.findTextView
import prilatia.net.optixapp.utilities.recyclerView.NonScrollableOnFocusedLinearLayoutManager

class GroupRecyclerView : RecyclerView {

    companion object {
        /**
         * Spacing in dp, which init converts to pixels for SpaceDecorator.
         */
        const val ITEM_TOP_PADDING = 8f
    }

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init(context)
    }

    /**
     * Every constructor calls this, and the adapter must be a GroupAdapter because the public
     * methods and SpaceDecorator cast it to that type.
     */
    private fun init(context: Context) {
        layoutManager = NonScrollableOnFocusedLinearLayoutManager(context, VERTICAL, false)
        adapter = GroupAdapter(context)
        val decoration = SpaceDecorator(
            ContextCompat.getColor(context, R.color.white_smoke), ITEM_TOP_PADDING.dpToPx().toFloat())
        addItemDecoration(decoration)
        mTouchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }


    /**
     * Once this is set, setFadeInAnimation starts no more fades, and no shown code sets it back to
     * false.
     */
    fun stopFadingAnimation() {
        (adapter as GroupAdapter).stopFadeAnimation = true
    }

    /**
     * onCreateViewHolder reads the factory only when it creates a holder, so holders made before
     * this call keep the factory that was set then.
     */
    fun registerGroupItemDelegateFactory(factory: GroupItemRecyclerView.DelegateFactory) {
        (adapter as GroupAdapter).delegateFactory = factory
    }

    /**
     * The items setter calls notifyDataSetChanged, so the state is saved before and restored after
     * to keep the scroll position.
     */
    fun setGroups(groups: List<Group>) {
        val state = layoutManager?.onSaveInstanceState()
        (adapter as GroupAdapter).items = groups
        layoutManager?.onRestoreInstanceState(state)
    }



    private var mOriginalX: Float = 0F
    private var mOriginalY: Float = 0F
    private var mTouchSlop: Int = 0
    /**
     * Set once a horizontal drag is seen in the current gesture, and cleared on DOWN, UP and
     * CANCEL.
     */
    private var mChildIsScrolling: Boolean = false

    //only works at vertical direction
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (MotionEventCompat.getActionMasked(ev)) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                mChildIsScrolling = false
                return false
            }
            MotionEvent.ACTION_DOWN -> {
                mChildIsScrolling = false
                setOriginalMotionEvent(ev)
            }
            MotionEvent.ACTION_MOVE -> {
                // After a horizontal drag is detected, later moves skip the distance check and
                // stay with the child.
                if (mChildIsScrolling) return false
                val distanceX = calculateDistanceX(ev)
                val distanceY = calculateDistanceY(ev)
                // Example with a slop of 24: a move of 30px sideways and 10px down gives 30 > 24
                // and 30 > 10, so the child keeps the gesture. An exact diagonal stays with this
                // view.
                if (distanceX > mTouchSlop && distanceX > distanceY) {
                    // we should move were scrolling horizontally, let that view intercept it
                    mChildIsScrolling = true
                    return false
                }
            }
        }
        // DOWN events and moves that are not horizontal fall through to the default vertical
        // handling.
        return super.onInterceptTouchEvent(ev)
    }


    private fun setOriginalMotionEvent(ev: MotionEvent) {
        mOriginalX = ev.x
        mOriginalY = ev.y
    }

    private fun calculateDistanceX(ev: MotionEvent): Int {
        // Distances are measured from the DOWN position and truncated to whole pixels.
        return abs(mOriginalX - ev.x).toInt()
    }

    private fun calculateDistanceY(ev: MotionEvent): Int {
        return abs(mOriginalY - ev.y).toInt()
    }


    class GroupAdapter(val context: Context) : RecyclerView.Adapter<GroupViewHolder>() {

        val inflater: LayoutInflater = LayoutInflater.from(context)
        var delegateFactory: GroupItemRecyclerView.DelegateFactory? = null
        var stopFadeAnimation: Boolean = false
        var items: List<Group> = emptyList()
            set(value) {
                field = value
                // Every visible row rebinds, so each one runs setFadeInAnimation again unless
                // fading has been stopped.
                notifyDataSetChanged()
            }

        /**
         * Fade length in ms, so a fade-in waits DURATION / 2 = 200 ms before it starts.
         */
        private val DURATION: Long = 400
        private var recyclerViewPadding = AppUtil.dpToPixel(16f)


        private fun setFadeOutAnimation(holder: GroupViewHolder?) {
            // A detached holder can report -1 after a data change, and the guard keeps getItem
            // from indexing out of range.
            val holderPosition = holder?.adapterPosition ?: -1
            if (holderPosition > -1 && getItem(holderPosition) is LoadingGroup) {
                val fadeOut = AlphaAnimation(1F, 0F)
                fadeOut.duration = DURATION
                holder?.itemView?.startAnimation(fadeOut)
            }
        }

        private fun setFadeInAnimation(view: View?, position: Int) {
            val item = getItem(position)
            // Loading and action groups never fade in.
            if (!stopFadeAnimation && item !is LoadingGroup && item !is ActionsGroup && view != null) {
                val fadeIn = AlphaAnimation(0F, 1F)
                fadeIn.startOffset = DURATION / 2
                fadeIn.duration = DURATION

                view.startAnimation(fadeIn)

                fadeIn.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationRepeat(animation: Animation) {
                    }

                    override fun onAnimationEnd(animation: Animation) {
                        // The first fade-in that completes turns off all later fades.
                        stopFadeAnimation = true
                    }

                    override fun onAnimationStart(animation: Animation) {

                    }
                })
            }
        }

        override fun onViewDetachedFromWindow(holder: GroupViewHolder) {
            setFadeOutAnimation(holder)
        }

        override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
            onBindViewHolder(holder, position, emptyList())
            setFadeInAnimation(holder.itemView, position)
        }

        override fun onBindViewHolder(holder: GroupViewHolder, position: Int, payloads: List<Any>) {
            val group = items[position]
            if (group.title.isNullOrEmpty()) {
                holder.titleTextView.visibility = View.GONE
            } else {
                holder.titleTextView.visibility = View.VISIBLE
                holder.titleTextView.text = group.title
            }
            if (group.description.isNullOrEmpty()) {
                holder.descTextView.visibility = View.GONE
            } else {
                holder.descTextView.visibility = View.VISIBLE
                holder.descTextView.text = group.description
            }
            if (group.linkText.isNullOrEmpty()) {
                holder.linkTextView.visibility = View.GONE
                // The empty listener replaces any click handler a recycled holder kept from an
                // earlier group.
                holder.linkTextView.setOnClickListener { }
            } else {
                holder.linkTextView.visibility = View.VISIBLE
                holder.linkTextView.text = group.linkText
                holder.linkTextView.setOnClickListener {
                    // A missing link target or title is sent as an empty string.
                    delegateFactory?.itemClickListener?.onGroupDeepLinkClicked(group.linkTarget ?: "", group.title ?: "")
                }
            }
            // The "profile-list" and "list" types pass 2 to setGroupOrientation, and every other
            // type passes 1.
            if (group.type == "profile-list" || group.type == "list")
                holder.innerRecycler.setGroupOrientation(2)
            else
                holder.innerRecycler.setGroupOrientation(1)
            holder.innerRecycler.setPadding(recyclerViewPadding, recyclerViewPadding, recyclerViewPadding, recyclerViewPadding)

            // If a CheckInChangedPayload is present, only that inner position is refreshed instead
            // of resetting the whole group. Other non-empty payloads update only the header views.
            if (payloads.isNotEmpty()) {
                val payload = payloads.find { it is ActionGroupItemAdapterDelegate.CheckInChangedPayload } as? ActionGroupItemAdapterDelegate.CheckInChangedPayload
                payload?.let {
                    holder.innerRecycler.showCheckInChange(payload.adapterPosition)
                }
            } else
                holder.innerRecycler.setGroup(group)
            setFadeInAnimation(holder.itemView, position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder {
            val view = inflater.inflate(R.layout.list_item_homepage_group, parent, false)
            return GroupViewHolder(view)
                .apply {
                    // The factory is captured when the holder is created, not each time it is
                    // bound.
                    innerRecycler.registerDelegateFactory(delegateFactory)
                }
        }

        override fun getItemCount(): Int = items.size
        /**
         * No bounds check is made, so an invalid position throws.
         */
        fun getItem(position: Int): Group = items[position]
    }

    class GroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleTextView: TextView = itemView.findTextView(R.id.titleTextView)
        val descTextView: TextView = itemView.findTextView(R.id.descTextView)
        val linkTextView: TextView = itemView.findTextView(R.id.linkTextView)
        val innerRecycler: GroupItemRecyclerView = itemView.findViewById(R.id.groupRecyclerView)
    }

    class SpaceDecorator(val color: Int, private val spacing: Float) : RecyclerView.ItemDecoration() {

        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            // Fills the whole canvas before the children draw, so every gap shows this color.
            c.drawColor(color)
            super.onDraw(c, parent, state)
        }

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            // A view that is not bound to an adapter position gets no offset here.
            if (position == RecyclerView.NO_POSITION)
                return
            outRect.top = spacing.toInt()

            val item = (parent.adapter as GroupAdapter).getItem(position)
            // Pinned rows and footers sit directly under the row above them.
            if (item.pinned == true) outRect.top = 0
            if (item is FooterGroup) outRect.top = 0


            val prevItem = if (position > 0) (parent.adapter as GroupAdapter).getItem(position - 1) else null
            // Example: two rows with the same section id "a" have no gap between them and look
            // like one block. A null id never merges.
            if (item.sectionGroupIdentifier != null && prevItem?.sectionGroupIdentifier == item.sectionGroupIdentifier)
                outRect.top = 0
        }
    }
}
