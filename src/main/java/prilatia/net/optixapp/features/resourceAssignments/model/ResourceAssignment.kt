/*
 * Holds one resource assignment as an immutable, Serializable value built from a query
 * AssignmentFragment. The companion factory copies the fragment's fields across. It turns the
 * nested resource and account fragments into Resource and Account models and widens the price and
 * deposit to Float. Callers then work with app models instead of query types.
 */
package prilatia.net.optixapp.features.resourceAssignments.model

import java.io.Serializable

import prilatia.net.optixapp.dataModels.Account
import prilatia.net.optixapp.dataModels.Resource
import prilatia.net.optixapp.fragment.AssignmentFragment
import prilatia.net.optixapp.type.AssignmentStatus
import prilatia.net.optixapp.type.RecurrenceFrequency

/**
 * Serializable lets an instance be passed through Java serialization, which only succeeds if every
 * held property, including Resource and Account, is itself serializable.
 */
data class ResourceAssignment(
    val id: String,
    val resource: Resource,
    val owner: Account,
    val payer: Account,
    val price: Float?,
    val priceFrequency: RecurrenceFrequency?,
    val priceInterval: Int?,
    val depositAmount: Float?,
    val startTimestamp: Int,
    val endTimestamp: Int?,
    val recurrenceDaysOfWeek: String?,
    val recurrenceTimeOfDay: String?,
    val notes: String?,
    val status: AssignmentStatus,
    val createdTimestamp: Int
) : Serializable {
    companion object {
        /**
         * The owner and payer must both convert to non-null accounts. Each !! throws
         * NullPointerException when Account.fromQueryAccountFragment returns null, so the whole
         * conversion fails. Nullable price and deposit stay null rather than defaulting to zero.
         */
        fun fromQueryAssignmentFragment(fragment: AssignmentFragment): ResourceAssignment {
            return ResourceAssignment(
                id = fragment.assignment_id,
                resource = Resource(fragment.resource.resourceFragment),
                owner = Account.fromQueryAccountFragment(fragment.owner_account.accountFragment)!!,
                payer = Account.fromQueryAccountFragment(fragment.payer_account.accountFragment)!!,
                price = fragment.price?.toFloat(),
                priceFrequency = fragment.price_frequency,
                priceInterval = fragment.price_interval,
                depositAmount = fragment.deposit_amount?.toFloat(),
                startTimestamp = fragment.first_occurrence_start_timestamp,
                endTimestamp = fragment.last_occurrence_end_timestamp,
                recurrenceDaysOfWeek = fragment.recurrence.days_of_week,
                recurrenceTimeOfDay = fragment.recurrence.time_of_day,
                notes = fragment.notes,
                status = fragment.status,
                createdTimestamp = fragment.created_timestamp
            )
        }
    }
}
