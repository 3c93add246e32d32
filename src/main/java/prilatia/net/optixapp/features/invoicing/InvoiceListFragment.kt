/*
 * Shows one page of the member's invoices in a pull-to-refresh list with an empty-state view.
 * Dependencies arrive in onCreate, and onCreateView hands the invoices list to an InvoicesAdapter.
 * Every onResume or pull calls loadInvoices, which asks paymentRepository for the statuses of the
 * current filterMode and refills that same list before redrawing. Subscriptions collect in
 * disposable and are cleared in onPause. Taps come back through onInvoiceClicked, which opens the
 * detail screen.
 */
package prilatia.net.optixapp.features.invoicing

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.reactivex.rxjava3.disposables.CompositeDisposable
import prilatia.net.optixapp.AccountInvoicesQuery
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.R
import prilatia.net.optixapp.api.paymentRepository.PaymentRepository
import prilatia.net.optixapp.api.userRepository.UserRepository
import prilatia.net.optixapp.fragments.GenericFragment
import prilatia.net.optixapp.type.InvoiceStatus
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.errorHandling.ErrorHandling
import prilatia.net.optixapp.utilities.rx.RxUtils
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import java.io.Serializable
import javax.inject.Inject

/**
 * One tab of the invoice list: the member's unpaid or paid invoices (argument "invoice_type"),
 * grouped by due month. A tap opens the invoice, or the draft for a pending one.
 */
class InvoiceListFragment : GenericFragment(), InvoicesAdapter.InvoiceItemClickListener {

    /**
     * Serializable so the mode can be stored in the arguments Bundle and read back by filterMode.
     */
    enum class InvoiceFilterMode : Serializable {
        Unpaid,
        Paid
    }

    companion object {
        private const val PAGE_SIZE = 50

        /**
         * Sets no arguments, so a fragment created here reads Unpaid unless arguments are set on
         * it afterwards.
         */
        fun newInstance(): InvoiceListFragment = InvoiceListFragment()
    }

    @Inject
    lateinit var userRepository: UserRepository
    @Inject
    lateinit var paymentRepository: PaymentRepository
    @Inject
    lateinit var app: PrilatiaApplication

    private lateinit var recyclerView: RecyclerView
    private lateinit var refreshLayout: SwipeRefreshLayout
    private lateinit var emptyView: View
    /**
     * The same list object is given to the adapter and refilled in place by loadInvoices; it is
     * never replaced.
     */
    private val invoices = ArrayList<AccountInvoicesQuery.Data1>()
    private lateinit var adapter: InvoicesAdapter
    private val disposable = CompositeDisposable()

    /**
     * Missing arguments, a missing key or a value of another type all fall back to Unpaid, through
     * the safe cast followed by the elvis operator.
     */
    private val filterMode: InvoiceFilterMode
        get() = arguments?.getSerializable("invoice_type") as? InvoiceFilterMode ?: InvoiceFilterMode.Unpaid

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onCreateView and onResume, which use the injected paymentRepository.
        PrilatiaApplication.appComponent(activity as Context).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_invoice_list, container, false)
        recyclerView = view.findViewById(R.id.recyclerView)
        refreshLayout = view.findViewById(R.id.refreshLayout)
        emptyView = view.findViewById(R.id.emptyLayout)
        adapter = InvoicesAdapter(requireContext(), invoices)
        adapter.itemClickListener = this
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        refreshLayout.setOnRefreshListener { loadInvoices() }
        return view
    }

    override fun onResume() {
        super.onResume()
        loadInvoices()
    }

    override fun onPause() {
        RxUtils.clear(disposable)
        // The spinner is also turned off here because the load callbacks, which normally hide it,
        // may not run after the clear.
        refreshLayout.isRefreshing = false
        super.onPause()
    }

    /**
     * Unpaid covers everything not yet settled, PENDING and PROCESSING included; Paid also lists
     * VOID invoices.
     */
    private fun statuses(): List<InvoiceStatus> = when (filterMode) {
        InvoiceFilterMode.Unpaid -> listOf(InvoiceStatus.PENDING, InvoiceStatus.UPCOMING, InvoiceStatus.DUE, InvoiceStatus.OVERDUE, InvoiceStatus.PROCESSING)
        InvoiceFilterMode.Paid -> listOf(InvoiceStatus.PAID, InvoiceStatus.VOID)
    }

    /**
     * Invoices due up to a month from now.
     */
    private fun dueLimit(): Int = (System.currentTimeMillis() / 1000 + 31L * 24 * 3600).toInt()

    private fun loadInvoices() {
        refreshLayout.isRefreshing = true
        // Only page 1 is requested, with PAGE_SIZE as the size. dueLimit() is evaluated separately
        // for both limit arguments: now plus 31 days of 2,678,400 seconds, so a clock reading of
        // 1,700,000,000 gives 1,702,678,400.
        disposable.add(paymentRepository.getInvoices(statuses(), dueLimit(), dueLimit(), PAGE_SIZE, 1)
            .withDefaultThreading()
            .subscribe({ result ->
                refreshLayout.isRefreshing = false
                // Clearing before adding stops a refresh from stacking the new page on top of the
                // old rows. The adapter then rebuilds its items from the list before
                // notifyDataSetChanged redraws.
                invoices.clear()
                invoices.addAll(result.data)
                adapter.convertInvoiceListToInvoiceItem()
                adapter.notifyDataSetChanged()
                emptyView.visibility = if (invoices.isEmpty()) View.VISIBLE else View.GONE
            }, {
                // On failure the list keeps its previous rows and only the parsed error message is
                // shown.
                refreshLayout.isRefreshing = false
                Toast.makeText(context, ErrorHandling.parseError(it).message, Toast.LENGTH_LONG).show()
            }))
    }

    override fun onInvoiceClicked(invoice: AccountInvoicesQuery.Data1) {
        // context is null once the fragment is detached, and the tap is then ignored.
        val context = context ?: return
        val expected = invoice.expected_invoicing_timestamp
        // A PENDING invoice with an expected timestamp opens as a draft. Any other status, or
        // PENDING without the timestamp, opens the issued invoice by invoice_id with timestamp 0.
        if (invoice.status == InvoiceStatus.PENDING && expected != null) {
            val team = invoice.team
            if (team != null) {
                OptixNavUtils.Payments.showInvoiceDetail(context, team.team_id.toInt(), InvoiceDetailActivity.INVOICE_TYPE_TEAM_DRAFT, expected)
            } else {
                // With no team the draft belongs to the member. A null member, member fragment or
                // id gives member id 0. For example, PENDING with no team and member_id 42 opens
                // member draft 42 at the expected timestamp.
                OptixNavUtils.Payments.showInvoiceDetail(context, invoice.member?.memberFragment?.member_id?.toInt() ?: 0, InvoiceDetailActivity.INVOICE_TYPE_MEMBER_DRAFT, expected)
            }
        } else {
            OptixNavUtils.Payments.showInvoiceDetail(context, invoice.invoice_id.toInt(), InvoiceDetailActivity.INVOICE_TYPE_NORMAL_INVOICE, 0)
        }
    }
}
