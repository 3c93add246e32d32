/*
 * A RecyclerView that shows one group's items through a single delegate chosen for that group.
 * setGroup first asks the registered DelegateFactory and otherwise picks a delegate from the type
 * of the group's first item. The inner adapter forwards count, holder creation and binding to that
 * delegate and redraws everything whenever the delegate changes. registerDelegateFactory has to
 * come before setGroup, because both the factory and its click listener are read when setGroup
 * runs.
 */
package prilatia.net.optixapp.features.homepage.ui

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import prilatia.net.optixapp.features.connect.ui.ProfileCardsItemAdapterDelegate
import prilatia.net.optixapp.features.connect.ui.ProfileListItemAdapterDelegate
import prilatia.net.optixapp.features.connect.ui.ProfileThumbnailsItemAdapterDelegate
import prilatia.net.optixapp.features.homepage.model.ActionItem
import prilatia.net.optixapp.features.homepage.model.ArticleItem
import prilatia.net.optixapp.features.homepage.model.BookingItem
import prilatia.net.optixapp.features.homepage.model.Group
import prilatia.net.optixapp.features.homepage.model.LoadingItem
import prilatia.net.optixapp.features.homepage.model.ProfileItem
import prilatia.net.optixapp.features.homepage.ui.adapters.groupItemAdapter.ActionGroupItemAdapterDelegate
import prilatia.net.optixapp.features.homepage.ui.adapters.groupItemAdapter.ArticleGroupItemAdapterDelegate
import prilatia.net.optixapp.features.homepage.ui.adapters.groupItemAdapter.BookingGroupItemAdapterDelegate
import prilatia.net.optixapp.features.homepage.ui.adapters.groupItemAdapter.LoadingGroupItemAdapterDelegate
import prilatia.net.optixapp.features.homepage.ui.adapters.sectionAdapter.HomepageListItemUIModel
import prilatia.net.optixapp.features.homepage.ui.adapters.sectionAdapter.HomepageListSectionAdapterDelegate

/**
 * The items of one group, in a horizontal strip or in rows, each kind drawn by its delegate.
 */
class GroupItemRecyclerView : RecyclerView {

    /**
     * Draws the items of one kind.
     */
    abstract class GroupAdapterDelegate {
        abstract fun itemCount(): Int
        abstract fun onCreateViewHolder(parent: ViewGroup): ViewHolder
        /**
         * payloads is empty for a full bind; showCheckInChange sends a CheckInChangedPayload so
         * only that row is refreshed.
         */
        abstract fun onBindViewHolder(holder: ViewHolder?, position: Int, payloads: List<Any>)
    }

    interface GroupItemClickListener {
        fun onGroupItemClicked(item: Any)
        fun onGroupDeepLinkClicked(target: String, title: String)
    }

    interface OnGroupItemClickListener<T> {
        fun onItemClicked(item: T)
    }

    /**
     * Where taps go, and, for kinds this view does not know, the delegate to draw a group with.
     */
    interface DelegateFactory {
        /**
         * Handed to each default delegate; when it is null, taps reach nobody.
         */
        val itemClickListener: GroupItemClickListener?

        fun createDelegate(recyclerView: GroupItemRecyclerView, group: Group): GroupAdapterDelegate? = null
    }

    private var delegateFactory: DelegateFactory? = null
    private val groupAdapter = DelegateAdapter()

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    init {
        // Starts horizontal; setGroupOrientation swaps in a vertical manager when asked.
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        adapter = groupAdapter
        // Nested scrolling is off, so scrolls inside this list are not dispatched to a
        // nested-scrolling parent.
        isNestedScrollingEnabled = false
    }

    fun registerDelegateFactory(factory: DelegateFactory?) {
        delegateFactory = factory
    }

    /**
     * 1 lays the items out side by side, 2 one under the other.
     */
    fun setGroupOrientation(orientation: Int) {
        // Any value other than 2 means horizontal, e.g. 0 and 1 both give HORIZONTAL.
        val wanted = if (orientation == 2) VERTICAL else HORIZONTAL
        val current = layoutManager as? LinearLayoutManager
        // The manager is replaced only when the orientation really changes, so repeated calls keep
        // the current one and its scroll position.
        if (current?.orientation != wanted) {
            layoutManager = LinearLayoutManager(context, wanted, false)
        }
    }

    fun setGroup(group: Group) {
        // A null from the factory defers to the default choice. When that is also null, the
        // adapter reports 0 items and the list stays empty.
        groupAdapter.delegate = delegateFactory?.createDelegate(this, group) ?: defaultDelegate(group)
    }

    /**
     * Redraws the item whose check-in state changed.
     */
    fun showCheckInChange(adapterPosition: Int) {
        // Out-of-range positions are ignored rather than notified.
        if (adapterPosition in 0 until groupAdapter.itemCount) {
            groupAdapter.notifyItemChanged(adapterPosition, ActionGroupItemAdapterDelegate.CheckInChangedPayload(adapterPosition))
        }
    }

    private fun defaultDelegate(group: Group): GroupAdapterDelegate? {
        val items = group.items
        val listener = delegateFactory?.itemClickListener
        // The kind is decided by the first item alone; items of other kinds are then filtered out,
        // and an empty group gets no delegate.
        return when (items.firstOrNull()) {
            is LoadingItem -> LoadingGroupItemAdapterDelegate(items.filterIsInstance<LoadingItem>())
            is ArticleItem -> ArticleGroupItemAdapterDelegate(context, items.filterIsInstance<ArticleItem>(), listener)
            is ActionItem -> ActionGroupItemAdapterDelegate(context, items.filterIsInstance<ActionItem>(), listener)
            is BookingItem -> activity()?.let { activity ->
                BookingGroupItemAdapterDelegate(activity, items.filterIsInstance<BookingItem>(), object : OnGroupItemClickListener<BookingItem> {
                    override fun onItemClicked(item: BookingItem) {
                        listener?.onGroupItemClicked(item)
                    }
                })
            }
            is HomepageListItemUIModel -> HomepageListSectionAdapterDelegate(items.filterIsInstance<HomepageListItemUIModel>(), context,
                object : OnGroupItemClickListener<HomepageListItemUIModel> {
                    override fun onItemClicked(item: HomepageListItemUIModel) {
                        val target = item.linkTarget
                        // Items with a link go to onGroupDeepLinkClicked with their title, or ""
                        // when it is null; items without one are passed on as items.
                        if (target.isNullOrEmpty()) listener?.onGroupItemClicked(item) else listener?.onGroupDeepLinkClicked(target, item.title.orEmpty())
                    }
                })
            is ProfileItem -> {
                val profiles = items.filterIsInstance<ProfileItem>()
                // "profile-list" draws rows, "profile-cards" draws cards, and any other type draws
                // thumbnails.
                when (group.type) {
                    "profile-list" -> ProfileListItemAdapterDelegate(context, profiles, listener)
                    "profile-cards" -> ProfileCardsItemAdapterDelegate(context, profiles, listener)
                    else -> ProfileThumbnailsItemAdapterDelegate(context, profiles, listener)
                }
            }
            else -> null
        }
    }

    private fun activity(): Activity? {
        var current: Context? = context
        // Unwraps ContextWrapper layers until an Activity is reached; a chain without one gives
        // null.
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }

    private class DelegateAdapter : Adapter<ViewHolder>() {
        var delegate: GroupAdapterDelegate? = null
            set(value) {
                field = value
                // The whole list is redrawn, because a new delegate can change both the count and
                // the layout of every item.
                notifyDataSetChanged()
            }

        override fun getItemCount(): Int = delegate?.itemCount() ?: 0

        // A view type per delegate, so a holder made by the loading delegate is not handed to the next one.
        override fun getItemViewType(position: Int): Int = delegate?.javaClass?.name?.hashCode() ?: 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            delegate?.onCreateViewHolder(parent) ?: throw IllegalStateException("No delegate for this group")

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // The payload-less bind is forwarded with an empty payload list, so delegates handle a
            // single method.
            delegate?.onBindViewHolder(holder, position, emptyList())
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
            delegate?.onBindViewHolder(holder, position, payloads)
        }
    }
}
