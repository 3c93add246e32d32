/*
 * Shows a list of accounts as single-choice rows, each with a title and a radio button. The
 * adapter keeps the selected account id itself, starting from the constructor value. Each bind
 * checks the radio only for the row whose id matches that selection. Tapping a row stores its id,
 * rebinds every row so only that one stays checked, and then passes the account to the listener.
 */
package prilatia.net.optixapp.features.products.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import prilatia.net.optixapp.R
import prilatia.net.optixapp.dataModels.Account
import prilatia.net.optixapp.dataModels.AccountContract

class ProductBuyAccountSelectionAdapter (
    val context: Context,
    val accounts: ArrayList<AccountContract>,
    private var selectedAccountId: String?,
    val listener: ProductBuyAccountSelectionAdapterActionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>()  {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.list_item_w_radio_title, parent, false)
        // Every row uses the same layout and viewType is ignored, so the cast in onBindViewHolder
        // always gets a ViewHolderAccount.
        return ViewHolderAccount(view)
    }

    override fun getItemCount(): Int {
        return accounts.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolderAccount = holder as ViewHolderAccount

        val accountContract = accounts[position]

        // The title depends on the account type. A MEMBER gets fixed text, while a TEAM named
        // "Design" shows "Design team account". Any other type named "Design" shows "Design
        // account".
        when {
            accountContract.account.type == Account.AccountType.MEMBER ->
                viewHolderAccount.titleTextView.text = "Personal account"
            accountContract.account.type == Account.AccountType.TEAM ->
                viewHolderAccount.titleTextView.text = String.format(
                    "%s team account",
                    accountContract.account.name)
            else ->
                viewHolderAccount.titleTextView.text = String.format(
                    "%s account",
                    accountContract.account.name)
        }

        // The radio is checked only when this account's id equals the stored selection, so a null
        // selection leaves every row unchecked. The state is set only here, at bind time, so a
        // new selection rebinds the rows.
        viewHolderAccount.radioButton.isChecked = accountContract.account.accountId == selectedAccountId

        // Remember the chosen account and report it to the listener
        viewHolderAccount.itemView.setOnClickListener {
            selectedAccountId = accountContract.account.accountId
            // Rebinding every row clears the check on the row selected before. It runs before the
            // listener call, so the listener sees the list already updated.
            notifyDataSetChanged()
            listener.onAccountSelect(accountContract)
        }
    }

    /**
     * The host implements this to receive the account the user tapped.
     */
    interface ProductBuyAccountSelectionAdapterActionListener {
        fun onAccountSelect(account: AccountContract)
    }

    /**
     * Looks up both views once, when the holder is created, rather than on every bind.
     */
    private class ViewHolderAccount(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleTextView: TextView = itemView.findViewById(R.id.titleTextView)
        val radioButton: RadioButton = itemView.findViewById(R.id.radioButton)
    }

}
