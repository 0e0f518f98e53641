/*
 * Reacts to TTS events for a multi-role tone menu by updating the menu's saved AI-role flag, its
 * views and the night-mode styling. Event 1 restores the stored total remaining time, which
 * defaults to 600, then enables the role and applies tone 103 with the time left. Event 2 only
 * refreshes. Event 3 disables the role and unchecks the checkbox. Events 4 and 5 disable the role
 * and refresh the view. Any other event does nothing.
 */
package com.lanmelor;

import android.content.Context;
import android.content.SharedPreferences;

public class TtsStateHandler implements TtsListener {
    public final MultiRoleToneMenu reader;
    public TtsStateHandler(MultiRoleToneMenu owner, TtsCallback callback) {
        this.reader = owner;
    }

    @Override
    public void onTtsEvent(int event, int info) {
        if (event == 2) {
            MultiRoleToneMenu.refreshMultiRoleViewFor(reader);
            NightModeManager.getInstance().refreshNightMode();
            return;
        }
        if (event == 1) {
            // Restore the stored remaining time before enabling the multi-role mode
            SharedPreferences sp = TtsManager.getInstance().context.getSharedPreferences("NOVEL_SP_READER", Context.MODE_PRIVATE);
            long defaultLeftTimeAll = sp.getLong("key_tts_multi_reward_total_left_time", 600);
            // The stored long is cast to int and saved under the same false flag that getLeftTime
            // reads back just below.
            TtsManager.getInstance().saveRoleLeftTime(false, (int) defaultLeftTimeAll);

            MultiRoleToneMenu.saveAiRoleEnabledFor(reader, true);
            int remaining = TtsManager.getInstance().getLeftTime(false);
            MultiRoleToneMenu.applyToneFor(reader, remaining, 103);
            MultiRoleToneMenu.refreshMultiRoleViewFor(reader);
            NightModeManager.getInstance().refreshNightMode();
            return;
        }

        if (event == 3) {
            MultiRoleToneMenu.saveAiRoleEnabledFor(reader, false);
            // The checkbox is unchecked only when the menu has one.
            if (MultiRoleToneMenu.getMultiRoleCheckBox(reader) != null) {
                MultiRoleToneMenu.getMultiRoleCheckBox(reader).setChecked(false);
            }
            NightModeManager.getInstance().refreshNightMode();
            return;
        }
        // Unlike events 1 to 3, these two events do not refresh night mode.
        if (event == 4 || event == 5) {
            MultiRoleToneMenu.saveAiRoleEnabledFor(reader, false);
            MultiRoleToneMenu.refreshMultiRoleViewFor(reader);
        }
    }
}
