/*
 * Turns a list of invoice payment options into a RecyclerView list where one option can be picked
 * with a radio button. constructTable splits the input into stored and checkout options and
 * chooses which one is selected. It then builds a flat list of cell items: section titles, option
 * rows, an "add new payment method" row and spacers. onCreateViewHolder and onBindViewHolder
 * render those items by view type. Tapping a row changes the selection, tells the listener, and
 * rebuilds the whole table from the last input list, so constructTable must run once before any
 * rows appear.
 */
package prilatia.net.optixapp.features.payments.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import prilatia.net.optixapp.R
import prilatia.net.optixapp.dataModels.PaymentMethodType
import prilatia.net.optixapp.fragment.InvoiceFragment
import prilatia.net.optixapp.fragment.InvoicePaymentOptionFragment
import prilatia.net.optixapp.type.InvoicePaymentOptionType
import prilatia.net.optixapp.utilities.AppUtil

/**
 * The context is used only to get the LayoutInflater; the listener receives every tap that the
 * rows handle.
 */
class InvoicePaymentAdapter(context: Context, private val listener: InvoicePaymentAdapterListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * onPaymentOptionTapped receives null when the add row is acting as a selectable option, and
     * onAddPaymentMethodTapped fires when that row acts as a plain button.
     */
    interface InvoicePaymentAdapterListener {
        fun onPaymentOptionTapped(option: InvoicePaymentOptionFragment?)
        fun onAddPaymentMethodTapped()
    }


    /**
     * Readable from outside but written only by constructTable, as read-only copies of the lists
     * built there.
     */
    var storedPaymentOptions: List<InvoicePaymentOptionFragment> = listOf(); private set

    var otherPaymentOptions: List<InvoicePaymentOptionFragment> = listOf(); private set

    /**
     * Null means nothing is selected or the selectable add row is chosen; it is kept across
     * constructTable calls and rechecked against each new list.
     */
    var selectedPaymentMethod: InvoicePaymentOptionFragment? = null; private set

    /**
     * Holds the default option seen in the previous constructTable call, so the next call can tell
     * whether the default has changed.
     */
    private var defaultPaymentMethod: InvoicePaymentOptionFragment? = null

    /**
     * The last list passed to constructTable, reused when a tap rebuilds the table.
     */
    private var paymentOptions: List<InvoiceFragment.Payment_option> = listOf()

    /**
     * The type number doubles as the RecyclerView view type, so each value must be unique for
     * fromInt to map back correctly.
     */
    private enum class InvoicePaymentAdapterItemType(val type: Int) {
        CELL_SECTION(1),
        CELL_PAYMENT_OPTION(2),
        CELL_ADD_PAYMENT_METHOD(3),
        SPACER(4);
        companion object {
            /**
             * first throws if no entry matches, so only numbers produced by getItemViewType may be
             * passed here.
             */
            fun fromInt(value: Int) = InvoicePaymentAdapterItemType.values().first { it.type == value }
        }
    }

    /**
     * Each row type carries only the data its bind step needs, and the type field picks both the
     * layout and the bind branch.
     */
    private open class CellItem(val type: InvoicePaymentAdapterItemType)
    private class CellSection(val text: String): CellItem(InvoicePaymentAdapterItemType.CELL_SECTION)
    private class CellPaymentOption(val payment: InvoicePaymentOptionFragment, val selected: Boolean): CellItem(InvoicePaymentAdapterItemType.CELL_PAYMENT_OPTION)
    /**
     * A null radioStatus makes the row a plain button with no radio; true or false shows the radio
     * in that checked state.
     */
    private class CellAddPaymentMethod(val text: String, val radioStatus: Boolean?): CellItem(InvoicePaymentAdapterItemType.CELL_ADD_PAYMENT_METHOD)
    private class CellSpacer: CellItem(InvoicePaymentAdapterItemType.SPACER)

    /**
     * Replaced as a whole on each rebuild rather than edited in place.
     */
    private var items: ArrayList<CellItem> = ArrayList()
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Works in three stages: it sorts the options and picks the selection, then builds the cell
     * list, then tells the RecyclerView that all rows changed.
     */
    fun constructTable(paymentOptions: List<InvoiceFragment.Payment_option>) {
        this.paymentOptions = paymentOptions
        val checkoutOptions = ArrayList<InvoicePaymentOptionFragment>()
        val storedOptions = ArrayList<InvoicePaymentOptionFragment>()

        /**
         * Records whether the current selection still matches some option in this list; if none
         * matches, the selection is cleared after the loop.
         */
        var selectedPaymentMethodIsSet = false
        /**
         * This local shadows the field, and when several options are flagged default the last one
         * wins.
         */
        var defaultPaymentMethod: InvoicePaymentOptionFragment? = null

        for (paymentOption in paymentOptions) {
            val frag = paymentOption.invoicePaymentOptionFragment

            if (frag.is_default) {
                defaultPaymentMethod = frag
            }

            when (frag.type) {
                InvoicePaymentOptionType.STORED -> {
                    // A stored option without stored_pm is left out of the table altogether.
                    if (frag.stored_pm != null) {
                        storedOptions.add(frag)

                        // The selection is set only when nothing is selected yet, so a choice
                        // carried over from a tap or an earlier call is kept.
                        if (selectedPaymentMethod == null && frag.is_default) {
                            this.selectedPaymentMethod = frag
                        }
                    }
                }
                InvoicePaymentOptionType.CHECKOUT -> {
                    checkoutOptions.add(frag)

                    // A default checkout option becomes the selection only if no earlier call has
                    // recorded a default.
                    if (selectedPaymentMethod == null && frag.is_default && this.defaultPaymentMethod == null) {
                        this.selectedPaymentMethod = frag
                    }

                }
                InvoicePaymentOptionType.UNKNOWN -> {}
                InvoicePaymentOptionType.UNKNOWN__ -> {}
            }

            // This runs after the selection may have been set in the same pass, so an option that
            // was just picked also counts as found.
            if (isSamePaymentOption(paymentOption.invoicePaymentOptionFragment, this.selectedPaymentMethod)) {
                selectedPaymentMethodIsSet = true
            }

        }

        /**
         * toList copies the lists, so later edits to the local lists do not reach the public
         * properties.
         */
        this.storedPaymentOptions = storedOptions.toList()
        this.otherPaymentOptions = checkoutOptions.toList()

        if (!selectedPaymentMethodIsSet) {
            this.selectedPaymentMethod = null
        }

        val savedDefaultPaymentMethod = this.defaultPaymentMethod
        /**
         * A default that differs from the previous call's default overrides any selection. For
         * example, if A was the default before and B is now, B becomes selected even if the user
         * had tapped C. If there is no change, the first stored option fills in only when nothing
         * is selected.
         */
        if (defaultPaymentMethod != null && savedDefaultPaymentMethod != null && !isSamePaymentOption(defaultPaymentMethod, savedDefaultPaymentMethod)) {
            this.selectedPaymentMethod = defaultPaymentMethod
        } else if (this.selectedPaymentMethod == null && storedOptions.isNotEmpty()) {
            // default to the first stored payment option or add new payment method
            this.selectedPaymentMethod = storedOptions[0]
        }
        /**
         * This is saved only after the comparison above, so the next call compares against this
         * call's default.
         */
        this.defaultPaymentMethod = defaultPaymentMethod

        // construct table
        val items = ArrayList<CellItem>()

        val sectionTitle1 = "Stored payment methods"
        items.add(CellSection(sectionTitle1))
        // payment options
        for (paymentOption in storedOptions) {
            // With no selection, every stored row is drawn unchecked.
            if (this.selectedPaymentMethod != null) {
                val selected =
                    isSamePaymentOption(this.selectedPaymentMethod, paymentOption)
                items.add(CellPaymentOption(paymentOption, selected))
            } else {
                items.add(CellPaymentOption(paymentOption, false))
            }
        }

        // with no stored options, the add row is selectable alongside the other options
        if (storedOptions.isEmpty() && checkoutOptions.isNotEmpty()) {
            // The add row counts as chosen when the selection is null. This only happens when
            // there are no stored options, because the fallback above fills the selection whenever
            // stored options exist.
            val selected = this.selectedPaymentMethod == null
            items.add(CellAddPaymentMethod("Add new payment method", selected))
        } else {
            // The add row always comes right after the stored section, even when that section has
            // no rows.
            items.add(CellAddPaymentMethod("Add new payment method", null))
        }

        /**
         * The second section and the spacer before it appear only when there is at least one
         * checkout option.
         */
        if (checkoutOptions.isNotEmpty()) {
            items.add(CellSpacer())

            val sectionTitle2 = "Other payment methods"
            items.add(CellSection(sectionTitle2))
            // payment options
            for (paymentOption in checkoutOptions) {
                val selected =
                    isSamePaymentOption(this.selectedPaymentMethod, paymentOption)
                items.add(CellPaymentOption(paymentOption, selected))
            }
        }

        /**
         * Each spacer is given an 8dp height in onCreateViewHolder, so these two add 16dp of blank
         * space at the end.
         */
        items.add(CellSpacer())
        items.add(CellSpacer())

        this.items = items

        /**
         * The list is rebuilt as a whole with no diff, so every row is rebound.
         */
        notifyDataSetChanged()
    }

    /**
     * Two options match when both are null. Otherwise they must share type and name, and then
     * stored options must also share the stored_pm id and checkout options the url. A match of
     * null against non-null, or of any other type, is false.
     */
    private fun isSamePaymentOption(
        option1: InvoicePaymentOptionFragment?,
        option2: InvoicePaymentOptionFragment?
    ): Boolean {
        var result = false
        if (option1 != null && option2 != null) {
            if (option1.type == option2.type && option1.name == option2.name) {
                // Two stored options whose ids are both missing compare equal here, as long as
                // their type and name match.
                if (option1.type == InvoicePaymentOptionType.STORED && option1.stored_pm?.paymentMethodFragment?.id == option2.stored_pm?.paymentMethodFragment?.id) {
                    result = true
                }
                if (option1.type == InvoicePaymentOptionType.CHECKOUT && option1.url == option2.url) {
                    result = true
                }
            }
        } else if (option1 == null && option2 == null) {
            result = true
        }
        return result
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Returns the enum's number, which onCreateViewHolder turns back into the enum.
        return items[position].type.type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (InvoicePaymentAdapterItemType.fromInt(viewType)) {
            InvoicePaymentAdapterItemType.CELL_SECTION -> {
                val itemView = inflater.inflate(R.layout.list_section_w_title, parent, false)
                // INVISIBLE hides the top border but keeps its space in the layout.
                itemView.findViewById<View>(R.id.sectionTopBorder)
                    .setVisibility(View.INVISIBLE)
                return ViewHolderSection(itemView)
            }
            InvoicePaymentAdapterItemType.CELL_PAYMENT_OPTION -> {
                val itemView = inflater.inflate(R.layout.list_item_payment_method, parent, false)
                val viewHolder = ViewHolderPaymentOption(itemView)
                // Only the row's click listener changes the selection; the radio shows the
                // selected flag that was bound to it.
                viewHolder.radioButton.visibility = View.VISIBLE
                viewHolder.radioButton.isFocusable = false

                return viewHolder
            }

            // The add row reuses the payment method layout and hides the two text views that only
            // option rows fill in.
            InvoicePaymentAdapterItemType.CELL_ADD_PAYMENT_METHOD -> {
                val itemView = inflater.inflate(R.layout.list_item_payment_method, parent, false)
                val viewHolder = ViewHolderAddPaymentMethod(itemView)
                viewHolder.betweenTextView.visibility = View.GONE
                viewHolder.numberTextView.visibility = View.GONE

                return viewHolder
            }

            InvoicePaymentAdapterItemType.SPACER -> {
                val itemView = inflater.inflate(R.layout.list_item_blank, parent, false)
                val spacer = ViewHolderSpacer(itemView)
                // This sets the spacer's height to 8dp, converted to pixels.
                spacer.itemView.layoutParams = ViewGroup.LayoutParams(
                    spacer.itemView.width,
                    AppUtil.dpToPixel(8f)
                )
                return spacer
            }
        }
    }

    /**
     * Holders are recycled, so each branch sets visibility and text both ways to clear values left
     * over from an earlier row.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val itemType = item.type
        when (itemType) {
            InvoicePaymentAdapterItemType.CELL_SECTION -> {
                val sectionVH = holder as ViewHolderSection
                val sectionItem = items[position] as CellSection
                sectionVH.textView.text = sectionItem.text
            }
            InvoicePaymentAdapterItemType.CELL_PAYMENT_OPTION -> {
                val paymentOptionVH = holder as ViewHolderPaymentOption
                val paymentOptionItem = items[position] as CellPaymentOption

                when (paymentOptionItem.payment.type) {
                    InvoicePaymentOptionType.STORED -> {
                        // The icon is looked up by card brand text through
                        // PaymentMethodType.safeValueOf, while checkout rows below look it up by
                        // option name.
                        paymentOptionVH.iconImageView.setImageResource(
                            PaymentMethodType.safeValueOf(
                                paymentOptionItem.payment.stored_pm?.paymentMethodFragment?.card_brand ?: ""
                            ).imageResourceId
                        )

                        paymentOptionVH.betweenTextView.visibility = View.VISIBLE
                        paymentOptionVH.numberTextView.visibility = View.VISIBLE

                        if (paymentOptionItem.payment.stored_pm?.paymentMethodFragment?.type == "card") {
                            paymentOptionVH.brandTextView.text = paymentOptionItem.payment.stored_pm?.paymentMethodFragment?.card_brand ?: "Card"

                            val cardLastFourDigits = paymentOptionItem.payment.stored_pm?.paymentMethodFragment?.card_last_four_digits
                            // A null or blank last-four value clears both texts, so a recycled row
                            // does not show the previous card's digits.
                            if (cardLastFourDigits.isNullOrBlank()) {
                                paymentOptionVH.betweenTextView.text = ""
                                paymentOptionVH.numberTextView.text = ""
                            } else {
                                paymentOptionVH.betweenTextView.text = " ending in "
                                paymentOptionVH.numberTextView.text = cardLastFourDigits
                            }

                        } else if (paymentOptionItem.payment.stored_pm?.paymentMethodFragment?.type ?: "" == "bank_account") {
                            paymentOptionVH.brandTextView.text = paymentOptionItem.payment.stored_pm?.paymentMethodFragment?.card_brand ?: "Bank account"

                            val accountDisplayDigits = paymentOptionItem.payment.stored_pm?.paymentMethodFragment?.bank_account_display_digits
                            if (accountDisplayDigits.isNullOrBlank()) {
                                paymentOptionVH.betweenTextView.text = ""
                                paymentOptionVH.numberTextView.text = ""
                            } else {
                                paymentOptionVH.betweenTextView.text = " with number "
                                paymentOptionVH.numberTextView.text = accountDisplayDigits
                            }

                        } else {
                            paymentOptionVH.brandTextView.text = paymentOptionItem.payment.stored_pm?.paymentMethodFragment?.card_brand ?: "Payment account"
                        }
                    }
                    InvoicePaymentOptionType.CHECKOUT -> {
                        paymentOptionVH.iconImageView.setImageResource(
                            PaymentMethodType.safeValueOf(
                                paymentOptionItem.payment.name
                            ).imageResourceId
                        )
                        paymentOptionVH.brandTextView.text = paymentOptionItem.payment.name

                        paymentOptionVH.betweenTextView.visibility = View.GONE
                        paymentOptionVH.numberTextView.visibility = View.GONE
                    }
                    InvoicePaymentOptionType.UNKNOWN -> TODO()
                    InvoicePaymentOptionType.UNKNOWN__ -> TODO()
                }

                // The default label comes from the option's own is_default flag, not from which
                // option is selected.
                if (paymentOptionItem.payment.is_default) {
                    paymentOptionVH.defaultTextView.text = "Default payment method"
                    paymentOptionVH.defaultTextView.visibility = View.VISIBLE
                } else {
                    paymentOptionVH.defaultTextView.visibility = View.GONE
                }
                paymentOptionVH.radioButton.isChecked = paymentOptionItem.selected

                // The "!" marker shows for stored options whose is_verified is false or null.
                if (paymentOptionItem.payment.type == InvoicePaymentOptionType.STORED && paymentOptionItem.payment.is_verified != true) {
                    paymentOptionVH.alertButton.visibility = View.VISIBLE
                    paymentOptionVH.alertButton.text = "!"
                } else {
                    paymentOptionVH.alertButton.visibility = View.GONE
                }

                // The listener is called before the rebuild. Because the rebuild uses the same
                // list, the default does not change and the tapped option is found, so the tapped
                // option stays selected.
                paymentOptionVH.itemView.setOnClickListener {
                    this.selectedPaymentMethod = paymentOptionItem.payment
                    listener.onPaymentOptionTapped(paymentOptionItem.payment)
                    this.constructTable(this.paymentOptions)
                }

            }
            InvoicePaymentAdapterItemType.CELL_ADD_PAYMENT_METHOD -> {
                val addVH = holder as ViewHolderAddPaymentMethod
                val addItem = items[position] as CellAddPaymentMethod

                addVH.iconImageView.setImageResource(R.drawable.asset_icon_add_new)
                addVH.brandTextView.text = addItem.text

                // When radioStatus is set, tapping picks the add row as the selection (null)
                // instead of opening the add flow.
                if (addItem.radioStatus != null) {
                    addVH.radioButton.visibility = View.VISIBLE
                    addVH.radioButton.isChecked = addItem.radioStatus

                    addVH.itemView.setOnClickListener {
                        this.selectedPaymentMethod = null
                        listener.onPaymentOptionTapped(null)
                        this.constructTable(this.paymentOptions)
                    }

                } else {
                    // When radioStatus is null, the row acts only as an "add" button and does not
                    // change the selection.
                    addVH.radioButton.visibility = View.GONE

                    addVH.itemView.setOnClickListener {
                        listener.onAddPaymentMethodTapped()
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Section rows only need the title view; the top border is handled once in onCreateViewHolder.
     */
    private class ViewHolderSection(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.titleTextView)
    }

    // payment option
    private class ViewHolderPaymentOption(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iconImageView: ImageView = itemView.findViewById(R.id.paymentImageView)
        val brandTextView: TextView = itemView.findViewById(R.id.paymentNameTextView)
        val betweenTextView: TextView = itemView.findViewById(R.id.paymentBetweenTextView)
        val numberTextView: TextView = itemView.findViewById(R.id.paymentIdTextView)
        val defaultTextView: TextView = itemView.findViewById(R.id.paymentDefaultTextView)
        val radioButton: RadioButton = itemView.findViewById(R.id.paymentRadioButton)
        val alertButton: TextView = itemView.findViewById(R.id.paymentAlertButton)
    }

    // add payment method
    private class ViewHolderAddPaymentMethod(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iconImageView: ImageView = itemView.findViewById(R.id.paymentImageView)
        val brandTextView: TextView = itemView.findViewById(R.id.paymentNameTextView)
        val betweenTextView: TextView = itemView.findViewById(R.id.paymentBetweenTextView)
        val numberTextView: TextView = itemView.findViewById(R.id.paymentIdTextView)
        val radioButton: RadioButton = itemView.findViewById(R.id.paymentRadioButton)
    }

    /**
     * Spacer rows hold no views of their own and are never bound.
     */
    private class ViewHolderSpacer(itemView: View) : RecyclerView.ViewHolder(itemView)

}
