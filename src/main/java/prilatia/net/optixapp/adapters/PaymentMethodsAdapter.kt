/*
 * Presents one account's payment methods in a ListView with four view types: a name header at
 * position 0, a hint at position 1, one row per method from position 2, and a final add row. A
 * method's index and its list position differ by LEADING_ROWS, and getItem returns null for the
 * header, hint and add rows. The selected index starts at the first default method (or 0) and
 * returns to it when the list is replaced or shrinks past it. Each change of the index redraws the
 * list. The adapter type decides whether rows show a default label or a radio button.
 */
package prilatia.net.optixapp.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import prilatia.net.optixapp.R
import prilatia.net.optixapp.dataModels.PaymentMethod

/**
 * The payment methods of one account: a header with the account's name and a hint row, then one
 * row per payment method (list position = index + 2), then the "add" row. In [AdapterType.EditType]
 * the default method is labelled; in [AdapterType.ConfirmType] a radio button marks the selected
 * one.
 */
class PaymentMethodsAdapter(
    private val context: Context,
    private var paymentMethods: ArrayList<PaymentMethod>,
    private val name: String,
    private val adapterType: AdapterType
) : BaseAdapter() {

    enum class AdapterType {
        EditType,
        ConfirmType
    }

    private val inflater = LayoutInflater.from(context)

    /**
     * Index into the payment methods; starts at the default one.
     */
    var selectedPaymentMethodIndex: Int = defaultIndex()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    val numberOfPaymentOptions: Int
        get() = paymentMethods.size

    fun getPaymentOptionAtIndex(index: Int): PaymentMethod = paymentMethods[index]

    fun setPaymentMethods(paymentMethods: ArrayList<PaymentMethod>) {
        this.paymentMethods = paymentMethods
        selectedPaymentMethodIndex = defaultIndex()
    }

    fun removePaymentMethod(paymentMethod: PaymentMethod) {
        paymentMethods.remove(paymentMethod)
        // Removing the last entry while it is selected, for example index 2 of three, would leave
        // the index past the end, so it returns to the default method.
        if (selectedPaymentMethodIndex >= paymentMethods.size) selectedPaymentMethodIndex = defaultIndex()
        notifyDataSetChanged()
    }

    /**
     * indexOfFirst yields -1 when no method is the default or the list is empty, and coerceAtLeast
     * turns that into 0.
     */
    private fun defaultIndex(): Int = paymentMethods.indexOfFirst { it.defaultCard }.coerceAtLeast(0)

    /**
     * Two leading rows plus the add row, so three methods give six rows.
     */
    override fun getCount(): Int = paymentMethods.size + LEADING_ROWS + 1

    override fun getItem(position: Int): Any? = paymentMethods.getOrNull(position - LEADING_ROWS)

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getViewTypeCount(): Int = 4

    override fun getItemViewType(position: Int): Int = when {
        position == 0 -> TYPE_HEADER
        position == 1 -> TYPE_HINT
        position < paymentMethods.size + LEADING_ROWS -> TYPE_METHOD
        else -> TYPE_ADD
    }

    /**
     * The header and hint rows are not clickable; method rows and the add row are.
     */
    override fun isEnabled(position: Int): Boolean = position >= LEADING_ROWS

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return when (getItemViewType(position)) {
            TYPE_HEADER -> (convertView ?: inflater.inflate(R.layout.list_section_w_title, parent, false)).apply {
                findViewById<TextView>(R.id.titleTextView).text = name
            }
            TYPE_HINT -> (convertView ?: inflater.inflate(R.layout.list_item_w_subtitle, parent, false)).apply {
                findViewById<TextView>(R.id.subtitleTextView).setText(
                    if (adapterType == AdapterType.EditType) R.string.PaymentMethods_edit_hint else R.string.PaymentMethods_confirm_hint)
            }
            TYPE_ADD -> (convertView ?: inflater.inflate(R.layout.list_item_w_title, parent, false)).apply {
                findViewById<TextView>(R.id.titleTextView).setText(R.string.PaymentMethods_add_payment_method)
            }
            else -> (convertView ?: inflater.inflate(R.layout.list_item_payment_method, parent, false)).also {
                bindPaymentMethod(it, position - LEADING_ROWS)
            }
        }
    }

    private fun bindPaymentMethod(view: View, index: Int) {
        val paymentMethod = paymentMethods[index]
        view.findViewById<ImageView>(R.id.paymentImageView).setImageResource(paymentMethod.paymentMethodType.imageResourceId)
        view.findViewById<TextView>(R.id.paymentNameTextView).text = paymentMethod.typeName
        view.findViewById<TextView>(R.id.paymentBetweenTextView).setText(R.string.PaymentMethods_ending)
        view.findViewById<TextView>(R.id.paymentIdTextView).text = paymentMethod.last4
        // Visibility is set for both states on every bind because the same views are recycled
        // between methods.
        view.findViewById<TextView>(R.id.paymentDefaultTextView).visibility =
            if (adapterType == AdapterType.EditType && paymentMethod.defaultCard) View.VISIBLE else View.GONE
        view.findViewById<TextView>(R.id.paymentAlertButton).visibility =
            if (paymentMethod.isVerified) View.GONE else View.VISIBLE
        val radioButton = view.findViewById<RadioButton>(R.id.paymentRadioButton)
        radioButton.visibility = if (adapterType == AdapterType.ConfirmType) View.VISIBLE else View.GONE
        // Rows that are not selected must be unchecked explicitly, for the same recycling reason.
        radioButton.isChecked = index == selectedPaymentMethodIndex
    }

    companion object {
        private const val LEADING_ROWS = 2
        private const val TYPE_HEADER = 0
        private const val TYPE_HINT = 1
        private const val TYPE_METHOD = 2
        private const val TYPE_ADD = 3
    }
}
