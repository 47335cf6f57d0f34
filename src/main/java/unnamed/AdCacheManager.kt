package unnamed

import android.media.AudioManager
import android.media.ToneGenerator

/**
 * The idiom game's sound effects, played as short tones. An ad that starts playing [clear]s them:
 * they stop and stay quiet until the game page [resume]s.
 */
object AdCacheManager {
    private var tones: ToneGenerator? = null
    private var quiet = false

    /** A cell or key was tapped. */
    @JvmStatic
    fun playClick() = play(ToneGenerator.TONE_PROP_BEEP, 60)

    /** An idiom was completed. */
    @JvmStatic
    fun playSuccess() = play(ToneGenerator.TONE_PROP_ACK, 200)

    @JvmStatic
    fun onWrongAnswer() = play(ToneGenerator.TONE_PROP_NACK, 200)

    @JvmStatic
    fun clear() {
        quiet = true
        tones?.stopTone()
    }

    @JvmStatic
    fun resume() {
        quiet = false
    }

    @JvmStatic
    fun release() {
        tones?.release()
        tones = null
    }

    private fun play(tone: Int, ms: Int) {
        if (quiet) return
        val player = tones ?: ToneGenerator(AudioManager.STREAM_MUSIC, 60).also { tones = it }
        player.startTone(tone, ms)
    }
}
