// Stand-in for the MG ad SDK front (com.lanmelor.main): its ad server is not rebuilt, so every request answers "no fill".
package com.lanmelor.main.info;

/** Told of a feed ad's show, clicks and rendering. */
public interface MgAdInteractionListener {
    void onAdShow();

    void onClicked();

    void onDislikeClicked();

    void onDownloadTipsDialogShow();

    void onDownloadTipsDialogDismiss();

    void onRenderSuccess();

    void onRenderFail(String msg);
}
