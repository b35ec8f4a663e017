package app.order

import app.image.Result
import progress.UploadProgress

/** The upload state an order waits for before it is placed. */
typealias OrderStatus = UploadProgress

/** The upload state as an order result in progress: the uploaded share in percent. */
val OrderStatus.value: Result<String>
    get() = Result.Progress(percent, null)

/** No image of the order is uploading any more. */
val OrderStatus.isCompleted: Boolean
    get() = uploadingCount == 0
