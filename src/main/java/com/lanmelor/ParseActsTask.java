/*
 * Parses a JSON array of activity entries into Act objects on a CommonActManager, only while the
 * static initialized flag is false. All work runs under the CommonActManager class lock, so
 * concurrent tasks cannot interleave clearing and filling the shared act list.
 */
package com.lanmelor;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParseActsTask implements Runnable {
    public final CommonActManager manager;
    public final JSONArray items;
    public ParseActsTask(CommonActManager manager, JSONArray jsonArray) {
        this.manager = manager;
        items = jsonArray;
    }

    @Override
    public void run() {
        synchronized (CommonActManager.class) {
            if (!CommonActManager.initialized.get()) {
                // The list is cleared before the banner check, so an early return leaves it empty
                // with initialized still false, letting a later run retry.
                CommonActManager.getActs(manager).clear();
                if (!NovelCoreReaderManagerCallbackImpl.hasShownBanner) {
                    return;
                }
                // Set before parsing, so a failure in any entry does not cause a second parse.
                CommonActManager.initialized.set(true);
                if (items != null && items.length() != 0) {
                    for (int i = 0; i < items.length(); i++) {
                        try {
                            JSONObject object = items.getJSONObject(i);
                            if (object != null) {

                                Logger3.logDebug("NovelCommonActUtils", "bookfree, readerBottom =  " + object.toString());
                                Act act = new Act(manager, null);

                                // A missing or zero timer becomes 1000 ms, putting triggerTime at
                                // least one second ahead; timer 5000 gives now + 5000.
                                long timer = object.optLong("timer");
                                act.taskId = object.optString("taskId");
                                if (timer == 0L) {
                                    timer = 1000L;
                                }
                                act.triggerTime = timer + System.currentTimeMillis();
                                act.icon = object.optString("icon");
                                object.optString("iconGray");
                                act.text = object.optString("text");
                                act.color = object.optString("color");
                                act.colorNight = object.optString("colorNight");
                                CommonActManager.getActs(manager).add(act);
                                Logger3.logDebug("NovelCommonActUtils", "readerBottom data.size =  " + CommonActManager.getActs(manager).size());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // refreshActs is called only when at least one act was added.
                    if (CommonActManager.getActs(manager).size() > 0) {
                        manager.refreshActs();
                    }

                }
            }
        }
    }
}
