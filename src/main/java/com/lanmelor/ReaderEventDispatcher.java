package com.lanmelor;

import novel.reader.data.model.BookInfo;
import novel.sdk.core.config.ConfigReader;

/**
 * Receives the host's commands that AdUtils.handleWebCommand has no case for (and all of them
 * while no reader page is open): the voice reading's (start reading a book aloud, store its
 * position, read the chapter bought in its pay panel, close, show the speed or tone menu); the
 * others are only logged.
 */
public class ReaderEventDispatcher {
    private static final ReaderEventDispatcher INSTANCE = new ReaderEventDispatcher();

    public static ReaderEventDispatcher getInstance() {
        return INSTANCE;
    }

    public void dispatch(String type, String param) {
        switch (type) {
            case "READER_MSG_TYPE_START_VOICE":
                VoiceController.getInstance().startVoice(BookInfo.fromJSON(param));
                break;
            case "READER_MSG_STORE_POSITION":
                VoiceController.getInstance().storePosition();
                break;
            case "buy_success_to_refresh_reader": { // the chapter bought in the player's pay panel is read now
                VoiceController voice = VoiceController.getInstance();
                if (voice.voiceBook != null && voice.requestedChapter >= 0) {
                    voice.loadChapter(voice.requestedChapter);
                }
                break;
            }
            case "READER_MEG_CLOSE_READER":
                VoiceController.getInstance().stop();
                break;
            case "READER_MSG_SHOW_TTS_SPEED_MENU":
            case "READER_MSG_SHOW_TONE_MENU": {
                AdProvider host = ConfigReader.getInstance(null).readerCallback;
                if (host != null) { // the host shows the menu it makes
                    host.getView("READER_MSG_SHOW_TONE_MENU".equals(type) ? "GET_TONE_MENU_VIEW"
                            : "GET_TTS_SPEED_MENU_VIEW", (Object) null);
                }
                break;
            }
            default:
                Logger3.logDebug("ReaderEventDispatcher", "unhandled command " + type + ": " + param);
        }
    }
}
