/*
 * Holds a skill string and its count, both fields marked @Expose for Gson.
 */
package prilatia.net.optixapp.features.teams.model

import com.google.gson.annotations.Expose

data class Skill(@Expose val skill: String, @Expose  val count: Int)
