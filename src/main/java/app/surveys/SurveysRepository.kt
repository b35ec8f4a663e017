package app.surveys

import domain.model.SurveyList
import network.ApiResult

interface SurveysRepository {
    /**
     * Returns the survey list wrapped in ApiResult, with an untyped error side.
     */
    suspend fun getSurveys(): ApiResult<SurveyList, Any>
}
