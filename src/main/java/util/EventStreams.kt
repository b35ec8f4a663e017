package util

import app.image.Result
import app.util.MiscUtils.postPageValue
import events.EventStream

/** Tells the stream's observers that the work producing its next result has started. */
fun <T> notifyStarted(stream: EventStream<Result<T>>) = stream.postPageValue()
