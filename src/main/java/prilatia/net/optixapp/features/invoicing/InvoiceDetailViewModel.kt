/*
 * Drives the invoice detail screen. initState reads the invoice id, invoice type, expected
 * timestamp and access token from the launching Intent. loadInvoice then picks one of four
 * repository lookups by the type code and sends the refreshing state, the invoice or an error to
 * the attached view. The view is held only between onViewAttached and onViewDetached, and all
 * subscriptions go into one CompositeDisposable that detaching clears, which drops pending
 * requests. sendEmail and reportIssue reuse the stored id and type, and reportIssue also reuses
 * any invoice kept from a draft or token load. Each action logs an analytics event whose parameter
 * map also serves as the error-log context.
 */
package prilatia.net.optixapp.features.invoicing

import android.content.Intent
import android.widget.Toast

import io.reactivex.rxjava3.disposables.CompositeDisposable

import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.api.paymentRepository.PaymentRepository
import prilatia.net.optixapp.api.venueRepository.VenueRepository
import prilatia.net.optixapp.dataModels.User
import prilatia.net.optixapp.fragment.InvoiceFragment
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.analytics.LogEvents
import prilatia.net.optixapp.utilities.errorHandling.ErrorHandling
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo
import prilatia.net.optixapp.utilities.errorHandling.ErrorOrigin
import prilatia.net.optixapp.utilities.rx.withDefaultThreading

import timber.log.Timber

class InvoiceDetailViewModel(
        private val app: PrilatiaApplication,
        private val paymentRepository: PaymentRepository,
        private val venueRepository: VenueRepository
) : InvoiceDetailLifecycle.ViewModel {
    companion object {
        /**
         * Marks an id or type that was absent from the Intent, because getIntExtra returns this
         * default when the key is missing.
         */
        private const val NO_VALUE = Int.MIN_VALUE
    }

    /**
     * Set only when the Intent carries a positive timestamp. While it is null, draft types 1 and 2
     * skip loading entirely.
     */
    private var invoiceExpectedTimestamp: Int? = null
    /**
     * Filled by the draft and token loads (types 1 to 3) and never by type 0. reportIssue prefers
     * it over the signed-in user for name and email.
     */
    private var receivedInvoiceDetail: InvoiceFragment? = null
    private var view: InvoiceDetailLifecycle.View? = null
    private var id = NO_VALUE
    private var invoiceType = NO_VALUE
    /**
     * An empty string means no token was passed.
     */
    private var accessToken = ""

    private val disposable: CompositeDisposable = CompositeDisposable()

    override fun initState(intent: Intent) {
        id = intent.getIntExtra("extra:id", NO_VALUE)
        invoiceType = intent.getIntExtra("extra:invoice_type", NO_VALUE)
        // Uses -1 as the default, and any value of zero or below counts as absent. For example, 0
        // leaves the field null.
        val invoiceExpectedTimestamp = intent.getIntExtra("extra:invoice_expected_timestamp", -1)
        if (invoiceExpectedTimestamp > 0) {
            this.invoiceExpectedTimestamp = invoiceExpectedTimestamp
        }
        if (intent.hasExtra("extra:access_token")) {
            accessToken = intent.getStringExtra("extra:access_token") ?: ""
        }

        // Closes only when all three are missing. For example, an id with no type passes this
        // check, and loadInvoice then matches no branch.
        if (
                id == NO_VALUE &&
                invoiceType == NO_VALUE &&
                accessToken == ""
        ) {
            Timber.w("Cannot display invoice detail screen. No invoice details passed. Make sure you pass required information.")
            view?.close()
        }
    }

    override fun onViewAttached(callback: Lifecycle.View) {
        // The cast throws ClassCastException if the callback is not an
        // InvoiceDetailLifecycle.View.
        this.view = callback as InvoiceDetailLifecycle.View
    }

    override fun onViewDetached() {
        this.view = null
        // clear() disposes pending requests but leaves the container usable, so a reattached view
        // can subscribe again.
        disposable.clear()
    }

    override fun getInvoiceType(): Int {
        return invoiceType
    }

    /**
     * Shows the refreshing indicator, then branches on invoiceType. Type 0 looks up by invoice id,
     * 1 and 2 fetch a draft by member or team id with the other id passed as 0, and 3 uses the
     * access token. The analytics event at the end fires for every type, even when no request was
     * made.
     */
    override fun loadInvoice() {
        view?.showRefreshing(true)
        val param = HashMap<String, String>()
        // The same map is sent to analytics and used as error context, and each branch adds its id
        // key before subscribing.
        param["type"] = invoiceType.toString()
        when (invoiceType) {
            // Issued invoice, looked up by invoice id
            0 -> {
                param["invoiceId"] = id.toString()
                disposable.addAll(paymentRepository.getInvoiceDetail(id)
                        .subscribe({
                            this.view?.showRefreshing(false)
                            // A null from get() or a missing fragment is reported as a custom
                            // "Invalid Response" error instead of being shown.
                            val invoice = it.get()?.invoiceFragment
                            if (invoice != null) {
                                this.view?.showInvoice(invoice)
                            } else {
                                val errorInfo: ErrorInfo = ErrorInfo(ErrorOrigin.CUSTOM, "Invalid Response", "Unable to load invoice detail")
                                this.view?.showError(ErrorHandling.parseErrorAndLog(
                                        app,
                                        LogEvents.INVOICE_DETAIL_LOAD_INVOICE_FAILED,
                                        errorInfo,
                                        param as Map<String, Any>
                                ))
                            }
                        }, { error ->
                            this.view?.showError(ErrorHandling.parseErrorAndLog(
                                    app,
                                    LogEvents.INVOICE_DETAIL_LOAD_INVOICE_FAILED,
                                    error,
                                    param as Map<String, Any>
                            ))
                        })
                )
            }
            // Member draft invoice, id is the member id
            1 -> {
                if (invoiceExpectedTimestamp != null) {
                    param["memberId"] = id.toString()
                    // Member drafts pass the member id first and 0 as the team id.
                    disposable.addAll(paymentRepository.getDraftInvoiceDetail(id, 0, invoiceExpectedTimestamp!!)
                            .subscribe({
                                this.view?.showRefreshing(false)
                                receivedInvoiceDetail = it.invoiceFragment
                                this.view?.showInvoice(receivedInvoiceDetail)
                            }, { error ->
                                this.view?.showError(ErrorHandling.parseErrorAndLog(
                                        app,
                                        LogEvents.INVOICE_DETAIL_LOAD_DRAFT_INVOICE_FAILED,
                                        error,
                                        param as Map<String, Any>
                                ))
                            })
                    )
                }
            }
            // Team draft invoice, id is the team id
            2 -> {
                if (invoiceExpectedTimestamp != null) {
                    param["teamId"] = id.toString()
                    // Team drafts pass 0 as the member id and the team id second.
                    disposable.addAll(paymentRepository.getDraftInvoiceDetail(0, id, invoiceExpectedTimestamp!!)
                            .subscribe({
                                this.view?.showRefreshing(false)
                                receivedInvoiceDetail = it.invoiceFragment
                                this.view?.showInvoice(receivedInvoiceDetail)
                            }, { error ->
                                this.view?.showError(ErrorHandling.parseErrorAndLog(
                                        app,
                                        LogEvents.INVOICE_DETAIL_LOAD_DRAFT_INVOICE_FAILED,
                                        error,
                                        param as Map<String, Any>
                                ))
                            })
                    )
                }
            }
            // Invoice looked up by access token
            3 -> {
                // Only this request applies withDefaultThreading here. No id is added to param, so
                // only the type is logged.
                disposable.addAll(paymentRepository.getDraftInvoiceDetail(accessToken)
                        .withDefaultThreading()
                        .subscribe({
                            // Stored before the null check, so reportIssue sees the latest result
                            // even when it is null.
                            this.receivedInvoiceDetail = it.invoiceFragment
                            this.view?.showRefreshing(false)
                            if (receivedInvoiceDetail != null) {
                                this.view?.showInvoice(receivedInvoiceDetail)
                            } else {
                                val errorInfo: ErrorInfo = ErrorInfo(ErrorOrigin.CUSTOM, "Invalid Response", "Unable to load invoice detail token")
                                this.view?.showError(ErrorHandling.parseErrorAndLog(
                                        app,
                                        LogEvents.INVOICE_DETAIL_LOAD_JWT_INVOICE_FAILED,
                                        errorInfo,
                                        param
                                ))
                            }
                        }, { error ->
                            this.view?.showError(ErrorHandling.parseErrorAndLog(
                                    app,
                                    LogEvents.INVOICE_DETAIL_LOAD_JWT_INVOICE_FAILED,
                                    error,
                                    param
                            ))
                        })
                )
            }
        }
        AmplitudeAnalytics.trackEvent(app, LogEvents.INVOICE_DETAIL_LOAD_INVOICE, param)
    }

    override fun sendEmail(email: String) {
        // Only issued invoices (type 0) can be emailed. Other types only show a toast.
        if (invoiceType == 0) {
            val param = HashMap<String, String>()
            param["type"] = invoiceType.toString()
            param["invoiceId"] = id.toString()
            AmplitudeAnalytics.trackEvent(app, LogEvents.INVOICE_DETAIL_SEND_EMAIL, param)
            view?.showRefreshing(true)
            disposable.addAll(paymentRepository.sendEmail(id, email).subscribe({
                view?.showRefreshing(false)
                Toast.makeText(app, "Email sent", Toast.LENGTH_LONG).show()
            }, {
                this.view?.showError(ErrorHandling.parseErrorAndLog(
                        app,
                        LogEvents.INVOICE_DETAIL_SEND_EMAIL_FAILED,
                        it,
                        param as Map<String, Any>
                ))
            }))
        } else {
            Toast.makeText(app, "Wrong invoiceType", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Heads the notes with the invoice number and the user's identity. The identity comes from the
     * loaded invoice's member when one was kept, otherwise from the authenticated user. The
     * selected location id is then resolved and the report is filed against it.
     */
    override fun reportIssue(notes: String) {
        val fullNotes: String
        if (receivedInvoiceDetail != null) {
            fullNotes = "Invoice #: $id\n" +
                    "User name: ${receivedInvoiceDetail?.member?.user?.userFragment?.fullname ?: ""}\n" +
                    "Email: ${receivedInvoiceDetail?.member?.user?.userFragment?.email ?: ""}\n" +
                    notes

        } else {
            // Returns without logging or reporting when there is no authenticated user.
            val user: User = APIAuthService.getAuthenticatedUser(app) ?: return
            fullNotes = "Invoice #: $id\n" +
                    "User name: ${user.fullName}\n" +
                    "Email: ${user.email}\n" +
                    notes
        }
        val param = HashMap<String, String>()
        param["type"] = invoiceType.toString()
        param["invoiceId"] = id.toString()
        AmplitudeAnalytics.trackEvent(app, LogEvents.INVOICE_DETAIL_REPORT_ISSUE, param)
        // flatMap waits for the selected location id before sending, so the report uses whatever
        // location the repository currently holds.
        disposable.add(venueRepository.selectedLocationId.flatMap { locationId ->
            venueRepository.reportIssue(
                    "invoice",
                    "invoice issue",
                    locationId,
                    -2,
                    fullNotes,
                    null)
        }.subscribe({
            this.view?.showRefreshing(false)
            Toast.makeText(app, "Issue reported", Toast.LENGTH_LONG).show()
        }, {
            this.view?.showError(ErrorHandling.parseErrorAndLog(
                    app,
                    LogEvents.INVOICE_DETAIL_REPORT_ISSUE_FAILED,
                    it,
                    param as Map<String, Any>
            ))
        }))
    }

}
