/*
 * Renders a home page group's articles as cards in a RecyclerView. The group view uses this
 * delegate for the item count, for creating holders and for binding them. A group with one article
 * gets the full-size card layout and a wider image, and larger groups get the regular card.
 * Binding fills the title and description, loads the image at a 16:9 size and passes taps on the
 * card to the optional click listener.
 */
package prilatia.net.optixapp.features.homepage.ui.adapters.groupItemAdapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import prilatia.net.optixapp.R
import prilatia.net.optixapp.features.homepage.model.ArticleItem
import prilatia.net.optixapp.features.homepage.ui.GroupItemRecyclerView
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.findImageView
import prilatia.net.optixapp.utilities.findTextView
import prilatia.net.optixapp.utilities.image.loadImage

class ArticleGroupItemAdapterDelegate(private val context: Context, private val items: List<ArticleItem>, val clickListener: GroupItemRecyclerView.GroupItemClickListener?) : GroupItemRecyclerView.GroupAdapterDelegate() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun itemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val viewHolder: ArticleViewHolder
        // A single article uses the full-size layout. onBindViewHolder repeats this count test
        // when it sizes the image, so the two checks must change together.
        if (itemCount() == 1) {
            viewHolder = ArticleViewHolder(inflater.inflate(R.layout.list_item_homepage_card_full_size, parent, false))
        } else {
            viewHolder = ArticleViewHolder(inflater.inflate(R.layout.list_item_homepage_card, parent, false))
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int, payloads: List<Any>) {
        val viewHolder = holder as ArticleViewHolder
        val item = items[position]
        viewHolder.titleTextView.text = item.title
        viewHolder.linkTextView.text = item.description
        // The image width is the screen width minus 16dp, minus a further 16dp for a lone card or
        // 6dp otherwise, then truncated to whole pixels.
        val width: Int = (AppUtil.getScreenWidth(context) - AppUtil.dpToPixel(16f) - AppUtil.dpToPixel(if (items.size == 1) 16f else 6f)).toInt()
        // The division runs first and drops the remainder, so a width of 1000px gives 1000 / 16 =
        // 62, and 62 * 9 = 558px, not 562px.
        val height: Int = width / 16 * 9
        item.imageUrl.let {
            // Only a non-empty http or https URL, other than the literal text "null", is loaded.
            // Any other value leaves the image view as it was.
            if (!it.isNullOrEmpty() && it != "null" && (it.startsWith("http://") || it.startsWith("https://"))) {
                loadImage(viewHolder.imageView, it, width, height, false, true)
            }
        }
        viewHolder.itemView.setOnClickListener {
            clickListener?.onGroupItemClicked(item)
        }
    }

    class ArticleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findImageView(R.id.articleImageView)
        val titleTextView: TextView = itemView.findTextView(R.id.titleTextView)
        val linkTextView: TextView = itemView.findTextView(R.id.linkTextView)
    }

}
