package optionitems

/** One entry of an options sheet: its id and the title it shows. */
data class OptionItem(val id: Int, val title: String)
