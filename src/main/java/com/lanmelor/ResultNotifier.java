/*
 * Relays TTS results to the manager's listeners after saving them on the manager, where code 102
 * sets the flag passed to saveRoleLeftTime.
 */
package com.lanmelor;

public class ResultNotifier implements ResultListener3 {

    public final TtsManager holder;

    public ResultNotifier(TtsManager manager) {
        holder = manager;
    }

    @Override
    public void onResult(int code, int state) {
        // Once the manager is cancelled, results neither update state nor reach listeners.
        if (!holder.cancelled) {
            holder.state = state;
            holder.saveRoleLeftTime(102 == code, state);
            for (ResultListener3 listener : holder.listeners) {
                listener.onResult(code, state);
            }
        }
    }

    @Override
    public void onCode(int code) {
        // Unlike onResult, this ignores the cancelled flag and always saves with state 0.
        if (102 == code) {
            holder.saveRoleLeftTime(true,0);
        } else {
            holder.saveRoleLeftTime(false,0);
        }
        for (ResultListener3 listener : holder.listeners) {
            listener.onCode(code);
        }
    }
}
