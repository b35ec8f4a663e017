package app.util

import a.r_2
import app.util.a_2

// Block run in the scope: collects the flow and drops every value.
internal fun launchInBlock(flow: a_2<*>): suspend r_2.() -> Unit = {
    flow.g(d.a_2.a)
}
