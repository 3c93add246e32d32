/*
 * Renders each line item of one invoice as a row with its name, an optional description above a
 * quantity-times-unit-price line, and the line total. The items and the currency symbol are read
 * from the invoice once at construction and used for every row.
 */
package prilatia.net.optixapp.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import prilatia.net.optixapp.R
import prilatia.net.optixapp.fragment.InvoiceFragment
import prilatia.net.optixapp.utilities.AppUtil

/**
 * The line items of an invoice: name, description with quantity and unit price, and line total.
 */
class InvoiceDetailItemAdapter(context: Context, invoice: InvoiceFragment) : BaseAdapter() {

    private val inflater = LayoutInflater.from(context)
    private val items = invoice.items
    private val currencySymbol = invoice.organization.organizationFragment.currency_symbol

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): InvoiceFragment.Item = items[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Recycled rows are reused as they are; every text field is set below, so nothing from an
        // earlier item remains.
        val view = convertView ?: inflater.inflate(R.layout.list_item_invoice_item, parent, false)
        val item = items[position]
        view.findViewById<TextView>(R.id.titleTextView).text = item.name
        val quantity = AppUtil.removeAllTrailingZeros(item.quantity.toString())
        val price = AppUtil.formatCurrencyTwoDecimal(currencySymbol, item.price.toFloat())
        // A blank description leaves only the quantity line, with no leading line break.
        view.findViewById<TextView>(R.id.subtitleTextView).text =
            if (item.description.isBlank()) "$quantity x $price" else "${item.description}\n$quantity x $price"
        view.findViewById<TextView>(R.id.amountTextView).text = AppUtil.formatCurrencyTwoDecimal(currencySymbol, item.subtotal.toFloat())
        return view
    }
}
