package unnamed;

import android.media.AudioManager;
import android.media.ToneGenerator;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * A piece of work that DelayHelper runs on the main thread. The static part plays the red-envelope
 * rain's sounds (its start, each packet tapped, its result) off the main thread.
 */
public abstract class DelayTask implements Runnable {
    private static final Executor SOUNDS = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "rain-sounds");
        thread.setDaemon(true);
        return thread;
    });
    private static ToneGenerator tones;

    @Override
    public abstract void run();

    /** Runs a sound task off the main thread. */
    public static void execute(Runnable task) {
        SOUNDS.execute(task);
    }

    public static Runnable startTask() {
        return () -> play(ToneGenerator.TONE_PROP_BEEP2, 300);
    }

    public static Runnable packetTask() {
        return () -> play(ToneGenerator.TONE_PROP_ACK, 80);
    }

    public static Runnable resultTask() {
        return () -> play(ToneGenerator.TONE_PROP_PROMPT, 200);
    }

    private static void play(int tone, int durationMs) {
        if (tones == null) {
            tones = new ToneGenerator(AudioManager.STREAM_MUSIC, 80);
        }
        tones.startTone(tone, durationMs);
    }
}
