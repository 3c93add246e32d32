/*
 * Shows a bottom sheet listing the user's accounts and, when one is tapped, opens the next
 * purchase screen for it. The companion factories store the inputs in the fragment arguments.
 * onCreateView finds the RecyclerView, then onActivityCreated reads those arguments and wires
 * ListAdapter to a click handler. The accountClicked flag is shared between that handler and
 * onDismiss/onCancel. It decides whether closing the sheet counts as a cancel, which is reported
 * to the host PaymentFlowActivity.
 */
package prilatia.net.optixapp.features.plans.plans

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.PaymentFlowActivity
import prilatia.net.optixapp.dataModels.Account
import prilatia.net.optixapp.dataModels.AccountContract
import prilatia.net.optixapp.dataModels.MemberPlan
import prilatia.net.optixapp.widgets.bottomSheets.ScrollableBottomFragment

class AccountListBottomFragment : ScrollableBottomFragment() {

    /**
     * Set to true before dismiss() in the click handler, so the dismiss that follows a tap does
     * not call onCancelFunction on the host.
     */
    private var accountClicked = false
    /**
     * Assigned in onCreateView and read in onActivityCreated, so the view must be created before
     * the adapter is attached.
     */
    private lateinit var recyclerView: RecyclerView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_account_list, container, false)
        this.recyclerView = view.findViewById(R.id.listView)
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Missing arguments give an empty list, so the sheet shows no rows.
        val accountList = arguments?.getParcelableArrayList<AccountContract>("accountList") ?: arrayListOf()
        val showPasses = arguments?.getBoolean("showPasses") ?: false
        // When the sheet is built by the plan-template factory, showPasses is false and this value
        // is null, because those keys were never stored.
        val loadClassWhenFlowCompleted = arguments?.getString("load_class_when_flow_completed", null)
        val selectedPlanTemplate = arguments?.getParcelable<MemberPlan>("selectedPlanTemplate")
        val adapter = ListAdapter(this.context!!, accountList, object : ListAdapter.AccountClickedListener {
            override fun onAccountClicked(account: AccountContract) {

                accountClicked = true
                // A plan template takes precedence over the account type. Only TEAM accounts copy
                // their accountId onto it; any other type clears it to an empty string before
                // PlanDetailActivity is started.
                if (selectedPlanTemplate != null) {
                    if (account.account.type == Account.AccountType.TEAM) {
                        selectedPlanTemplate.selectedAccountId = account.account.accountId
                    } else {
                        selectedPlanTemplate.selectedAccountId = ""
                    }
                    val intent = PlanDetailActivity.getStartingIntent(this@AccountListBottomFragment.context!!, selectedPlanTemplate, false, true, null)
                    startActivity(intent)
                } else if (account.account.type == Account.AccountType.MEMBER) {
                    val intent = PlanSaleSelectionActivity.getStartingIntent(this@AccountListBottomFragment.context!!, null, null, showPasses, loadClassWhenFlowCompleted)
                    startActivity(intent)
                } else {
                    val intent = PlanSaleSelectionActivity.getStartingIntent(this@AccountListBottomFragment.context!!, null, account.account.accountId, showPasses, loadClassWhenFlowCompleted)
                    startActivity(intent)
                }

                // Runs after startActivity on every path, and by then accountClicked is already
                // true.
                dismiss()
            }
        })
        recyclerView.layoutManager = LinearLayoutManager(this.recyclerView.context)
        recyclerView.adapter = adapter

        // Tells the RecyclerView that its size does not depend on the adapter's contents.
        recyclerView.setHasFixedSize(true)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The host activity must be a PaymentFlowActivity; with any other host the cast throws
        // ClassCastException.
        if (!accountClicked) {
            (activity as PaymentFlowActivity).onCancelFunction()
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        if (!accountClicked) {
            (activity as PaymentFlowActivity).onCancelFunction()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(accounts: ArrayList<AccountContract>, showPasses: Boolean, loadClassWhenFlowCompleted: String?): AccountListBottomFragment {
            val fragment = AccountListBottomFragment()
            val args = Bundle()
            args.putParcelableArrayList("accountList", accounts)
            args.putBoolean("showPasses", showPasses)
            args.putString("load_class_when_flow_completed", loadClassWhenFlowCompleted)
            fragment.arguments = args
            return fragment
        }

        /**
         * Used when a plan has already been picked; tapping a row opens that plan's detail screen.
         */
        fun newInstance(accounts: ArrayList<AccountContract>, forPlanTemplate: MemberPlan): AccountListBottomFragment {
            val fragment = AccountListBottomFragment()
            val args = Bundle()
            args.putParcelableArrayList("accountList", accounts)
            args.putParcelable("selectedPlanTemplate", forPlanTemplate)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Positions and getItemCount index into filteredAccounts, which is filled once in init. Later
     * changes to accounts do not change the rows shown.
     */
    class ListAdapter(val context: Context, accounts: ArrayList<AccountContract>, val listener: ListAdapter.AccountClickedListener) : RecyclerView.Adapter<ListAdapter.Holder>() {

        private val filteredAccounts = arrayListOf<AccountContract>()
        private val inflater: LayoutInflater = LayoutInflater.from(context)
        var accounts: ArrayList<AccountContract> = accounts

        init {
            // Only accounts the user administers are listed
            accounts.forEach { account: AccountContract ->
                if(account.isAdmin) {
                    filteredAccounts.add(account)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val cellView = inflater.inflate(R.layout.list_item_w_titleoption, parent, false)
            return Holder(cellView)
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            // Passes an empty payload list, so both bind entry points bind a row the same way.
            onBindViewHolder(holder, position, arrayListOf())
        }

        override fun onBindViewHolder(holder: Holder, position: Int, payloads: MutableList<Any>) {
            val account = this.filteredAccounts[position]
            if (account.account.type == Account.AccountType.MEMBER) {
                // Other types are labelled with the account name plus " Team", so an account named
                // "Design" shows "Design Team".
                holder.titleTextView.text = context.getString(R.string.PaymentMethods_personal_payment_method)
            } else {
                holder.titleTextView.text = "${account.account.name} Team"
            }

            // Shows the border on every row except the last. With 3 rows, positions 0 and 1 get
            // it.
            if (position != itemCount - 1) {
                holder.sectionBottomBorder.visibility = View.VISIBLE
            }

            // The listener captures this row's account, so a tap reports the account that was
            // bound here.
            holder.itemView.setOnClickListener { view ->
                listener.onAccountClicked(account)
            }
        }

        override fun getItemCount(): Int {
            return this.filteredAccounts.count()
        }

        class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val titleTextView: TextView = itemView.findViewById(R.id.titleTextView)
            val sectionBottomBorder: View = itemView.findViewById<View>(R.id.sectionBottomBorder)
        }

        interface AccountClickedListener {
            fun onAccountClicked(account: AccountContract)
        }
    }
}
