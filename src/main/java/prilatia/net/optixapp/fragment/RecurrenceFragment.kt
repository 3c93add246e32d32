/*
 * Holds a recurrence rule response: rrule is never null, while the split-out parts and the
 * description may be.
 */
package prilatia.net.optixapp.fragment

import com.apollographql.apollo3.api.Fragment
import prilatia.net.optixapp.type.RecurrenceFrequency

/**
 * A recurrence rule, both as RRULE text and split into its parts.
 */
public data class RecurrenceFragment(
  public val rrule: String,
  public val parts: Parts?,
  public val description: String?
) : Fragment.Data {
  /**
   * freq is the only field every Parts value must carry; each by-list may be null or empty.
   */
  public data class Parts(
    public val freq: RecurrenceFrequency,
    public val interval: Int?,
    public val count: Int?,
    public val until: Int?,
    public val bymonth: List<Int>?,
    public val byweekno: List<Int>?,
    public val byyearday: List<Int>?,
    public val bymonthday: List<Int>?,
    public val byday: List<String>?,
    public val bysetpos: List<Int>?
  )
}
