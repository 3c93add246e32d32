/*
 * Shows the signed-in member's private profile details as a RecyclerView list and lets each row be
 * edited in place. onCreate builds a MyProfileViewModel, attaches to it and asks for the profile.
 * The view model answers through updateUserDetailListView or updatedUserInfo, which store
 * userDetail and customPropertyGroups and rebuild the list. A tap on a row opens a text, radio,
 * multi-select or date dialog, or the skills search screen. Each dialog callback finds the edited
 * field from that stored state and a numeric id, then hands the new value back to the view model,
 * whose reply refreshes the list.
 */
package prilatia.net.optixapp.features.profile

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.InputType
import android.view.MenuItem
import android.widget.DatePicker
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.Calendar
import javax.inject.Inject
import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.adapters.CustomPropertyItem
import prilatia.net.optixapp.adapters.FooterItem
import prilatia.net.optixapp.adapters.HeaderItem
import prilatia.net.optixapp.adapters.MultiOptionItem
import prilatia.net.optixapp.adapters.ProfileOptionsAdapter
import prilatia.net.optixapp.adapters.PropertyItem
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.api.userRepository.UserRepository
import prilatia.net.optixapp.api.venueRepository.VenueRepository
import prilatia.net.optixapp.dataModels.Member
import prilatia.net.optixapp.dataModels.ProfileOptions
import prilatia.net.optixapp.dataModels.Property.Companion.PropertyInputType
import prilatia.net.optixapp.dataModels.PropertyGroup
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
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfoDialogUtil

/**
 * Implements the result callback of every dialog it opens, so one activity receives all edits.
 * Custom properties are matched by property id through getSelectedProperty. Built-in text fields
 * use fixed ids 1, 5, 6, 7, 8 and 11. Other built-in rows use their negated item id.
 */
class MyPrivateDetailActivity : GenericActivity(),
    TextInputDialogFragment.TextInputDialogInterface,
    RadioListDialogFragment.RadioListDialogInterface,
    SelectionListDialogFragment.SelectionListDialogInterface,
    DatePickerDialog.OnDateSetListener,
    ProfileOptionsAdapter.ProfileOptionEvents,
    MyProfileLifeCycle.View {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, so the flag is already in place while the base class's
        // onCreate runs.
        requireVenueInfo = true
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_private_detail)

        //Inject
        PrilatiaApplication.appComponent(this).inject(this)

        //Init VM
        val app = PrilatiaApplication.instance(this)
        val memberId = APIAuthService.getMemberId(this)
        // The repositories are injected on the line above, so the view model must be built after
        // injection, or the lateinit fields throw.
        viewModel = MyProfileViewModel(app, memberId, false, userRepository, venueRepository)

        //Attach to VM
        viewModel.onViewAttached(this)

        //Toolbar
        setupDefaultToolbar(R.string.drawer_item_your_private_detail)

        //Views
        listView = findViewById(R.id.profileOptionsListView)
        // The layout manager is set once here; the adapter is replaced on every refresh, while the
        // saved scroll state comes from this same manager.
        listView.layoutManager = LinearLayoutManager(this)

        //Data
        viewModel.getProfileInfo()
    }

    override fun onDestroy() {
        // Detaches before super.onDestroy, so the view model no longer calls back into a destroyed
        // activity.
        viewModel.onViewDetached()
        super.onDestroy()
    }

    private lateinit var adapter: ProfileOptionsAdapter
    private lateinit var listView: RecyclerView
    /**
     * Holds the layout manager state only across one adapter swap in updateUserDetailListView.
     */
    private var recyclerViewState: Parcelable? = null
    /**
     * Stays null until the first profile refresh; while it is null, edits to built-in fields and
     * the skills result are ignored.
     */
    private var userDetail: UserDetail? = null

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var venueRepository: VenueRepository

    /**
     * Typed as the lifecycle interface; the concrete MyProfileViewModel is chosen only in
     * onCreate.
     */
    private lateinit var viewModel: MyProfileLifeCycle.ViewModel

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // FLEX_SEARCH_RESULT is the request code for the skills chip screen; other results fall
        // through to super untouched.
        if(resultCode== RESULT_OK && requestCode== FlexSearchActivity.FLEX_SEARCH_RESULT) {

            // The chip screen returns its list under the "saved_chips" extra; a missing extra
            // leaves the profile untouched.
            if(data?.extras?.getStringArrayList("saved_chips") != null) {
                val resultInterests = data?.extras?.getStringArrayList("saved_chips")

                if(resultInterests != null && userDetail != null) {

                    // Joins the chips into one comma separated string, e.g. ["A","B","C"] gives
                    // "A,B,C"; an empty list gives "".
                    var stringInterest = ""
                    resultInterests.forEachIndexed { index, interest ->
                        stringInterest = if(index == 0) {
                            stringInterest+interest
                        } else {
                            "$stringInterest,$interest"
                        }
                    }

                    // An empty result for a required skills field is rejected; the return also
                    // skips super.onActivityResult for this result.
                    if(ProfileOptions.isFieldRequired(this, ProfileOptions.Companion.ProfileItemType.SKILLS) && stringInterest.isEmpty()) {
                        Toast.makeText(this, "Skills are required and cannot be empty", Toast.LENGTH_LONG).show()
                        return
                    }

                    // Mutates the stored userDetail in place and sends the whole object to the
                    // view model, which is expected to refresh the list.
                    userDetail?.skills = stringInterest
                    userDetail?.let { viewModel.updateExtendedUserProfile(it) }
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    //Support dialogs
    private var datePickerDialog: CustomDatePickerDialog? = null
    /**
     * Empty until the first refresh, so before that every getSelectedProperty lookup finds
     * nothing.
     */
    private var customPropertyGroups: List<PropertyGroup> = listOf()

    override fun dismissDialog(dialog: DialogFragment?) {
        dialog?.dismiss()
    }

    override fun onReturnText(dialog: TextInputDialogFragment, dialogType: Int, text: String) {
        val fragment = dialog as DialogFragment

        // Custom properties are tried first; only when no custom property matches this dialog does
        // the id pick a built-in field.
        getSelectedProperty(customPropertyGroups, fragment, dialogType)?.let {
            viewModel.setCustomProperty(fragment, it, text.trim())
        } ?: run {
            userDetail?.let { userDetail ->
                when (dialogType) {
                    7 -> userDetail.title = text.trim()
                    6 -> userDetail.company = text.trim()
                    1 -> userDetail.phone = text.trim()
                    11 -> userDetail.linkedin = text.trim()
                    5 -> userDetail.city = text.trim()
                    8 -> userDetail.bio = text.trim()
                }
                viewModel.updateExtendedUserProfile(userDetail)
            }
        }
    }

    override fun onReturnSingleSelection(dialog: RadioListDialogFragment, selectedString: String, index: Int, fragmentId: Int) {
        // A negative id marks a built-in select row, because onOptionItemClicked passes -item.id.
        // For example an item id of 3 arrives as -3 and is looked up as type 3.
        if(fragmentId < 0) {
            //We get the negative id, so convert it to positive
            val type = ProfileOptions.Companion.ProfileItemType.fromInt(-fragmentId)
            when (type) {
                ProfileOptions.Companion.ProfileItemType.HOME_LOCATION -> {
                    userDetail?.let { userDetail ->
                        val propertyItem = ProfileOptions.getUserPropertyItem(this, userDetail, type, false)
                        // The range check drops out-of-range indexes, such as -1 or an index past
                        // a shorter option list.
                        if (index in 0 until propertyItem.propertyOptions.size) {
                            val optionId = propertyItem.propertyOptions[index].propertyOptionId
                            viewModel.updateHomeLocation(dialog, userDetail, optionId)
                        }
                    }
                }
                else -> {
                    //nothing
                }
            }
        } else {
            val fragment = dialog as DialogFragment

            getSelectedProperty(customPropertyGroups, fragment, fragmentId)?.let {
                viewModel.setCustomProperty(fragment, it, selectedString)
            }
        }
    }

    override fun onReturnSelection(dialog: SelectionListDialogFragment, selectedString: ArrayList<String>, selectedIndexes: java.util.ArrayList<Int>, fragmentId: Int) {
        // This is the same list object the dialog passed in, not a copy, so adding to it below
        // changes the caller's list too.
        val selectedSkillWithComma: java.util.ArrayList<String> = selectedString

        if(selectedSkillWithComma.isEmpty()) {
            // An empty selection becomes [""], so the view model always receives at least one
            // value and can store a cleared field.
            selectedSkillWithComma.add("") //To be sure that at least 1 value is present
        }

        val fragment = dialog as DialogFragment

        // Only custom properties are matched here; a selection from a built-in multi-select row
        // whose id matches no custom property is dropped.
        getSelectedProperty(customPropertyGroups, fragment, fragmentId)?.let {
            viewModel.setCustomProperty(fragment, it, selectedSkillWithComma)
        }
    }

    /**
     * The date picker has no id callback, so the picker's stored label and property id are
     * compared against every custom property to find the one being edited.
     */
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        for (group in customPropertyGroups) {
            for (property in group.properties.orEmpty()) {
                if (datePickerDialog?.label == property.label && datePickerDialog?.dialogId == property.propertyId) {
                    // DatePicker months start at 0, hence month + 1. Month 0 and day 5 give "01"
                    // and "05" in the yyyy-mm-dd string.
                    val date = String.format("%s-%02d-%02d", year, month + 1, dayOfMonth) //format: yyyy-mm-dd
                    // Passes null as the fragment because the date picker is not a DialogFragment.
                    viewModel.setCustomProperty(null, property, date)
                }
            }
        }
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        // The toolbar's up arrow behaves like the back button.
        return if (menuItem.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(menuItem)
        }
    }


    /**
     * The list is a header, then the built-in property rows, then each custom group that has at
     * least one visible property, then the required-field footer.
     */
    override fun updateUserDetailListView(profileInfo: MyProfileViewModel.ProfileInfo) {
        userDetail = profileInfo.userDetail
        customPropertyGroups = profileInfo.customPropertyGroups

        val mListItems: ArrayList<Any> = arrayListOf()

        //Title
        mListItems.add(HeaderItem(getString(R.string.PrivateDetail_account_title)))

        //Items
        mListItems.addAll(ProfileOptions.addUserPropertyItems(this, profileInfo.userDetail, false, false, false, Member.MemberStatus.ACTIVE_MEMBER))

        //Adding Custom properties if exists
        profileInfo.customPropertyGroups.forEach {
            // Reset per group, so each group's header is added once, just before its first visible
            // property; a group with none shows no header.
            var alreadyAddedGroup = false

            it.properties?.forEach { property ->
                if (property.showMemberProperty(false)) {
                    if (!alreadyAddedGroup) {
                        mListItems.add(it.createHeaderItem())
                        alreadyAddedGroup = true
                    }

                    mListItems.add(property.createCustomPropertyItem())
                }
            }
        }

        mListItems.add(FooterItem(getString(R.string.profileUser_field_required)))

        // A new adapter is built on every refresh; onOptionItemClicked reads positions from it, so
        // it must match the items shown.
        adapter = ProfileOptionsAdapter(this, mListItems)

        //Tricky code to keep both the position and offset of first visible view
        recyclerViewState = listView.layoutManager?.onSaveInstanceState()

        // Setting a new adapter resets the scroll. The state saved just before is restored on the
        // next line, which keeps both the first visible position and its offset.
        listView.adapter = adapter
        listView.layoutManager?.onRestoreInstanceState(recyclerViewState)
    }

    /**
     * Updates the name header from the view model's user, then rebuilds the list.
     */
    override fun updatedUserInfo(profileInfo: MyProfileViewModel.ProfileInfo) {
        val userFullName: TextView = findViewById(R.id.titleTextView)
        userFullName.text = viewModel.user.fullName

        updateUserDetailListView(profileInfo)
    }

    override fun onOptionItemClicked(title: String, position: Int) {

        // The position indexes the current adapter's item list, headers and footer included.
        val item = adapter.getItemAt(position)

        if (item is CustomPropertyItem) {
            val inputType = item.property.getInputType()
            val fieldId = item.property.propertyId
            // Falls back to the placeholder when there is no stored value or the value is empty.
            val value = item.property.values.firstOrNull()?.value ?: item.property.placeholder
            val text = value.ifEmpty {
                item.property.placeholder
            }
            // True when the shown text is the placeholder, including when a stored value happens
            // to equal the placeholder text.
            val defaultValue = text == item.property.placeholder

            when (inputType) {
                PropertyInputType.MULTIPLE -> createSelectionListDialog(supportFragmentManager, item.property.label, item.property.description, item.property.getOptionList(), item.property.getSelectedValueIndexes(), fieldId, item.property.isRequired().not())
                PropertyInputType.SELECT -> createRadioListDialog(supportFragmentManager, item.property.label, item.property.description, item.property.getOptionList(), item.property.getSelectedValueIndex(), fieldId)
                PropertyInputType.DATE -> {
                    val selectedDate = item.property.getSelectedDate(this)
                    // The label and property id are kept in the picker so onDateSet can find the
                    // property when the date comes back.
                    datePickerDialog = CustomDatePickerDialog(
                        this,
                        this,
                        R.style.SpinnerDatePickerStyle,
                        selectedDate.get(Calendar.YEAR),
                        selectedDate.get(Calendar.MONTH),
                        selectedDate.get(Calendar.DAY_OF_MONTH),
                        item.property.label,
                        item.property.propertyId
                    )
                    datePickerDialog?.show()
                }
                else -> createCustomPropertyTextInputDialog(supportFragmentManager, item.property.label, item.property.description, text, fieldId, item.property.isRequired().not(), defaultValue, item.property.getTextInputType(), item.property.getSingleLineMode(), item.property.rules)
            }
        }
        else if (item is PropertyItem) {
            // For default properties
            val stringExtra = item.selectedValuesAsString
            // Built-in text rows are found by whether their title contains a localized label. The
            // first matching branch wins, so branch order matters if titles overlap.
            when {
                item.title.contains(getString(R.string.profileOptionCity)) -> createTextInputDialog(supportFragmentManager, getString(R.string.profileOptionDialogTitleCity), getString(R.string.profileOptionDialogCityName), stringExtra, 5, item.isRequired.not(), false)
                item.title.contains(getString(R.string.profileOptionCompany)) -> createTextInputDialog(supportFragmentManager, getString(R.string.profileOptionDialogTitleCompany), getString(R.string.profileOptionDialogCompanyName), stringExtra, 6, item.isRequired.not(), false)
                item.title.contains(getString(R.string.profileOptionPosition)) -> createTextInputDialog(supportFragmentManager, getString(R.string.profileOptionDialogTitlePosition), getString(R.string.profileOptionDialogPositionName), stringExtra, 7, item.isRequired.not(), false)
                item.title.contains(getString(R.string.profileOptionDescription)) -> createTextInputDialog(supportFragmentManager, getString(R.string.profileOptionDialogTitleDescription), getString(R.string.profileOptionDialogDescription), stringExtra, 8, item.isRequired.not(), false)
                item.title.contains(getString(R.string.profileOptionConnectLinkedIn)) -> createTextInputDialog(supportFragmentManager, getString(R.string.profileOptionDialogTitleLinkedin), getString(R.string.profileOptionDialogLinkedin), stringExtra, 11, item.isRequired.not(), false)
                item.title.contains(getString(R.string.profileOptionPhone)) -> createTextInputDialog(supportFragmentManager, getString(R.string.profileOptionDialogTitlePhoneNumber), getString(R.string.profileOptionDialogPhoneNumber), stringExtra, 1, item.isRequired.not(), false, InputType.TYPE_CLASS_PHONE)
                else -> when (item.inputType) {
                    // The negated id routes the result to the negative-id branch of the dialog
                    // callbacks.
                    PropertyInputType.MULTIPLE -> createSelectionListDialog(supportFragmentManager, item.title, item.subtitle, item.optionsAsStringArray, item.selectedOptions, -item.id, item.isRequired.not())
                    PropertyInputType.SELECT -> {
                        var selectedIndex = -1
                        if (item.selectedOptions.isNotEmpty()) {
                            // Only the first selected option is used; -1 is passed when nothing is
                            // selected.
                            selectedIndex = (item.selectedOptions[0] as Number).toInt()
                        }
                        createRadioListDialog(supportFragmentManager, item.title, item.subtitle, item.optionsAsStringArray, selectedIndex, -item.id)
                    }
                    else -> {}
                }
            }
        }
        // For interests
        else if (item is MultiOptionItem) {
            // The chip screen searches user skills; its result comes back as FLEX_SEARCH_RESULT.
            OptixNavUtils.Misc.openFlexSearch(this, item.subOptionsArray, FlexSearchActivity.FLEX_SEARCH_TYPE_USER_SKILL)
        }
    }

    override fun finishWithError(error: String) {
        // Shows the message and then closes the screen.
        Toast.makeText(this, error, Toast.LENGTH_LONG).show()
        finish()
    }

    override fun showRefreshing(refreshing: Boolean, instant: Boolean) {
        // The instant flag is passed through unchanged to the base class's show and hide helpers.
        if (refreshing) showLoadingScreen(instant)
        else hideLoadingScreen(instant)
    }

    override fun showError(errorInfo: ErrorInfo) {
        // Shows the error in a dialog with an OK action and leaves the screen open.
        ErrorInfoDialogUtil(this, errorInfo, ErrorInfoDialogUtil.Ok())
    }
}
