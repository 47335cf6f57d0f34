package unnamed

/** A page of a list as it was loaded: the first page when [isRefresh], more to come when [hasMore]. */
class ListLoadResult(val isRefresh: Boolean, val hasMore: Boolean, val list: List<*>?)
