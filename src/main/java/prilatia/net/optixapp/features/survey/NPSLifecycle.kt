/*
 * Callbacks from the survey view model to its screen: show the question, confirm a saved answer
 * with its score, or show an error.
 */
package prilatia.net.optixapp.features.survey

import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo

interface NPSLifecycle {

    interface View : Lifecycle.View {
        fun showNPSScoreDialog(question: SurveyQuestion)
        /** The answer was saved; [message] thanks the member. */
        fun surveyAnswered(message: String, rating: Int)
        fun showError(errorInfo: ErrorInfo)
    }
}
