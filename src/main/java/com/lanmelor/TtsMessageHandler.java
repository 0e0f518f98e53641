/*
 * Handles messages posted to a Handler for the reader's text-to-speech controls, choosing an
 * action by message.what and reading state from the TtsControlPresenter. Codes 1000, 1001 and 1003
 * open dialogs through TtsDialogHelper using the reader view's activity, while 1002 builds the
 * main menu on first use, closes any TTS sub-menu still showing and then shows it. Every path
 * returns false, so the Handler still goes on to its own handleMessage.
 */
package com.lanmelor;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.baidu.searchbox.novel.reader.tts.widget.catalog.CatalogMenuView;
import com.baidu.searchbox.novel.reader.tts.widget.countdown.CountdownMenuView;
import com.baidu.searchbox.novel.reader.tts.widget.speed.SpeedMenuView;
import com.baidu.searchbox.novel.reader.tts.widget.tone.ToneMenuView;

public class TtsMessageHandler implements Handler.Callback {
    public final TtsControlPresenter presenter;

    public TtsMessageHandler(TtsControlPresenter presenter, ReadyWaitTask readyWaitTask) {
        this.presenter = presenter;
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            // For this code and 1001, message.obj must be an Intent or the cast throws; nothing
            // happens when the reader view is null.
            case 1000: {
                ViewHost readerView = this.presenter.readerView;
                if (readerView != null) {
                    TtsDialogHelper.showTtsFreeDialogFromIntent(readerView.getActivity(), (Intent) message.obj);
                }
                break;
            }
            case 1001: {
                ViewHost readerView = this.presenter.readerView;
                if (readerView != null) {
                    TtsDialogHelper.showMultiRoleTtsDialog(readerView.getActivity(), (Intent) message.obj);
                }
                break;
            }
            case 1002: {
                // The menu is created once and kept on the presenter; with no reader view there is
                // no activity to build it from, so the voice player is started and the method
                // returns early.
                if (this.presenter.mainMenu == null) {
                    ViewHost readerView = this.presenter.readerView;
                    if (readerView == null) {
                        VoiceEvents.startVoicePlayer();
                        return false;
                    }
                    Activity activity = readerView.getActivity();
                    this.presenter.mainMenu = new PayPopup(activity);
                }
                VoiceEvents.currentEntity = this.presenter.mainMenu;
                // Close any TTS sub-menu that is still showing before opening the main menu.
                ToneMenuHolder toneMenuHolder = ToneMenuHolder.getInstance();
                ToneMenuView toneMenu = toneMenuHolder.view;
                if (toneMenu != null && toneMenu.isShowing()) {
                    toneMenuHolder.view.dismiss();
                }
                // CountdownMenuHolder is read through a static field, while the other holders are
                // reached through getInstance.
                CountdownMenuView countdownMenu = CountdownMenuHolder.view;
                if (countdownMenu != null && countdownMenu.isShowing()) {
                    CountdownMenuHolder.view.dismiss();
                }
                SpeedMenuHolder speedMenuHolder = SpeedMenuHolder.getInstance();
                SpeedMenuView speedMenu = speedMenuHolder.view;
                if (speedMenu != null && speedMenu.isShowing()) {
                    speedMenuHolder.view.dismiss();
                }
                CatalogMenuHolder catalogMenuHolder = CatalogMenuHolder.getInstance();
                CatalogMenuView catalogMenu = catalogMenuHolder.view;
                if (catalogMenu != null && catalogMenu.isShowing()) {
                    catalogMenuHolder.view.dismiss();
                }
                // mainMenu is non-null here, either kept from an earlier message or created above.
                this.presenter.mainMenu.show();
                break;
            }
            case 1003: {
                ViewHost readerView = this.presenter.readerView;
                if (readerView != null) {
                    TtsDialogHelper.runWithNetworkCheck(readerView.getActivity(), null);
                }
                break;
            }
            default:
                break;
        }
        return false;
    }
}
