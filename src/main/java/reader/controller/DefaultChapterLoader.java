package reader.controller;

import android.os.Handler;
import android.os.Looper;

import com.lanmelor.TtsEntityManager;

/** The chapter loader of voice reading: it can say a notice (a removed chapter) before reading goes on. */
public class DefaultChapterLoader extends ChapterLoader {

    /** Speaks text after delay milliseconds on the device's text-to-speech engine. */
    public void speakDelayed(final String text, long delay) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> TtsEntityManager.getInstance().speak(text), delay);
    }
}
