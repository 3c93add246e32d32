/*
 * Lets the user pick one string from a list shown as radio options and returns the chosen index to
 * the caller. Callers build the launch intent with getStartingIntent, which stores the title, the
 * options and the preselected index under the companion's keys. onCreate reads them back and gives
 * the options and index to the adapter, which reports a tap through the listener method. That
 * method returns RESULT_OK with the tapped position under the same position key, then finishes.
 */
package prilatia.net.optixapp.activities.shared

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.adapters.RadioSelectionRecyclerAdapter

class RadioSelectionActivity: GenericActivity(), RadioSelectionRecyclerAdapter.RadioSelectionRecyclerAdapterListener {

    companion object {
        /**
         * These keys are shared by the launch intent and the result intent, so callers read the
         * result with EXTRA_RADIO_SELECTION_POSITION.
         */
        const val EXTRA_RADIO_SELECTION_TITLE = "EXTRA_RADIO_SELECTION_TITLE"
        const val EXTRA_RADIO_SELECTION_OPTIONS = "EXTRA_RADIO_SELECTION_OPTIONS"
        const val EXTRA_RADIO_SELECTION_POSITION = "EXTRA_RADIO_SELECTION_POSITION"

        @JvmStatic
        fun getStartingIntent(context: Context, title: String, options: ArrayList<String>,
                              selectedIndex: Int) : Intent {
            val intent = Intent(context, RadioSelectionActivity::class.java)
            intent.putExtra(EXTRA_RADIO_SELECTION_TITLE, title)
            intent.putExtra(EXTRA_RADIO_SELECTION_OPTIONS, options)
            intent.putExtra(EXTRA_RADIO_SELECTION_POSITION, selectedIndex)
            return intent
        }
    }

    private lateinit var recyclerView: RecyclerView
    private lateinit var recyclerViewAdapter: RadioSelectionRecyclerAdapter
    private lateinit var options: ArrayList<String>
    /**
     * This is 0 when the intent has no position extra, so the first option is then preselected.
     */
    private var selectedIndex = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_buy_account_selection)
        appComponent.inject(this)

        // Pull data
        title = intent.getStringExtra(EXTRA_RADIO_SELECTION_TITLE) ?: ""
        // getStartingIntent puts the ArrayList in as a Serializable, so it is read back the same
        // way. The cast is unchecked because the element type is erased at runtime.
        @Suppress("unchecked_cast")
        options = intent.getSerializableExtra(EXTRA_RADIO_SELECTION_OPTIONS) as ArrayList<String>
        selectedIndex = intent.getIntExtra(EXTRA_RADIO_SELECTION_POSITION, 0)

        // Setup the action bar
        setupDefaultToolbar(title.toString())

        // Setup the recycler view
        recyclerView = findViewById(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        recyclerViewAdapter = RadioSelectionRecyclerAdapter(this, options, selectedIndex, this)
        recyclerView.adapter = recyclerViewAdapter
    }

    // MARK: - RadioSelectionRecyclerAdapterListener Methods

    override fun radioSelectionRecyclerAdapterOnItemClicked(position: Int) {
        recyclerViewAdapter.notifyDataSetChanged()
        val intent = Intent()
        intent.putExtra(EXTRA_RADIO_SELECTION_POSITION, position)
        // The position is the adapter position that was tapped. With options [A, B, C], tapping B
        // returns 1.
        setResult(RESULT_OK, intent)
        finish()
    }

}
