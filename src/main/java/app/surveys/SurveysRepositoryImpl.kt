package app.surveys

import app.mapper.SurveysMapper
import domain.model.Survey
import domain.model.SurveyList
import uf.a_2

class SurveysRepositoryImpl(
    private val remoteService: SurveysRemoteService,
    private val mapper: SurveysMapper,
) : SurveysRepository {

    override suspend fun getSurveys(): a_2<SurveyList, Any> {
        // Success maps each DTO to Survey using only id and html; a_2.b_2 and a_2.d_2 pass through
        // unchanged.
        return when (val result = remoteService.getSurveys()) {
            is a_2.c_2 -> a_2.c_2(SurveyList(result.a.surveys.map { Survey(it.id, it.html) }))
            // Server errors keep only the status code
            is a_2.a_3 -> a_2.a_3(Any(), result.b)
            is a_2.b_2, is a_2.d_2 -> result
        }
    }
}
