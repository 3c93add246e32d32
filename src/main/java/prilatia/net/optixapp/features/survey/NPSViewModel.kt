/*
 * Attaching fetches the pending questions and shows only the first one. The asked question is kept
 * until answerSurveyQuestion runs, which clears it before sending, so a second answer or dismissal
 * for the same question does nothing.
 */
package prilatia.net.optixapp.features.survey

import io.reactivex.rxjava3.disposables.CompositeDisposable
import prilatia.net.optixapp.api.userRepository.UserRepository
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.errorHandling.ErrorHandling
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import timber.log.Timber

/**
 * Asks a pending net promoter score question and sends the answer (or the dismissal).
 */
class NPSViewModel(private val userRepository: UserRepository) : Lifecycle.ViewModel {

    private var view: NPSLifecycle.View? = null
    private val disposable = CompositeDisposable()
    private var question: SurveyQuestion? = null

    override fun onViewAttached(callback: Lifecycle.View) {
        view = callback as NPSLifecycle.View
        // A failed load is only logged; the screen is not told, and no question is shown.
        disposable.add(userRepository.surveyQuestions
            .withDefaultThreading()
            .subscribe({ questions ->
                questions.firstOrNull()?.let {
                    question = it
                    view?.showNPSScoreDialog(it)
                }
            }, { Timber.w(it, "Loading the survey questions failed") }))
    }

    override fun onViewDetached() {
        disposable.clear()
        view = null
    }

    /** [rating] is the score as text, empty with [dismissed]. */
    fun answerSurveyQuestion(rating: String, feedback: String?, dismissed: Boolean) {
        // Nothing was asked, or the question was already answered, so no request is sent.
        val asked = question ?: return
        question = null
        disposable.add(userRepository.answerSurveyQuestion(asked.questionId, rating, feedback, dismissed)
            .withDefaultThreading()
            .subscribe({
                // A dismissal brings no thanks. The text score becomes a number: "7" gives 7, and
                // an unparsable score gives -1.
                if (!dismissed) view?.surveyAnswered(THANKS, rating.toIntOrNull() ?: -1)
            }, { view?.showError(ErrorHandling.parseError(it)) }))
    }

    companion object {
        private const val THANKS = "Thank you for your feedback!"
    }
}
