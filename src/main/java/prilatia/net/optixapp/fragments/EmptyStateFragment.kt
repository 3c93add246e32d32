/*
 * Shows a placeholder screen with a title, subtitle, image and an optional button. newInstance
 * packs those four values into the argument bundle, and onCreateView reads them back to fill the
 * inflated layout. A tap on the button is passed on to whichever listener is set at that moment.
 */
package prilatia.net.optixapp.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import prilatia.net.optixapp.R
import prilatia.net.optixapp.utilities.findTextView

class EmptyStateFragment : GenericFragment() {

    private var title: String = ""
    private var image: Int = 0
    private var subTitle: String = ""
    private var buttonText: String = ""
    /**
     * Read only when the button is tapped, so assigning it after onCreateView still takes effect;
     * while null, taps do nothing.
     */
    var itemClickListener: EmptyStateButtonClickListener? = null;

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.fragment_empty_state, container, false)
        title = arguments?.getString("title").orEmpty()
        subTitle = arguments?.getString("subTitle").orEmpty()
        image = arguments?.getInt("image") ?: 0
        buttonText = arguments?.getString("buttonText").orEmpty()

        val titleTextView = findTextView(v, R.id.titleTextView)
        titleTextView.text = title
        val subTitleTextView = findTextView(v, R.id.detailTextView)
        subTitleTextView.text = subTitle
        val imageView = v.findViewById<ImageView>(R.id.imageView)
        imageView.setImageResource(image)
        val button = v.findViewById<Button>(R.id.buttonView)
        // With an empty buttonText the button keeps the visibility the layout gives it and gets no
        // click handler, so no tap can reach the listener.
        if(!buttonText.isNullOrEmpty()) {
            button.visibility = View.VISIBLE
            button.text = buttonText
            button.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    itemClickListener?.buttonClicked()
                }
            })
        }

        return v
    }

    fun setEmptyStateButtonClickListener(listener: EmptyStateButtonClickListener) {
        itemClickListener = listener
    }

    companion object {
        /**
         * Stores the values in the argument bundle under the same keys onCreateView reads, so they
         * come back when the fragment is recreated; passing an empty buttonText gives a screen
         * without an active button.
         */
        @JvmStatic
        fun newInstance(title: String, subTitle: String, image: Int, buttonText: String): EmptyStateFragment {
            val fragment = EmptyStateFragment()
            val args = Bundle()
            args.putString("title", title)
            args.putString("subTitle", subTitle)
            args.putInt("image", image)
            args.putString("buttonText", buttonText)
            fragment.arguments = args
            return fragment
        }
    }

    interface EmptyStateButtonClickListener {
        fun buttonClicked()
    }
}
