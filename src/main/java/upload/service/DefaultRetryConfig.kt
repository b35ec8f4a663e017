@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")

package upload.service

import com.quarera.photoprint.domain.model.UploadInfoDomainModel
import com.quarera.photoprint.domain.remote.service.uploadinfo.UploadInfoDto
import j8.l9_2
import q8.s0_2
import kotlinx.coroutines.internal.Symbol

/**
 * Also serves as the mapper from upload-info DTOs to domain models.
 */
internal class DefaultRetryConfig : s0_2 {

    override fun a(): Any = l9_2.d.a().b().toInt()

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
        val NO_DECISION_MARKER = Symbol("NO_DECISION")
    }
}
