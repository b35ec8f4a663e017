/*
 * Implements the repository by calling the surveys API and converting its response with toResult,
 * with no caching.
 */
package app.survey2

import app.surveys.SurveysRepository as SurveysApi
import app.image.Result
import domain.model.SurveyList
import network.toResult

class SurveysRepositoryImpl(
    private val api: SurveysApi
) : SurveysRepository {

    override suspend fun getSurveys(): Result<SurveyList> {
        return api.getSurveys().toResult()
    }
}
