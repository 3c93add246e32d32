/*
 * Lists ProductSale passes in a RecyclerView, one card per pass, with a single actions row after
 * them only when active is set. A card shows the product name, the allowance description or, if
 * blank, the account name, an expiry line, and the product image when its URL is usable. Both
 * buttons of the actions row report clicks to the listener given to setItemClickListener.
 */
package prilatia.net.optixapp.features.plans.passes

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.text.DateFormat

import prilatia.net.optixapp.R
import prilatia.net.optixapp.features.products.model.ProductSale
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.image.loadImage

/**
 * The member's passes as cards (name, allowance used and when it expires), then, when passes are
 * for sale, a row to buy more and one to see the allowance.
 */
class MyPassesAdapter(
    private val context: Context,
    private val passes: List<ProductSale>,
    private val showBuy: Boolean,
    private val active: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface MyPassesItemClickListener {
        fun buyPassPressed()
        fun viewAllowancesPressed()
    }

    private val inflater = LayoutInflater.from(context)
    private var listener: MyPassesItemClickListener? = null

    fun setItemClickListener(listener: MyPassesItemClickListener) {
        this.listener = listener
    }

    /**
     * showBuy does not add or remove this row: with active set and showBuy false the row still
     * appears, holding only the allowance button. Two passes give 3 rows when active, 2 otherwise.
     */
    override fun getItemCount(): Int = passes.size + if (active) 1 else 0

    override fun getItemViewType(position: Int): Int = if (position < passes.size) TYPE_PASS else TYPE_ACTIONS

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == TYPE_PASS) PassHolder(inflater.inflate(R.layout.list_item_my_pass, parent, false))
        else ActionsHolder(inflater.inflate(R.layout.list_item_my_passes_actions, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PassHolder) {
            val pass = passes[position]
            holder.titleTextView.text = pass.product.name
            holder.subtitleTextView.text = pass.allowanceUsedDescription.ifBlank { pass.account.name }
            val expiration = pass.expirationTimestamp
            // A null expiry shows the no-expiry text; otherwise active picks the expires wording
            // and inactive the expired one, with the date in the device locale's medium style.
            holder.detailTextView.text = if (expiration == null) {
                context.getString(R.string.my_passes_no_expiry)
            } else {
                context.getString(if (active) R.string.my_passes_expires else R.string.my_passes_expired,
                    DateFormat.getDateInstance(DateFormat.MEDIUM).format(expiration))
            }
            val url = pass.product.imageUrl
            if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                holder.imageView.visibility = View.VISIBLE
                // Width and height are the same 56dp value passed through AppUtil.dpToPixel.
                loadImage(holder.imageView, url, AppUtil.dpToPixel(56f), AppUtil.dpToPixel(56f), true, true)
            } else {
                holder.imageView.visibility = View.GONE
            }
        } else if (holder is ActionsHolder) {
            // Visibility is set on every bind, as a recycled holder may have been hidden before.
            holder.buyButton.visibility = if (showBuy) View.VISIBLE else View.GONE
            holder.buyButton.setOnClickListener { listener?.buyPassPressed() }
            holder.allowanceButton.setOnClickListener { listener?.viewAllowancesPressed() }
        }
    }

    private class PassHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleTextView: TextView = itemView.findViewById(R.id.titleTextView)
        val subtitleTextView: TextView = itemView.findViewById(R.id.subtitleTextView)
        val detailTextView: TextView = itemView.findViewById(R.id.detailTextView)
        val imageView: ImageView = itemView.findViewById(R.id.iconImageView)
    }

    private class ActionsHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val buyButton: Button = itemView.findViewById(R.id.buyPassButton)
        val allowanceButton: Button = itemView.findViewById(R.id.viewAllowanceButton)
    }

    companion object {
        private const val TYPE_PASS = 0
        private const val TYPE_ACTIONS = 1
    }
}
