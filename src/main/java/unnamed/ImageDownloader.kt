package unnamed

import android.content.Context
import android.os.Environment
import android.os.Handler
import android.os.Looper
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.InputStream

/**
 * Saves the image at a URL (http(s), or file:///android_asset/ for the app's own) into the app's
 * pictures folder, off the main thread; the listener hears on the main thread.
 */
class ImageDownloader(private val context: Context) {
    private var url = ""

    fun setUrl(url: String) {
        this.url = url
    }

    fun start(listener: DownloadListener) {
        val main = Handler(Looper.getMainLooper())
        Thread {
            val saved = try {
                open().use { input -> target().outputStream().use { input.copyTo(it) } }
                true
            } catch (e: Exception) {
                Logger2.e("ImageDownloader", "download $url: $e")
                false
            }
            main.post { if (saved) listener.onSuccess() else listener.onError() }
        }.start()
    }

    /** Where the image goes: the app's pictures folder, under the URL's last path segment. */
    fun target(): File {
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: File(context.filesDir, "pictures")
        dir.mkdirs()
        return File(dir, url.substringAfterLast('/'))
    }

    private fun open(): InputStream {
        if (url.startsWith(ASSET)) return context.assets.open(url.removePrefix(ASSET))
        val response = OkHttpClient().newCall(Request.Builder().url(url).build()).execute()
        if (!response.isSuccessful) {
            response.close()
            throw IllegalStateException("HTTP " + response.code())
        }
        return response.body()!!.byteStream()
    }

    companion object {
        private const val ASSET = "file:///android_asset/"
    }
}
