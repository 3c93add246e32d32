/*
 * Shows and edits the signed-in member's profile: name cells, profile photo, standard detail
 * fields and network-defined custom properties, all backed by a MyProfileViewModel created in
 * onCreate. The activity feeds user actions to the view model, and the view model reports back
 * through the MyProfileLifeCycle.View callbacks (updateUserDetailListView, updatedUserInfo,
 * showRefreshing, showError, finishWithError). Taps on list rows open text, radio, multi-select,
 * date or flex-search editors, and their results come back through the dialog interfaces and
 * onActivityResult. The dialog id passed when each editor opens decides how its result is routed.
 * Photo capture runs through PhotoPickerActivityDelegate, whose state is saved and restored with
 * the activity.
 */
package prilatia.net.optixapp.features.profile

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import java.io.File
import java.util.ArrayList
import java.util.Calendar

import javax.inject.Inject

import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.activities.PhotoPickerActivityDelegate
import prilatia.net.optixapp.activities.shared.FullscreenImageActivity
import prilatia.net.optixapp.adapters.CustomPropertyItem
import prilatia.net.optixapp.adapters.FooterItem
import prilatia.net.optixapp.adapters.MultiOptionItem
import prilatia.net.optixapp.adapters.ProfileOptionsAdapter
import prilatia.net.optixapp.adapters.PropertyItem
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.api.userRepository.UserRepository
import prilatia.net.optixapp.api.venueRepository.VenueRepository
import prilatia.net.optixapp.dataModels.Member
import prilatia.net.optixapp.dataModels.ProfileOptions
import prilatia.net.optixapp.dataModels.Property
import prilatia.net.optixapp.dataModels.PropertyGroup
import prilatia.net.optixapp.dataModels.PropertyOption
import prilatia.net.optixapp.dataModels.User
import prilatia.net.optixapp.dataModels.UserDetail
import prilatia.net.optixapp.dataModels.getSelectedProperty
import prilatia.net.optixapp.features.teams.ui.FlexSearchActivity
import prilatia.net.optixapp.fragments.dialogs.CustomDatePickerDialog
import prilatia.net.optixapp.fragments.dialogs.RadioListDialogFragment
import prilatia.net.optixapp.fragments.dialogs.SelectionListDialogFragment
import prilatia.net.optixapp.fragments.dialogs.TextInputDialogFragment
import prilatia.net.optixapp.fragments.dialogs.createCustomPropertyTextInputDialog
import prilatia.net.optixapp.fragments.dialogs.createRadioListDialog
import prilatia.net.optixapp.fragments.dialogs.createSelectionListDialog
import prilatia.net.optixapp.fragments.dialogs.createTextInputDialog
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.Dialogs
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfoDialogUtil
import prilatia.net.optixapp.utilities.findTextView
import prilatia.net.optixapp.utilities.image.PhotoUtil
import prilatia.net.optixapp.utilities.image.loadImage
import prilatia.net.optixapp.widgets.CircleImageView

/**
 * Acts as the view for the profile view model and as the listener for every dialog it opens, so
 * all edit results arrive back here before they reach the view model.
 */
class MyProfileActivity : GenericActivity(),
    TextInputDialogFragment.TextInputDialogInterface,
    RadioListDialogFragment.RadioListDialogInterface,
    SelectionListDialogFragment.SelectionListDialogInterface,
    DatePickerDialog.OnDateSetListener,
    MyProfileLifeCycle.View,
    ProfileOptionsAdapter.ProfileOptionEvents {

  @Inject lateinit var userRepository: UserRepository
  @Inject lateinit var venueRepository: VenueRepository

  /**
   * Built by hand in onCreate, not injected, because it needs the injected repositories and the
   * member id.
   */
  private lateinit var viewModel: MyProfileLifeCycle.ViewModel
  private lateinit var photoImageView: CircleImageView
  private lateinit var addImageTextView: TextView
  /**
   * Non-null once a new picture has been shown, and createReturnIntent then adds the
   * profileImageChanged extra.
   */
  private var photoImageUri: Uri? = null
  private val photoDelegate = PhotoPickerActivityDelegate()
  private lateinit var listView: RecyclerView
  private lateinit var adapter: ProfileOptionsAdapter
  /**
   * Copied onto each new adapter in updateUserDetailListView.
   */
  private var skillsEditted = false
  private lateinit var nameCellSubtitle: TextView
  private lateinit var lastNameCellSubtitle: TextView
  /**
   * Keeps the last date dialog opened, so onDateSet can use its label and dialogId to find which
   * custom property the picked date belongs to.
   */
  private var datePickerDialog: CustomDatePickerDialog? = null
  /**
   * Null until the view model first delivers profile info, so edits made before then are dropped
   * by the null checks below.
   */
  private var userDetail: UserDetail? = null
  /**
   * Empty until profile info arrives, so until then getSelectedProperty has no custom property to
   * match against.
   */
  private var customPropertyGroups = listOf<PropertyGroup>()

  override fun onCreate(savedInstanceState: Bundle?) {
    // Set before super.onCreate, so the flag already holds when the base class's onCreate runs.
    requireVenueInfo = true
    super.onCreate(savedInstanceState)
    photoDelegate.restoreState(savedInstanceState)
    setContentView(R.layout.activity_my_profile)
    // Injection has to run before the view model is built, since reading the lateinit repositories
    // earlier would throw UninitializedPropertyAccessException.
    PrilatiaApplication.appComponent(this).inject(this)
    viewModel = MyProfileViewModel(
        PrilatiaApplication.instance(this),
        APIAuthService.getMemberId(this),
        true,
        userRepository,
        venueRepository
    )
    viewModel.onViewAttached(this)
    setupDefaultToolbar(R.string.profileTitle)

    val firstNameLayout = findViewById<ViewGroup>(R.id.firstNameCell)
    val firstNameGroup = firstNameLayout.findTextView(R.id.titleTextView)
    nameCellSubtitle = firstNameLayout.findTextView(R.id.subtitleTextView)
    firstNameGroup.text = "First name"
    nameCellSubtitle.text = viewModel.user.firstname
    firstNameLayout.setOnClickListener(onFirstNameClickListener)

    val lastNameLayout = findViewById<ViewGroup>(R.id.lastNameCell)
    val lastNameGroup = lastNameLayout.findTextView(R.id.titleTextView)
    lastNameCellSubtitle = lastNameLayout.findTextView(R.id.subtitleTextView)
    lastNameGroup.text = "Last name"
    lastNameCellSubtitle.text = viewModel.user.lastname
    lastNameLayout.setOnClickListener(onLastNameClickListener)

    photoImageView = findViewById(R.id.photoImageView)
    // Opening the picker goes through showImageCaptureDialog, which first checks the permission.
    photoImageView.setOnClickListener {
      showImageCaptureDialog()
    }
    addImageTextView = findViewById(R.id.addPhotoTextView)
    addImageTextView.setOnClickListener {
      // The "add photo" label forwards its tap to the image, so both open the same picker dialog.
      photoImageView.performClick()
    }
    listView = findViewById(R.id.profileOptionsListView)
    listView.layoutManager = LinearLayoutManager(this)
    photoImageView.loadImage(
        viewModel.user.imageLgPath,
        0,
        145,
        145,
        true,
        false
    )
    // The image and its label are both hidden when the profile options say the image field is not
    // shown for an active member.
    if (!ProfileOptions.displayField(
            this,
            ProfileOptions.Companion.ProfileItemType.IMAGE,
            true,
            false,
            Member.MemberStatus.ACTIVE_MEMBER
        )) {
      photoImageView.visibility = View.GONE
      addImageTextView.visibility = View.GONE
    }
    // On success the captured or picked file is shown full screen. A failure only shows a toast
    // and leaves the current photo unchanged.
    photoDelegate.resultCallback = (object : PhotoPickerActivityDelegate.ResultCallback {
      override fun onError(t: Throwable) {
        showAttachedPictureFailed()
      }

      override fun onSuccess(tempFile: File) {
        FullscreenImageActivity.start(this@MyProfileActivity, Uri.fromFile(tempFile), true)
      }
    })
    // The cells, list view and photo callback are all assigned before this call, so any callback
    // it triggers finds the lateinit views already set.
    viewModel.getProfileInfo()
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // Keeps the photo delegate's state across recreation. onCreate reads it back with
    // restoreState.
    photoDelegate.saveState(outState)
  }

  override fun onDestroy() {
    // Detaches the view before the delegate is released and before super.onDestroy runs.
    viewModel.onViewDetached()
    photoDelegate.release()
    super.onDestroy()
  }

  private fun showImageCaptureDialog() {
    // Returns without showing anything when the check fails. onRequestPermissionsResult opens the
    // dialog again once access is granted.
    if (!AppUtil.checkPermission(this)) {
      return
    }
    // The title asks to attach a picture while the default photo is in use, and to change the
    // picture otherwise.
    val title = if (User.isUsingDefaultPhoto(viewModel.user.imageLgPath)) {
      getString(R.string.report_issue_attach_picture_dialog_title)
    } else {
      getString(R.string.report_issue_change_picture_dialog_title)
    }
    Dialogs.with(this)
        .items(
            title,
            arrayOf<CharSequence>(
                getString(R.string.report_issue_capture_photo),
                getString(R.string.report_issue_pick_from_gallery)
            )
        ) { _, i ->
          when (i) {
            // Item indexes follow the array order above: 0 opens the camera and 1 opens the
            // gallery.
            0 -> photoDelegate.openCamera(this)
            1 -> photoDelegate.openGallery(this)
          }
        }.show()
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    // Only successful results are handled. The photo delegate sees every one of them first,
    // whatever the request code, and the switch below then handles the codes this screen uses.
    // super is called in every case.
    if (resultCode == Activity.RESULT_OK) {
      photoDelegate.onActivityResult(this, requestCode, resultCode, data)
      when (requestCode) {
        // For request code 16 a new picture is shown only when the result carries a
        // cropped_image_uri extra.
        16 -> {
          if (data?.extras?.getParcelable<Uri>("cropped_image_uri") != null) {
            val newImageUri = data.extras!!.getParcelable<Uri>("cropped_image_uri")
            showAttachedPicture(newImageUri!!)
          }
        }
        // Request code FLEX_SEARCH_RESULT returns the skills chosen in the flex search screen. The chips are
        // joined with commas and no spaces; for example ["Java", "Go"] gives "Java,Go" and no
        // chips gives "".
        FlexSearchActivity.FLEX_SEARCH_RESULT -> {
          if (data?.extras?.getStringArrayList("saved_chips") != null) {
            val chipArray = data.extras!!.getStringArrayList("saved_chips")
            if (chipArray != null && userDetail != null) {
              var commaSeperatedString = ""
              var index = 0
              for (chip in chipArray) {
                if (index == 0) {
                  commaSeperatedString += chip
                } else {
                  commaSeperatedString += ",$chip"
                }
                index++
              }

              // The required check runs before userDetail is touched, so a rejected empty
              // selection leaves the stored skills as they were and nothing is sent.
              if (ProfileOptions.isFieldRequired(
                      this,
                      ProfileOptions.Companion.ProfileItemType.SKILLS
                  ) && commaSeperatedString.isEmpty()) {
                Toast.makeText(
                    this,
                    "Skills are required and cannot be empty",
                    Toast.LENGTH_LONG
                ).show()
                return
              }

              // The skills are stored on the shared userDetail object and the whole extended
              // profile is then sent.
              userDetail!!.skills = commaSeperatedString
              viewModel.updateExtendedUserProfile(userDetail!!)
            }
          }
        }
      }
    }
    super.onActivityResult(requestCode, resultCode, data)
  }

  override fun onRequestPermissionsResult(
      requestCode: Int,
      permissions: Array<String>,
      grantResults: IntArray
  ) {
    // Only the first grant result is checked. When it is granted the capture dialog is reopened so
    // the user does not have to tap again.
    if (requestCode == 123) {
      if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        showImageCaptureDialog()
      }
    }
  }

  fun showAttachedPictureFailed() {
    Toast.makeText(this, "Failed to retrieve photo", Toast.LENGTH_LONG).show()
  }

  private fun showAttachedPicture(imgUri: Uri) {
    // Storing the URI here is what later marks the profile image as changed in the return intent.
    photoImageUri = imgUri
    // The loading screen is shown before the picture is decoded and sent to the view model.
    showLoadingScreen(true)
    photoImageView.loadImage(
        imgUri.toString(),
        photoImageView.layoutParams.width,
        photoImageView.layoutParams.height,
        false,
        false
    )
    // The upload is decoded and sampled to the profile image dimensions, separately from the
    // on-screen copy loaded above.
    val bitmap = PhotoUtil.decodeSampledBitmapFromUri(
        this,
        imgUri,
        resources.getDimensionPixelSize(R.dimen.profile_image_px_width),
        resources.getDimensionPixelSize(R.dimen.profile_image_px_height)
    )
    viewModel.setProfilePic(bitmap)
  }

  override fun dismissDialog(dialog: DialogFragment?) {
    dialog?.dismiss()
  }

  /**
   * Routes a text dialog result by its dialogType. A custom property match comes first, then the
   * first and last name ids, and then the detail fields on userDetail.
   */
  override fun onReturnText(
      dialog: TextInputDialogFragment,
      dialogType: Int,
      text: String
  ) {
    // Check to see if this is a custom property value.
    val selectedProperty = getSelectedProperty(
        customPropertyGroups,
        dialog as DialogFragment,
        dialogType
    )
    // The text is trimmed before it is stored, so "  Rome " is saved as "Rome".
    if (selectedProperty != null) {
      viewModel.setCustomProperty(
          dialog,
          selectedProperty,
          text.trim()
      )
    } else {
      when (dialogType) {
        // Name edits go through updateUserInfo, which takes all six basic fields, so the other
        // five are passed again from userDetail.
        DETAIL_USER_FIRSTNAME -> {
          userDetail?.name = text.trim()
          viewModel.updateUserInfo(
              userDetail?.name ?: "",
              userDetail?.surname ?: "",
              userDetail?.city ?: "",
              userDetail?.phone ?: "",
              userDetail?.company ?: "",
              userDetail?.title ?: ""
          )
        }
        DETAIL_USER_LASTNAME -> {
          userDetail?.surname = text.trim()
          viewModel.updateUserInfo(
              userDetail?.name ?: "",
              userDetail?.surname ?: "",
              userDetail?.city ?: "",
              userDetail?.phone ?: "",
              userDetail?.company ?: "",
              userDetail?.title ?: ""
          )
        }
        else -> if (userDetail != null) {
          // Detail fields are written onto userDetail and then the whole object is sent with
          // updateExtendedUserProfile.
          userDetail?.let {
            when (dialogType) {
              DETAIL_CITY_DIALOG_FRAGMENT ->
                it.city = text.trim()
              DETAIL_COMPANY_DIALOG_FRAGMENT ->
                it.company = text.trim()
              DETAIL_POSITION_DIALOG_FRAGMENT ->
                it.title = text.trim()
              DETAIL_DESCRIPTION ->
                it.bio = text.trim()
              DETAIL_LINKEDIN ->
                it.linkedin = text.trim()
              PHONE_DIALOG_FRAGMENT ->
                it.phone = text.trim()
            }
            viewModel.updateExtendedUserProfile(it)
          }
        }
      }
    }
  }

  /**
   * A negative fragmentId means a standard profile item opened the dialog with its id negated (see
   * onOptionItemClicked). A positive id is a custom property id.
   */
  override fun onReturnSingleSelection(
      dialog: RadioListDialogFragment,
      selectedString: String,
      index: Int,
      fragmentId: Int
  ) {

    if (fragmentId < 0) {
      // Negating again gives back the item type. For example, an item with id 3 opens its dialog
      // with -3, and this line looks up fromInt(3).
      when (ProfileOptions.Companion.ProfileItemType.fromInt(-fragmentId)) {
        ProfileOptions.Companion.ProfileItemType.HOME_LOCATION -> {
          // Home venue updated
          userDetail?.let {
            val homeLocations = ProfileOptions.getUserPropertyItem(
                this,
                userDetail,
                ProfileOptions.Companion.ProfileItemType.HOME_LOCATION,
                false
            )
            // The index is bounds-checked against the home location options before the option id
            // is read, so an out-of-range index changes nothing.
            if (index < homeLocations.propertyOptions.size) {
              val optionId = (homeLocations.propertyOptions[index] as PropertyOption).propertyOptionId
              viewModel.updateHomeLocation(
                  dialog as DialogFragment,
                  it,
                  optionId
              )
            }
          }
        }
        else -> {
        }
      }
    } else {
      val selectedProperty = getSelectedProperty(
          customPropertyGroups,
          dialog as DialogFragment,
          fragmentId
      )
      if (selectedProperty != null) {
        viewModel.setCustomProperty(dialog, selectedProperty, selectedString)
      }
    }
  }

  override fun onReturnSelection(
      dialog: SelectionListDialogFragment,
      selectedString: ArrayList<String>,
      selectedIndexes: ArrayList<Int>,
      fragmentId: Int
  ) {
    // An empty selection is sent as a single empty string, so clearing every choice still reaches
    // the view model as one blank value.
    if (selectedString.isEmpty()) {
      selectedString.add("")
    }
    val selectedProperty = getSelectedProperty(
        customPropertyGroups,
        dialog as DialogFragment,
        fragmentId
    )
    if (selectedProperty != null) {
      viewModel.setCustomProperty(dialog, selectedProperty, selectedString)
    }
  }

  /**
   * The picker does not return a property, so each custom property is compared with the stored
   * dialog's label and id. A property is updated only when both match.
   */
  override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
    // First find the property from our start date value.
    customPropertyGroups.forEach { propertyGroup ->
      propertyGroup.properties?.forEach { property ->
        if (datePickerDialog?.label == property.label) {
          if (datePickerDialog?.dialogId == property.propertyId) {
            // Now update the property value to be the new date.
            val selectedDate = String.format("%s-%02d-%02d", year, month + 1, dayOfMonth)
            // No dialog is passed because the date picker is not a DialogFragment.
            viewModel.setCustomProperty(null, property, selectedDate)
          }
        }
      }
    }
  }

  /**
   * The result intent is always set with RESULT_OK before finishing. When this activity is
   * embedded in a parent, the result is set on the parent instead.
   */
  override fun onBackPressed() {
    val intent = createReturnIntent()
    if (parent == null) {
      setResult(Activity.RESULT_OK, intent)
    } else {
      parent.setResult(Activity.RESULT_OK, intent)
    }
    finish()
  }

  override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
    // The toolbar's up arrow takes the same path as back, so both return the result intent.
    return if (menuItem.itemId == android.R.id.home) {
      onBackPressed()
      true
    } else {
      super.onOptionsItemSelected(menuItem)
    }
  }

  private fun createReturnIntent(): Intent {
    // Image paths stored under the auth_ keys in these preferences replace the user's paths. The
    // current values are the fallback when a key is absent.
    val prefs = getSharedPreferences("prilatia.net.optixapp.summitgolfschool", Context.MODE_PRIVATE)
    viewModel.user.imageLgPath = prefs.getString(
        "auth_imageLgPath",
        viewModel.user.imageLgPath
    )
    viewModel.user.imageXLgPath = prefs.getString(
        "auth_imageXLgPath",
        viewModel.user.imageXLgPath
    )

    val intent = Intent()
    intent.putExtra("user", viewModel.user)
    if (photoImageUri != null) {
      intent.putExtra(
          "profileImageChanged",
          true
      )
    }
    // HasChanged is added only when the view model reports a change, so callers can skip a reload
    // otherwise.
    if (viewModel.hasChanged) {
      intent.putExtra("HasChanged", true)
    }
    return intent
  }

  /**
   * Rebuilds the whole list: standard profile items first, then custom property groups, then a
   * footer. The fields saved here are the ones later edits are applied to.
   */
  override fun updateUserDetailListView(profileInfo: MyProfileViewModel.ProfileInfo) {
    this.userDetail = profileInfo.userDetail
    this.customPropertyGroups = profileInfo.customPropertyGroups

    val propertyItems = mutableListOf<Any>()

    propertyItems.addAll(ProfileOptions.addUserPropertyItems(
        this,
        profileInfo.userDetail,
        addHeader = false,
        addDescriptions = true,
        forceEdit = false,
        venueMemberStatus = Member.MemberStatus.ACTIVE_MEMBER
    ))
    // Add the custom properties created via networks.
    profileInfo.customPropertyGroups.forEach {
      // Reset for each group, so a header is added only before a group's first visible property. A
      // group with no visible properties adds nothing.
      var addedFirstProperty = false
      it.properties?.forEach { property ->
        if (property.showMemberProperty(false)) {
          // Add the title for the first one.
          if (!addedFirstProperty) {
            addedFirstProperty = true
            propertyItems.add(it.createHeaderItem())
          }
          propertyItems.add(property.createCustomPropertyItem())
        }
      }
    }

    propertyItems.add(FooterItem(getString(R.string.profileUser_field_required)))
    adapter = ProfileOptionsAdapter(this, propertyItems)
    adapter.skillsEditted = skillsEditted
    // The layout manager state is saved before the adapter is swapped and restored after, so the
    // list keeps its scroll position across refreshes.
    val recyclerViewState = listView.layoutManager?.onSaveInstanceState()
    listView.adapter = adapter
    listView.layoutManager?.onRestoreInstanceState(recyclerViewState)
  }

  /**
   * The name cells are read from viewModel.user rather than from profileInfo, and the list is then
   * rebuilt.
   */
  override fun updatedUserInfo(profileInfo: MyProfileViewModel.ProfileInfo) {
    nameCellSubtitle.text = viewModel.user.firstname
    lastNameCellSubtitle.text = viewModel.user.lastname
    updateUserDetailListView(profileInfo)
  }

  /**
   * Opens the editor that fits the tapped row. Custom properties use their own ids, standard
   * property items use negated ids, and skills open the flex search screen.
   */
  override fun onOptionItemClicked(
      title: String,
      position: Int
  ) {
    when (val item = adapter.getItemAt(position)) {
      is CustomPropertyItem -> {
        val inputType = item.property.getInputType()
        val propertyId = item.property.propertyId
        val value = item.property.values.firstOrNull()?.value ?: ""
        // When the property has no value, the placeholder is shown instead and flagged as a hint.
        // For example, an empty value with placeholder "Your team" gives text "Your team" and
        // isHintValue true.
        val text = if (value.isNotEmpty()) value else item.property.placeholder
        val isHintValue = text == item.property.placeholder
        when (inputType) {
          Property.Companion.PropertyInputType.SELECT -> {
            createRadioListDialog(
                supportFragmentManager,
                item.property.label,
                item.property.description,
                item.property.getOptionList(),
                item.property.getSelectedValueIndex(),
                propertyId
            )
          }
          Property.Companion.PropertyInputType.MULTIPLE -> {
            createSelectionListDialog(
                supportFragmentManager,
                item.property.label,
                item.property.description,
                item.property.getOptionList(),
                item.property.getSelectedValueIndexes(),
                propertyId,
                canCancel = !item.property.isRequired()
            )
          }
          Property.Companion.PropertyInputType.DATE -> {
            // The calendar's month is already 0-based, which is what the dialog expects, so it is
            // passed unchanged.
            val calendar = item.property.getSelectedDate(this)
            // The month of the day should be 0 indexed.
            datePickerDialog = CustomDatePickerDialog(
                this,
                this,
                R.style.SpinnerDatePickerStyle,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH),
                label = item.property.label,
                dialogId = item.property.propertyId
            )
            datePickerDialog?.show()
          }
          else -> {
            createCustomPropertyTextInputDialog(
                supportFragmentManager,
                item.property.label,
                item.property.description,
                text,
                propertyId,
                canCancel = !item.property.isRequired(),
                isHintValue = isHintValue,
                textInputType = item.property.getTextInputType(),
                singleLine = item.property.getSingleLineMode(),
                rules = item.property.rules
            )
          }
        }
      }
      is PropertyItem -> {
        // either show text dialog or selection dialog
        val titleString = item.title
        // Rows are matched by whether their title contains a string resource, tested in this
        // order, and the first match wins. Each match opens a text dialog whose id onReturnText
        // maps back to a userDetail field.
        when {
          titleString.contains(getString(R.string.profileOptionCity)) -> {
            supportFragmentManager.createTextInputDialog(
                getString(R.string.profileOptionDialogTitleCity),
                getString(R.string.profileOptionDialogCityName),
                item.selectedValuesAsString,
                DETAIL_CITY_DIALOG_FRAGMENT,
                !item.isRequired
            )
          }
          titleString.contains(getString(R.string.profileOptionCompany)) -> {
            supportFragmentManager.createTextInputDialog(
                getString(R.string.profileOptionDialogTitleCompany),
                getString(R.string.profileOptionDialogCompanyName),
                item.selectedValuesAsString,
                DETAIL_COMPANY_DIALOG_FRAGMENT,
                !item.isRequired
            )
          }
          titleString.contains(getString(R.string.profileOptionPosition)) -> {
            supportFragmentManager.createTextInputDialog(
                getString(R.string.profileOptionDialogTitlePosition),
                getString(R.string.profileOptionDialogPositionName),
                item.selectedValuesAsString,
                DETAIL_POSITION_DIALOG_FRAGMENT,
                !item.isRequired
            )
          }
          titleString.contains(getString(R.string.profileOptionDescription)) -> {
            supportFragmentManager.createTextInputDialog(
                getString(R.string.profileOptionDialogTitleDescription),
                getString(R.string.profileOptionDialogDescription),
                item.selectedValuesAsString,
                DETAIL_DESCRIPTION,
                !item.isRequired
            )
          }
          titleString.contains(getString(R.string.profileOptionConnectLinkedIn)) -> {
            supportFragmentManager.createTextInputDialog(
                getString(R.string.profileOptionDialogTitleLinkedin),
                getString(R.string.profileOptionDialogLinkedin),
                item.selectedValuesAsString,
                DETAIL_LINKEDIN,
                !item.isRequired
            )
          }
          titleString.contains(getString(R.string.profileOptionPhone)) -> {
            supportFragmentManager.createTextInputDialog(
                getString(R.string.profileOptionDialogTitlePhoneNumber),
                getString(R.string.profileOptionDialogPhoneNumber),
                item.selectedValuesAsString,
                PHONE_DIALOG_FRAGMENT,
                !item.isRequired,
                false,
                InputType.TYPE_CLASS_PHONE
            )
          }
          else -> // Check for property items.
            when (item.inputType) {
              Property.Companion.PropertyInputType.SELECT -> {
                // -1 is passed when nothing is selected yet, so the radio list starts with no
                // choice.
                val selectedItem = if (item.selectedOptions.isNotEmpty())
                  item.selectedOptions[0]
                else
                  -1
                createRadioListDialog(
                    supportFragmentManager,
                    item.title,
                    item.subtitle,
                    item.optionsAsStringArray,
                    selectedItem,
                    -item.id
                )
              }
              Property.Companion.PropertyInputType.MULTIPLE -> {
                createSelectionListDialog(
                    supportFragmentManager,
                    item.title,
                    item.subtitle,
                    item.optionsAsStringArray,
                    item.selectedOptions,
                    -item.id,
                    canCancel = !item.isRequired
                )
              }
              else -> {
              }
            }
        }
      }
      is MultiOptionItem -> {
        // Show the skills flex search dialog.
        OptixNavUtils.Misc.openFlexSearch(this, item.subOptionsArray, FlexSearchActivity.FLEX_SEARCH_TYPE_USER_SKILL)
      }
    }
  }

  /**
   * Shows the error as a long toast and closes the screen without setting a result.
   */
  override fun finishWithError(error: String) {
    Toast.makeText(this, error, Toast.LENGTH_LONG).show()
    finish()
  }

  override fun showRefreshing(
      refreshing: Boolean,
      instant: Boolean
  ) {
    // The instant flag is passed to the show or hide call unchanged.
    if (refreshing) {
      showLoadingScreen(instant)
    } else {
      hideLoadingScreen(instant)
    }
  }

  override fun showError(errorInfo: ErrorInfo) {
    ErrorInfoDialogUtil(this, errorInfo, ErrorInfoDialogUtil.Ok())
  }

  /**
   * The getter builds a new listener each time it is read. The dialog is filled from
   * viewModel.user at tap time and cannot be cancelled.
   */
  private val onFirstNameClickListener: View.OnClickListener
    get() = View.OnClickListener {
      supportFragmentManager.createTextInputDialog(
          "Change your first name",
          "Please enter first name",
          viewModel.user.firstname,
          DETAIL_USER_FIRSTNAME,
          false
      )
    }

  /**
   * Works the same way as the first name listener, but uses the last name and
   * DETAIL_USER_LASTNAME.
   */
  private val onLastNameClickListener: View.OnClickListener
    get() = View.OnClickListener {
      supportFragmentManager.createTextInputDialog(
          "Change your last name",
          "Please enter last name",
          viewModel.user.lastname,
          DETAIL_USER_LASTNAME,
          false
      )
    }

  /**
   * The DETAIL_ and PHONE_ values are dialogType ids passed to text dialogs and switched on in
   * onReturnText. Each must stay different from the others for the routing to work.
   */
  companion object {
    const val RESULT_CODE_PROFILE = 6
    const val DETAIL_COMPANY_DIALOG_FRAGMENT = 6
    const val DETAIL_POSITION_DIALOG_FRAGMENT = 7
    const val DETAIL_CITY_DIALOG_FRAGMENT = 5
    const val PHONE_DIALOG_FRAGMENT = 1
    const val DETAIL_DESCRIPTION = 8
    const val DETAIL_LINKEDIN = 11
    const val DETAIL_USER_FIRSTNAME = 14
    const val DETAIL_USER_LASTNAME = 15
  }
}
