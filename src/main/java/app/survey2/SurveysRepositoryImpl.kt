package app.survey2

import api.SurveysApi
import app.image.Result
import domain.model.SurveyList
import mapper.toResult

class SurveysRepositoryImpl(
    private val api: SurveysApi
) : SurveysRepository {

    /**
     * Delegates to the API and converts its response with toResult().
     */
    override suspend fun getSurveys(): Result<SurveyList> {
        return api.getSurveys().toResult()
    }
}
