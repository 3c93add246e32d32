package prilatia.net.optixapp.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import prilatia.net.optixapp.R
import prilatia.net.optixapp.utilities.image.loadAvatar

/**
 * Rows with an avatar and a title for any kind of object; subclasses tell how to read them.
 * The layout holds an avatarImageView and a titleTextView.
 */
abstract class AvatarTitleArrayAdapter<T>(context: Context, @LayoutRes private val layoutRes: Int, items: List<T>) :
    ArrayAdapter<T>(context, layoutRes, items) {

    abstract fun getTitle(obj: T): String

    abstract fun getId(obj: T): Int

    abstract fun getImageUrl(obj: T): String

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Reuses convertView when one is given. Otherwise it inflates layoutRes without attaching
        // it, since the parent list attaches rows itself.
        val view = convertView ?: LayoutInflater.from(context).inflate(layoutRes, parent, false)
        // With no item at position, the view is returned unchanged, so a recycled row keeps its
        // previous title and avatar.
        val item = getItem(position) ?: return view
        val title = getTitle(item)
        view.findViewById<TextView>(R.id.titleTextView).text = title
        view.findViewById<ImageView>(R.id.avatarImageView).loadAvatar(getImageUrl(item), 40, getId(item), title, null)
        return view
    }
}
