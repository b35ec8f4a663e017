package domain.model

/**
 * Holds a survey id with its html content, both required.
 */
data class SurveyDomainModel(
    val id: String,
    val html: String
)
