package com.hz.wzsdk.ui.ui.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import standin.State;

/**
 * The wallet part's pages (ScreenTest: stand-in backend, registered device, SDK host activity),
 * opened by their route keys.
 */
public abstract class WalletTest extends ScreenTest {

    /** A member invited by the given one (a device registered on the stand-in). */
    protected State.User invitedBy(State.User master, String devId) {
        State.User member = server.state.register(devId);
        member.masterId = master.memberId;
        return member;
    }

    /** Whether a text view under root shows text. */
    protected static boolean shows(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A request of another device to the stand-in, as that device's app would send it. */
    protected String post(State.User as, String path, String json) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.url() + path).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("{\"token\":\"" + as.token + "\"," + json + "}").getBytes("UTF-8"));
        try (java.io.InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }
}
