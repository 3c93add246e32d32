/*
 * Reads its arguments once at construction. Chip edits change chips and rebuild the view's chip
 * layout, except clearList, which empties it without notifying the view. loadMembers fetches
 * members for the locations and skills, then narrows them by the search text in name or email.
 * search suggests skills by prefix that are not chips yet. Both requests share one disposable,
 * which is cleared on detach.
 */
package prilatia.net.optixapp.features.connect.directory

import android.os.Bundle
import io.reactivex.rxjava3.disposables.CompositeDisposable
import prilatia.net.optixapp.api.connectRepository.ConnectRepository
import prilatia.net.optixapp.api.userRepository.UserRepository
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.rx.RxUtils
import prilatia.net.optixapp.utilities.rx.withDefaultThreading

/**
 * Keeps the skill chips of the skills filter sheet and counts the members who match them within
 * the selected locations and the search text (arguments "selected_location_ids", "current_chips",
 * "search_string").
 */
class SkillsFilterViewModel(data: Bundle?, private val userRepository: UserRepository, private val connectRepository: ConnectRepository) : SkillsFilterLifecycle.ViewModel {

    private var view: SkillsFilterLifecycle.View? = null
    private val disposable = CompositeDisposable()

    /**
     * A null bundle or missing key gives an empty list.
     */
    private val locationIds: List<Int> = data?.getIntegerArrayList("selected_location_ids") ?: arrayListOf()
    /**
     * getGivenChips returns this same mutable list, so callers see later edits.
     */
    private val chips: ArrayList<String> = data?.getStringArrayList("current_chips") ?: arrayListOf()
    private val searchString = data?.getString("search_string", "") ?: ""

    override fun onViewAttached(callback: Lifecycle.View) {
        view = callback as SkillsFilterLifecycle.View
    }

    override fun onViewDetached() {
        RxUtils.clear(disposable)
        view = null
    }

    override fun loadMembers(skills: List<String>) {
        RxUtils.clear(disposable)
        view?.showLoading()
        // The first flag is true once any location or skill is given; for example no locations and
        // skills ["Design"] gives true.
        disposable.add(connectRepository.listMembers(locationIds.isNotEmpty() || skills.isNotEmpty(), false, locationIds, skills)
            .map { members ->
                if (searchString.isNotEmpty()) {
                    // contains is case-sensitive here, so "ann" does not match "Ann Lee".
                    members.filter { it.fullName.contains(searchString) || it.email.contains(searchString) }
                } else members
            }
            .subscribe({ view?.showListOfMembers(it) }, { view?.showErrorMessage(it) }))
    }

    override fun getSelectedLocationIds(): List<Int> = locationIds

    override fun getGivenChips(): ArrayList<String> = chips

    override fun removeFromList(title: String) {
        chips.remove(title)
        view?.buildFlexLayout(chips)
    }

    override fun addToList(title: String) {
        // Blank titles and exact duplicates are ignored, but the layout is rebuilt either way.
        if (title.isNotBlank() && !chips.contains(title)) chips.add(title)
        view?.buildFlexLayout(chips)
    }

    override fun clearList() {
        // The view's chips are not rebuilt here.
        chips.clear()
    }

    /**
     * Suggests skills that start with filter and are not chips yet.
     */
    override fun search(filter: String) {
        // Blank input empties the suggestions and starts no request.
        if (filter.isBlank()) {
            view?.showSuggestions(emptyList())
            return
        }
        // Unlike loadMembers, earlier requests are not cleared. For example, " des " is trimmed to
        // "des" and matches "Design" ignoring case, unless "design" is already a chip.
        disposable.add(connectRepository.listSkills()
            .map { skills ->
                skills.map { it.skill }.filter { skill -> skill.startsWith(filter.trim(), true) && chips.none { it.equals(skill, true) } }
            }
            .withDefaultThreading()
            .subscribe({ view?.showSuggestions(it) }, { view?.showErrorMessage(it) }))
    }
}
