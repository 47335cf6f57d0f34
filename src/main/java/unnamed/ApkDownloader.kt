/*
 * Builds a DownloadManager request from the chained setters and enqueues it in start, saving the
 * file under the app's external Downloads directory with the file name, which is also the title.
 * The id and running flag sit in the companion, so isDownloading on any instance reports the
 * download most recently started by any instance.
 */
package unnamed

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment

/** Downloads an app's apk through the system's download manager. */
class ApkDownloader private constructor(private val context: Context) {
    private var fileName = "app.apk"
    private var url: String? = null
    private var showNotification = true
    private var description: String? = null
    private var icon = 0

    /** True while a download started here is under way. */
    val isDownloading: Boolean
        get() {
            // The manager is asked only while the flag is set; once the download is no longer
            // pending, running or paused, or the query finds nothing, the flag drops to false and
            // stays there until start runs again.
            if (running) running = isActive()
            return running
        }

    private fun isActive(): Boolean {
        val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val query = DownloadManager.Query().setFilterById(downloadId).setFilterByStatus(
            DownloadManager.STATUS_PENDING or DownloadManager.STATUS_RUNNING or DownloadManager.STATUS_PAUSED)
        return manager.query(query)?.use { it.moveToFirst() } ?: false
    }

    fun setFileName(name: String) = apply { fileName = name }
    fun setDownloadUrl(url: String?) = apply { this.url = url }
    fun setShowNotification(show: Boolean) = apply { showNotification = show }
    fun setDescription(text: String?) = apply { description = text }
    fun setIcon(icon: Int) = apply { this.icon = icon }

    fun start() {
        // Without a url, start does nothing and keeps the previous id and flag.
        val link = url ?: return
        val request = DownloadManager.Request(Uri.parse(link))
            .setTitle(fileName)
            .setDescription(description)
            .setNotificationVisibility(if (showNotification) DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
                else DownloadManager.Request.VISIBILITY_HIDDEN)
            .setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, fileName)
        downloadId = (context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
        running = true
    }

    companion object {
        private var running = false
        private var downloadId = -1L

        @JvmStatic
        fun create(context: Context) = ApkDownloader(context)
    }
}
