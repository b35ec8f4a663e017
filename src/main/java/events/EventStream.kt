package events

import androidx.lifecycle.MutableLiveData

/** A stream of events the screens observe: live data whose latest event each new observer gets. */
open class EventStream<T> : MutableLiveData<T>()
