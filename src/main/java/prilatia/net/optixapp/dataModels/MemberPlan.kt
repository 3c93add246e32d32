/*
 * Holds one membership plan as the app passes it between Android components, built from either an
 * account's plan or a plan template query fragment. Either public constructor fills the primary
 * constructor. Fields the source lacks get blanks, zeros or null. writeToParcel and the private
 * Parcel constructor form a matched pair: one writes every field in a fixed order and the other
 * reads it back in that same order. The companion also turns a picked start date, a duration count
 * and a billing frequency into an end timestamp.
 */
package prilatia.net.optixapp.dataModels

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import java.util.TimeZone
import prilatia.net.optixapp.fragment.AccountPlanFragment
import prilatia.net.optixapp.fragment.PlanTemplateFragment
import prilatia.net.optixapp.type.AccountPlanStatus
import prilatia.net.optixapp.type.PlanEndDate
import prilatia.net.optixapp.type.PlanFrequency
import prilatia.net.optixapp.utilities.AppUtil

/**
 * The four var fields (start_timestamp, end_timestamp, selectedAccountId, selectedUserId) can be
 * changed after construction, and those changes are carried through writeToParcel. Equality and
 * copy come from the data class, so they cover all thirty constructor fields.
 */
data class MemberPlan(
    val account_plan_id: String,
    val payer_account : Account?,
    val access_usage_user: UserGraphql?,
    val accesses: ArrayList<AllowanceAccess>,
    val name: String,
    val terms: String?,
    val price: Double,
    val price_frequency: PlanFrequency,
    val deposit: Double,
    val deposit_refund: Double,
    val set_up_fee: Double,
    var start_timestamp: Int,
    var end_timestamp: Int?,
    val status: AccountPlanStatus,
    val canceled_timestamp: Int?,
    val created_timestamp: Int?,
    val free_trial_days: Int?,
    val anchor_start_timestamp: Int?,
    val initial_invoice_due_timestamp: Int?,
    val invoiced_up_to_timestamp: Int?,
    val next_invoice_timestamp: Int?,
    val plan_template_id: String,
    val default_end_date: PlanEndDate?,
    val default_end_date_days: Int?,
    val description: String,
    val locations : ArrayList<Location>,
    var selectedAccountId: String,
    var selectedUserId: String,
    val backgroundColor: String?,
    val backgroundImage: String?

    ) : Parcelable {


    /**
     * Builds a plan that belongs to an account: a missing price, deposit, refund or set-up fee
     * becomes 0.0. Template-only fields (template id, end-date defaults, description, locations,
     * appearance) and both selected ids are left empty or null.
     */
    constructor(planFragment: AccountPlanFragment) : this(
        planFragment.account_plan_id,
        Account.fromQueryAccountFragment(planFragment.payer_account?.accountFragment),
        UserGraphql.fromQueryUserFragment(planFragment.access_usage_user?.userFragment),
        java.util.ArrayList(planFragment.accesses.map{ AllowanceAccess(it.accessFragment)}),
        planFragment.name,
        planFragment.terms,
        planFragment.price?: 0.0,
        planFragment.price_frequency,
        planFragment.deposit?: 0.0,
        planFragment.deposit_refund?: 0.0,
        planFragment.set_up_fee?: 0.0,
        planFragment.start_timestamp,
        planFragment.end_timestamp,
        planFragment.status,
        planFragment.canceled_timestamp,
        planFragment.created_timestamp,
        planFragment.free_trial_days,
        planFragment.anchor_start_timestamp,
        planFragment.initial_invoice_due_timestamp,
        planFragment.invoiced_up_to_timestamp,
        planFragment.next_invoice_timestamp,
        "",
        null,
        null,
        "",
        java.util.ArrayList(),
        "",
        "",
            null,
            null
    )

    /**
     * Builds an unassigned plan from a template. There is no account plan id, payer or user, every
     * timestamp is 0 and status is UNKNOWN. Only template data is kept, with the background color
     * taken from appearance and the image URL reached through safe calls, so either can be null.
     */
    constructor(planFragment: PlanTemplateFragment)  : this(
        "",
        null,
        null,
        java.util.ArrayList(planFragment.accesses.map{ AllowanceAccess(it.accessFragment)}),
        planFragment.name,
        planFragment.terms,
        planFragment.price,
        planFragment.price_frequency,
        planFragment.deposit,
        0.00,
        planFragment.set_up_fee,
        0,
        0,
        AccountPlanStatus.UNKNOWN,
        0,
        0,
        planFragment.free_trial_days,
        0,
        0,0,
        0,
        planFragment.plan_template_id,
        planFragment.default_end_date,
        planFragment.default_end_date_days,
        planFragment.description,
        java.util.ArrayList(planFragment.locations.map{ Location(it.locationFragment) }),
        "",
        "",
            planFragment.appearance,
        planFragment.image?.imageFragment?.url
    )

    /**
     * Reads fields in exactly the order writeToParcel writes them, so any field added or moved
     * must change both places. A 0 flag int before a nullable value means null and no value
     * follows. The !! reads throw if a non-null string slot held null.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else Account.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else UserGraphql.CREATOR.createFromParcel(parcel),
        parcel.readInt().let {
            // The count int written before the items sets how many AllowanceAccess entries are
            // read in sequence, so a count of 0 gives an empty list.
            MutableList(it) {
                AllowanceAccess.CREATOR.createFromParcel(parcel)
            } as ArrayList<AllowanceAccess>
        },
        parcel.readString()!!,
        parcel.readString(),
        parcel.readDouble(),
        PlanFrequency.valueOf(parcel.readString()!!),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        AccountPlanStatus.valueOf(parcel.readString()!!),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else PlanEndDate.valueOf(parcel.readString()!!),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt().let {
            // Same count-then-items layout as accesses, this time for Location entries.
            MutableList(it) {
                Location.CREATOR.createFromParcel(parcel)
            } as ArrayList<Location>
        },
        parcel.readString()!!,
        parcel.readString()!!,
            parcel.readString(),
            parcel.readString()
            ) {
    }

    /**
     * Gives the long wording for this plan's billing frequency by passing price_frequency to
     * AppUtil.
     */
    fun frequencyTermsLong() : String {
        return AppUtil.frequencyTermsLong(price_frequency)
    }

    /**
     * Every nullable Int, object or enum goes out as a 0 or 1 flag, followed by the value only
     * when the flag is 1. For example, end_timestamp null writes just 0, while 1700 writes 1 then
     * 1700.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(account_plan_id)
        if (payer_account == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            payer_account.writeToParcel(parcel, flags)
        }
        if (access_usage_user == null)
            parcel.writeInt(0)
        else
        {
            parcel.writeInt(1)
            access_usage_user.writeToParcel(parcel, flags)
        }
        // The size goes first so the reader knows how many nested records to consume before the
        // name string.
        parcel.writeInt(accesses.count())
        accesses.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeString(name)
        parcel.writeString(terms)
        parcel.writeDouble(price)
        // Enums travel by constant name, and valueOf on read throws if that name is no longer a
        // constant of the enum.
        parcel.writeString(price_frequency.name)
        parcel.writeDouble(deposit)
        parcel.writeDouble(deposit_refund)
        parcel.writeDouble(set_up_fee)
        parcel.writeInt(start_timestamp)
        if (end_timestamp == null)
            parcel.writeInt(0)
        else
        {
            parcel.writeInt(1)
            // The smart cast is not available for a var property, so the explicit cast unwraps the
            // Int already checked to be non-null.
            parcel.writeInt(end_timestamp as Int)
        }
        parcel.writeString(status.name)
        if (canceled_timestamp == null)
            parcel.writeInt(0)
        else
        {
            parcel.writeInt(1)
            parcel.writeInt(canceled_timestamp as Int)
        }
        if (created_timestamp == null)
            parcel.writeInt(0)
        else
        {
            parcel.writeInt(1)
            parcel.writeInt(created_timestamp as Int)
        }
        if (free_trial_days == null)
            parcel.writeInt(0)
        else
        {
            parcel.writeInt(1)
            parcel.writeInt(free_trial_days as Int)
        }
        if (anchor_start_timestamp == null)
            parcel.writeInt(0)
        else
        {
            parcel.writeInt(1)
            parcel.writeInt(anchor_start_timestamp as Int)
        }
        if (initial_invoice_due_timestamp == null)
            parcel.writeInt(0)
        else
        {
            parcel.writeInt(1)
            parcel.writeInt(initial_invoice_due_timestamp as Int)
        }
        if (invoiced_up_to_timestamp == null)
            parcel.writeInt(0)
        else
        {
            parcel.writeInt(1)
            parcel.writeInt(invoiced_up_to_timestamp as Int)
        }
        if (next_invoice_timestamp == null)
            parcel.writeInt(0)
        else
        {
            parcel.writeInt(1)
            parcel.writeInt(next_invoice_timestamp as Int)
        }
        parcel.writeString(plan_template_id)
        // The end-date enum is flagged like the nullable ints, but its payload is the constant
        // name rather than an int.
        if (default_end_date == null)
            parcel.writeInt(0)
        else
        {
            parcel.writeInt(1)
            parcel.writeString(default_end_date.name)
        }
        if (default_end_date_days == null)
            parcel.writeInt(0)
        else
        {
            parcel.writeInt(1)
            parcel.writeInt(default_end_date_days as Int)
        }
        parcel.writeString(description)
        // The list is written as a count followed by each item; the reader rebuilds it with
        // Location.CREATOR.
        parcel.writeInt(locations.count())
        locations.forEach {
            it.writeToParcel(parcel, flags)
        }
        // The selected ids are non-null and written without a flag. terms, backgroundColor and
        // backgroundImage are also unflagged, because writeString accepts null and readString
        // returns it.
        parcel.writeString(selectedAccountId)
        parcel.writeString(selectedUserId)
        parcel.writeString(backgroundColor)
        parcel.writeString(backgroundImage)
    }

    /**
     * 0 reports that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MemberPlan> = Creator()

        /**
         * Turns a start date and a count of billing periods into an end timestamp. Each branch
         * scales duration into the amount AppUtil.getPlanEndTimeStamp expects and passes that
         * helper a fixed second argument. The result is one less than what the helper returns. The
         * context parameter is not read.
         */
        fun getEndTimestamp(
            context: Context,
            year: Int,
            month: Int,
            dayOfMonth: Int,
            duration: Int,
            frequency: PlanFrequency,
            timeZone: TimeZone
        ): Int {
            // WEEKLY and BIWEEKLY pass 3, the day-count plans and any other frequency pass 6,
            // MONTHLY, QUARTERLY and BIANNUAL pass 2, and ANNUAL passes 1.
            return when (frequency) {
                PlanFrequency.WEEKLY -> {
                    AppUtil.getPlanEndTimeStamp(
                        year,
                        month,
                        dayOfMonth,
                        duration,
                        3,
                        timeZone
                    ) - 1
                }
                // Shares WEEKLY's second argument and only doubles the count: duration 4 sends 8.
                PlanFrequency.BIWEEKLY -> {
                    AppUtil.getPlanEndTimeStamp(
                        year,
                        month,
                        dayOfMonth,
                        duration * 2,
                        3,
                        timeZone
                    ) - 1
                }
                // Day-based frequencies multiply by the period length: THIRTY_DAYS with duration 2
                // sends 60, and SIXTY_DAYS and NINETY_DAYS follow with 60 and 90.
                PlanFrequency.THIRTY_DAYS -> {
                    AppUtil.getPlanEndTimeStamp(
                        year,
                        month,
                        dayOfMonth,
                        duration * 30,
                        6,
                        timeZone
                    ) - 1
                }
                PlanFrequency.SIXTY_DAYS -> {
                    AppUtil.getPlanEndTimeStamp(
                        year,
                        month,
                        dayOfMonth,
                        duration * 60,
                        6,
                        timeZone
                    ) - 1
                }
                PlanFrequency.NINETY_DAYS -> {
                    AppUtil.getPlanEndTimeStamp(
                        year,
                        month,
                        dayOfMonth,
                        duration * 90,
                        6,
                        timeZone
                    ) - 1
                }
                // MONTHLY, QUARTERLY and BIANNUAL share one second argument and scale by 1, 3 and
                // 6. For example, QUARTERLY with duration 2 sends 6.
                PlanFrequency.MONTHLY -> {
                    AppUtil.getPlanEndTimeStamp(
                        year,
                        month,
                        dayOfMonth,
                        duration,
                        2,
                        timeZone
                    ) - 1
                }
                PlanFrequency.QUARTERLY -> {
                    AppUtil.getPlanEndTimeStamp(
                        year,
                        month,
                        dayOfMonth,
                        duration * 3,
                        2,
                        timeZone
                    ) - 1
                }
                PlanFrequency.BIANNUAL -> {
                    AppUtil.getPlanEndTimeStamp(
                        year,
                        month,
                        dayOfMonth,
                        duration * 6,
                        2,
                        timeZone
                    ) - 1
                }
                // ANNUAL passes duration unscaled with its own second argument.
                PlanFrequency.ANNUAL -> {
                    AppUtil.getPlanEndTimeStamp(
                        year,
                        month,
                        dayOfMonth,
                        duration,
                        1,
                        timeZone
                    ) - 1
                }
                else -> {
                    // Any frequency not listed above is handled like the day-based branches but
                    // with duration unscaled, so duration 5 sends 5.
                    AppUtil.getPlanEndTimeStamp(
                        year,
                        month,
                        dayOfMonth,
                        duration,
                        6,
                        timeZone
                    ) - 1
                }
            }
        }
    }

    /**
     * Backs CREATOR and routes to the private Parcel constructor, the only way to reach it from
     * outside the class.
     */
    class Creator : Parcelable.Creator<MemberPlan> {
        override fun createFromParcel(parcel: Parcel): MemberPlan {
            return MemberPlan(parcel)
        }

        /**
         * Gives an array of nulls of the requested size, as Parcelable array reading expects.
         */
        override fun newArray(size: Int): Array<MemberPlan?> {
            return arrayOfNulls(size)
        }
    }
}
