/*
 * Builds a compact, Serializable summary of an assignment from an AssignmentShortFragment. It
 * keeps only the resource's name, image URLs and timezone, plus the start, end and recurrence
 * fields copied unchanged.
 */
package prilatia.net.optixapp.features.resourceAssignments.model

import java.io.Serializable
import java.util.TimeZone

import prilatia.net.optixapp.fragment.AssignmentShortFragment

data class ResourceAssignmentShort(
    val id: String,
    val resName: String,
    val resImgUrls: List<String>,
    val resTimezone: TimeZone,
    val startTimestamp: Int,
    val endTimestamp: Int?,
    val recurrenceDaysOfWeek: String?,
    val recurrenceTimeOfDay: String?
) : Serializable {
    companion object {
        fun fromQueryGetResourceAssignments(q: AssignmentShortFragment): ResourceAssignmentShort {
            // Images whose url is null are skipped, so resImgUrls can be shorter than the
            // fragment's image list, or empty.
            val resImages = arrayListOf<String>().apply {
                q.resource.images.forEach {
                    it.url?.also { url ->
                        add(url)
                    }
                }
            }
            // A missing location timezone falls back to UTC. TimeZone.getTimeZone returns GMT for
            // an unrecognised ID instead of throwing.
            val resTimeZone = q.resource.location.timezone?.let {
                TimeZone.getTimeZone(it)
            } ?: TimeZone.getTimeZone("UTC")

            return ResourceAssignmentShort(
                id = q.assignment_id,
                resName = q.resource.name.toString(),
                resImgUrls = resImages,
                resTimezone = resTimeZone,
                startTimestamp = q.first_occurrence_start_timestamp,
                endTimestamp = q.last_occurrence_end_timestamp,
                recurrenceDaysOfWeek = q.recurrence.days_of_week,
                recurrenceTimeOfDay = q.recurrence.time_of_day
            )
        }
    }
}
