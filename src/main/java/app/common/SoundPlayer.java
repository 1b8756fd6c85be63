package app.common;

import android.media.AudioManager;
import android.media.ToneGenerator;

/**
 * The timer's sounds: a short tap for each of the last seconds, and an alert when it runs out.
 */
public class SoundPlayer {
    private static ToneGenerator tones;

    /**
     * One generator is created lazily and reused. The play methods call this themselves, so
     * calling it first is optional.
     */
    public static void loadSounds() {
        if (tones == null)
            tones = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME);
    }

    public static void playTap() {
        loadSounds();
        tones.startTone(ToneGenerator.TONE_PROP_BEEP, 100);
    }

    public static void playAlert() {
        loadSounds();
        tones.startTone(ToneGenerator.TONE_PROP_BEEP2, 400);
    }
}
