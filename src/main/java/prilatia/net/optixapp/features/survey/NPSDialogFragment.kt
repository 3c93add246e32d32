/*
 * The score row is built in code: clicking a button stores its score in rating and enables
 * sending. Sending sets answered before dismissing, so the onDismiss override reports a dismissal
 * only for other ways of closing. The listener is held only in this instance, not in the
 * arguments, so it must be set with setDialogInterface before anything can be reported.
 */
package prilatia.net.optixapp.features.survey

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import prilatia.net.optixapp.R

/**
 * Shows a survey question with the scores 0 to 10 and an optional comment. Sending reports the
 * answer, closing otherwise reports a dismissal, both through [NPSScoreDialogInterface].
 */
class NPSDialogFragment : DialogFragment() {

    interface NPSScoreDialogInterface {
        fun onAnswer(dialog: NPSDialogFragment?, rating: Int, feedback: String?)
        fun onDismiss(dialog: NPSDialogFragment?)
    }

    private var dialogInterface: NPSScoreDialogInterface? = null
    /**
     * -1 means no score has been chosen yet; sending is refused until a button sets a score from 0
     * to 10.
     */
    private var rating = -1
    private var answered = false

    fun setDialogInterface(dialogInterface: NPSScoreDialogInterface) {
        this.dialogInterface = dialogInterface
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_nps_dialog, container, false)
        // Missing arguments or a value that is not a question leave the question text empty.
        val question = arguments?.getSerializable(QUESTION) as? SurveyQuestion
        view.findViewById<TextView>(R.id.questionTextView).text = question?.question ?: ""

        val submitButton = view.findViewById<Button>(R.id.submitButton)
        submitButton.isEnabled = false
        val scoreLayout = view.findViewById<LinearLayout>(R.id.scoreLayout)
        val scoreButtons = (0..10).map { score ->
            Button(view.context).apply {
                text = score.toString()
                // Width 0 with weight 1, together with the cleared minimum widths, lets all eleven
                // buttons share the row equally.
                layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                minWidth = 0
                minimumWidth = 0
            }
        }
        // The list index is the score, since the buttons were made from 0..10 in order.
        scoreButtons.forEachIndexed { score, button ->
            button.setOnClickListener {
                rating = score
                scoreButtons.forEach { it.isSelected = it == button }
                submitButton.isEnabled = true
            }
            scoreLayout.addView(button)
        }

        val feedbackEditText = view.findViewById<EditText>(R.id.feedbackEditText)
        submitButton.setOnClickListener {
            if (rating < 0) return@setOnClickListener
            answered = true
            // The comment is trimmed, and an empty field arrives as an empty string.
            dialogInterface?.onAnswer(this, rating, feedbackEditText.text?.toString()?.trim())
            dismiss()
        }
        view.findViewById<View>(R.id.closeButton).setOnClickListener { dismiss() }
        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs for every way of closing, the close button included.
        if (!answered) dialogInterface?.onDismiss(this)
    }

    companion object {
        private const val QUESTION = "question"

        @JvmStatic
        fun newInstance(question: SurveyQuestion): NPSDialogFragment {
            val fragment = NPSDialogFragment()
            fragment.arguments = Bundle().apply { putSerializable(QUESTION, question) }
            return fragment
        }
    }
}
