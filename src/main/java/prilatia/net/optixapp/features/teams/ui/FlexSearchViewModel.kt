/*
 * Holds the chips being edited and turns the typed text into at most one suggestion. initState
 * must run first, because it loads the starting chips and the search type from the launching
 * intent. After that, search, addToList and removeFromList read or change givenChips and push the
 * result to the attached view. While no view is attached, only the list changes.
 */
package prilatia.net.optixapp.features.teams.ui

import android.content.Intent
import prilatia.net.optixapp.api.teamRepository.TeamRepository
import prilatia.net.optixapp.api.userRepository.UserRepository
import prilatia.net.optixapp.utilities.Lifecycle

/**
 * Keeps the chips (skills or specialties, by [searchType]) being edited and suggests the typed
 * text as a new chip.
 */
class FlexSearchViewModel(
    private val teamRepository: TeamRepository,
    private val userRepository: UserRepository
) : Lifecycle.ViewModel {

    private var view: FlexSearchLifecycle.View? = null

    /**
     * Falls back to the user-skill type when there is no intent or it carries no type extra.
     */
    var searchType: Int = FlexSearchActivity.FLEX_SEARCH_TYPE_USER_SKILL
        private set

    /**
     * Replaced as a whole in initState; an intent without the extra gives a fresh empty list.
     */
    var givenChips: ArrayList<String> = ArrayList()
        private set

    override fun onViewAttached(callback: Lifecycle.View) {
        view = callback as FlexSearchLifecycle.View
    }

    override fun onViewDetached() {
        view = null
    }

    fun initState(intent: Intent?) {
        givenChips = intent?.getStringArrayListExtra(FlexSearchActivity.FLEX_DATA_STRING) ?: ArrayList()
        searchType = intent?.getIntExtra(FlexSearchActivity.FLEX_TYPE_STRING, FlexSearchActivity.FLEX_SEARCH_TYPE_USER_SKILL)
            ?: FlexSearchActivity.FLEX_SEARCH_TYPE_USER_SKILL
    }

    /**
     * The typed text is offered unless it is empty or already chosen (ignoring case).
     */
    fun search(query: String) {
        val text = query.trim()
        // Example: with chips ["Design"], typing " design " trims to "design", which matches
        // case-insensitively, so the list is empty and no chip is offered.
        val suggestions = if (text.isEmpty() || givenChips.any { it.equals(text, true) }) emptyList() else listOf(text)
        view?.showSuggestions(suggestions)
    }

    fun addToList(title: String) {
        // The title is added only if no chip equals it ignoring case, so the list never holds two
        // case-variants. The layout is redrawn and the suggestions are cleared either way.
        if (givenChips.none { it.equals(title, true) }) givenChips.add(title)
        view?.buildFlexLayout(givenChips)
        view?.showSuggestions(emptyList())
    }

    fun removeFromList(title: String) {
        // Unlike adding, removal matches the exact text, case included.
        givenChips.remove(title)
        view?.buildFlexLayout(givenChips)
    }
}
