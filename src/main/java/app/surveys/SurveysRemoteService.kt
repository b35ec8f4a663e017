/*
 * Suspending Retrofit GET of the relative path surveys, returning SurveysDto wrapped in ApiResult.
 */
package app.surveys

import com.quarera.photoprint.domain.remote.service.surveys.SurveysDto
import retrofit2.http.GET
import network.ApiResult

interface SurveysRemoteService {

    @GET("surveys")
    suspend fun getSurveys(): ApiResult<SurveysDto, Any>
}
