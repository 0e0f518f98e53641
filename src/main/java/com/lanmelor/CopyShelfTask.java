package com.lanmelor;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * On sign-out: the shelf groups of the account last signed in ("shelfgroup"/"lastUid") are copied
 * to the signed-out shelf ("anonymous"), once per sign-in ("lastCopiedUid", cleared on sign-in).
 */
public class CopyShelfTask implements Runnable {

    @Override
    public void run() {
        SharedPreferences sp = AppContext.getContext().getSharedPreferences("shelfgroup", Context.MODE_PRIVATE);
        String lastUid = sp.getString("lastUid", "");
        if (TextUtils.isEmpty(lastUid) || lastUid.equals(sp.getString("lastCopiedUid", ""))) {
            return;
        }
        MergeShelfTask.mergeGroups(lastUid, MergeShelfTask.ANONYMOUS);
        sp.edit().putString("lastCopiedUid", lastUid).apply();
    }
}
