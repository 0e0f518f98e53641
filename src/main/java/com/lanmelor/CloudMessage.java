/*
 * Mutable holder for a command id, JSON payload, type and params string; toString prints send_time
 * as a constant 0.
 */
package com.lanmelor;

import org.json.JSONObject;

public class CloudMessage {
    public String commandId;

    public JSONObject payload;

    public String type;

    public String params;


    @Override
    public String toString() {
        return "CloudMessage{mParams='" + this.params + "', mType=" + this.type + ", send_time=" + 0 + ", command_id='" + this.commandId + '\'' + '}';
    }
}
