/*
 * Holds a specialty string and its count, both fields marked @Expose for Gson.
 */
package prilatia.net.optixapp.features.teams.model

import com.google.gson.annotations.Expose

data class Specialty(@Expose val specialty: String, @Expose val count: Int)
