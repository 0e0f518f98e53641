/*
 * Click handler that sets the global sdkEnabled flag, then asks the ReaderMenuManager for this
 * view's context to open the bookshelf with the argument memberReaderTTS.
 */
package com.lanmelor;

import android.content.Context;
import android.view.View;

import com.baidu.searchbox.novel.reader.tts.widget.tone.MultiRoleView;

import app.log.ReaderMenuManager;

public class ReaderTtsClickListener implements View.OnClickListener {

   public final MultiRoleView multiRoleView;

  

    public ReaderTtsClickListener(MultiRoleView multiRoleView) {
        this.multiRoleView = multiRoleView;
    }

    @Override
    public void onClick(View v) {
        // Set before openBookshelf so anything that call triggers already sees the flag.
        FeatureFlags.sdkEnabled =  true;
        Context context = multiRoleView.getContext();
        ReaderMenuManager.getInstance(context).openBookshelf("memberReaderTTS");
    }
}
