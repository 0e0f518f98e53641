package app.common.ui.base;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Base activity of the novel pages: a FragmentActivity whose fragment manager hosts dialogs.
 */
public class ReaderActivity extends FragmentActivity {

    public FragmentManager getHostFragmentManager() {
        return getSupportFragmentManager();
    }
}
