package domain.model

/**
 * The surveys the backend offers; the first one with HTML is shown after an order.
 */
data class SurveyList(val surveys: List<Survey>)
