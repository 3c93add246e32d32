/*
 * Lists allowance wallets in a RecyclerView, one wallet row per item in wallets followed by a
 * single sale row when canSell is set. Each wallet row shows the wallet name and, one line per
 * access, the access name and what is left. The sale row's button reports clicks to the listener
 * set through setItemClickListener.
 */
package prilatia.net.optixapp.features.plans.allowance

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

import prilatia.net.optixapp.AccountWalletsQuery
import prilatia.net.optixapp.R
import prilatia.net.optixapp.utilities.AppUtil

/**
 * Each allowance wallet with what is left in it, then, when allowance is for sale, a row to get
 * more.
 */
class AllowanceWalletsAdapter(
    private val context: Context,
    private val wallets: List<AccountWalletsQuery.AccountWallet>,
    private val canSell: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface AllowanceItemClickListener {
        fun onSaleClicked()
    }

    private val inflater = LayoutInflater.from(context)
    private var listener: AllowanceItemClickListener? = null

    fun setItemClickListener(listener: AllowanceItemClickListener) {
        this.listener = listener
    }

    /**
     * For example 3 wallets with canSell give 4 rows, and no wallets without canSell give an empty
     * list.
     */
    override fun getItemCount(): Int = wallets.size + if (canSell) 1 else 0

    override fun getItemViewType(position: Int): Int = if (position < wallets.size) TYPE_WALLET else TYPE_SALE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == TYPE_WALLET) WalletHolder(inflater.inflate(R.layout.list_item_allowance_wallet, parent, false))
        else SaleHolder(inflater.inflate(R.layout.list_item_allowance_sale, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is WalletHolder) {
            val wallet = wallets[position].accountWalletFragment
            holder.titleTextView.text = wallet.name
            holder.subtitleTextView.text = wallet.accesses.joinToString("\n") { access ->
                val fragment = access.accountAvailableWalletAccessFragment
                val name = fragment.access_template.accessTemplateFragment.name
                // An unlimited access shows the unlimited text in place of its per-unit amounts.
                val left = if (fragment.unlimited_allowance) {
                    context.getString(R.string.allowance_wallets_unlimited)
                } else {
                    fragment.allowances.joinToString(", ") { allowance ->
                        val available = allowance.accountAvailableAllowanceFragment
                        val unit = available.unit.priceUnitFragment
                        // String.format uses the default locale, so 2.5 becomes "2.50" or "2,50"
                        // before the trailing zeros are handled.
                        val amount = AppUtil.removeAllTrailingZeros(String.format("%.2f", available.available))
                        // A currency symbol is put directly before the amount; without one the
                        // unit name follows after a space, singular only when available is exactly
                        // 1.0, so 0.5 or 2.0 take name_plural.
                        unit.currency_symbol?.let { "$it$amount" } ?: "$amount ${if (available.available == 1.0) unit.name else unit.name_plural}"
                    }
                }
                "$name: $left"
            }
        } else if (holder is SaleHolder) {
            // The lambda reads listener at click time, so a listener set after binding still
            // receives the click, and with none set the click does nothing.
            holder.button.setOnClickListener { listener?.onSaleClicked() }
        }
    }

    private class WalletHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleTextView: TextView = itemView.findViewById(R.id.titleTextView)
        val subtitleTextView: TextView = itemView.findViewById(R.id.subtitleTextView)
    }

    private class SaleHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val button: Button = itemView.findViewById(R.id.getAllowanceButton)
    }

    companion object {
        private const val TYPE_WALLET = 0
        private const val TYPE_SALE = 1
    }
}
