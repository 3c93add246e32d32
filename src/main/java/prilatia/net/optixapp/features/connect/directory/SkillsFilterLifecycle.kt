/*
 * Defines the contract between the skills filter screen and its view model. The view model drives
 * loading, results, errors, chips and suggestions through View. The screen edits chips, searches
 * and requests loads through ViewModel.
 */
package prilatia.net.optixapp.features.connect.directory

import prilatia.net.optixapp.utilities.Lifecycle

interface SkillsFilterLifecycle {

    interface View : Lifecycle.View {
        fun showLoading()
        fun showListOfMembers(members: List<Member>)
        fun showErrorMessage(t: Throwable)
        fun buildFlexLayout(optionsArrayList: ArrayList<String>)
        fun showSuggestions(suggestions: List<String>)
    }

    interface ViewModel : Lifecycle.ViewModel {
        fun loadMembers(skills: List<String> = emptyList())
        fun getSelectedLocationIds(): List<Int>

        fun getGivenChips(): ArrayList<String>
        fun removeFromList(title: String)
        fun addToList(title: String)
        fun clearList()
        fun search(filter: String)
    }

}
