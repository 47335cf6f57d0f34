package unnamed

/** The settings page's rows. */
class ToolUserBean(val list: List<UserItem> = listOf()) {
    /** A row: [type] names what a tap opens; a non-blank [redDot] shows the dot. */
    class UserItem(
        val type: String = "",
        val title: String = "",
        val icon: String = "",
        val redDot: String? = null
    )
}
