/*
 * Lists the accounts a purchase can be charged to. getStartingIntent packs the accounts and the
 * current selection. onCreate reads them back into a list adapter. onAccountSelect returns the
 * tapped account's id as the result and closes the screen.
 */
package prilatia.net.optixapp.features.products.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.dataModels.AccountContract
import prilatia.net.optixapp.features.products.adapter.ProductBuyAccountSelectionAdapter

/**
 * Lists the accounts a purchase can be charged to; tapping one returns its id under
 * "selected_account_id".
 */
class ProductBuyAccountSelectionActivity : GenericActivity(), ProductBuyAccountSelectionAdapter.ProductBuyAccountSelectionAdapterActionListener {

    companion object {
        private const val EXTRA_ACCOUNTS = "account_contracts"
        /**
         * The same key carries the current selection in and the chosen account id out.
         */
        private const val EXTRA_SELECTED_ACCOUNT_ID = "selected_account_id"

        @JvmStatic
        fun getStartingIntent(context: Context, accounts: ArrayList<AccountContract>, selectedAccountId: String): Intent =
            Intent(context, ProductBuyAccountSelectionActivity::class.java)
                .putParcelableArrayListExtra(EXTRA_ACCOUNTS, accounts)
                .putExtra(EXTRA_SELECTED_ACCOUNT_ID, selectedAccountId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_buy_account_selection)
        setupDefaultToolbar(R.string.Products_account_selection_title)

        // A missing accounts extra gives an empty list instead of a null.
        val accounts: ArrayList<AccountContract> = intent.getParcelableArrayListExtra(EXTRA_ACCOUNTS) ?: ArrayList()
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        // The adapter receives the current selection so it can mark it; this activity is also its
        // click listener.
        recyclerView.adapter = ProductBuyAccountSelectionAdapter(this, accounts, intent.getStringExtra(EXTRA_SELECTED_ACCOUNT_ID), this)
    }

    override fun onAccountSelect(account: AccountContract) {
        // Callers read the chosen id from the result Intent under "selected_account_id".
        setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_SELECTED_ACCOUNT_ID, account.account.accountId))
        finish()
    }
}
