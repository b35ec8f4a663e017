package util.result

/**
 * A single shared instance, since success carries no data.
 */
internal object Success : LocalResult()
