package upload.service

import com.quarera.photoprint.domain.model.UploadInfoDomainModel
import com.quarera.photoprint.domain.remote.service.uploadinfo.UploadInfoDto

/**
 * Also serves as the mapper from upload-info DTOs to domain models.
 */
internal class DefaultRetryConfig {

    // The R8-merged member of an unknown library interface (q8.s0_2 over j8.l9_2) is not kept:
    // the app only uses this class as the upload-info mapper.

    /**
     * Copies only uploadableUrl and storageKey; any other DTO fields are dropped.
     */
    fun map(dto: UploadInfoDto): UploadInfoDomainModel =
        with(dto) {
            UploadInfoDomainModel(
                uploadableUrl = uploadableUrl,
                storageKey = storageKey
            )
        }

    /**
     * Default and Fallback are separate instances with identical behaviour.
     */
    companion object {
        val Default = DefaultRetryConfig()
        val Fallback = DefaultRetryConfig()
        const val NO_DECISION_MARKER = "NO_DECISION"
    }
}
