package app.common;

import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import com.talvenix.legsplits.Program;

/**
 * Speaks the workout's announcements with the system's text-to-speech, in the app's language.
 */
public class SpeechHelper {
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static TextToSpeech speech;

    private static TextToSpeech getSpeech() {
        if (speech == null) {
            // The language is set only after the engine reports success. A later change of the app
            // locale does not reach this engine.
            speech = new TextToSpeech(Program.getContext(), status -> {
                if (status == TextToSpeech.SUCCESS)
                    speech.setLanguage(LocaleUtil.getCurrentLocale());
            });
        }
        return speech;
    }

    /**
     * Speaks the text now, cutting off whatever is being spoken.
     */
    public static void speakText(String text) {
        // The text also serves as the utterance id.
        getSpeech().speak(text, TextToSpeech.QUEUE_FLUSH, null, text);
    }

    public static void speakDelayed(String text, long delayMillis) {
        // Runs on the main thread after the delay. Nothing here cancels a pending call.
        handler.postDelayed(() -> speakText(text), delayMillis);
    }
}
