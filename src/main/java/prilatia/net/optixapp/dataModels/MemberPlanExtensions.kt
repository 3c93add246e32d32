@file:JvmName("MemberPlanExtensions")

package prilatia.net.optixapp.dataModels

/**
 * The plans offered at the location: those limited to no location or to this one. An empty
 * location id keeps every plan.
 */
fun ArrayList<MemberPlan>.filterByLocation(locationId: String): ArrayList<MemberPlan> {
    // With an empty id this returns the same list, not a copy. Otherwise it returns a new list.
    if (locationId.isEmpty()) return this
    return ArrayList(filter { plan -> plan.locations.isEmpty() || plan.locations.any { it.locationId == locationId } })
}
