package prilatia.net.optixapp.features.survey

import prilatia.net.optixapp.api.userRepository.UserRepository
import prilatia.net.optixapp.utilities.Lifecycle

/**
 * Asks a pending net promoter score question and sends the answer (or the dismissal).
 */
class NPSViewModel(private val userRepository: UserRepository) : Lifecycle.ViewModel {

    private var view: NPSLifecycle.View? = null

    override fun onViewAttached(callback: Lifecycle.View) {
        view = callback as NPSLifecycle.View
        // A pending question would be shown here; the user repository has no survey call yet, so
        // none is asked.
    }

    override fun onViewDetached() {
        view = null
    }

    /** [rating] is the score as text, empty with [dismissed]. */
    fun answerSurveyQuestion(rating: String, feedback: String?, dismissed: Boolean) {
        // Needs a repository call that saves the survey answer.
        TODO("scaffold")
    }
}
