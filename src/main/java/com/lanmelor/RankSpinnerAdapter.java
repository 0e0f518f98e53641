/*
 * Spinner adapter that fills from a string-array resource, using one layout for the selected item
 * and another for dropdown rows.
 */
package com.lanmelor;

import android.content.Context;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import com.hz.lib.xutil.resources.ResUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class RankSpinnerAdapter extends ArrayAdapter<String> {
    public RankSpinnerAdapter(@NonNull Context context, int stringArrayResId) {
        // Arrays.asList is fixed-size, so the items are copied into an ArrayList, which lets the
        // adapter's add and remove calls work.
        super(context, com.hz.wzsdk.ui.R.layout.layout_rank_spinner_item, new ArrayList(Arrays.asList(ResUtils.getStringArray(stringArrayResId))));
        setDropDownViewResource(com.hz.wzsdk.ui.R.layout.layout_rank_spinner_drop_item);
    }
}
