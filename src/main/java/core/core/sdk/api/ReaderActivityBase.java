package core.core.sdk.api;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.lanmelor.MainLiteReaderLifecycleDispatcher;

import reader.core.view.platform.android.library.AndroidLibraryHost;

/**
 * Base of the reader activities: each registers itself with the reader platform when created, and
 * tells the reader's lifecycle listeners (the banner countdown) when it resumes and pauses.
 */
public abstract class ReaderActivityBase extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidLibraryHost.init(this);
        ((AndroidLibraryHost) AndroidLibraryHost.Instance()).setActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((AndroidLibraryHost) AndroidLibraryHost.Instance()).setActivity(this);
        MainLiteReaderLifecycleDispatcher.getInstance().onActivityResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MainLiteReaderLifecycleDispatcher.getInstance().onActivityPause(this);
    }

    /** Hands the voice reading (VoicePlayStarter) the text to read aloud; each reader gives its own page's. */
    public void prepareVoicePlayback() {
    }

    /** Runs the task on the page's UI thread after the delay. */
    public boolean postDelayed(Runnable task, long delayMillis) {
        return getWindow().getDecorView().postDelayed(task, delayMillis);
    }
}
