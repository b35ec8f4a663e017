package app.surveys

import domain.model.SurveyList
import uf.a_2

interface SurveysRepository {
    /**
     * Returns the survey list wrapped in a_2, with an untyped error side.
     */
    suspend fun getSurveys(): a_2<SurveyList, Any>
}
