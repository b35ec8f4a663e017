package app.surveys

import app.mapper.SurveysMapper
import domain.model.Survey
import domain.model.SurveyList
import network.ApiResult

class SurveysRepositoryImpl(
    private val remoteService: SurveysRemoteService,
    private val mapper: SurveysMapper,
) : SurveysRepository {

    override suspend fun getSurveys(): ApiResult<SurveyList, Any> {
        // Success maps each DTO to Survey using only id and html; ApiResult.Loading and ApiResult.Empty pass through
        // unchanged.
        return when (val result = remoteService.getSurveys()) {
            is ApiResult.Success -> ApiResult.Success(SurveyList(result.data.surveys.map { Survey(it.id, it.html) }))
            // Server errors keep only the status code
            is ApiResult.Error -> ApiResult.Error(Any(), result.code)
            is ApiResult.Loading, is ApiResult.Empty -> result
        }
    }
}
