/*
 * Speaks a one-time message through ReaderVoiceManager when the holder's showDialog flag is set,
 * choosing the ad or the plain string by adMode. It then clears the flag so later runs do nothing.
 */
package com.lanmelor;

public class ShowTrailDialogRunnable implements Runnable {
    public final DialogHolder holder;

    public ShowTrailDialogRunnable(DialogHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        if (holder.showDialog) {
            String txt = holder.adMode ?
                    AppContext.getContext().getString(com.example.novelaarmerge.R.string.novel_global_tts_multi_roles_trail_dialog_message_ad) :
                    AppContext.getContext().getString(com.example.novelaarmerge.R.string.novel_global_tts_multi_roles_trail_dialog_message);
            ReaderVoiceManager.getInstance().playMessage(ToastNotifier.jiliVideoTtsId, txt);
            holder.showDialog = false;
        }
    }
}
