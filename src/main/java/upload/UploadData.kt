package upload

/** One image of an upload record: where it is on the device and where it was stored. */
data class UploadData(
    val imagePath: String,
    val storageKey: String?,
)
