package prilatia.net.optixapp.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import prilatia.net.optixapp.R

/**
 * Centered message for an empty or failed list: a title and a message chosen by the message
 * type, and an optional call-to-action button.
 */
class WarningMessageLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    enum class MessageType(@StringRes val titleRes: Int, @StringRes val messageRes: Int) {
        NO_ROOMS(R.string.warning_message_no_rooms_title, R.string.warning_message_no_rooms_message),
        NO_TIME_SLOT(R.string.warning_message_no_time_slot_title, R.string.warning_message_no_time_slot_message),
        NO_SPACES(R.string.warning_message_no_spaces_title, R.string.warning_message_no_spaces_message),
        NO_SPACES_ADMIN(R.string.warning_message_no_spaces_title, R.string.warning_message_no_spaces_admin_message),
        NO_PLAN(R.string.warning_message_no_plan_title, R.string.warning_message_no_plan_message),
        NO_EXPIRED_PLAN(R.string.warning_message_no_expired_plan_title, R.string.warning_message_no_expired_plan_message),
        NO_MY_PASSES(R.string.warning_message_no_my_passes_title, R.string.warning_message_no_my_passes_message),
        NO_EXPIRED_MY_PASSES(R.string.warning_message_no_expired_my_passes_title, R.string.warning_message_no_expired_my_passes_message),
        NO_CITY(R.string.warning_message_no_city_title, R.string.warning_message_no_city_message)
    }

    private val titleTextView: TextView
    private val messageTextView: TextView
    private val actionButton: Button

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        inflate(context, R.layout.layout_warning_message, this)
        titleTextView = findViewById(R.id.warningTitleTextView)
        messageTextView = findViewById(R.id.warningMessageTextView)
        actionButton = findViewById(R.id.warningActionButton)
    }

    /**
     * The button shows only when both a label and an action are given.
     */
    @JvmOverloads
    fun setMessageType(type: MessageType, actionText: String? = null, action: (() -> Unit)? = null) {
        titleTextView.setText(type.titleRes)
        messageTextView.setText(type.messageRes)
        if (!actionText.isNullOrEmpty() && action != null) {
            actionButton.text = actionText
            actionButton.visibility = View.VISIBLE
            actionButton.setOnClickListener { action() }
        } else {
            actionButton.visibility = View.GONE
            actionButton.setOnClickListener(null)
        }
    }
}
