package unnamed

/** The wrong-click count that the ad config sets (KEY_CLICK_COUNT); 0 until it does. */
object ClickCounter {
    @JvmStatic
    fun getCount(): Int = PreferenceStore.getInt("KEY_CLICK_COUNT", 0)
}
