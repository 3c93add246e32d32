/*
 * Flattens a signup's plan, pass and draft invoices into one list of rows at construction, and
 * afterwards only displays that list. An optional plan row and an optional pass row come first.
 * Each invoice then adds a section header, one row per invoice item and a total row. Section rows
 * show only a title and item rows a title with a price detail; the row type drives both the layout
 * choice and the binding.
 */
package prilatia.net.optixapp.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import prilatia.net.optixapp.R
import prilatia.net.optixapp.UserSignupDraftQuery
import prilatia.net.optixapp.api.APIVenueService
import prilatia.net.optixapp.dataModels.MemberPlan
import prilatia.net.optixapp.features.products.model.ProductItem
import prilatia.net.optixapp.utilities.AppUtil

/**
 * What signing up with a plan or a pass will cost: the plan (or pass) first, then each invoice it
 * raises with its due date, its items and its total. During onboarding the first invoice is
 * titled as due now.
 */
class PaymentConfirmationAdapter(
    private val context: Context,
    plan: MemberPlan?,
    allowance: ProductItem?,
    invoices: List<UserSignupDraftQuery.Invoice>,
    private val onboarding: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * detail stays empty for section rows, which never display it.
     */
    private class Row(val type: Int, val title: String, val detail: String = "")

    private val inflater = LayoutInflater.from(context)
    private val rows = ArrayList<Row>()

    init {
        val currency = APIVenueService.organization?.currency_symbol ?: "$"
        /**
         * Every amount is formatted with the organization's currency symbol, or a dollar sign when
         * none is loaded.
         */
        fun money(amount: Double) = AppUtil.formatCurrencyTwoDecimal(currency, amount.toFloat())
        if (plan != null) {
            rows.add(Row(TYPE_ITEM, plan.name, String.format("%s %s", money(plan.price), AppUtil.frequencyTermsLong(plan.price_frequency))))
        }
        if (allowance != null) {
            rows.add(Row(TYPE_ITEM, allowance.name, money(allowance.cost.toDouble())))
        }
        invoices.forEachIndexed { index, invoice ->
            val title = if (index == 0 && onboarding) context.getString(R.string.payment_confirmation_due_now)
            else context.getString(R.string.payment_confirmation_due_on, AppUtil.dateStringMMMD_YYYY(context, invoice.invoice_due_timestamp))
            rows.add(Row(TYPE_SECTION, title))
            invoice.items.forEach { rows.add(Row(TYPE_ITEM, it.name, money(it.price))) }
            rows.add(Row(TYPE_ITEM, context.getString(R.string.payment_confirmation_total), money(invoice.total)))
        }
    }

    override fun getItemCount(): Int = rows.size

    override fun getItemViewType(position: Int): Int = rows[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = if (viewType == TYPE_SECTION) R.layout.list_section_w_title else R.layout.list_item_w_title_subtitle
        return object : RecyclerView.ViewHolder(inflater.inflate(layout, parent, false)) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = rows[position]
        holder.itemView.findViewById<TextView>(R.id.titleTextView).text = row.title
        // The section layout is never given a subtitle, so only item rows set one.
        if (row.type == TYPE_ITEM) holder.itemView.findViewById<TextView>(R.id.subtitleTextView).text = row.detail
    }

    companion object {
        private const val TYPE_SECTION = 0
        private const val TYPE_ITEM = 1
    }
}
