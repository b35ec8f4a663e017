/*
 * Contract for loading the survey list, wrapped in a Result.
 */
package app.survey2

import app.image.Result
import domain.model.SurveyList

interface SurveysRepository {
    suspend fun getSurveys(): Result<SurveyList>
}
