package unnamed

/** The user left the red-envelope rain with its close button. */
class RedRainExitEvent
