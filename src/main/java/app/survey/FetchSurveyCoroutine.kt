/*
 * Loads surveys from the view model's repository on the caller's dispatcher, then switches to
 * uiDispatcher to publish the outcome to the surveys LiveData.
 */
package app.survey

import app.image.Result
import app.util.MiscUtils.postError
import app.util.MiscUtils.setValueData
import kotlinx.coroutines.withContext
import logging.Logger2

suspend fun SharedSurveyViewModel.fetchSurvey() {
    val result = surveysRepository.getSurveys()
    withContext(uiDispatcher) {
        when (result) {
            is Result.Success -> {
                // Valid only if the first survey exists and has non-empty html; for example, an
                // empty list or an html of "" is posted as an error.
                val isValid = result.data?.surveys?.getOrNull(0)?.html?.isNotEmpty() == true

                if (isValid) {
                    surveys.setValueData(result.data)
                    Logger2.log("survey fetched")
                } else {
                    surveys.postError(Throwable("no survey received"))
                }
            }
            is Result.Failure -> {
                Logger2.logError("survey error: ${result.throwable.message}")
                surveys.postError(Throwable("survey error: ${result.throwable.message}"))
            }
            is Result.Progress -> {
            }
        }
    }
}
