/*
 * Lets a user pick a payment option and opens the payment web view for it, either at once or after
 * a choice in a bottom sheet. When exactly one option is given, the companion entry point calls
 * OptixNavUtils.Payments.showSpreedlyWebview directly. Otherwise it packs the title, options,
 * member id and team id into the fragment's arguments and shows the sheet. onCreate reads those
 * arguments back, onCreateView lists the options through the inner adapter, and tapping a row
 * calls selectOption, which makes the same navigation call and then dismisses the sheet.
 */
package prilatia.net.optixapp.features.payments.ui

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import prilatia.net.optixapp.R
import prilatia.net.optixapp.api.APIVenueService
import prilatia.net.optixapp.utilities.findTextView
import prilatia.net.optixapp.utilities.trimUnderscore
import prilatia.net.optixapp.utilities.OptixNavUtils

class PaymentSelectionBottomSheetFragment : BottomSheetDialogFragment() {
    private lateinit var options: List<String>
    private lateinit var title:String
    /**
     * Missing arguments fall back to an empty title and an empty option list, so the sheet still
     * opens with no rows.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = arguments?.getString("title") ?: ""
        options = arguments?.getStringArrayList("options") ?: arrayListOf()

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.bottom_sheet_option_selection_methods, container, false)
        view.findViewById<TextView>(R.id.titleTextView).text = title

        val recyclerView:RecyclerView = view.findViewById(R.id.recyclerView)
        // Rows show the trimUnderscore form of each option, but selectOption indexes the raw
        // options list by the same position, so the raw string is what gets passed on.
        val adapter = OptionSelectionAdapter(view.context, options.trimUnderscore())
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        return view
    }

    private fun selectOption(position:Int){
        // adapterPosition is -1 (RecyclerView.NO_POSITION) for a detached holder; getOrNull turns
        // that, or any out-of-range tap, into a silent return.
        val type = options.getOrNull(position) ?: return

        // The organization id is passed on as the venue id
        val organizationId = APIVenueService.organization?.organization_id ?: "-1"
        // With no organization the id is "-1", giving -1; a non-numeric organization_id would
        // throw NumberFormatException here.
        val venueId = organizationId.toInt()
        // Bundle.getInt yields 0 for a missing key, so absent ids read as 0, not -1.
        val memberId = arguments?.getInt("memberId") ?: 0

        val teamId = arguments?.getInt("teamId") ?: 0
        // A positive team id takes the team path, e.g. teamId 5 passes (-1, 5, venueId, type);
        // teamId 0 or missing uses the member id with -1 in the team slot.
        if(teamId > 0){
            OptixNavUtils.Payments.showSpreedlyWebview(requireActivity() as Activity,
                -1,
                teamId,
                venueId,
                type)
        }else{
            OptixNavUtils.Payments.showSpreedlyWebview(requireActivity() as Activity,
                memberId,
                -1,
                venueId,
                type)
        }

        // The sheet closes only after a valid option has started navigation.
        dismiss()
    }

    inner class OptionSelectionAdapter (context: Context, private val options:List<String>) : RecyclerView.Adapter<OptionSelectionAdapter.OptionViewHolder>() {
        private val inflater  = LayoutInflater.from(context)

        inner class OptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val titleTextView: TextView = findTextView(itemView, R.id.titleTextView)

            init {
                // The position is read when the tap happens, not when the holder was bound, so it
                // stays correct after the list shifts.
                itemView.setOnClickListener { selectOption(adapterPosition) }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
            val convertView = inflater.inflate(R.layout.list_item_w_title, parent, false)
            return OptionViewHolder(convertView)
        }

        override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
            val option:String = options[position]
            // An option displayed as "Card" becomes "Add Card".
            holder.titleTextView.text = String.format("Add %s", option)
        }

        override fun getItemCount(): Int {
            return options.size
        }
    }

    companion object {
        /**
         * The venueId parameter is used only on the single-option path; the sheet does not store
         * it and instead derives the venue from the organization in selectOption. An empty list is
         * not size 1, so it shows a sheet with no rows.
         */
        @JvmStatic fun openPaymentSelectionBottomSheetFragment(activity: FragmentActivity,
                                                               title:String,
                                                               options: List<String>,
                                                               memberId: Int,
                                                               teamId: Int,
                                                               venueId: Int){
            // A single option skips the selection sheet
            if(options.size == 1){
                val type = options[0]

                if(teamId > 0){
                    OptixNavUtils.Payments.showSpreedlyWebview(activity as Activity,
                        -1,
                        teamId,
                        venueId,
                        type)
                }else{
                    OptixNavUtils.Payments.showSpreedlyWebview(activity as Activity,
                        memberId,
                        -1,
                        venueId,
                        type)
                }
            }else{
                val fragment = PaymentSelectionBottomSheetFragment()

                val bundle = Bundle()
                bundle.putString("title", title)
                // putStringArrayList needs an ArrayList, so the list is copied into one.
                bundle.putStringArrayList("options", ArrayList(options))
                bundle.putInt("memberId",memberId)
                bundle.putInt("teamId",teamId)

                fragment.arguments = bundle

                fragment.show(activity.supportFragmentManager, fragment.tag)
            }
        }
    }

}
