package prilatia.net.optixapp.features.feed

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import io.reactivex.rxjava3.disposables.CompositeDisposable
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.HomeActivity
import prilatia.net.optixapp.api.feedRepository.FeedRepository
import prilatia.net.optixapp.api.userRepository.UserRepository
import prilatia.net.optixapp.api.venueRepository.VenueRepository
import prilatia.net.optixapp.authUser.AuthManager
import prilatia.net.optixapp.authUser.BlockedUsers
import prilatia.net.optixapp.features.feed.model.ArticleFeedItem
import prilatia.net.optixapp.features.feed.model.BookingFeedItem
import prilatia.net.optixapp.features.feed.model.EventFeedItem
import prilatia.net.optixapp.features.feed.model.FeedItem
import prilatia.net.optixapp.features.feed.model.MessageFeedItem
import prilatia.net.optixapp.features.feed.model.WebsiteFeedItem
import prilatia.net.optixapp.features.feed.ui.FeedDetailActivity
import prilatia.net.optixapp.fragments.MainNavigationFragment
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.PersistenceUtil
import prilatia.net.optixapp.utilities.analytics.FeedItemEventTracker
import prilatia.net.optixapp.utilities.errorHandling.ErrorHandling
import prilatia.net.optixapp.utilities.image.loadAvatar
import prilatia.net.optixapp.utilities.image.loadImage
import prilatia.net.optixapp.utilities.rx.RxUtils
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import javax.inject.Inject

/**
 * The feed tab: the posts and news of the selected location, newest first. A post opens its
 * detail screen (request 17); HomeActivity hands the changes made there back through
 * [showFullMessageChange], [onPostDeleted] and [refreshFeed].
 */
class FeedFragment : MainNavigationFragment() {

    @Inject
    lateinit var feedRepo: FeedRepository
    @Inject
    lateinit var authManager: AuthManager
    @Inject
    lateinit var userRepo: UserRepository
    @Inject
    lateinit var venueRepo: VenueRepository
    @Inject
    lateinit var app: PrilatiaApplication

    private lateinit var recyclerView: RecyclerView
    private lateinit var refreshLayout: SwipeRefreshLayout
    private lateinit var emptyView: View
    private lateinit var adapter: FeedAdapter
    private val disposable = CompositeDisposable()
    /**
     * Lazy, so requireContext runs only on the first click, while the fragment is attached.
     */
    private val feedTracker: FeedItemEventTracker by lazy { FeedItemEventTracker(requireContext()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PrilatiaApplication.appComponent(activity as Context).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_feed, container, false)
        recyclerView = view.findViewById(R.id.recyclerView)
        refreshLayout = view.findViewById(R.id.refreshLayout)
        emptyView = view.findViewById(R.id.emptyLayout)
        view.findViewById<FloatingActionButton>(R.id.fab).setOnClickListener {
            OptixNavUtils.Feed.createNewPost(requireContext())
        }

        adapter = FeedAdapter(requireContext())
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        refreshLayout.setOnRefreshListener { refreshFeed() }

        (activity as? HomeActivity)?.getCachedFeedList()?.let { showItems(it) }
        // The cached feed is shown before onResume reloads. The scroll position is restored in a
        // post so it applies after the RecyclerView holds those items.
        val scrollState: Parcelable? = arguments?.getParcelable("scroll_y")
        recyclerView.post { recyclerView.layoutManager?.onRestoreInstanceState(scrollState) }
        return view
    }

    override fun onResume() {
        super.onResume()
        refreshFeed()
    }

    override fun onDestroyView() {
        // Subscriptions end with the view, because their callbacks touch refreshLayout and the
        // adapter.
        RxUtils.clear(disposable)
        super.onDestroyView()
    }

    override fun getNavigationId(): Int = R.id.navigation_icon_2

    override fun getPageTitleResId(): Int = R.string.main_navigation_item_feed_title

    override fun getCurrentScrollState(): Parcelable? = recyclerView.layoutManager?.onSaveInstanceState()

    override fun refreshContent(animated: Boolean) {
        refreshFeed()
    }

    override fun showFullScreenRefresh(refreshing: Boolean) {
        refreshLayout.isRefreshing = refreshing
    }

    fun refreshFeed() {
        refreshLayout.isRefreshing = true
        // Always page 1 of PAGE_SIZE: a refresh replaces the whole list, so at most 30 items are
        // shown.
        disposable.add(feedRepo.getFeedList(1, PAGE_SIZE, true)
            .withDefaultThreading()
            .subscribe({ items ->
                refreshLayout.isRefreshing = false
                showItems(items)
                // The feed is marked seen only after a successful load, using the newest createdAt
                // among the items shown.
                markFeedSeen(items)
            }, {
                refreshLayout.isRefreshing = false
                Toast.makeText(context, ErrorHandling.parseError(it).message, Toast.LENGTH_LONG).show()
            }))
    }

    /**
     * Applies what the detail screen changed on the post at position.
     */
    fun showFullMessageChange(position: Int, commentCount: Int, isLiked: Int, likeCount: Int) {
        // The position comes back from the "feed_position" extra. If the list changed meanwhile
        // and that row is gone or is no longer a post, the change is dropped.
        val item = adapter.items.getOrNull(position) as? MessageFeedItem ?: return
        item.commentCount = commentCount
        // isLiked arrives as an int; only 1 counts as liked.
        item.liked = isLiked == 1
        item.likeCount = likeCount
        adapter.notifyItemChanged(position)
    }

    fun onPostDeleted(position: Int) {
        // An out-of-range position, including -1, means the list no longer matches the detail
        // screen, so the whole feed is reloaded instead.
        if (position < 0 || position >= adapter.items.size) {
            refreshFeed()
            return
        }
        adapter.items.removeAt(position)
        adapter.notifyItemRemoved(position)
        emptyView.visibility = if (adapter.items.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun showItems(items: List<FeedItem>) {
        adapter.items.clear()
        adapter.items.addAll(items)
        // The whole list is replaced, so no finer change notification applies.
        adapter.notifyDataSetChanged()
        emptyView.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun markFeedSeen(items: List<FeedItem>) {
        val context = context ?: return
        // An empty feed records nothing, so the stored last-seen date stays as it was.
        val newest = items.maxOfOrNull { it.createdAt } ?: return
        disposable.add(venueRepo.getSelectedLocationId()
            .withDefaultThreading()
            .subscribe({ locationId ->
                PersistenceUtil.setLastSeenFeedDateForLocation(context, newest, venueRepo.venueId, locationId)
                PersistenceUtil.setHaveSeenLatestFeed(context, venueRepo.venueId, locationId, true)
            }, {}))
    }

    private fun onItemClicked(item: FeedItem, position: Int) {
        feedTracker.onFeedItemClicked(item)
        when (item) {
            is MessageFeedItem -> {
                val intent = FeedDetailActivity.getIntent(requireContext(), item)
                // "feed_position" lets showFullMessageChange and onPostDeleted find the row when
                // the result arrives. The request is started from the activity, so the activity's
                // onActivityResult receives request 17.
                intent.putExtra("feed_position", position)
                activity?.startActivityForResult(intent, 17)
            }
            is WebsiteFeedItem -> item.url?.let { OptixNavUtils.openBrowser(requireContext(), it) }
            is ArticleFeedItem -> item.url?.let { OptixNavUtils.openBrowser(requireContext(), it) }
            is EventFeedItem -> item.url?.let { OptixNavUtils.openBrowser(requireContext(), it) }
        }
    }

    private inner class FeedAdapter(private val context: Context) : RecyclerView.Adapter<FeedViewHolder>() {
        val items = ArrayList<FeedItem>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeedViewHolder =
            FeedViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_feed, parent, false))

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: FeedViewHolder, position: Int) {
            val item = items[position]
            var image: String? = null
            when (item) {
                is MessageFeedItem -> {
                    // A blocked author's post keeps its row and counts, but loses name, text,
                    // avatar and image.
                    val blocked = BlockedUsers.isBlocked(item.userId)
                    holder.titleTextView.text = if (blocked) "Blocked user" else AppUtil.formatUserName(item.name, item.surname)
                    holder.messageTextView.text = if (blocked) "" else item.message
                    holder.avatarImageView.loadAvatar(if (blocked) null else item.userImage, 40, item.userId, item.name, item.surname, null, true, true)
                    holder.countsTextView.text = getString(R.string.feed_likes_and_comments, item.likeCount, item.commentCount)
                    if (!blocked) image = item.image
                }
                is WebsiteFeedItem -> bindNews(holder, item.title, item.description).also { image = item.image }
                is ArticleFeedItem -> bindNews(holder, item.title, item.description).also { image = item.image }
                is EventFeedItem -> bindNews(holder, item.title, item.description).also { image = item.image }
                is BookingFeedItem -> bindNews(holder, item.title, null)
            }
            // Every bind either sets the image or hides the view, so a recycled holder never shows
            // a previous row's image.
            if (image.isNullOrEmpty()) {
                holder.imageView.visibility = View.GONE
            } else {
                holder.imageView.visibility = View.VISIBLE
                holder.imageView.loadImage(image, 0, 0, false, true)
            }
            // The position is read at click time, so it stays right after rows above were removed.
            // NO_POSITION (-1) is handled by the out-of-range checks in onPostDeleted and
            // showFullMessageChange.
            holder.itemView.setOnClickListener { onItemClicked(item, holder.adapterPosition) }
        }

        private fun bindNews(holder: FeedViewHolder, title: String?, description: String?) {
            // Resource 0 clears any avatar a recycled post row left behind, and the counts are
            // blanked for the same reason.
            holder.avatarImageView.setImageResource(0)
            holder.titleTextView.text = title
            holder.messageTextView.text = description
            holder.countsTextView.text = ""
        }
    }

    private class FeedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val avatarImageView: ImageView = itemView.findViewById(R.id.avatarImageView)
        val titleTextView: TextView = itemView.findViewById(R.id.titleTextView)
        val messageTextView: TextView = itemView.findViewById(R.id.messageTextView)
        val imageView: ImageView = itemView.findViewById(R.id.imageView)
        val countsTextView: TextView = itemView.findViewById(R.id.countsTextView)
    }

    companion object {
        /**
         * FeedListDownloaderService loads the same page size, so both compare the same first page.
         */
        const val PAGE_SIZE = 30

        @JvmStatic
        fun instance(scrollState: Parcelable?): FeedFragment {
            val bundle = Bundle()
            bundle.putParcelable("scroll_y", scrollState)
            val fragment = FeedFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
