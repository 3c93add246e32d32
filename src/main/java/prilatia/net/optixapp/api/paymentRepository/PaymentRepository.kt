/*
 * Invoices, invoice drafts and sign-off payments go through GraphQL on the Apollo client. Payment
 * methods and the automatic payment setting go through the REST OptixApi, whose JSON answers are
 * unwrapped with envelopePayload. A payment link token takes both routes: REST resolves it to an
 * invoice id, which is then fetched over GraphQL. Every public method applies
 * withDefaultThreading. The team is chosen over the member when teamId is above 0.
 */
package prilatia.net.optixapp.api.paymentRepository

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import io.reactivex.rxjava3.core.Flowable
import prilatia.net.optixapp.AccountInvoicesQuery
import prilatia.net.optixapp.InvoiceDetailDraftQuery
import prilatia.net.optixapp.InvoiceDetailQuery
import prilatia.net.optixapp.InvoiceDraftPayQueryMutation
import prilatia.net.optixapp.InvoicePayQueryMutation
import prilatia.net.optixapp.InvoiceSendQueryMutation
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.api.OptixApi
import prilatia.net.optixapp.api.envelopePayload
import prilatia.net.optixapp.api.rxFlowable
import prilatia.net.optixapp.api.rxSingle
import prilatia.net.optixapp.api.succeeded
import prilatia.net.optixapp.authUser.AuthManager
import prilatia.net.optixapp.dataModels.PaymentMethod
import prilatia.net.optixapp.features.payments.model.PaymentMethodInfo
import prilatia.net.optixapp.type.AccountInput
import prilatia.net.optixapp.type.InvoiceStatus
import prilatia.net.optixapp.utilities.Optional as OptionalValue
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import prilatia.net.optixapp.venue.VenueManager
import retrofit2.Retrofit

/**
 * Invoices (GraphQL) and the stored payment methods and automatic payment (REST). Requests run on
 * the io scheduler and results come on the main thread: the screens subscribe to them as they are.
 */
class PaymentRepository(
    private val app: PrilatiaApplication,
    retrofit: Retrofit,
    private val authManager: AuthManager,
    private val venueManager: VenueManager,
    private val apolloClient: ApolloClient
) {

    /**
     * The Retrofit service is created once and shared by the REST calls.
     */
    private val api: OptixApi = retrofit.create(OptixApi::class.java)

    /**
     * The venue id is read on every access, so each query uses the current venue.
     */
    private val organizationId: String
        get() = venueManager.venueId.toString()

    // Invoices

    /**
     * The user's invoices in these states, due before the given times, a page at a time.
     */
    fun getInvoices(status: List<InvoiceStatus>, dueTimestampTo: Int, pendingDueTimestampTo: Int, limit: Int, page: Int): Flowable<AccountInvoicesQuery.AccountInvoices> =
        apolloClient.query(AccountInvoicesQuery(organizationId, status, dueTimestampTo, pendingDueTimestampTo, limit, page))
            .rxFlowable(app).map { it.accountInvoices }.withDefaultThreading()

    /**
     * RxJava does not allow null items, so the possibly missing invoice is wrapped. A missing
     * invoice therefore arrives as an empty value instead of an error.
     */
    fun getInvoiceDetail(invoiceId: Int): Flowable<OptionalValue<InvoiceDetailQuery.Invoice>> =
        apolloClient.query(InvoiceDetailQuery(invoiceId.toString())).rxFlowable(app).map { OptionalValue.of(it.invoice) }.withDefaultThreading()

    /**
     * The invoice the member's or team's account will get at the expected invoicing time.
     */
    fun getDraftInvoiceDetail(memberId: Int, teamId: Int, expectedInvoicingTimestamp: Int): Flowable<InvoiceDetailDraftQuery.InvoiceDraft> =
        apolloClient.query(
            InvoiceDetailDraftQuery(
                if (memberId > 0) memberId.toString() else "",
                if (teamId > 0) teamId.toString() else "",
                organizationId,
                expectedInvoicingTimestamp
            )
        ).rxFlowable(app).map { it.invoiceDraft }.withDefaultThreading()

    /**
     * The invoice a payment link's token stands for (the token is resolved over REST).
     */
    fun getDraftInvoiceDetail(accessToken: String): Flowable<InvoiceDetailQuery.Invoice> =
        api.getInvoiceByToken(accessToken)
            .map { body -> envelopePayload(body.string()).getString("invoice_id") }
            .flatMap { invoiceId -> apolloClient.query(InvoiceDetailQuery(invoiceId)).rxSingle(app) }
            .map { it.invoice ?: throw IllegalStateException("Invoice not found") }
            .toFlowable().withDefaultThreading()

    /**
     * The invoice id goes to GraphQL as a string.
     */
    fun sendEmail(invoiceId: Int, email: String): Flowable<InvoiceSendQueryMutation.InvoiceSend> =
        apolloClient.mutation(InvoiceSendQueryMutation(invoiceId.toString(), email)).rxFlowable(app).map { it.invoiceSend }.withDefaultThreading()

    /**
     * Both ids go to the mutation as strings.
     */
    fun payInvoice(invoiceId: Int, paymentMethodId: Int): Flowable<InvoicePayQueryMutation.InvoicePay> =
        apolloClient.mutation(InvoicePayQueryMutation(invoiceId.toString(), paymentMethodId.toString())).rxFlowable(app).map { it.invoicePay }.withDefaultThreading()

    /**
     * Note that teamId comes before memberId here, the reverse of getDraftInvoiceDetail(memberId,
     * teamId, ...).
     */
    fun payDraftInvoice(teamId: Int, memberId: Int, paymentMethodId: Int, expectedInvoicingTimestamp: Int): Flowable<InvoiceDraftPayQueryMutation.InvoiceDraftPay> {
        // An id of 0 or less is left Absent rather than sent. For example, teamId 0 with memberId
        // 12 gives an account of member "12" only. If both are above 0, both are sent. The draft
        // query above sends "" for a missing id instead.
        val account = AccountInput(
            member_id = if (memberId > 0) Optional.Present(memberId.toString()) else Optional.Absent,
            team_id = if (teamId > 0) Optional.Present(teamId.toString()) else Optional.Absent,
            organization_id = Optional.Present(organizationId)
        )
        // The payment method id goes as a string, and the expected invoicing time is passed
        // unchanged.
        return apolloClient.mutation(InvoiceDraftPayQueryMutation(account, paymentMethodId.toString(), expectedInvoicingTimestamp))
            .rxFlowable(app).map { it.invoiceDraftPay }.withDefaultThreading()
    }

    // Payment methods

    /**
     * The stored payment methods of the team (teamId > 0) or of the member (personalId), with
     * whether invoices are paid automatically.
     */
    fun getCard(teamId: Int, personalId: Int): Flowable<PaymentMethodInfo> =
        api.getPaymentMethods(authManager.accessToken(), venueManager.venueId,
            if (teamId > 0) null else personalId, if (teamId > 0) teamId else null)
            .map { body ->
                val response = envelopePayload(body.string())
                // A missing payment_methods array yields an empty list rather than an error.
                val methods = response.optJSONArray("payment_methods")
                val cards = ArrayList<PaymentMethod>()
                if (methods != null) {
                    for (i in 0 until methods.length()) {
                        // Entries that are not JSON objects are skipped. Each object is parsed by
                        // PaymentMethod.
                        methods.optJSONObject(i)?.let { cards.add(PaymentMethod(it)) }
                    }
                }
                // Automatic payment counts as on only when auto_pay is exactly 1. A missing field
                // reads as 0, which is off.
                PaymentMethodInfo(cards, response.optInt("auto_pay", 0) == 1)
            }.toFlowable().withDefaultThreading()

    /**
     * This emits the Boolean that succeeded derives from the answer. The payment is identified by
     * both its id and its processor id.
     */
    fun setDefaultCard(paymentId: Int, processorId: Int): Flowable<Boolean> =
        api.setDefaultPaymentMethod(authManager.accessToken(), paymentId, processorId).succeeded().toFlowable().withDefaultThreading()

    /**
     * This uses the same id pair and Boolean result as setDefaultCard.
     */
    fun removeCard(paymentId: Int, processorId: Int): Flowable<Boolean> =
        api.removePaymentMethod(authManager.accessToken(), paymentId, processorId).succeeded().toFlowable().withDefaultThreading()

    /**
     * Turns automatic payment of invoices on or off for the team (teamId > 0) or the member;
     * emits the new setting.
     */
    fun setAutoPayment(teamId: Int, personalId: Int, autoPay: Boolean): Flowable<Boolean> =
        api.setAutoPayment(authManager.accessToken(), venueManager.venueId,
            if (teamId > 0) null else personalId, if (teamId > 0) teamId else null, if (autoPay) 1 else 0)
            .succeeded().map { autoPay }.toFlowable().withDefaultThreading()
}
