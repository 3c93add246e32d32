/*
 * Connects a GenericActivity to the NPS survey flow; onAttach must run first, since it injects the
 * repository, builds the view model and registers this delegate as its view, and onDetach
 * unregisters it. The view model asks for a score dialog, answers or dismissals come back here and
 * are passed on and logged as analytics events, and a reported answer shows a toast and may open
 * the Play review flow.
 */
package prilatia.net.optixapp.features.survey

import android.widget.Toast

import com.google.android.play.core.review.ReviewManagerFactory

import javax.inject.Inject

import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.api.userRepository.UserRepository
import prilatia.net.optixapp.logging.OptixFirebase
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfoDialogUtil

class NPSActivityDelegate: NPSLifecycle.View, NPSDialogFragment.NPSScoreDialogInterface {
    private lateinit var viewModel: NPSViewModel
    private lateinit var activity: GenericActivity

    @Inject
    lateinit var userRepository: UserRepository
    fun onAttach(activity: GenericActivity) {
        this.activity = activity
        // Injection fills userRepository, which the next line reads; building the view model
        // before this would touch an uninitialized lateinit and throw.
        PrilatiaApplication.appComponent(activity).inject(this)
        viewModel = NPSViewModel(userRepository)
        viewModel.onViewAttached(this)
    }

    fun onDetach() {
        viewModel.onViewDetached()
    }

    override fun showNPSScoreDialog(question: SurveyQuestion) {
        // only show one NPSDialog at the time
        val fragmentManager = activity.supportFragmentManager
        // The fixed tag is the lookup key, so a request made while a dialog with that tag is still
        // attached is ignored.
        if (fragmentManager.findFragmentByTag("npsScore") == null) {
            val dialog = NPSDialogFragment.newInstance(question)
            dialog.setDialogInterface(this)
            dialog.show(fragmentManager, "npsScore")
        }
    }

    // region NPSDialogInterface implementation

    override fun onAnswer(dialog: NPSDialogFragment?, rating: Int, feedback: String?) {
        // The rating is sent as a string, and the final false marks this as a real answer, unlike
        // the dismissal path below.
        viewModel.answerSurveyQuestion("$rating", feedback, false)
        // track the status
        val tag: MutableMap<String, String> = HashMap(1)
        tag["action"] = "answered"
        OptixFirebase.trackEvent("nps_score", tag)
    }

    override fun onDismiss(dialog: NPSDialogFragment?) {
        // Dismissal reuses the answer call with empty strings and true, which is how the view
        // model can tell declining apart from answering.
        viewModel.answerSurveyQuestion("","",true)
        // track the status
        val tag: MutableMap<String, String> = HashMap(1)
        tag["action"] = "declined"
        OptixFirebase.trackEvent("nps_score", tag)
    }

    // endregion NPSDialogInterface implementation

    // region View implementation

    override fun surveyAnswered(message: String, rating: Int) {
        Toast.makeText(activity,message, Toast.LENGTH_LONG).show()
        // For example, a rating of 8 opens the review flow, while 7 shows only the toast.
        if (rating >= 8 ) {
            openGoogleStoreReview()
        }
    }

    private fun openGoogleStoreReview() {
        val manager = ReviewManagerFactory.create(activity)
        val request = manager.requestReviewFlow()
        // If the request for review info fails, nothing is launched and no error is shown.
        request.addOnCompleteListener { request ->
            if (request.isSuccessful) {
                // We got the ReviewInfo object
                val reviewInfo = request.result
                val flow = manager.launchReviewFlow(activity, reviewInfo)
                flow.addOnCompleteListener { _ ->
                    // The flow has finished; its result is ignored.
                }
            }
        }
    }

    override fun showError(errorInfo: ErrorInfo) {
        // handle error
        ErrorInfoDialogUtil(activity, errorInfo, ErrorInfoDialogUtil.Ok(), null, null)
    }

    //endregion View implementation
}
