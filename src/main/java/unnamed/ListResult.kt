package unnamed

/**
 * Page [page] of a list: [hasMore] when later pages may follow, [isRefresh] for a first page,
 * [isEmpty] when the whole list has nothing.
 */
class ListResult<out T>(
    val hasMore: Boolean,
    val isRefresh: Boolean,
    val isEmpty: Boolean,
    val page: Int,
    val list: List<T>?
)
