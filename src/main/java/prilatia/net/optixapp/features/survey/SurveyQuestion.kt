package prilatia.net.optixapp.features.survey

import java.io.Serializable

/**
 * A net promoter score question: how likely the member is to recommend the venue (0 to 10).
 */
data class SurveyQuestion(val questionId: String, val question: String) : Serializable
