/*
 * Shows the detail screen for one invoice. onCreate builds a view model from the injected
 * repositories, gives it the launch intent and asks it to load the invoice. The view model answers
 * through showInvoice, showError, showRefreshing and close, and it is attached in onResume and
 * detached in onPause. showInvoice rebuilds the list's header and footer, fills the footer with
 * tax, total, transaction and notes rows, and then configures the pay button. The menu items open
 * a shared text input dialog, whose result comes back through onReturnText to send an e-mail or
 * report an issue.
 */
package prilatia.net.optixapp.features.invoicing

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.gson.Gson

import java.util.Locale
import java.util.TimeZone

import javax.inject.Inject

import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.VenueSettings
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.adapters.InvoiceDetailItemAdapter
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.api.APIVenueService
import prilatia.net.optixapp.api.paymentRepository.PaymentRepository
import prilatia.net.optixapp.api.venueRepository.VenueRepository
import prilatia.net.optixapp.features.Features
import prilatia.net.optixapp.features.payments.ui.InvoicePaymentActivity
import prilatia.net.optixapp.fragment.InvoiceFragment
import prilatia.net.optixapp.fragments.dialogs.TextInputDialogFragment
import prilatia.net.optixapp.type.InvoiceStatus
import prilatia.net.optixapp.type.TaxMode
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfoDialogUtil
import prilatia.net.optixapp.utilities.errorHandling.ErrorOrigin
import prilatia.net.optixapp.utilities.findTextView

class InvoiceDetailActivity : GenericActivity(), InvoiceDetailLifecycle.View,
    TextInputDialogFragment.TextInputDialogInterface {
    /**
     * Filled in by the inject call in onCreate, which runs before either repository is passed to
     * the view model.
     */
    @Inject
    lateinit var venueRepository: VenueRepository

    @Inject
    lateinit var paymentRepository: PaymentRepository

    private lateinit var itemsListView: ListView
    private lateinit var dueDateTextView: TextView
    /**
     * Both stay null until the first showInvoice. A non-null header later tells showInvoice to
     * remove the previous header and footer before adding new ones.
     */
    private var itemsListHeaderView: View? = null
    private var itemsListFooterView: View? = null
    private lateinit var titleTextView: TextView
    private lateinit var statusTextView: TextView
    private lateinit var invoiceNumTextView: TextView
    private lateinit var invoiceDateLayout: View
    private lateinit var payFloatingActionButton: FloatingActionButton

    /**
     * Nullable and assigned only in onCreate, so the lifecycle and menu callbacks reach it through
     * safe calls.
     */
    private var viewModel: InvoiceDetailLifecycle.ViewModel? = null

    companion object {
        /**
         * Used as the request code for the payment screen. onActivityResult does not check the
         * request code; it reacts only to the result code.
         */
        const val CONFIRM_PAYMENT_RESULT_CODE: Int = 2

        /**
         * Values for EXTRA_INVOICE_TYPE. Only INVOICE_TYPE_NORMAL_INVOICE gets the send-invoice
         * menu item.
         */
        const val INVOICE_TYPE_NORMAL_INVOICE = 0
        const val INVOICE_TYPE_MEMBER_DRAFT = 1
        const val INVOICE_TYPE_TEAM_DRAFT = 2
        const val INVOICE_TYPE_ACCESS_TOKEN = 3

        const val EXTRA_ID = "extra:id"
        const val EXTRA_INVOICE_TYPE = "extra:invoice_type"
        const val EXTRA_INVOICE_EXPECTED_TIMESTAMP = "extra:invoice_expected_timestamp"
        const val EXTRA_ACCESS_TOKEN = "extra:access_token"

        /**
         * Builds the intent for invoices identified by a numeric id; the expected timestamp may be
         * null.
         */
        fun getStartingIntent(context: Context, id: Int, type: Int, expectedInvoicingTimestamp: Int?): Intent =
            Intent(context, InvoiceDetailActivity::class.java).apply {
                putExtra(EXTRA_ID, id)
                putExtra(EXTRA_INVOICE_TYPE, type)
                putExtra(EXTRA_INVOICE_EXPECTED_TIMESTAMP, expectedInvoicingTimestamp)
            }

        /**
         * The access-token variant puts no id, and it fixes the type to INVOICE_TYPE_ACCESS_TOKEN
         * so the view model can tell the two launch modes apart.
         */
        fun getStartingIntent(context: Context, accessToken: String): Intent =
            Intent(context, InvoiceDetailActivity::class.java).apply {
                putExtra(EXTRA_ACCESS_TOKEN, accessToken)
                putExtra(EXTRA_INVOICE_TYPE, INVOICE_TYPE_ACCESS_TOKEN)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned ahead of super.onCreate, so any reading of this flag during the base class's
        // own creation already sees true.
        requireVenueInfo = true

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invoice_detail)

        // Injection must come first, because reading the lateinit repositories below before it
        // would throw UninitializedPropertyAccessException.
        PrilatiaApplication.appComponent(this).inject(this)
        val viewModel = InvoiceDetailViewModel(
            PrilatiaApplication.instance(this),
            this.paymentRepository,
            this.venueRepository,
        )
        this.viewModel = viewModel
        // The intent is handed over before loadInvoice, so the extras defined in the companion
        // object are available when loading starts.
        viewModel.initState(intent)

        setupDefaultToolbar(R.string.invoiceDetailTitle)

        itemsListView = findViewById(R.id.itemsListView)
        dueDateTextView = findViewById(R.id.dueDateTextView)
        titleTextView = findViewById(R.id.detailTitleTextView)
        statusTextView = findViewById(R.id.statusTextView)
        invoiceNumTextView = findViewById(R.id.invoiceNumberTextView)
        invoiceDateLayout = findViewById(R.id.invoiceDateLayout)
        // Hidden until showInvoice knows whether the invoice is pending; only non-pending invoices
        // make this row visible again.
        invoiceDateLayout.visibility = View.GONE

        // Called last, after every lateinit view used by showInvoice has been bound.
        viewModel.loadInvoice()
    }

    override fun onResume() {
        super.onResume()
        // Attach and detach follow resume and pause, so the view is re-attached every time the
        // screen returns to the foreground.
        this.viewModel?.onViewAttached(this)
    }

    override fun onPause() {
        super.onPause()
        this.viewModel?.onViewDetached()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any started activity that returns result code 1051 also ends this screen, and the same
        // code is passed on to this screen's caller.
        if (resultCode == 1051) {
            setResult(1051)
            finish()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // A normal invoice always gets a menu, with or without the report item. Other types get
        // the report-only menu when the feature is on, and otherwise no items of their own. A null
        // view model falls into the else branch.
        if (viewModel?.getInvoiceType() == INVOICE_TYPE_NORMAL_INVOICE) {
            if (Features.with(this).hasFeature("feature.report_issues")) {
                menuInflater.inflate(R.menu.action_menu_invoice_detail, menu)
            } else {
                menuInflater.inflate(R.menu.action_menu_invoice_detail_no_report, menu)
            }
        } else {
            if (Features.with(this).hasFeature("feature.report_issues")) {
                menuInflater.inflate(R.menu.action_menu_invoice_detail_no_send, menu)
            }
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            // Despite its id, this item opens the issue report dialog.
            R.id.invoice_detail_menu_cancel -> {
                setupReportIssue()
                true
            }
            R.id.invoice_detail_menu_send_invoice -> {
                setupEmailButton()
                true
            }
            else -> super.onOptionsItemSelected(menuItem)
        }
    }

    @Suppress("ComplexMethod")
    private fun setupFab(detailInvoice: InvoiceFragment) {
        payFloatingActionButton = findViewById(R.id.payFloatingButton)
        payFloatingActionButton.setOnClickListener {
            // ensure correct organization and member/team
            if (AppUtil.parseStringToInt(detailInvoice.organization.organizationFragment.organization_id) != venueRepository.getVenueId()) {
                val errorInfo = ErrorInfo(
                    ErrorOrigin.CUSTOM,
                    "Incorrect Organization",
                    "Please switch to the corresponding organization and try again."
                )
                ErrorInfoDialogUtil(this@InvoiceDetailActivity, errorInfo, ErrorInfoDialogUtil.Ok())
                return@setOnClickListener
            }

            val currentMemberId = APIAuthService.getMemberId(this)
            // Blocks only when the member differs and the invoice has no team; a missing team
            // counts as -1. For example, an invoice with team_id 7 passes whatever its member is,
            // while one with no team and another member's id is refused.
            if (detailInvoice.member?.memberFragment?.member_id != currentMemberId && (detailInvoice.team?.team_id
                    ?: -1) == -1
            ) {
                val errorInfo = ErrorInfo(
                    ErrorOrigin.CUSTOM,
                    "Incorrect User",
                    "Please log in using the corresponding user and try again."
                )
                ErrorInfoDialogUtil(this@InvoiceDetailActivity, errorInfo, ErrorInfoDialogUtil.Ok())
                return@setOnClickListener
            }

            // The whole invoice is serialized with Gson under the extra key read by the payment
            // screen, so no second fetch is needed there.
            startActivityForResult(
                Intent(this, InvoicePaymentActivity::class.java)
                    .putExtra("extra:invoiceFragmentGson", Gson().toJson(detailInvoice)),
                CONFIRM_PAYMENT_RESULT_CODE
            )
        }

        // The button is hidden when the invoice is paid, processing or void, when the venue has no
        // payment methods, or when the total is zero or below; a null total counts as 0.00 and
        // hides it. Only when none of these holds does is_payable decide. The click listener is
        // set either way.
        if ((detailInvoice.status == InvoiceStatus.PAID) ||
            (detailInvoice.status == InvoiceStatus.PROCESSING) ||
            (detailInvoice.status == InvoiceStatus.VOID) ||
            (!VenueSettings.with(this).hasAnyPaymentMethods()) ||
            (detailInvoice.total ?: 0.00) <= 0.00
        ) {
            payFloatingActionButton.hide()
        } else if (detailInvoice.is_payable) {
            payFloatingActionButton.show()
        } else {
            payFloatingActionButton.hide()
        }
    }

    private fun setupEmailButton() {
        // Any dialog already shown under the "dialog" tag is removed in the same transaction.
        // Adding to the back stack lets Back dismiss the new dialog.
        val ft = supportFragmentManager.beginTransaction()
        supportFragmentManager.findFragmentByTag("dialog")?.let {
            ft.remove(it)
        }
        ft.addToBackStack(null)
        // Type 1 marks the e-mail dialog for onReturnText. It is pre-filled with the signed-in
        // user's e-mail, or with an empty string when there is none.
        val dialog = TextInputDialogFragment.newInstance(
            "Email a print-ready invoice",
            "Please enter the recipient's email address below",
            APIAuthService.getAuthenticatedUser(this)?.email ?: "",
            1,
            1,
            false,
            false,
            true
        )
        dialog.show(ft, "dialog")
    }

    private fun setupReportIssue() {
        val ft = supportFragmentManager.beginTransaction()
        supportFragmentManager.findFragmentByTag("dialog")?.let {
            ft.remove(it)
        }
        ft.addToBackStack(null)
        // Type 2 is routed to reportIssue by onReturnText; the field starts empty.
        val dialog = TextInputDialogFragment.newInstance(
            "Report invoice issue",
            "Please enter the issue detail below",
            "",
            2,
            1,
            false,
            false,
            true
        )
        dialog.show(ft, "dialog")
    }

    // <editor-fold desc="Implement TextInputDialogInterface">
    override fun onReturnText(dialog: TextInputDialogFragment, dialogType: Int, text: String) {
        // dialog type 1 is the e-mail dialog, anything else is the issue report
        if (dialogType == 1) {
            // An invalid address shows only a toast; nothing is sent and the dialog is not
            // reopened.
            if (AppUtil.validateEmailStringPattern(text)) {
                viewModel?.sendEmail(text)
            } else {
                Toast.makeText(this, "Please use correct email address.", Toast.LENGTH_LONG).show()
            }
        } else {
            viewModel?.reportIssue(text)
        }
    }
    // </editor-fold>

    override fun close() {
        finish()
    }

    override fun showRefreshing(refreshing: Boolean) {
        if (refreshing) {
            // Maps the view model's refresh state onto the base class's loading screen.
            showLoadingScreen()
        } else {
            hideLoadingScreen(false)
        }
    }

    @Suppress("ComplexMethod")
    override fun showInvoice(detailInvoice: InvoiceFragment) {
        if (itemsListHeaderView != null) {
            // Removing the old header and footer keeps repeated calls, such as a reload after an
            // error, from stacking duplicate views.
            itemsListView.removeHeaderView(itemsListHeaderView)
            itemsListView.removeFooterView(itemsListFooterView)
        }
        val adapter = InvoiceDetailItemAdapter(this, detailInvoice)
        val inflater: LayoutInflater = getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater
        // The section header is added only when there are items, and it is not selectable.
        if (!detailInvoice.items.isNullOrEmpty()) {
            itemsListHeaderView = inflater.inflate(R.layout.list_section_dense_w_title, itemsListView, false)
            (itemsListHeaderView?.findViewById<View>(R.id.titleTextView) as TextView).text = getString(R.string.invoice_detail_items)
            itemsListHeaderView?.findViewById<View>(R.id.sectionTopBorder)?.visibility = View.INVISIBLE
            itemsListView.addHeaderView(itemsListHeaderView, null, false)
        }
        // A fresh footer is inflated on every call, so the rows added by the build methods below
        // always go into an empty footer.
        itemsListFooterView = inflater.inflate(R.layout.invoice_footer_layout, itemsListView, false)

        when (detailInvoice.status) {
            InvoiceStatus.PAID -> {
                // A missing paid timestamp is formatted as 0.
                val status = "PAID " + AppUtil.dateStringMMMD_YYYY(this@InvoiceDetailActivity, detailInvoice.paid_timestamp ?: 0, TimeZone.getDefault())
                statusTextView.setTextColor(ContextCompat.getColor(this@InvoiceDetailActivity, R.color.invoice_paid))
                statusTextView.text = status.uppercase(Locale.getDefault())
            }
            InvoiceStatus.PROCESSING -> {
                statusTextView.setTextColor(ContextCompat.getColor(this@InvoiceDetailActivity, R.color.invoice_paid))
                statusTextView.text = "PROCESSING"
            }
            InvoiceStatus.VOID -> {
                statusTextView.setTextColor(ContextCompat.getColor(this@InvoiceDetailActivity, R.color.invoice_void))
                statusTextView.text = "VOID"
            }
            InvoiceStatus.PENDING -> {
                statusTextView.setTextColor(ContextCompat.getColor(this@InvoiceDetailActivity, R.color.black_secondary))
                statusTextView.text = "PENDING"
                // A pending invoice hides the status label; the invoice number line shows
                // "PENDING" instead, further down.
                statusTextView.visibility = View.GONE
            }
            InvoiceStatus.OVERDUE -> {
                statusTextView.setTextColor(ContextCompat.getColor(this@InvoiceDetailActivity, R.color.invoice_overdue))
                statusTextView.text = "OVERDUE"
            }
            InvoiceStatus.DUE -> {
                statusTextView.setTextColor(ContextCompat.getColor(this@InvoiceDetailActivity, R.color.invoice_due))
                statusTextView.text = "DUE"
            }
            InvoiceStatus.UPCOMING -> {
                statusTextView.setTextColor(ContextCompat.getColor(this@InvoiceDetailActivity, R.color.black_secondary))
                statusTextView.text = "UPCOMING"
            }
            // Unknown statuses keep the void colour and show empty text.
            InvoiceStatus.UNKNOWN, InvoiceStatus.UNKNOWN__ -> {
                statusTextView.setTextColor(ContextCompat.getColor(this@InvoiceDetailActivity, R.color.invoice_void))
                statusTextView.text = ""
            }
            else -> null
        }

        if (detailInvoice.team == null) {
            // An invoice without a team shows the member's full name, or the signed-in user's name
            // when the member has none.
            titleTextView.text = detailInvoice.member?.user?.userFragment?.fullname
                ?: APIAuthService.getAuthenticatedUser(this).fullName
        } else {
            titleTextView.text = detailInvoice.team?.name
        }
        val notes = detailInvoice.from.payment_instructions
        val footerTaxNumber = detailInvoice.from.tax_number
        // When both payment instructions and tax number are empty, the whole footer text area is
        // hidden; otherwise each of the two lines is hidden on its own when empty.
        if ((notes.isNullOrEmpty()) && (footerTaxNumber.isNullOrEmpty())) {
            itemsListFooterView?.findViewById<View>(R.id.footerTextAreaLayout)?.visibility = View.GONE
        } else {
            val footerInstructionTextView: TextView = itemsListFooterView!!.findViewById(R.id.footerInstructionTextView)
            if (notes.isNullOrEmpty()) {
                footerInstructionTextView.visibility = View.GONE
            } else {
                footerInstructionTextView.text = detailInvoice.from.payment_instructions
            }
            val footerTaxNumberTextView: TextView = itemsListFooterView!!.findViewById(R.id.footerTaxNumberTextView)
            if (!footerTaxNumber.isNullOrEmpty()) {
                // The tax number is appended directly after the label string, with nothing added
                // between them.
                footerTaxNumberTextView.text = getString(R.string.InvoiceDetail_TaxNumber) + detailInvoice.from.tax_number
            } else {
                footerTaxNumberTextView.visibility = View.GONE
            }
        }
        val deviceTimeZone = AppUtil.getDeviceTimezone()
        // The footer is added before the adapter is set, which older ListView versions require.
        itemsListView.addFooterView(itemsListFooterView, null, false)
        itemsListView.adapter = adapter
        itemsListView.refreshDrawableState()
        dueDateTextView.text = AppUtil.dateStringMMMD_YYYY(this, detailInvoice.due_timestamp, deviceTimeZone)
        if (detailInvoice.status == InvoiceStatus.PENDING) {
            invoiceNumTextView.text = "PENDING"
            findViewById<View>(R.id.invoiceDateLayout).visibility = View.GONE
        } else {
            // For example, number "1042" is shown as "#1042".
            invoiceNumTextView.text = String.format(Locale.getDefault(), "#%s", detailInvoice.number)
            invoiceDateLayout.visibility = View.VISIBLE
            findViewById<TextView>(R.id.invoiceDateTextView).text =
                AppUtil.dateStringMMMD_YYYY(this@InvoiceDetailActivity, detailInvoice.created_timestamp, deviceTimeZone)
        }
        // These builders rely on itemsListFooterView being non-null, which the inflation above
        // ensures, and they must run after it.
        buildTaxLayout(detailInvoice)
        buildTotalLayout(detailInvoice)
        buildNotes(detailInvoice)
        setupFab(detailInvoice)
    }

    override fun showError(errorInfo: ErrorInfo) {
        showRefreshing(false)
        // Dismissing with OK closes the screen; the trailing lambda retries by calling loadInvoice
        // again.
        ErrorInfoDialogUtil(
            this,
            errorInfo,
            ErrorInfoDialogUtil.OkWithAction { close() },
            null,
        ) {
            viewModel?.loadInvoice()
        }
    }

    // one row per non-zero tax summary entry (amount, tax, tax percentage)
    // if none is shown, fall back to the organization's default tax mode
    private fun buildTaxLayout(detailInvoice: InvoiceFragment) {
        // Becomes true once any tax summary row is added; while it stays false, the fallback below
        // runs.
        var displayed = false
        val layout: LinearLayout = itemsListFooterView!!.findViewById(R.id.taxTitleLayout)
        if (detailInvoice.tax_summary != null) {
            for (insertTaxSummary in detailInvoice.tax_summary!!.filterNotNull()) {
                val taxSummary = insertTaxSummary.taxSummaryItemFragment
                // A null or zero tax rate is skipped. For example, a 0 % entry adds no row, even
                // if its amount is non-zero.
                if ((taxSummary.tax_rate?.toFloat() ?: 0.0f) != 0.0f) {
                    displayed = true
                    val view = LayoutInflater.from(this).inflate(R.layout.invoice_tax_row, layout, false) as LinearLayout
                    val itemTitle: TextView = view.findTextView( R.id.taxTitleTextView)
                    val formattedTotalAmount =
                        AppUtil.formatCurrencyTwoDecimal(detailInvoice.organization.organizationFragment.currency_symbol, taxSummary.total_amount?.toFloat() ?: 0.0f)
                    val percentageText =
                        if (taxSummary.tax_mode == TaxMode.INCLUSIVE) {
                            String.format(getString(R.string.invoiceInclusiveTaxPercentage), AppUtil.removeAllTrailingZeros(taxSummary.tax_rate.toString()), formattedTotalAmount, taxSummary.total_amount?.toFloat() ?: 0.0f)
                        } else {
                            String.format(getString(R.string.invoiceTaxPercentage), AppUtil.removeAllTrailingZeros(taxSummary.tax_rate.toString()), formattedTotalAmount, taxSummary.total_amount?.toFloat() ?: 0.0f)
                        }
                    itemTitle.text = percentageText
                    view.findTextView(R.id.taxTextView).text =
                        AppUtil.formatCurrencyTwoDecimal(detailInvoice.organization.organizationFragment.currency_symbol, taxSummary.total_tax?.toFloat() ?: 0.0f)
                    layout.addView(view)
                }
            }
        }
        if (!displayed) {
            // The fallback uses the organization's default tax mode from APIVenueService; when
            // that is null, no tax row is added at all.
            if (APIVenueService.organization?.features?.featuresFragment?.tax_mode != null) {
                when (APIVenueService.organization!!.features.featuresFragment.tax_mode) {
                    TaxMode.NONE -> {
                        // don't display
                    }
                    TaxMode.INCLUSIVE -> {
                        // Inclusive mode shows "Includes tax" with a zero amount.
                        val view = LayoutInflater.from(this).inflate(R.layout.invoice_tax_row, layout, false) as LinearLayout
                        view.findTextView(R.id.taxTitleTextView).text = "Includes tax"
                        view.findTextView(R.id.taxTextView).text =
                            AppUtil.formatCurrencyTwoDecimal(detailInvoice.organization.organizationFragment.currency_symbol, 0.0f)
                        layout.addView(view)
                    }
                    else -> {
                        // Every other mode except NONE shows "Tax" with a zero amount.
                        val view = LayoutInflater.from(this).inflate(R.layout.invoice_tax_row, layout, false) as LinearLayout
                        view.findTextView(R.id.taxTitleTextView).text = "Tax"
                        view.findTextView(R.id.taxTextView).text =
                            AppUtil.formatCurrencyTwoDecimal(detailInvoice.organization.organizationFragment.currency_symbol, 0.0f)
                        layout.addView(view)
                    }
                }
            }
        }
    }

    private fun buildTotalLayout(detailInvoice: InvoiceFragment) {
        // A null subtotal or total is shown as 0.
        itemsListFooterView!!.findViewById<TextView>(R.id.subtotalTextView).text =
            AppUtil.formatCurrencyTwoDecimal(detailInvoice.organization.organizationFragment.currency_symbol, detailInvoice.subtotal?.toFloat() ?: 0.0f)
        itemsListFooterView!!.findViewById<TextView>(R.id.totalTextView).text =
            AppUtil.formatCurrencyTwoDecimal(detailInvoice.organization.organizationFragment.currency_symbol, detailInvoice.total?.toFloat() ?: 0.0f)
        buildTransactionSummary(detailInvoice)
        val amountTitleTextView = itemsListFooterView!!.findViewById<TextView>(R.id.amountTitleTextView)
        // A negative total switches the title to remaining credit; any other total, including
        // null, reads as amount due.
        if ((detailInvoice.total ?: 0.0) < 0.0) {
            amountTitleTextView.text = getString(R.string.invoice_detail_remaining_credit)
        } else if ((detailInvoice.total ?: 0.0) >= 0.0) {
            amountTitleTextView.text = getString(R.string.invoice_detail_amount_due)
        }
        // The figure is the absolute balance, not the total. For example, a balance of -25 is
        // shown as 25 under the title chosen above.
        itemsListFooterView!!.findViewById<TextView>(R.id.amountTextView).text =
            AppUtil.formatCurrencyTwoDecimal(detailInvoice.organization.organizationFragment.currency_symbol, Math.abs(detailInvoice.balance?.toFloat() ?: 0.0f))
    }

    private fun buildTransactionSummary(detailInvoice: InvoiceFragment) {
        val layout: LinearLayout = itemsListFooterView!!.findViewById(R.id.transactionTitleLayout)
        // A null summary is treated as an empty list, and null entries are skipped. Each
        // transaction reuses the tax row layout, showing its description and total.
        for (transaction in detailInvoice.transaction_summary?.filterNotNull() ?: emptyList()) {
            val view = LayoutInflater.from(this).inflate(R.layout.invoice_tax_row, layout, false) as LinearLayout
            view.findTextView(R.id.taxTitleTextView).text = transaction.description
            val totalTextView: TextView = view.findTextView(R.id.taxTextView)
            totalTextView.text =
                AppUtil.formatCurrencyTwoDecimal(detailInvoice.organization.organizationFragment.currency_symbol, transaction.total?.toFloat() ?: 0.0f)
            layout.addView(view)
        }
    }

    private fun buildNotes(detailInvoice: InvoiceFragment) {
        // Without notes the notes area is left untouched and nothing more is done.
        if (AppUtil.isNull(detailInvoice.notes)) return
        val notesAreaLayout: LinearLayout = itemsListFooterView!!.findViewById(R.id.invoiceNotesAreaLayout)
        notesAreaLayout.visibility = View.VISIBLE
        val layout: LinearLayout = itemsListFooterView!!.findViewById(R.id.invoiceNotesLayout)
        val titleTextView: TextView = layout.findViewById(R.id.titleTextView)
        titleTextView.text = getString(R.string.invoice_detail_notes)

        val descriptionTextView: TextView = layout.findViewById(R.id.subtitleTextView)
        descriptionTextView.text = detailInvoice.notes
    }
}
