/*
 * Shows who liked a feed post. start() puts the post id and the expected like count into the
 * Intent. onCreate injects the repository, builds FeedLikeViewModel from that Intent and titles
 * the toolbar from the expected count. The view model is attached in onResume and detached in
 * onPause, and while attached it reports back through showLikedUsers, showRefreshing and
 * showError. ListAdapter draws one row per liker, masks blocked users and opens the member's
 * profile on tap.
 */
package prilatia.net.optixapp.features.feed.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import javax.inject.Inject

import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.api.feedRepository.FeedRepository
import prilatia.net.optixapp.authUser.BlockedUsers
import prilatia.net.optixapp.dataModels.User
import prilatia.net.optixapp.features.feed.model.LikedUser
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.errorHandling.ErrorHandling
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfoDialogUtil
import prilatia.net.optixapp.utilities.image.loadAvatar

class FeedLikeActivity : GenericActivity(), FeedLikeLifeCycle.View {

  @Inject lateinit var feedRepository: FeedRepository

  private lateinit var recyclerView: RecyclerView
  private lateinit var viewModel: FeedLikeViewModel

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_feed_like)

    // Injection must come before the view model is built, because feedRepository is lateinit and
    // reading it first would throw.
    PrilatiaApplication.appComponent(this).inject(this)
    viewModel = FeedLikeViewModel(intent, feedRepository)
    // Only a count of exactly 1 gets the singular title, so 0 shows "0 likes".
    if (viewModel.numberOfLikes == 1) {
      setupDefaultToolbar("1 like")
    } else setupDefaultToolbar("${viewModel.numberOfLikes} likes")
  }

  override fun onResume() {
    super.onResume()
    // Attaching here and detaching in onPause keeps the view model from calling back into a paused
    // screen.
    viewModel.onViewAttached(this)
  }

  override fun onPause() {
    super.onPause()
    viewModel.onViewDetached()
  }

  /**
   * The title is set again from the real list size, which can differ from the Intent count: an
   * Intent count of 3 with 2 loaded users gives "2 likes". Each call rebuilds the RecyclerView
   * setup and sets a new adapter.
   */
  override fun showLikedUsers(likedUsers: List<LikedUser>) {
    if (likedUsers.size == 1) {
      setupDefaultToolbar("1 like")
    } else setupDefaultToolbar("${likedUsers.size} likes")
    recyclerView = findViewById(R.id.recyclerView)
    recyclerView.setHasFixedSize(true)
    recyclerView.layoutManager = LinearLayoutManager(this)
    val adapter = ListAdapter(this, likedUsers)
    recyclerView.adapter = adapter
  }

  override fun showRefreshing(refreshing: Boolean, animation: Boolean) {
    if (refreshing) {
      showLoadingScreen(animation)
    } else hideLoadingScreen(animation)
  }

  override fun showError(e: Throwable) {
    ErrorInfoDialogUtil(this, ErrorHandling.parseError(e), ErrorInfoDialogUtil.Ok(), null, null)
  }

  private class ListAdapter internal constructor(
    private val context: Context,
    val likedUsers: List<LikedUser>
  ) : RecyclerView.Adapter<MembersViewHolder>() {

    private val inflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MembersViewHolder {
      val membersViewHolder = MembersViewHolder(
        inflater.inflate(R.layout.list_item_w_avatar_title_subtitle, parent, false)
      )
      return membersViewHolder
    }

    override fun onBindViewHolder(holder: MembersViewHolder, position: Int) {
      val likedUser = likedUsers[position]
      // The row's top padding is always made visible.
      holder.topPadding.visibility = View.VISIBLE

      // A blocked user's row shows no name or subtitle, and loadAvatar gets a null image path, so
      // the user's large image is not passed.
      if (BlockedUsers.isBlocked(likedUser.userId)) {
        holder.titleTextView.text = "Blocked user"
        holder.subtitleTextView.text = ""
        holder.avatarImageView.loadAvatar(
          null, 40, likedUser.userId, likedUser.name,
          likedUser.surname, null, false, true
        )
      } else {
        holder.titleTextView.text = AppUtil.formatUserName(likedUser.name, likedUser.surname)
        holder.subtitleTextView.text = likedUser.getDisplaySubtitle()
        holder.avatarImageView.loadAvatar(
          likedUser.largeImage, 40, likedUser.userId,
          likedUser.name, likedUser.surname, null, false, true
        )
      }

      // Binding replaces the click listener on a recycled holder, so a tap uses the user bound at
      // this position.
      holder.itemView.setOnClickListener {
        // A User is filled from the row's data so the profile screen can show it.
        val user = User(likedUser.userId)
        user.memberId = likedUser.memberId
        user.firstname = likedUser.name
        user.lastname = likedUser.surname
        user.company = likedUser.company
        user.imageLgPath = likedUser.largeImage
        user.firstname = likedUser.name
        user.firstname = likedUser.name
        OptixNavUtils.Connect.showMemberProfile(context, user)
      }
    }

    override fun getItemCount(): Int {
      return likedUsers.size
    }
  }

  class MembersViewHolder
  internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
    // Each of these IDs must exist in the inflated row layout, because the fields are non-null.
    val topPadding: View = itemView.findViewById(R.id.sectionTopPadding)
    val avatarImageView: ImageView = itemView.findViewById(R.id.avatarImageView)
    val titleTextView: TextView = itemView.findViewById(R.id.titleTextView)
    val subtitleTextView: TextView = itemView.findViewById(R.id.subtitleTextView)
  }

  companion object {
    @JvmStatic
    fun start(context: Context, postId: Int, numberOfLikes: Int) {
      // These extras are what FeedLikeViewModel receives through the activity's Intent.
      val intent = Intent(context, FeedLikeActivity::class.java)
      intent.putExtra("post_id", postId)
      intent.putExtra("number_of_likes", numberOfLikes)
      context.startActivity(intent)
    }
  }
}
