/*
 * Shows one main resource at the top, with its title, description and a swipeable image pager with
 * dot tabs, above a list of other resources the user can pick from. onCreate wires the views and
 * the list adapter, then attaches the view model. The view model calls back into showResources,
 * showError, confirmSelection or openBookingConfirmation. Tapping a row sends a single item to the
 * view model, while multi-select mode shows checkboxes and sends every ticked item through the
 * confirm button. Selection lives only in each list item's `selected` flag, which the activity
 * reads through `deskAdapter`.
 */
package prilatia.net.optixapp.features.bookings.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout

import javax.inject.Inject

import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.api.bookingRepository.BookingsRepository
import prilatia.net.optixapp.api.userRepository.UserRepository
import prilatia.net.optixapp.api.venueRepository.VenueRepository
import prilatia.net.optixapp.features.bookings.model.AvailableResourceListItem
import prilatia.net.optixapp.features.bookings.model.ResourceAvailability
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.getScreenWidth
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfoDialogUtil
import prilatia.net.optixapp.utilities.image.loadImage
import prilatia.net.optixapp.widgets.DoneButtonLayout

class MultiResourceSelectionActivity: GenericActivity(), MultiResourceSelectionLifecycle.View {

	private lateinit var titleTextView: TextView
	private lateinit var descriptionTextView: TextView
	private lateinit var imageViewPager: ViewPager
	private lateinit var imageViewPagerCardView: CardView
	private lateinit var recyclerView: RecyclerView
	private lateinit var tabLayout: TabLayout
	private lateinit var confirmBtn: DoneButtonLayout

	@Inject
	lateinit var venueRepository: VenueRepository

	@Inject
	lateinit var bookingRepository: BookingsRepository

	@Inject
	lateinit var userRepo: UserRepository

	private val viewModel: MultiResourceSelectionLifecycle.ViewModel by lazy {
		MultiResourceSelectionViewModel(this.intent, bookingRepository)
	}

	companion object {

		@JvmStatic
		fun getStartingIntent(context: Context, bookingSpecId: Int): Intent {
			val intent = Intent(context, MultiResourceSelectionActivity::class.java)
			intent.putExtra("booking_spec_id", bookingSpecId)
			return intent
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		// Assigned before `super.onCreate` so the flag is already set while the base class's
		// `onCreate` runs.
		requireVenueInfo = true
		super.onCreate(savedInstanceState)
		getAppComponent().inject(this)

		setContentView(R.layout.activity_multi_resource_selection)
		this.setupDefaultToolbar("")

		recyclerView = findViewById(R.id.recyclerView)
		confirmBtn = findViewById(R.id.confirmButton)
		confirmBtn.setPrimaryButtonClickListener { onConfirmButtonClicked() }

		titleTextView = findViewById(R.id.titleView)
		descriptionTextView = findViewById(R.id.descriptionTextView)
		imageViewPagerCardView = findViewById(R.id.cardView)
		// The card height is 60% of the usable width in dp (screen minus 32), rounded up and
		// capped at 218. It is then raised to at least a 21:9 ratio of that width, and this floor
		// wins over the cap. Example at 360dp: 328*0.6=196.8→197, floor 140.6, so 197. At 600dp:
		// 568*0.6→341, capped to 218, floor 243.4, so the height is 243.4.
		val params = imageViewPagerCardView.layoutParams
		val screenWidth = getScreenWidth(this)
		val pixelToDp = AppUtil.pixelToDp(screenWidth) - 32
		val pixels = pixelToDp * 0.6
		val cardHeight = Math.ceil(pixels).toFloat()
		var height = cardHeight.coerceAtMost(218f)
		height = height.coerceAtLeast(pixelToDp / 21f * 9f)
		params.height = AppUtil.dpToPixel(height)
		imageViewPagerCardView.layoutParams = params
		imageViewPager = findViewById(R.id.mainImageView)
		tabLayout = findViewById(R.id.tabDots)

		val actionButton = findViewById<Button>(R.id.action_button)
		// The current mode is read from the button's own label. Entering multi-select turns the
		// button into "cancel" and shows checkboxes. Cancelling clears every `selected` flag so no
		// stale ticks survive a return to single-select.
		actionButton.setOnClickListener{

			if (actionButton.text == this.getString(R.string.activityMultiResourceSelection_select_multiple)) {

				actionButton.text = this.getString(R.string.activityMultiResourceSelection_cancel)
				deskAdapter.canMultiSelect = true
				deskAdapter.notifyDataSetChanged()

			} else {

				actionButton.text = this.getString(R.string.activityMultiResourceSelection_select_multiple)
				deskAdapter.canMultiSelect = false
				deskAdapter.items.forEach { it.selected = false }
				deskAdapter.notifyDataSetChanged()
			}

			// Only multi-select mode shows the confirm button.
			setHintText(deskAdapter.canMultiSelect)
		}

		val adapter = MultiResourceListAdapter(this, ArrayList(), false).also {
			it.itemClickListener = View.OnClickListener { view -> onItemViewClicked(view) }
			it.itemCheckedListener = CompoundButton.OnCheckedChangeListener { view, isChecked ->
				onItemViewChecked(view, isChecked) }
		}

		recyclerView.layoutManager = LinearLayoutManager(recyclerView.context).also {
			it.isAutoMeasureEnabled = true
		}
		recyclerView.adapter = adapter
		recyclerView.isNestedScrollingEnabled = false
		recyclerView.setHasFixedSize(true)
		viewModel.onViewAttached(this)
	}

	override fun onDestroy() {
		super.onDestroy()
		viewModel.onViewDetached()
	}

	override fun showResources(resources: List<AvailableResourceListItem>, selectedMainResource: ResourceAvailability?) {

		// setup the main resource details at the top part of the screen

		if (selectedMainResource != null) {
			titleTextView.text = selectedMainResource.title
			descriptionTextView.text = selectedMainResource.description

			val typeGroup = selectedMainResource.typeGroup
			var description = typeGroup?.resourceTypeGroupFragment?.description
			descriptionTextView.text = description

			val imageUrls = mutableListOf<String>()

			// Type-group images are preferred; the resource's own medium images are used when
			// there is no type group or it has no images. Null URLs become empty strings, which
			// still get a page but load no picture. Example: a type group with 0 images and a
			// resource with 2 gives 2 pages.
			if (typeGroup == null) {
				selectedMainResource.images?.forEach { imageUrls.add(it.medium ?: "") }
			}
			else {
				typeGroup.resourceTypeGroupFragment.images.forEach { imageUrls.add(it.imageFragment.url ?: "") }
				if (imageUrls.isEmpty()) {
					selectedMainResource.images?.forEach { imageUrls.add(it.medium ?: "") }
				}
			}

			val imageAdapter = ImageAdapter(this, imageUrls)
			imageViewPager.adapter = imageAdapter

			// The gradient and the dot tabs appear only when there is more than one page to swipe.
			if (imageUrls.size > 1) {
				this.findViewById<LinearLayout>(R.id.gradientView).visibility = View.VISIBLE
			}
			else {
				this.findViewById<LinearLayout>(R.id.gradientView).visibility = View.GONE
			}

			tabLayout.setupWithViewPager(imageViewPager, true)
			tabLayout.visibility = if (imageAdapter.images.size > 1) View.VISIBLE else View.GONE
		}

		// setup the list of other resources to select from


		deskAdapter.items = resources
		// The item list is replaced wholesale, so every row is rebound, and the hint is recounted
		// from the new items' flags.
		deskAdapter.notifyDataSetChanged()

		setHintText(deskAdapter.canMultiSelect)
	}


	override fun showError(errorInfo: ErrorInfo) {
		forceActivityResume()
		// The dialog's OK action leaves this screen and clears the stack back to home.
		ErrorInfoDialogUtil(this, errorInfo,
				ErrorInfoDialogUtil.OkWithAction({
					OptixNavUtils.navigateBackToHomeAndClearTop(this)
				}), null,null)
	}


	/**
	 * Starts the scheduler for result with request code 1001.
	 */
	override fun confirmSelection(bookingSpecId: Int) {
		startActivityForResult(
				BookingSchedulerActivity.getStartingIntent(this, bookingSpecId),
				1001)
	}

	/**
	 * Does the same as `confirmSelection`: it starts the scheduler with request code 1001.
	 */
	override fun openBookingConfirmation(bookingSpecId: Int) {
		startActivityForResult(
				BookingSchedulerActivity.getStartingIntent(this, bookingSpecId),
				1001)
	}


	/**
	 * An empty selection only shows a toast and never reaches the view model.
	 */
	private fun onConfirmButtonClicked() {
		val resourcesSelected = deskAdapter.items.filter { it.selected }.toList()
		if (resourcesSelected.isEmpty()) {
			Toast.makeText(this, getString(R.string.activityMultiDeskSelection_noSeatsSelected_msg), Toast.LENGTH_SHORT).show()
			return
		}

		viewModel.selectResourcesForBooking(resourcesSelected)
	}

	private fun onItemViewClicked(itemView: View) {
		// The position comes from the tapped row view, which is the view the adapter registered
		// `itemClickListener` on in single-select mode.
		val position = recyclerView.getChildAdapterPosition(itemView)
		viewModel.confirmResourceSelection(deskAdapter.items[position])
		setHintText(deskAdapter.canMultiSelect)
	}

	private fun onItemViewChecked(itemView: View, isChecked: Boolean) {

		// One shared listener serves every checkbox, so the row is found through the holder that
		// contains the checkbox, and the new state is written into that item.
		val holder = recyclerView.findContainingViewHolder(itemView)
		if (holder != null) {
			val position = holder.adapterPosition
			deskAdapter.items[position].selected = isChecked
			setHintText(deskAdapter.canMultiSelect)
		}
	}

	private fun setHintText(showConfirmBtn: Boolean) {
		// The count is passed both as the plural quantity and as the format argument. For example,
		// 3 ticked items pick the "other" form and print 3.
		val selectedSeatsCnt = deskAdapter.items.filter { it.selected }.toList().size
		confirmBtn.enableDescription(true)
		confirmBtn.setDescriptionText(resources.getQuantityString(R.plurals.activityMultiDeskSelection_selected_seats_count, selectedSeatsCnt, selectedSeatsCnt))
		confirmBtn.visibility = if (showConfirmBtn) View.VISIBLE else View.GONE
	}

	/**
	 * Re-cast on every access, so it is only usable once `recyclerView` and its adapter are set in
	 * `onCreate`.
	 */
	private val deskAdapter: MultiResourceListAdapter get() = (recyclerView.adapter as MultiResourceListAdapter)


	/**
	 * `items` and `canMultiSelect` are public and changed by the activity, which must call
	 * `notifyDataSetChanged` itself after changing them.
	 */
	class MultiResourceListAdapter(context: Context,
	                               var items: List<AvailableResourceListItem> = emptyList(),
										   var canMultiSelect: Boolean)
		: RecyclerView.Adapter<MultiResourceListAdapter.Holder>() {

		private val inflater: LayoutInflater = LayoutInflater.from(context)

		var itemClickListener: View.OnClickListener? = null
		var itemCheckedListener: CompoundButton.OnCheckedChangeListener? = null

		override fun onBindViewHolder(holder: Holder, position: Int) {
			// Delegates with an empty payload list; payloads are ignored, so every bind is a full
			// bind.
			onBindViewHolder(holder, position, ArrayList())
		}

		override fun onBindViewHolder(holder: Holder, position: Int, payloads: MutableList<Any>) {
			val item = items[position]

			// change views default visibilities based on canMultiSelect

			if (canMultiSelect) {
				holder.checkbox.visibility = View.VISIBLE
				holder.arrowImageView.visibility = View.GONE
			} else {
				holder.checkbox.visibility = View.GONE
				holder.arrowImageView.visibility = View.VISIBLE
			}

			holder.checkbox.isChecked = item.selected
			holder.titleTextView.text = item.availability.title
			holder.subtitleTextView.text = item.availability.description

			if (item.availability.description.isNullOrBlank()) {
				holder.subtitleTextView.visibility = View.GONE
			}
			else {
				holder.subtitleTextView.visibility = View.VISIBLE
			}

			// Hidden first so a recycled row never keeps a previous item's picture. It is shown
			// again only for a non-empty http(s) URL that is not the literal "null", sized 88x64
			// dp.
			holder.imageView.visibility = View.GONE
			item.availability.image?.large?.let { it ->

				if (it.isNotEmpty() && it != "null" && (it.startsWith("http://") || it.startsWith("https://"))) {
					loadImage(holder.imageView, it, AppUtil.dpToPixel(88f), AppUtil.dpToPixel(64f), false, true)
					holder.imageView.visibility = View.VISIBLE
				}
			}


			// In multi-select a row tap clicks the checkbox, which toggles it and fires
			// `itemCheckedListener`. Otherwise the tap goes to the activity's single-item handler.
			if (canMultiSelect) {
				holder.itemView.setOnClickListener {
					holder.checkbox.performClick() }
			}
			else {
				holder.itemView.setOnClickListener(itemClickListener)
			}

			holder.checkbox.setOnCheckedChangeListener(itemCheckedListener)
		}

		override fun getItemCount() = items.size

		override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
			val view = inflater.inflate(R.layout.list_item_resource_selection, parent, false)
			return Holder(view)
		}

		// Looks up each row's child views once so binding does not search the layout again.
		class Holder(itemView: View): RecyclerView.ViewHolder(itemView) {
			val checkbox: CheckBox = itemView.findViewById(R.id.checkbox)
			val titleTextView: TextView = itemView.findViewById(R.id.workspaceTitleView)
			val subtitleTextView: TextView = itemView.findViewById(R.id.numTextView)
			val imageView: ImageView = itemView.findViewById(R.id.resourceImageViewPager)
			val arrowImageView: ImageView = itemView.findViewById(R.id.arrowImageView)
		}
	}


	/**
	 * Every URL gets a page, including empty ones, so the page count always equals `images.size`.
	 */
	class ImageAdapter(val context: Context, val images: MutableList<String>) : PagerAdapter() {
		override fun getCount(): Int {
			return images.size
		}

		override fun isViewFromObject(view: View, `object`: Any): Boolean {
			// `instantiateItem` returns the page view itself, so identity comparison with the view
			// is enough.
			return `object` == view
		}

		override fun instantiateItem(container: ViewGroup, position: Int): Any {
			val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
			val itemView = inflater.inflate(R.layout.include_image, container, false) as ConstraintLayout

			val imageView = itemView.findViewById<ImageView>(R.id.imageView)
			val url = images[position]

			// A valid URL is loaded at the screen width minus 32dp by 190dp. Any other value
			// leaves an empty page.
			if (url.isNotEmpty() && url != "null" && (url.startsWith("http://") || url.startsWith("https://"))) {

				val params = imageView.layoutParams
				params.width = (AppUtil.getScreenWidth(context)) - AppUtil.dpToPixel(32f)
				params.height = AppUtil.dpToPixel(190f)
				loadImage(imageView, url, params.width, params.height, false, true)
			}

			container.addView(itemView)

			return itemView
		}

		override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
			// Removes exactly the view `instantiateItem` returned, whose root is the inflated
			// `ConstraintLayout`.
			container.removeView(`object` as ConstraintLayout)
		}
	}
}
