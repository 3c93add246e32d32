package prilatia.net.optixapp.features.survey

import com.google.gson.annotations.Expose
import java.io.Serializable

/**
 * A net promoter score question: how likely the member is to recommend the venue (0 to 10).
 */
data class SurveyQuestion(@Expose val questionId: String, @Expose val question: String) : Serializable
