package unnamed

import android.content.Context
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player

/**
 * The one player of the charging sounds: a sound URL (http(s) or asset:///) is set, then played
 * or stopped. [setup] makes it once for the process.
 */
class SoundPlayer private constructor() {
    private lateinit var player: ExoPlayer

    fun setup(context: Context) {
        if (!::player.isInitialized) {
            player = ExoPlayer.Builder(context).build()
        }
    }

    val isPlaying: Boolean
        get() = player.isPlaying

    fun setSource(url: String) {
        player.setMediaItem(MediaItem.fromUri(url))
        player.prepare()
    }

    /** Readies a stored voice (a sound URL) to be played. */
    fun speak(voice: String) {
        setSource(voice)
    }

    fun play() {
        player.play()
    }

    fun stop() {
        player.stop()
    }

    fun addListener(listener: Player.Listener) {
        player.addListener(listener)
    }

    fun removeListener(listener: Player.Listener) {
        player.removeListener(listener)
    }

    companion object {
        private val player by lazy { SoundPlayer() }

        @JvmStatic
        fun getInstance(): SoundPlayer = player
    }
}
