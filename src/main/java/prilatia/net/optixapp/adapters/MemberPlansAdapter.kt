/*
 * Lists the member's plans and, when publicPlanExists is true, adds one row for buying a plan.
 * Positions below plans.size are plan rows and the one after them is the sale row, so the view
 * type depends on the position alone. Taps go to an optional listener set after construction; taps
 * made while none is set do nothing.
 */
package prilatia.net.optixapp.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import prilatia.net.optixapp.R
import prilatia.net.optixapp.api.APIVenueService
import prilatia.net.optixapp.dataModels.MemberPlan
import prilatia.net.optixapp.utilities.AppUtil

/**
 * The member's plans, each with its price and frequency, then a "buy a plan" row when the venue
 * sells plans (publicPlanExists).
 */
class MemberPlansAdapter(
    private val context: Context,
    private val plans: List<MemberPlan>,
    private val publicPlanExists: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface PlanItemClickListener {
        fun onPlanClicked(memberPlan: MemberPlan)
        fun onSaleClicked()
    }

    private val inflater = LayoutInflater.from(context)
    /**
     * Read at tap time, so a listener set after the rows were bound still receives their clicks.
     */
    private var itemClickListener: PlanItemClickListener? = null

    fun setItemClickListener(listener: PlanItemClickListener) {
        itemClickListener = listener
    }

    /**
     * For example, three plans with a public plan give four rows, and the last one, at position 3,
     * is the sale row.
     */
    override fun getItemCount(): Int = plans.size + if (publicPlanExists) 1 else 0

    override fun getItemViewType(position: Int): Int = if (position < plans.size) TYPE_PLAN else TYPE_SALE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = if (viewType == TYPE_PLAN) R.layout.list_item_w_title_subtitle else R.layout.list_item_w_title
        // An anonymous holder is enough because each bind looks up its views by id.
        return object : RecyclerView.ViewHolder(inflater.inflate(layout, parent, false)) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view: View = holder.itemView
        if (getItemViewType(position) == TYPE_SALE) {
            view.findViewById<TextView>(R.id.titleTextView).setText(R.string.plans_buy_a_plan)
            view.setOnClickListener { itemClickListener?.onSaleClicked() }
            return
        }
        val plan = plans[position]
        view.findViewById<TextView>(R.id.titleTextView).text = plan.name
        // Falls back to a dollar sign when no organization is loaded.
        val price = AppUtil.formatCurrencyTwoDecimal(APIVenueService.organization?.currency_symbol ?: "$", plan.price.toFloat())
        view.findViewById<TextView>(R.id.subtitleTextView).text = String.format("%s %s", price, AppUtil.frequencyTermsLong(plan.price_frequency))
        view.setOnClickListener { itemClickListener?.onPlanClicked(plan) }
    }

    companion object {
        private const val TYPE_PLAN = 0
        private const val TYPE_SALE = 1
    }
}
