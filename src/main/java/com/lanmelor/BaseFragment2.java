package com.lanmelor;

import android.content.Context;

import androidx.fragment.app.Fragment;

/** Base of the reader's menu fragments, with the application context for resources. */
public class BaseFragment2 extends Fragment {
    public Context getAppContext() {
        return requireContext().getApplicationContext();
    }
}
