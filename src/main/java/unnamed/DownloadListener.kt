package unnamed

/** How an [ImageDownloader] download ended. */
interface DownloadListener {
    fun onSuccess()
    fun onError()
}
