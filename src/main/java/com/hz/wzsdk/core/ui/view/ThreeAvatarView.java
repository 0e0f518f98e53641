package com.hz.wzsdk.core.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.ui.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Three overlapping round avatars ("others are earning here"), drawn from the bundled
 * "/avatar/N.jpg" assets (N in 1..30, distinct) like WanJiaGroupDialog does.
 */
public class ThreeAvatarView extends LinearLayout {

    public ThreeAvatarView(Context context) {
        this(context, null);
    }

    public ThreeAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        Random random = new Random();
        List<Integer> ids = new ArrayList<>();
        while (ids.size() < 3) {
            int id = random.nextInt(30) + 1;
            if (!ids.contains(id)) {
                ids.add(id);
            }
        }
        for (int i = 0; i < ids.size(); i++) {
            ImageView avatar = new ImageView(context);
            LayoutParams lp = new LayoutParams(size, size);
            if (i > 0) {
                lp.leftMargin = -size / 3;
            }
            addView(avatar, lp);
            GlideUtils.withAssets(context, "/avatar/" + ids.get(i) + ".jpg", avatar, -1, R.drawable.ic_setting_avatar);
        }
    }
}
