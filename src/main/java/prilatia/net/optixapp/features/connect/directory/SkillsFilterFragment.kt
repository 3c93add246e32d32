/*
 * Shows a bottom sheet where the user builds a list of skill chips, types to get suggested skills,
 * and sees a live count of matching members on the done button. The view model is built in
 * onActivityCreated from the fragment arguments and the injected repositories, so injection in
 * onCreate must come first. It owns the chip list and reports back through showSuggestions,
 * showListOfMembers and showErrorMessage. Every change to the chips reloads members with the
 * current chips. Done passes the last member list, location ids and chips to
 * DirectoryFilterActivity and closes the sheet.
 */
package prilatia.net.optixapp.features.connect.directory

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.Toast

import com.google.android.flexbox.FlexboxLayout

import javax.inject.Inject

import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.api.connectRepository.ConnectRepository
import prilatia.net.optixapp.api.userRepository.UserRepository
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.widgets.ChipView
import prilatia.net.optixapp.widgets.ChipView.ChipType
import prilatia.net.optixapp.widgets.ModifiedEditText
import prilatia.net.optixapp.widgets.bottomSheets.ScrollableBottomFragment

class SkillsFilterFragment : ScrollableBottomFragment(), SkillsFilterLifecycle.View, ChipView.ChipActionListener {

    @Inject lateinit var connectRepository: ConnectRepository
    @Inject lateinit var userRepository: UserRepository

    private lateinit var viewModel: SkillsFilterLifecycle.ViewModel
    private lateinit var flexboxLayout: FlexboxLayout
    private lateinit var doneButton: Button
    private lateinit var progressBar : ProgressBar
    private lateinit var modifiedEditText: ModifiedEditText
    private lateinit var suggestionLayout: FlexboxLayout


    /**
     * Holds the latest member result, replaced whole by showListOfMembers, so that done and the
     * error path can reuse it.
     */
    private val filteredMembers: ArrayList<Member> = arrayListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills both repositories, which onActivityCreated needs when it creates the view model.
        PrilatiaApplication.appComponent(this.activity as Context).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_user_skills_filter, container, false)
        doneButton = view.findViewById(R.id.doneButton)
        doneButton.setOnClickListener { doneButtonPressed() }

        view.findViewById<Button>(R.id.clearButton).setOnClickListener {
            clearAllFilters()
        }

        progressBar = view.findViewById(R.id.completion_progress_bar)

        view.findViewById<Button>(R.id.closeButton).setOnClickListener {
            dismiss()
        }

        val contentLayout = view.findViewById<ViewGroup>(R.id.contentLayout)
        val layoutParams = contentLayout.layoutParams
        layoutParams?.let {
            // Sets the content to half the screen height, for example 1920 px gives 960, and only
            // when layout params exist.
            layoutParams.height = (AppUtil.getScreenHeight(context) * 0.5).toInt()
            contentLayout.layoutParams = layoutParams
        }

        flexboxLayout = view.findViewById(R.id.flexboxLayout)
        modifiedEditText = view.findViewById(R.id.input_new_item_edit_text)
        suggestionLayout = view.findViewById(R.id.suggestionflexboxLayout)

        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = SkillsFilterViewModel(arguments, userRepository, connectRepository)
        viewModel.onViewAttached(this)

        // Chips are drawn before the first load so the screen and the first query use the same
        // chip list.
        buildFlexLayout(viewModel.getGivenChips())

        loadMembers()
    }

    companion object {
        const val FLEX_DATA_STRING = "current_chips"
        const val SEARCH_STRING = "search_string"

        @JvmStatic
        fun newInstance(selectedIds: ArrayList<Int>,
                        data: ArrayList<String>,
                        searchString: String): SkillsFilterFragment {
            val fragment = SkillsFilterFragment()

            val args = Bundle()
            // This key is a literal, while the other two keys use the companion constants.
            args.putIntegerArrayList("selected_location_ids", selectedIds)
            args.putStringArrayList(FLEX_DATA_STRING, data)
            args.putString(SEARCH_STRING, searchString)
            fragment.arguments = args

            return fragment
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.onViewDetached()
    }

    //region Loading
    override fun showLoading() {
        // Interface entry point; the count is not used when show is true.
        showLoading(true, 0)
    }

    fun showLoading(show: Boolean, count: Int) {
        if (show) {
            progressBar.visibility = View.VISIBLE
            // Blank text marks the loading state, and doneButtonPressed relies on it to ignore
            // taps.
            doneButton.text = ""
        } else {
            progressBar.visibility = View.GONE
            doneButton.alpha = 1f
            doneButton.isClickable = true
            // Zero dims and disables the button; one uses the singular string; any other count,
            // for example 5, uses the plural string with 5.
            when (count){
                0 -> {
                    doneButton.text = getString(R.string.filter_show_filtered_no_users)
                    doneButton.alpha = 0.5f
                    doneButton.isClickable = false
                }
                1 -> doneButton.text = getString(R.string.filter_show_filtered_user, count)
                else -> doneButton.text = getString(R.string.filter_show_filtered_users, count)
            }
        }
    }
    //endregion

    private fun clearAllFilters() {
        viewModel.clearList()
        buildFlexLayout(viewModel.getGivenChips())
        loadMembers()
    }

    //region Members
    override fun showListOfMembers(members: List<Member>) {
        filteredMembers.clear()
        filteredMembers.addAll(members)

        // Ends loading, and the button label reflects members.size.
        showLoading(false, members.size)
    }

    override fun showErrorMessage(t: Throwable) {
        Toast.makeText(context, "Error occurred while filtering", Toast.LENGTH_LONG).show()
        // The button is restored only if a load was showing, using the previous result size so the
        // button does not stay blank.
        if (progressBar.visibility == View.VISIBLE) {
            showLoading(false, filteredMembers.size)
        }
    }

    private fun loadMembers() {
        showLoading(true, 0)
        viewModel.loadMembers(viewModel.getGivenChips())
    }
    //endregion

    //region FlexLayout
    override fun buildFlexLayout(optionsArrayList: ArrayList<String>) {
        flexboxLayout.removeAllViews()

        for (title in optionsArrayList) {
            // Empty titles get no chip.
            if (title != "") {
                var chipView = ChipView(context!!, title, ChipType.CHIP_TYPE_DELETE)
                chipView.setOnChipListener(this)
                flexboxLayout.addView(chipView)
            }
        }

        modifiedEditText.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // The trimmed input goes to the view model's search, and results come back through
                // showSuggestions.
                viewModel.search(s.toString().trim())
            }

        })

        modifiedEditText.hint = "Search skill"
        // The input field is added after the chips, so it sits at the end of the chip row.
        flexboxLayout.addView(modifiedEditText)
        modifiedEditText.requestFocus()
    }

    override fun showSuggestions(suggestions: List<String>) {
        // Old suggestions are replaced. Each new one is an add chip whose tap reaches
        // onChipAddClicked.
        suggestionLayout.removeAllViews()

        for (title in suggestions) {
            var chipView = ChipView(context!!, title, ChipType.CHIP_TYPE_ADD)
            chipView.setOnChipListener(this)
            suggestionLayout.addView(chipView)
        }
    }
    //endregion

    private fun doneButtonPressed() {
        // Taps during loading are ignored because the text is blank. The host must be
        // DirectoryFilterActivity, or the cast throws.
        if (doneButton.text != "") {
            (activity as DirectoryFilterActivity).preloadListFragment(filteredMembers, viewModel.getSelectedLocationIds(), viewModel.getGivenChips())
            dismiss()
        }
    }

    override fun onChipDeleteClicked(title: String) {
        viewModel.removeFromList(title)
        // Reloads members with the remaining chips.
        loadMembers()
    }

    override fun onChipAddClicked(title: String) {
        viewModel.addToList(title)
        // Clears the typed search after a skill is added, so the next one can be typed, and then
        // reloads members.
        modifiedEditText.text?.clear()
        modifiedEditText.isCursorVisible = true
        modifiedEditText.requestFocus()
        loadMembers()
    }

    /**
     * Plain chip taps do nothing.
     */
    override fun onChipClicked(title: String, type: ChipType) { }
}
