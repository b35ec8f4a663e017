package app.surveys

import com.quarera.photoprint.domain.remote.service.surveys.SurveysDto
import kk.f_2
import uf.a_2

interface SurveysRemoteService {

    /**
     * Fetches the "surveys" endpoint; the result carries either SurveysDto or an error payload.
     */
    @f_2("surveys")
    suspend fun getSurveys(): a_2<SurveysDto, Any>
}
