package prilatia.net.optixapp.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import prilatia.net.optixapp.R
import prilatia.net.optixapp.widgets.WarningMessageLayout

/**
 * A screen-filling warning message, placed in layouts with a fragment tag. The message set before
 * the view exists is applied once it is created.
 */
class FullsizeMessageFragment : GenericFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; outside that span, message calls reach
     * no view.
     */
    private var messageLayout: WarningMessageLayout? = null
    private var type: WarningMessageLayout.MessageType? = null
    private var title: String? = null
    private var callToAction: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_fullsize_message, container, false)
        messageLayout = view.findViewById(R.id.warningMessageLayout)
        // Applies a message set before the view existed; when setType was never called, the layout
        // keeps its own default.
        type?.let { messageLayout?.setMessageType(it, title, callToAction) }
        return view
    }

    override fun onDestroyView() {
        // Dropped so the fragment does not keep a destroyed view alive while the fragment itself
        // lives on.
        messageLayout = null
        super.onDestroyView()
    }

    /**
     * title is the label of the call-to-action button, shown only together with callToAction.
     */
    fun setType(type: WarningMessageLayout.MessageType, title: String? = null, callToAction: (() -> Unit)? = null) {
        // Stored as well as applied, so a re-created view shows the same message.
        this.type = type
        this.title = title
        this.callToAction = callToAction
        messageLayout?.setMessageType(type, title, callToAction)
    }
}
