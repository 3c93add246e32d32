/*
 * Turns a list of invoices into one flat list of rows for a RecyclerView, putting a month title
 * row before each run of invoices that share a due year and month, and then binds each row to its
 * view. The conversion runs once from init and fills invoiceItemList, which getItemCount,
 * getItemViewType and onBindViewHolder all read by adapter position. The row type picks the layout
 * and holder class. An invoice row shows the due date, a name, a status coloured by status, a team
 * or member subtitle and the amount, and a tap on it is passed to itemClickListener.
 */
package prilatia.net.optixapp.features.invoicing

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import java.util.Calendar
import java.util.TimeZone
import prilatia.net.optixapp.AccountInvoicesQuery
import prilatia.net.optixapp.R
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.api.APIVenueService
import prilatia.net.optixapp.type.InvoiceStatus
import prilatia.net.optixapp.utilities.AppUtil

class InvoicesAdapter(val context: Context, val invoicesList: ArrayList<AccountInvoicesQuery.Data1>):
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * These two values are the view types returned by getItemViewType; onCreateViewHolder treats
     * any type other than INVOICE_SECTION as a title.
     */
    private val INVOICE_SECTION = 1
    private val TITLE_SECTION = 2
    /**
     * Index i here is adapter position i, so titles and invoices share one numbering.
     */
    private val invoiceItemList = java.util.ArrayList<InvoiceItem>()

    private val inflater = LayoutInflater.from(context)
    var itemClickListener: InvoicesAdapter.InvoiceItemClickListener? = null

    // - Create an InvoiceItem object, and convert the invoicesList to list with section titles
    init {
        convertInvoiceListToInvoiceItem()
    }

    /**
     * Grouping follows the order of invoicesList. A title is added whenever an invoice's
     * year-month differs from the one before it, so a month appears once only if its invoices are
     * next to each other. Clearing first makes a repeat call rebuild the list instead of appending
     * to it, but this method does not notify the RecyclerView.
     */
    fun convertInvoiceListToInvoiceItem() {
        val deviceTimezone = AppUtil.getDeviceTimezone()

        val utcCal = AppUtil.getCalendarInstance(deviceTimezone)
        invoiceItemList.clear()
        // -1 means no section has been opened yet, so the first invoice always gets a title.
        var currentSectionYearMonth = -1
        for (invoice in invoicesList) {
            // due_timestamp holds seconds and is turned into milliseconds. It is converted to Long
            // before the multiply, so the product is computed in Long.
            utcCal.timeInMillis = invoice.due_timestamp.toLong() * 1000
            // Calendar.MONTH is 0-based, so a due date in March 2024 gives 2024*100+2 = 202402.
            // The key is unique for each year and month pair.
            val sectionYearMonth = (utcCal.get(Calendar.YEAR) * 100) + utcCal.get(Calendar.MONTH)

            // - Create section title
            if (currentSectionYearMonth < 0 || currentSectionYearMonth != sectionYearMonth) {
                val headerTitle = AppUtil.dateStringMMMMYYYY(context, invoice.due_timestamp, deviceTimezone)
                invoiceItemList.add(InvoiceItem(TITLE_SECTION, headerTitle))
                currentSectionYearMonth = sectionYearMonth


            }

            // Invoice rows carry an empty headerTitle because only title rows read it.
            invoiceItemList.add(InvoiceItem(INVOICE_SECTION, "", invoice))
        }
    }

    /**
     * invoice stays null for title rows; onBindViewHolder skips an invoice row whose invoice is
     * null.
     */
    class InvoiceItem(val itemType: Int, val headerTitle: String, var invoice: AccountInvoicesQuery.Data1? = null)

    override fun getItemCount(): Int {
        return invoiceItemList.size

    }
    override fun getItemViewType(position: Int): Int {
        return invoiceItemList.get(position).itemType
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var viewHolder: RecyclerView.ViewHolder
        if (viewType == INVOICE_SECTION) {
            val view: View = inflater.inflate(R.layout.list_item_dense_w_date_title_subtitle_amount, parent, false)
            viewHolder = InvoiceHolder(view)
        } else  {
            val view: View = inflater.inflate(R.layout.list_section_dense_w_title, parent, false)
            viewHolder = TitleHolder(view)
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Delegates with an empty payload list, and the payload overload ignores payloads, so
        // every bind fills in the whole row.
        onBindViewHolder(holder, position, java.util.ArrayList())
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: List<Any>) {
        val invoiceItem: InvoiceItem = invoiceItemList.get(position)

        if (holder is InvoicesAdapter.TitleHolder) {
            holder.titleTextView.text = invoiceItem.headerTitle
        }
        if (holder is InvoicesAdapter.InvoiceHolder) {
            val invoice = invoiceItem.invoice
            if (invoice != null) {
                // - Convert timestamp to date string
                val cal = AppUtil.getCalendarInstance(TimeZone.getDefault())
                cal.timeInMillis = invoice.due_timestamp.toLong() * 1000

                // - Get month from 0-11 --> Jan-Dec
                holder.dateMonthTextView.text = AppUtil.month3Letters(context, cal.get(Calendar.MONTH))
                holder.dateDayTextView.text = String.format("%02d", cal.get(Calendar.DAY_OF_MONTH))

                holder.invoiceNameTextView.text = ""
                val invoiceNumber = invoice.number
                // PENDING invoices show the status name as the title instead of the number. The
                // status name also appears in statusTextView.
                if (invoice.status == InvoiceStatus.PENDING) {
                    holder.invoiceNameTextView.text = invoice.status.name
                } else {
                    holder.invoiceNameTextView.text = "Invoice #" + invoiceNumber
                }
                holder.statusTextView.text = invoice.status.name

                // - Set color based on status
                when (invoice.status) {
                    // PENDING, UPCOMING and any status not listed share black_secondary; PAID and
                    // PROCESSING share invoice_paid.
                    InvoiceStatus.DUE -> {
                        holder.statusTextView.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.invoice_due
                            )
                        )
                    }
                    InvoiceStatus.OVERDUE -> {
                        holder.statusTextView.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.invoice_overdue
                            )
                        )
                    }
                    InvoiceStatus.PAID, InvoiceStatus.PROCESSING -> {
                        holder.statusTextView.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.invoice_paid
                            )
                        )
                    }
                    InvoiceStatus.PENDING, InvoiceStatus.UPCOMING -> {
                        holder.statusTextView.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.black_secondary
                            )
                        )
                    }
                    InvoiceStatus.VOID -> {
                        holder.statusTextView.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.invoice_void
                            )
                        )
                    }
                    else -> {
                        holder.statusTextView.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.black_secondary
                            )
                        )
                    }
                }

                // A team with a non-empty team_id takes priority. If there is none, a member id
                // above 0 shows the member user's fullname, or the authenticated user's fullName
                // when that user is null.
                if ((invoice.team?.team_id?.length ?: 0) > 0) {
                    holder.subtitleNameTextView.text = invoice.team?.name ?: ""
                } else {
                    // - Check if the invoice belongs to a member
                    val memberId = invoice.member?.memberFragment?.member_id ?: 0
                    if (memberId > 0) {
                        val authUser = APIAuthService.getAuthenticatedUser(context)
                        val user = invoice.member?.user?.userFragment
                        holder.subtitleNameTextView.text = user?.fullname ?: authUser.fullName
                    }
                }

                // -- Set the amount
                val currencySymb = APIVenueService.organization?.currency_symbol ?: "$"
                // The organization's currency symbol is used, or "$" when it is missing, and a
                // null total is shown as 0.
                holder.amountTextView.text = AppUtil.formatCurrencyTwoDecimal(currencySymb, invoice.total?.toFloat() ?: 0f)
                // itemClickListener is read when the tap happens, so a listener set after binding
                // still gets clicks, and a null listener means taps do nothing.
                holder.itemView.setOnClickListener {
                    itemClickListener?.onInvoiceClicked(invoice)
                }
            }
        }
    }

    class InvoiceHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val dateMonthTextView = itemView.findViewById<TextView>(R.id.dateMonthTextView)
        val dateDayTextView = itemView.findViewById<TextView>(R.id.dateDayTextView)
        /**
         * In the invoice layout, the name goes into the view with id titleTextView.
         */
        val invoiceNameTextView = itemView.findViewById<TextView>(R.id.titleTextView)
        val subtitleNameTextView = itemView.findViewById<TextView>(R.id.subtitleTextView)
        val amountTextView = itemView.findViewById<TextView>(R.id.amountTextview)
        val statusTextView = itemView.findViewById<TextView>(R.id.statusTextView)
    }

    class TitleHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleTextView = itemView.findViewById<TextView>(R.id.titleTextView)
    }

    /**
     * An empty base type that InvoiceItemClickListener extends.
     */
    interface InvoiceActionListener {
    }
    interface InvoiceItemClickListener : InvoiceActionListener {
        fun onInvoiceClicked(invoice: AccountInvoicesQuery.Data1)
    }
}
