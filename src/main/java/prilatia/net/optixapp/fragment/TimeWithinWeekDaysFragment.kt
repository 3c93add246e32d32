package prilatia.net.optixapp.fragment

import com.apollographql.apollo3.api.Fragment
import prilatia.net.optixapp.type.WeekDay

/**
 * A named time span on one week day; start_time and end_time are "HH:mm" strings.
 */
public data class TimeWithinWeekDaysFragment(
  public val name: String?,
  public val day_of_week: WeekDay,
  public val start_time: String,
  public val end_time: String
) : Fragment.Data
