package util

/** The list builder as Java callers name it (util.ListsKt.listOf). */
fun <T> listOf(vararg elements: T): List<T> = kotlin.collections.listOf(*elements)
