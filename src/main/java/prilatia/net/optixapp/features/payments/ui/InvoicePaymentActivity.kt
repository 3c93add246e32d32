/*
 * Shows the payment options of one invoice passed in as JSON, lets the user pick one, and pays
 * either through a stored payment method request or by opening a checkout URL in another app.
 * onCreate decodes the invoice, fills the adapter's table and sets up the pay button through
 * onPaymentOptionTapped, which the adapter also calls when the selection changes. The pay button
 * leads to confirmPaymentButtonClicked, which asks for confirmation in a dialog and then either
 * calls payInvoiceWithStoredPaymentMethod or opens the checkout link and sets dismissOnStart, so
 * onStart finishes the screen with RESULT_RETURN_FROM_CHECKOUT when the user comes back. Pending
 * invoices are fetched and paid as drafts keyed by member, team and expected timestamp, and all
 * other invoices by invoice id. Every request goes into one CompositeDisposable that is cleared in
 * onDestroy, and every failure goes through handleErrors.
 */
package prilatia.net.optixapp.features.payments.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson

import io.reactivex.rxjava3.disposables.CompositeDisposable

import javax.inject.Inject

import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.activities.HomeActivity
import prilatia.net.optixapp.api.APIVenueService
import prilatia.net.optixapp.api.paymentRepository.PaymentRepository
import prilatia.net.optixapp.api.venueRepository.VenueRepository
import prilatia.net.optixapp.features.payments.adapter.InvoicePaymentAdapter
import prilatia.net.optixapp.features.payments.model.PaymentGateway
import prilatia.net.optixapp.fragment.InvoiceFragment
import prilatia.net.optixapp.fragment.InvoicePaymentOptionFragment
import prilatia.net.optixapp.type.InvoicePaymentOptionType
import prilatia.net.optixapp.type.InvoiceStatus
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.Dialogs
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.analytics.LogEvents
import prilatia.net.optixapp.utilities.errorHandling.ErrorHandling
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfoDialogUtil
import prilatia.net.optixapp.utilities.rx.logErrors
import prilatia.net.optixapp.utilities.rx.observeOnMain
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import prilatia.net.optixapp.utilities.rx.RxUtils
import prilatia.net.optixapp.widgets.DoneButtonLayout

/**
 * The adapter is built with this activity as its listener, so onPaymentOptionTapped and
 * onAddPaymentMethodTapped below are the adapter's callbacks into the screen.
 */
class InvoicePaymentActivity : GenericActivity(), InvoicePaymentAdapter.InvoicePaymentAdapterListener {

    companion object {
        /**
         * Intent extra key whose value must be an InvoiceFragment serialized to JSON with Gson;
         * onCreate reads it without a fallback, so the caller has to supply it.
         */
        const val EXTRA_INVOICE_FRAGMENT_GSON = "extra:invoiceFragmentGson"
        /**
         * Result code set in onStart when the user returns after a checkout link was opened.
         */
        const val RESULT_RETURN_FROM_CHECKOUT = 1051
    }

    @Inject
    lateinit var venueRepository: VenueRepository

    @Inject
    lateinit var paymentRepository: PaymentRepository

    /**
     * Holds every request started by this screen, whether refresh, payment or venue lookup, so
     * that onDestroy can drop them all at once.
     */
    private val disposable = CompositeDisposable()

    private lateinit var confirmButton: DoneButtonLayout

    private lateinit var invoice: InvoiceFragment
    private lateinit var adapter: InvoicePaymentAdapter
    private lateinit var recyclerView: RecyclerView

    /**
     * Set to true only after a checkout link has been launched; onStart reads it and resets it. It
     * starts as false, so the onStart that runs during creation does nothing.
     */
    private var dismissOnStart = false

    /**
     * A value of -1 means the invoice had no member. The value is passed unchanged to the draft
     * invoice lookup and to the add-payment sheet.
     */
    private var memberId: Int = -1
    /**
     * A value of -1 means the invoice had no team. When a team exists, its team_id is converted
     * with toInt.
     */
    private var teamId: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invoice_payment)
        val context = this

        // Dagger
        PrilatiaApplication.appComponent(context).inject(this)

        // Init data
        invoice = Gson().fromJson(intent.getStringExtra(EXTRA_INVOICE_FRAGMENT_GSON), InvoiceFragment::class.java)
        // Logs the screen view with the invoice id and the total as a string, before any views are
        // set up.
        AmplitudeAnalytics.trackEvent(
            context = context,
            event = LogEvents.INVOICE_PAYMENT_OPTIONS_SCREEN,
            params = mapOf(
                "invoiceId" to invoice.invoice_id,
                "total" to invoice.total.toString()
            )
        )


        // Cached for refreshPaymentMethods and onAddPaymentMethodTapped.
        // payInvoiceWithStoredPaymentMethod does not use these fields; it recomputes both from the
        // current invoice.
        memberId = invoice.member?.memberFragment?.member_id ?: -1
        teamId = invoice.team?.team_id?.toInt() ?: -1

        // Setup recycler view
        adapter = InvoicePaymentAdapter(context, this)
        recyclerView = findViewById(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context)

        // Construct 'table'
        invoice.payment_options?.let {
            // The table is built only when the invoice has payment options. Otherwise the adapter
            // stays empty, which leaves both option lists empty and the pay button hidden by the
            // call at the end of onCreate.
            adapter.constructTable(invoice.payment_options!!)
        }

        recyclerView.adapter = adapter

        // Toolbar
        setupDefaultToolbar(R.string.PaymentMethods_title_confirm)

        // Pay Button
        confirmButton = findViewById(R.id.confirmPaymentButton)
        confirmButton.setPrimaryButtonClickListener {
            confirmPaymentButtonClicked()
        }
        // Set balance text
        val currency_symbol = invoice.organization.organizationFragment.currency_symbol
        // A null balance is treated as 0.0 and converted to Float before formatting, so the label
        // always comes from the invoice's balance, not from its total.
        val balanceFormatted = AppUtil.formatCurrencyTwoDecimal(currency_symbol, (invoice.balance ?: 0.0).toFloat())
        // The "Total" description is shown only when the formatter returns a non-empty string.
        if (balanceFormatted.isNotEmpty()) {
            confirmButton.enableDescription(true)
            confirmButton.setSpannableText(context, "Total ", false, balanceFormatted, false)
        }

        // Runs the same button logic the adapter triggers on selection, so the button's visibility
        // and text match whatever option the adapter preselected, or its absence.
        onPaymentOptionTapped(adapter.selectedPaymentMethod)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Add payment option
        if (requestCode == 9) {
            refreshPaymentMethods()
        }
    }

    override fun onStart() {
        super.onStart()
        if (dismissOnStart) {
            // The flag is cleared before finishing, so a later onStart on the same instance cannot
            // repeat the result.
            dismissOnStart = false
            setResult(RESULT_RETURN_FROM_CHECKOUT)
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops every in-flight request when the screen is destroyed. A callback after destroy
        // would touch views that may be gone.
        RxUtils.clear(disposable)
    }

    /**
     * Navigation after a successful payment: this clears back to HomeActivity, then opens the
     * invoice list through OptixNavUtils, then shows the paid toast.
     */
    override fun loadingScreenAnimationCompleted() {
        super.loadingScreenAnimationCompleted(true)
        val context = this

        val i = Intent(context, HomeActivity::class.java)
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(i)
        OptixNavUtils.Payments.showInvoices(context)
        Toast.makeText(context, R.string.ConfirmPayment_invoice_paid, Toast.LENGTH_LONG).show()
    }

    private fun confirmPaymentButtonClicked() {
        // The adapter's current selection is read once here and used for the whole method,
        // including inside the dialog callbacks.
        val selectedPaymentMethod: InvoicePaymentOptionFragment? = adapter.selectedPaymentMethod
        val context = this

        AmplitudeAnalytics.trackEvent(
            context = context,
            event = LogEvents.INVOICE_PAYMENT_OPTIONS_PAY_TAPPED
        )

        // When nothing is selected, the only action taken is opening the add-payment flow. This
        // happens when there are no stored methods and at least one other option exists, which is
        // the same case in which onPaymentOptionTapped labels the button "Setup payment method".
        if (selectedPaymentMethod == null) {
            // No payment method selected

            // If no stored payment methods were found, open the add payment method sheet
            if (adapter.storedPaymentOptions.isEmpty() && adapter.otherPaymentOptions.isNotEmpty()) {
                onAddPaymentMethodTapped()
                return
            }

            // If payment methods were found, prompt user to select one
            Toast.makeText(context, R.string.ConfirmPayment_no_method_selected, Toast.LENGTH_LONG)
                .show()
        } else {
            // User selected a payment method
            // Setup information
            val currencySymbol = invoice.organization.organizationFragment.currency_symbol
            // This is the same balance formatting as in onCreate, re-read from the current
            // invoice, which refreshPaymentMethods may have replaced.
            val balance = AppUtil.formatCurrencyTwoDecimal(currencySymbol, (invoice.balance ?: 0.0).toFloat())
            val title = "Pay invoice for $balance?"
            val message = "Using ${selectedPaymentMethod.name}"

            val variables = HashMap<String, String>()
            variables["invoiceId"] = invoice.invoice_id
            variables["title"] = title
            variables["message"] = message
            variables["type"] = selectedPaymentMethod.type.rawValue
            // When url is null, Kotlin's toString on a null value puts the text "null" into the
            // analytics map, not an empty string.
            variables["url"] = selectedPaymentMethod.url.toString()
            // For non-stored options, pmId is recorded as an empty string.
            variables["pmId"] = (selectedPaymentMethod.stored_pm?.paymentMethodFragment?.id ?: "")

            // The stored path requires both the STORED type and a payment method id. A STORED
            // option without an id falls through to the unsupported branch at the end.
            if (selectedPaymentMethod.type == InvoicePaymentOptionType.STORED && selectedPaymentMethod.stored_pm?.paymentMethodFragment?.id != null) {
                // Stored pyament method
                Dialogs.DialogCreator(this)
                    .alert(title, message)
                    .withPositive("Confirm") { _, _ ->
                        // On confirm tapped
                        showLoadingScreen(true)

                        // Log pay confirmed event id
                        AmplitudeAnalytics.trackEvent(
                            context = this,
                            event = LogEvents.INVOICE_PAYMENT_OPTIONS_PAY_CONFIRMED,
                            params = variables
                        )

                        // Make API call
                        payInvoiceWithStoredPaymentMethod(selectedPaymentMethod.stored_pm?.paymentMethodFragment?.id!!)
                    }
                    .withCancel { _, _ ->
                        // If user presses cancel or taps anywhere else, do nothing
                    }
                    .show()
            } else if (selectedPaymentMethod.type == InvoicePaymentOptionType.CHECKOUT && selectedPaymentMethod.url != null) {
                // Checkout payment method
                Dialogs.DialogCreator(this)
                    .alert(title, message)
                    .withPositive("Confirm") { _, _ ->

                        val link = try {
                            // A parse failure logs the failed event, shows the toast and returns
                            // from the click handler only. The confirmed event is not logged and
                            // no browser is launched.
                            Uri.parse(selectedPaymentMethod.url)
                        } catch (e: Exception) {
                            // catch misformed url
                            AmplitudeAnalytics.trackEvent(
                                context = context,
                                event = LogEvents.INVOICE_PAYMENT_OPTIONS_PAY_CONFIRMED_FAILED,
                                params = mapOf("errro" to "${e.localizedMessage} - Unable to open Payment Gateway website. Please contact the admin for more info.")
                            )
                            Toast.makeText(
                                context,
                                "Unable to open Payment Gateway website. Please contact the admin for more info.",
                                Toast.LENGTH_LONG
                            ).show()
                            // This leaves only the positive-button lambda. The dialog has already
                            // been dismissed, and dismissOnStart stays false.
                            return@withPositive
                        }

                        // Log pay confirmed event id
                        AmplitudeAnalytics.trackEvent(
                            context = context,
                            event = LogEvents.INVOICE_PAYMENT_OPTIONS_PAY_CONFIRMED,
                            params = variables
                        )

                        // Built the redirect url intent
                        val intent = Intent(Intent.ACTION_VIEW, link)

                        // Start the activity
                        startActivity(intent)

                        // Set after startActivity, so when the user comes back from the external
                        // page onStart finishes this screen with RESULT_RETURN_FROM_CHECKOUT
                        // instead of showing the options again.
                        dismissOnStart = true
                    }
                    .withCancel { _, _ ->
                        // If user presses cancel or taps anywhere else, do nothing
                    }
                    .show()
            } else {
                // This branch is reached for any type other than STORED or CHECKOUT, and also for
                // STORED without an id or CHECKOUT without a URL.
                AmplitudeAnalytics.trackEvent(
                    context = context,
                    event = LogEvents.INVOICE_PAYMENT_OPTIONS_PAY_CONFIRMED_FAILED,
                    params = mapOf("errro" to "Unsupported payment method selected. Please contact admin for more information.")
                )

                Toast.makeText(
                    context,
                    R.string.ConfirmPayment_unsupported_method_selected,
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    private fun refreshPaymentMethods() {
        showLoadingScreen(false)

        // Pending invoices are fetched by member, team and expected timestamp, and a missing
        // timestamp becomes 0. Every other status is fetched by invoice id.
        if (invoice.status == InvoiceStatus.PENDING) {
            val expectedTimestamp = invoice.expected_invoicing_timestamp ?: 0

            disposable.add(
                logErrors(
                    observeOnMain(
                        paymentRepository.getDraftInvoiceDetail(
                            memberId,
                            teamId,
                            expectedTimestamp
                        )
                    )
                )
                    .subscribe(
                        { draftInvoice ->
                            hideLoadingScreen(false)

                            // The fetched invoice replaces the current one, so later payments use
                            // the refreshed status, ids and balance.
                            invoice = draftInvoice.invoiceFragment
                            if (invoice.payment_options != null) {
                                invoice.payment_options?.let {
                                    adapter.constructTable(
                                        invoice.payment_options!!
                                    )
                                }
                            }

                            // With no selection, the button is hidden directly instead of going
                            // through onPaymentOptionTapped. After a refresh, the "Setup payment
                            // method" state is therefore never shown.
                            if (adapter.selectedPaymentMethod == null) {
                                confirmButton.visibility = View.GONE
                            } else {
                                onPaymentOptionTapped(adapter.selectedPaymentMethod!!)
                            }
                        },
                        { throwable ->
                            val error = ErrorHandling.parseErrorAndLog(
                                this,
                                LogEvents.INVOICE_PAYMENT_OPTIONS_FAILED_TO_FETCH_INVOICE,
                                throwable
                            )
                            // handleErrors hides the loading screen, so the screen does not stay
                            // blocked after a failed fetch.
                            handleErrors(error)
                        }
                    )
            )
        } else {
            disposable.add(
                logErrors(
                    observeOnMain(
                        paymentRepository.getInvoiceDetail(invoice.invoice_id.toInt())
                    )
                )
                    .subscribe(
                        { invoiceDetailInvoiceOptional ->
                            hideLoadingScreen(false)

                            // When the fetched value is absent, the current invoice and its table
                            // are kept as they are, and only the button state is updated below.
                            val invoiceData = invoiceDetailInvoiceOptional.get()
                            if (invoiceData != null) {
                                invoice = invoiceData.invoiceFragment
                                if (invoice.payment_options != null) {
                                    invoice.payment_options?.let {
                                        adapter.constructTable(
                                            invoice.payment_options!!
                                        )
                                    }
                                }
                            }

                            if (adapter.selectedPaymentMethod == null) {
                                confirmButton.visibility = View.GONE
                            } else {
                                onPaymentOptionTapped(adapter.selectedPaymentMethod!!)
                            }
                        },
                        { throwable ->
                            val error = ErrorHandling.parseErrorAndLog(
                                this,
                                LogEvents.INVOICE_PAYMENT_OPTIONS_FAILED_TO_FETCH_INVOICE,
                                throwable
                            )
                            handleErrors(error)
                        }
                    )
            )
        }
    }

    /**
     * paymentId must be a decimal integer string, because toInt is evaluated while building the
     * request, before anything is subscribed.
     */
    private fun payInvoiceWithStoredPaymentMethod(paymentId: String) {
        showLoadingScreen(false)

        val variables = HashMap<String, String>()
        variables["invoiceId"] = invoice.invoice_id
        variables["paymentId"] = paymentId
        // The analytics map records the invoice status, so the logged event shows which of the two
        // payment paths below was taken.
        variables["status"] = invoice.status.rawValue

        // Pending invoices are paid as drafts
        if (invoice.status == InvoiceStatus.PENDING) {
            // Draft invoice identifiers
            val teamId = invoice.team?.team_id?.toInt() ?: -1
            val memberId = invoice.member?.memberFragment?.member_id ?: -1
            // Here a missing expected timestamp becomes -1, and that value is sent both to
            // analytics and to the draft payment request.
            val expectedTimestamp = invoice.expected_invoicing_timestamp ?: -1

            variables["teamId"] = teamId.toString()
            variables["memberId"] = memberId.toString()
            variables["expectedTimestamp"] = expectedTimestamp.toString()
            AmplitudeAnalytics.trackEvent(
                context = this,
                event = LogEvents.INVOICE_PAYMENT_OPTIONS_PAYING_WITH_STORED_METHOD,
                params = variables
            )

            // Pays the pending invoice as a draft. On success, hideLoadingScreen receives true.
            // The success handlers in this method are the only calls in this file that pass true.
            disposable.add(
                withDefaultThreading(
                    paymentRepository.payDraftInvoice(
                        teamId,
                        memberId,
                        paymentId.toInt(),
                        expectedTimestamp
                    )
                )
                    .subscribe(
                        { hideLoadingScreen(true) },
                        { throwable ->
                            val error = ErrorHandling.parseErrorAndLog(
                                this,
                                LogEvents.INVOICE_PAYMENT_OPTIONS_PAY_FAILED,
                                throwable
                            )
                            // handleErrors passes false to hideLoadingScreen, unlike the success
                            // handler above, and then builds the error dialog.
                            handleErrors(error)
                        }
                    )
            )
        } else {
            // Non-pending invoices are paid by invoice id. invoice_id is converted with toInt, so
            // it must be numeric.
            AmplitudeAnalytics.trackEvent(
                context = this,
                event = LogEvents.INVOICE_PAYMENT_OPTIONS_PAYING_WITH_STORED_METHOD,
                params = variables
            )
            disposable.add(
                withDefaultThreading(
                    paymentRepository.payInvoice(
                        invoice.invoice_id.toInt(),
                        paymentId.toInt()
                    )
                )
                    .subscribe(
                        { hideLoadingScreen(true) },
                        { throwable ->
                            val error = ErrorHandling.parseErrorAndLog(
                                this,
                                LogEvents.INVOICE_PAYMENT_OPTIONS_PAY_FAILED,
                                throwable
                            )
                            // Both payment paths report failures the same way, under the same
                            // analytics event.
                            handleErrors(error)
                        }
                    )
            )
        }
    }

    /**
     * Hides the pay button only when nothing is selected and either stored methods exist or there
     * is nothing to add. For example, with a null option, zero stored methods and two other
     * options, the button stays visible as "Setup payment method".
     */
    override fun onPaymentOptionTapped(option: InvoicePaymentOptionFragment?) {
        if (option == null && (!adapter.storedPaymentOptions.isEmpty() || adapter.otherPaymentOptions.isEmpty())) {
            // Hide pay button
            confirmButton.visibility = View.GONE
        } else {
            // Show pay button
            confirmButton.visibility = View.VISIBLE

            // Set button text
            if (option == null) {
                // A null option reaches this line only when there are no stored methods and there
                // are other options, matching the add-payment path in confirmPaymentButtonClicked.
                confirmButton.setPrimaryActionButtonText("Setup payment method")
            } else if (option.type == InvoicePaymentOptionType.STORED) {
                confirmButton.setPrimaryActionButtonText("Confirm payment")
            } else if (option.type == InvoicePaymentOptionType.CHECKOUT) {
                // An option of any other type leaves the button visible with whatever text it had
                // before.
                confirmButton.setPrimaryActionButtonText("Continue to payment")
            }

        }
    }

    override fun onAddPaymentMethodTapped() {
        // Show loading screen
        showLoadingScreen(false)

        // Query venue and open add payment method sheet
        disposable.add(
            venueRepository.getVenue(false).subscribe({ data ->
                // Stop loading screen
                hideLoadingScreen(false)
                // After the state is saved the sheet cannot be shown; the user taps again on return.
                if (supportFragmentManager.isStateSaved) return@subscribe

                // If there is no organization, "-1" is used, which converts to the venue id -1 for
                // the sheet.
                val organizationID = APIVenueService.organization?.organization_id ?: "-1"
                // The payment methods offered in the sheet come from the venue's payment gateway,
                // not from the invoice's own payment options.
                val paymentGateway = PaymentGateway.parsePaymentGatewayFragment(data.payment_gateway?.paymentGatewayFragment)

                // Launch setup bottom sheet
                PaymentSelectionBottomSheetFragment.openPaymentSelectionBottomSheetFragment(
                    activity = this,
                    title = "Add payment method",
                    options = paymentGateway.paymentMethods,
                    memberId = memberId,
                    teamId = teamId,
                    venueId = organizationID.toInt()
                )
            }, { throwable ->
                val error = ErrorHandling.parseError(throwable)
                // Venue lookup errors are parsed without logging an analytics event, unlike the
                // fetch and payment failures.
                handleErrors(error)
            })
        )
    }

    /**
     * This is the shared failure handler for every request on this screen: it removes the loading
     * screen first, then builds the error dialog with a single OK button.
     */
    private fun handleErrors(errorInfo: ErrorInfo) {
        hideLoadingScreen(false)

        ErrorInfoDialogUtil(
            activity = this,
            errorInfo = errorInfo,
            positiveButton = ErrorInfoDialogUtil.Ok()
        )
    }
}
