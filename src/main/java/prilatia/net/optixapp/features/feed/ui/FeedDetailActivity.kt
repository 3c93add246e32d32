/*
 * Shows one feed post and lets the member act on it, keeping the passed MessageFeedItem as the
 * single holder of the post's state. Like, comment and delete requests go to FeedRepository with
 * the default threading. On success the item's fields are updated and the views redrawn; on
 * failure an error dialog is shown. Comments are reloaded in full after each change and on RxBus
 * comment events. The counts kept on the item are what resultData hands back when the screen
 * closes, by back or after deleting the post. Every subscription lives in one CompositeDisposable
 * that is cleared in onDestroy.
 */
package prilatia.net.optixapp.features.feed.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.api.feedRepository.FeedRepository
import prilatia.net.optixapp.api.venueRepository.VenueRepository
import prilatia.net.optixapp.features.Features
import prilatia.net.optixapp.features.feed.model.FeedComment
import prilatia.net.optixapp.features.feed.model.MessageFeedItem
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.Events
import prilatia.net.optixapp.utilities.analytics.FeedItemEventTracker
import prilatia.net.optixapp.utilities.errorHandling.ErrorHandling
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfoDialogUtil
import prilatia.net.optixapp.utilities.image.loadAvatar
import prilatia.net.optixapp.utilities.image.loadImage
import prilatia.net.optixapp.utilities.rx.RxBus
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import javax.inject.Inject

/**
 * One post: its text and photo, like it or not, see who liked it, delete it when it is the
 * member's own; its comments, where the member adds one (when the venue allows commenting) or
 * deletes their own. Whatever changed goes back to the feed in the result ("feed_position",
 * "liked", "likeCount", "commentCount", "post_deleted").
 */
class FeedDetailActivity : GenericActivity() {

    companion object {
        private const val EXTRA_FEED_ITEM = "feed_item"

        /**
         * The post open, so a push about it reloads this screen instead of opening another (kept
         * while the push's own screen is on top of it).
         */
        @JvmField
        var CURRENT_POST_ID = -1

        /**
         * Only the item is put here; a caller that wants "feed_position" echoed in the result has
         * to add it to this intent itself, otherwise the result carries -1.
         */
        @JvmStatic
        fun getIntent(context: Context, feedItem: MessageFeedItem): Intent =
            Intent(context, FeedDetailActivity::class.java).putExtra(EXTRA_FEED_ITEM, feedItem)
    }

    @Inject
    lateinit var feedRepository: FeedRepository
    @Inject
    lateinit var venueRepository: VenueRepository

    /**
     * Mutated in place: liked, likeCount and commentCount change as requests succeed, and
     * resultData reads them from here.
     */
    private lateinit var feedItem: MessageFeedItem
    private lateinit var likeTextView: TextView
    private lateinit var likeCountTextView: TextView
    private lateinit var commentsLayout: LinearLayout
    private val disposable = CompositeDisposable()
    /**
     * Lazy, so the tracker is built with this activity only when an event is first reported.
     */
    private val feedTracker: FeedItemEventTracker by lazy { FeedItemEventTracker(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection comes first, because every repository call below needs the injected fields.
        PrilatiaApplication.appComponent(this).inject(this)
        // A missing extra, or one of another type, gives null through the safe cast, and the
        // screen closes before any layout is set.
        val item = intent.getSerializableExtra(EXTRA_FEED_ITEM) as? MessageFeedItem
        if (item == null) {
            finish()
            return
        }
        feedItem = item
        setContentView(R.layout.activity_feed_detail)
        setupDefaultToolbar(AppUtil.formatUserName(item.name, item.surname))

        findViewById<ImageView>(R.id.avatarImageView).loadAvatar(item.userImage, 40, item.userId, item.name, item.surname, null, true, true)
        findViewById<TextView>(R.id.titleTextView).text = AppUtil.formatUserName(item.name, item.surname)
        findViewById<TextView>(R.id.messageTextView).text = item.message
        val imageView = findViewById<ImageView>(R.id.imageView)
        // A post without a photo hides the image view instead of loading an empty address.
        if (item.image.isNullOrEmpty()) {
            imageView.visibility = View.GONE
        } else {
            imageView.loadImage(item.image, 0, 0, false, true)
        }
        likeTextView = findViewById(R.id.likeTextView)
        likeCountTextView = findViewById(R.id.likeCountTextView)
        likeTextView.setOnClickListener { toggleLike() }
        likeCountTextView.setOnClickListener {
            // The likers list opens only when there is at least one like to show.
            if (feedItem.likeCount > 0) FeedLikeActivity.start(this, feedItem.postId, feedItem.likeCount)
        }
        // Draws the starting like label and count from the item as passed in.
        showLikes()

        commentsLayout = findViewById(R.id.commentsLayout)
        val commentEditText = findViewById<EditText>(R.id.commentEditText)
        findViewById<View>(R.id.sendCommentTextView).setOnClickListener { addComment(commentEditText) }
        // The comment box is shown only when the "feature.comment_to_post" feature is present;
        // existing comments are listed either way.
        findViewById<View>(R.id.commentInputLayout).visibility =
            if (Features.with(this).hasFeature("feature.comment_to_post")) View.VISIBLE else View.GONE
        loadComments()
        // a comment push about this post (NotificationHandlerActivity) reloads its comments
        disposable.add(RxBus.instance().observe()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { if (it is Events.FeedCommentEvent) loadComments() })
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume, so coming back from another post's screen makes this post current
        // again.
        if (::feedItem.isInitialized) CURRENT_POST_ID = feedItem.postId
    }

    override fun onDestroy() {
        // Cleared only if it still names this post, so closing this screen does not erase the id
        // set by a newer detail screen. The isInitialized guard covers a screen that finished
        // early in onCreate.
        if (::feedItem.isInitialized && CURRENT_POST_ID == feedItem.postId) CURRENT_POST_ID = -1
        // Cancels pending requests so their callbacks do not touch views of a destroyed activity.
        disposable.clear()
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The delete action is offered only on the member's own post.
        if (feedItem.userId == APIAuthService.getUserId(this)) {
            menuInflater.inflate(R.menu.action_menu_feed_detail, menu)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_delete_post -> {
                deletePost()
                true
            }
            android.R.id.home -> {
                // The toolbar arrow goes through onBackPressed so that the result is set here too.
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onBackPressed() {
        // The result is RESULT_OK on every back press, whether or not anything changed, and
        // post_deleted is false.
        setResult(Activity.RESULT_OK, resultData(false))
        super.onBackPressed()
    }

    /**
     * "feed_position" is copied from the starting intent, or -1 when it is absent; "liked" is sent
     * as 1 or 0 rather than as a boolean.
     */
    private fun resultData(deleted: Boolean): Intent = Intent()
        .putExtra("feed_position", intent.getIntExtra("feed_position", -1))
        .putExtra("liked", if (feedItem.liked) 1 else 0)
        .putExtra("likeCount", feedItem.likeCount)
        .putExtra("commentCount", feedItem.commentCount)
        .putExtra("post_deleted", deleted)

    private fun showLikes() {
        likeTextView.setText(if (feedItem.liked) R.string.feed_unlike else R.string.feed_like)
        // The plural form is chosen from the count, and the count also fills the placeholder, e.g.
        // 1 selects the singular text.
        likeCountTextView.text = resources.getQuantityString(R.plurals.feed_like_count, feedItem.likeCount, feedItem.likeCount)
    }

    private fun toggleLike() {
        // The requested state is the opposite of what the item shows now; nothing changes locally
        // until the server answers.
        val like = !feedItem.liked
        disposable.add(feedRepository.likePost(feedItem.postId, like)
            .withDefaultThreading()
            .subscribe({
                feedItem.liked = like
                // Clamped at zero: unliking with a count of 0 gives max(0, -1) = 0 instead of a
                // negative count.
                feedItem.likeCount = Math.max(0, feedItem.likeCount + if (like) 1 else -1)
                if (like) feedTracker.onFeedItemLiked(feedItem) else feedTracker.onFeedItemUnLiked(feedItem)
                showLikes()
            }, {
                // On failure the item and labels stay as they were.
                ErrorInfoDialogUtil(this, ErrorHandling.parseError(it), ErrorInfoDialogUtil.Ok(), null, null)
            }))
    }

    private fun loadComments() {
        disposable.add(feedRepository.getComments(feedItem.postId)
            .withDefaultThreading()
            .subscribe({ showComments(it) }, {
                ErrorInfoDialogUtil(this, ErrorHandling.parseError(it), ErrorInfoDialogUtil.Ok(), null, null)
            }))
    }

    /**
     * One row per comment; the member's own carry a delete link.
     */
    private fun showComments(comments: List<FeedComment>) {
        // The count comes from the loaded list, so the result sent back to the feed matches what
        // the server returned.
        feedItem.commentCount = comments.size
        // Old rows are removed first, so repeated reloads do not stack duplicates.
        commentsLayout.removeAllViews()
        // Compared against each comment's author to decide which rows get a delete link.
        val userId = APIAuthService.getUserId(this)
        comments.forEach { comment ->
            val row = layoutInflater.inflate(R.layout.list_item_feed_comment, commentsLayout, false)
            row.findViewById<TextView>(R.id.titleTextView).text = AppUtil.formatUserName(comment.name, comment.surname)
            row.findViewById<TextView>(R.id.messageTextView).text = comment.message
            val delete = row.findViewById<View>(R.id.deleteTextView)
            delete.visibility = if (comment.userId == userId) View.VISIBLE else View.GONE
            // The listener is set on every row, but only the member's own rows show the link that
            // triggers it.
            delete.setOnClickListener { deleteComment(comment) }
            commentsLayout.addView(row)
        }
    }

    private fun addComment(input: EditText) {
        // Whitespace-only input trims to empty and sends nothing.
        val message = input.text.toString().trim()
        if (message.isEmpty()) return
        disposable.add(feedRepository.addComment(feedItem.postId, message)
            .withDefaultThreading()
            .subscribe({
                // The input is cleared only after the server accepts the comment, so a failed send
                // keeps the text.
                input.setText("")
                feedTracker.onFeedItemCommentCreated()
                // The reload also refreshes commentCount through showComments.
                loadComments()
            }, {
                ErrorInfoDialogUtil(this, ErrorHandling.parseError(it), ErrorInfoDialogUtil.Ok(), null, null)
            }))
    }

    private fun deleteComment(comment: FeedComment) {
        disposable.add(feedRepository.deleteComment(feedItem.postId, comment.commentId)
            .withDefaultThreading()
            .subscribe({
                feedTracker.onFeedItemCommentDeleted()
                // The list and count are rebuilt from the server rather than by removing the row
                // locally.
                loadComments()
            }, {
                ErrorInfoDialogUtil(this, ErrorHandling.parseError(it), ErrorInfoDialogUtil.Ok(), null, null)
            }))
    }

    private fun deletePost() {
        // The loading screen blocks the page while the delete request runs and is hidden on both
        // outcomes.
        showLoadingScreen()
        disposable.add(feedRepository.deletePost(feedItem.postId)
            .withDefaultThreading()
            .subscribe({
                hideLoadingScreen(false)
                feedTracker.onFeedItemDeleted()
                // post_deleted is true only on this path, and the activity closes straight after
                // setting it.
                setResult(Activity.RESULT_OK, resultData(true))
                finish()
            }, {
                hideLoadingScreen(false)
                ErrorInfoDialogUtil(this, ErrorHandling.parseError(it), ErrorInfoDialogUtil.Ok(), null, null)
            }))
    }
}
