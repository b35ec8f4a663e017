/*
 * Turns timestamps into short English phrases, measured against the clock at the moment of the
 * call: formatFutureTime handles times ahead of now and formatTimeAgo handles past dates.
 */
package app.image

import android.text.format.DateUtils
import j8.bb_2
import j8.cb_2
import q8.s0_2
import q8.u0_2
import rj.q_2
import java.util.Calendar
import java.util.Date

object RelativeTimeFormatter : s0_2 {

    @JvmField
    val CONDITION_FALSE: Any = q_2("CONDITION_FALSE")

    @JvmStatic
    fun formatFutureTime(futureTimeMillis: Long): String {
        val now = Calendar.getInstance().time
        val diffInMillis = futureTimeMillis - now.time
        val minutes = diffInMillis / 1000 / 60
        val hours = minutes / 60
        val days = hours / 24

        return when {
            minutes < 1 -> "N/A"
            hours < 1 -> "in $minutes minutes"
            hours.toInt() == 1 -> "in $hours hour"
            hours < 24 -> "in $hours hours"
            hours.toInt() == 24 -> "in 1 day"
            else -> "in $days days"
        }
    }

    @JvmStatic
    fun formatTimeAgo(date: Date): String {
        var time = date.time
        // Values below 10^12 are taken as seconds and scaled to milliseconds.
        if (time < 1000000000000L) {
            time *= 1000
        }
        val now = Calendar.getInstance().time.time
        if (time > now || time <= 0) {
            return "in the future"
        }

        val diff = now - time

        // Each bucket truncates: a 90-second gap gives "1 minute ago" and 30 hours gives
        // "Yesterday". Seven days or more falls back to the DateUtils relative span.
        return when {
            diff < 1000 -> "Just now"
            diff < 60 * 1000 -> "${diff / 1000} seconds ago"
            diff < 2 * 60 * 1000 -> "1 minute ago"
            diff < 60 * 60 * 1000 -> "${diff / (60 * 1000)} minutes ago"
            diff < 2 * 60 * 60 * 1000 -> "1 hour ago"
            diff < 24 * 60 * 60 * 1000 -> "${diff / (60 * 60 * 1000)} hours ago"
            diff < 48 * 60 * 60 * 1000 -> "Yesterday"
            diff < 7 * 24 * 60 * 60 * 1000 -> "${diff / (24 * 60 * 60 * 1000)} days ago"
            else -> {
                DateUtils.getRelativeTimeSpanString(time).toString()
            }
        }
    }

    override fun a(): Any? {
        u0_2.b_5
        return (bb_2.d.c.a() as cb_2).a()
    }
}
