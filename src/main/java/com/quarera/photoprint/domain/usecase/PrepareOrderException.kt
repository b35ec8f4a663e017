/*
 * Failures of order preparation; its one case means no images were uploaded.
 */
package com.quarera.photoprint.domain.usecase

sealed class PrepareOrderException : IllegalStateException() {
    object NoImagesHaveBeenUploaded : PrepareOrderException()
}
