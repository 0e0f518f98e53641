/*
 * Forwards each received broadcast into a script bridge as a JavaScript call. onReceive builds a
 * javascript: URL that calls the configured callback with the intent's action and its "data"
 * extra, then hands it to runScript. The host, page and action fields are used only by toString.
 */
package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanmelor.DebugFlags;
import com.lanmelor.ScriptRunner;
import com.lanmelor.StringHelper;

import org.json.JSONObject;

public class JsCallReceiver extends BroadcastReceiver {
    public String action;
    public ScriptRunner bridge;
    public String callbackName;
    public String host;
    public String page;

    public JsCallReceiver(ScriptRunner bridge, String callbackName, String host, String page, String action) {
        this.bridge = bridge;
        this.callbackName = callbackName;
        this.host = host;
        this.page = page;
        this.action = action;
    }

    public String toString() {
        String className = String.valueOf(JsCallReceiver.class.getSimpleName());
        return className + " ## " + ("host:" + this.host) + " ## " + ("page:" + this.page) + " ## " + ("action:" + this.action);
    }

    /**
     * Does nothing when there is no bridge. For example, callback "cb", action "A" and data x"y
     * give javascript:cb('A', "x\"y"). JSONObject.quote escapes the data and wraps it in double
     * quotes, and null data becomes "". The action is inserted between single quotes without
     * escaping.
     */
    public void onReceive(Context context, Intent intent) {
        if (this.bridge != null) {
            String data = intent.getStringExtra("data");
            String action = intent.getAction();
            StringBuilder stringBuilder = StringHelper.startBuilder("javascript:");
            stringBuilder.append(this.callbackName);
            stringBuilder.append("('");
            stringBuilder.append(action);
            stringBuilder.append("', ");
            stringBuilder.append(JSONObject.quote(data));
            stringBuilder.append(")");
            String url = stringBuilder.toString();
            if (DebugFlags.debug) {
                StringHelper.logDebug("RNReceiver onReceive ## ", url, "dataChannelTag");
            }
            this.bridge.runScript(url);
        }
    }
}
