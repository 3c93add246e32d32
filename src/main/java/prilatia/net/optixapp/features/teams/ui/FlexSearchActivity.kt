/*
 * Lets the user edit a list of string chips and returns that list as the activity result. The list
 * holds skills or specialties, depending on the search type the view model reads from the
 * launching intent. Chips already given appear as deletable chips in one flexbox, followed by the
 * text field. Typing sends the trimmed text to the view model's search, and the view model answers
 * through showSuggestions with addable chips in a second flexbox. Chip taps come back through
 * ChipView.ChipActionListener and go to the view model's addToList or removeFromList. The view
 * model is attached in onResume and detached in onPause.
 */
package prilatia.net.optixapp.features.teams.ui

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.widget.Button
import android.widget.MultiAutoCompleteTextView

import com.google.android.flexbox.FlexboxLayout

import javax.inject.Inject

import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.api.teamRepository.TeamRepository
import prilatia.net.optixapp.api.userRepository.UserRepository
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfoDialogUtil
import prilatia.net.optixapp.widgets.ChipView
import prilatia.net.optixapp.widgets.ModifiedEditText

class FlexSearchActivity : GenericActivity(), FlexSearchLifecycle.View, ChipView.ChipActionListener {

    private lateinit var viewModel: FlexSearchViewModel

    private lateinit var modifiedEditText: ModifiedEditText
    internal var textView: MultiAutoCompleteTextView? = null

    @Inject
    lateinit var teamRepository: TeamRepository

    @Inject lateinit var userRepository: UserRepository

    companion object {
        const val FLEX_DATA_STRING = "current_chips"
        const val CHIP_LIST_RESULT = "saved_chips"
        const val FLEX_TYPE_STRING = "flex_search_type"
        const val FLEX_SEARCH_RESULT: Int = 5771

        const val FLEX_SEARCH_TYPE_USER_SKILL = 1
        const val FLEX_SEARCH_TYPE_TEAM_SPECIALTY = 2
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_flex_search_layout)

        // Injection has to come before the next line, because reading the lateinit repositories
        // earlier throws UninitializedPropertyAccessException.
        getAppComponent().inject(this)

        viewModel = FlexSearchViewModel(teamRepository, userRepository)
        // initState has to run before searchType and givenChips are read below.
        viewModel.initState(intent)

        // Any type other than FLEX_SEARCH_TYPE_USER_SKILL, including
        // FLEX_SEARCH_TYPE_TEAM_SPECIALTY, gets the "Field of work" title.
        if (viewModel.searchType == FLEX_SEARCH_TYPE_USER_SKILL) {
            setupDefaultToolbar("Skills")
        } else {
            setupDefaultToolbar("Field of work")
        }

        val actionBar = supportActionBar

        if (actionBar != null) {
            // Pressing the close icon reaches the home branch of onOptionsItemSelected, which
            // calls onBackPressed, so no result is set from that path.
            actionBar.setHomeAsUpIndicator(R.drawable.ic_close_dark)
        }


        buildFlexLayout(viewModel.givenChips)



        findViewById<Button>(R.id.save_button).setOnClickListener {
            saveChips()
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.onViewAttached(this)
    }

    override fun onPause() {
        super.onPause()
        viewModel.onViewDetached()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        val handled: Boolean
        if (id == android.R.id.home) {
            onBackPressed()
            handled = true
        } else {
            handled = super.onOptionsItemSelected(item)
        }

        return handled
    }

    override fun buildFlexLayout(optionsArrayList: ArrayList<String>) {
        val mFlexboxLayout = findViewById<FlexboxLayout>(R.id.flexboxLayout)
        modifiedEditText = findViewById(R.id.input_new_item_edit_text)

        // This also detaches the edit text if it sits in this flexbox, so adding it again at the
        // end does not fail because it already has a parent.
        mFlexboxLayout.removeAllViews()

        for (string in optionsArrayList) {
            // Empty strings are skipped, so ["Java", ""] gives one chip.
            if (string != "") {
                val chipView = ChipView(this, string, ChipView.ChipType.CHIP_TYPE_DELETE)
                chipView.setOnChipListener(this)
                mFlexboxLayout.addView(chipView)
            }
        }

        // Every call to buildFlexLayout registers another watcher on the same edit text.
        modifiedEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Text is trimmed first, so "  kotlin " searches "kotlin" and whitespace alone
                // searches "".
                viewModel.search(s.toString().trim())
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })

        if (viewModel.searchType == FLEX_SEARCH_TYPE_USER_SKILL) {
            modifiedEditText.hint = "Add skill"
        } else {
            modifiedEditText.hint = "Add specialty"
        }

        // The field is added last, so it always follows the chips.
        mFlexboxLayout.addView(modifiedEditText)
        modifiedEditText.requestFocus()

    }

    /**
     * Each call replaces the previous suggestions, and an empty list just clears them.
     */
    override fun showSuggestions(suggestions: List<String>) {
        val mFlexboxLayout = findViewById<FlexboxLayout>(R.id.suggestionflexboxLayout)
        mFlexboxLayout.removeAllViews()

        for (string in suggestions) {
            val chipView = ChipView(this, string, ChipView.ChipType.CHIP_TYPE_ADD)
            chipView.setOnChipListener(this)
            mFlexboxLayout.addView(chipView)
        }
    }
    private fun saveChips() {
        val intent = Intent()
        intent.putExtra(CHIP_LIST_RESULT, viewModel.givenChips)
        // An activity embedded in a parent sends the result to that parent instead of to itself.
        if (parent == null) {
            setResult(RESULT_OK, intent)
        } else {
            parent.setResult(RESULT_OK, intent)
        }

        finish()
    }

    override fun showRefreshing(refreshing: Boolean, animation: Boolean) {
        if (refreshing) {
            showLoadingScreen(animation)
        } else {
            hideLoadingScreen(animation)
        }
    }

    override fun showError(errorInfo: ErrorInfo) {
        // The loading screen is hidden first so it does not stay over the error dialog.
        showRefreshing(false, false)
        ErrorInfoDialogUtil(this, errorInfo, ErrorInfoDialogUtil.Ok(), null, null)
    }

    override fun onChipDeleteClicked(title: String) {
        viewModel.removeFromList(title)
        // An empty query after a removal refreshes the suggestions.
        viewModel.search("")
    }

    override fun onChipAddClicked(title: String) {
        viewModel.addToList(title)
        // Clearing the text fires afterTextChanged, which calls search with "".
        modifiedEditText.text?.clear()
        modifiedEditText.isCursorVisible = true
        modifiedEditText.requestFocus()
    }

    /**
     * Plain chip taps do nothing here.
     */
    override fun onChipClicked(title: String, type: ChipView.ChipType) {

    }
}
