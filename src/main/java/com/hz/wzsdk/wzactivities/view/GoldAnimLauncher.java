/*
 * Launches a coin-flight animation on a supplied GoldAnimView, from a trigger view or a given
 * rectangle to the target view's on-screen bounds. Each method makes the view visible, sets the
 * coin count, scale, image and start rect, and installs a listener that hides the view once every
 * coin lands. It then reads the target's global visible rect as the end and calls start().
 */
package com.hz.wzsdk.wzactivities.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import com.hz.wzsdk.wzactivities.R;
import com.lanmelor.DensityUtils;

public class GoldAnimLauncher {

    public static void showGoldAnimation(Context context, View triggerView, View targetView, GoldAnimView goldView) {
        Rect triggerRect = new Rect();
        triggerView.getGlobalVisibleRect(triggerRect);
        // Both edges move up by 50 dp, so the start area keeps its height but sits above the
        // trigger.
        triggerRect.top -= DensityUtils.dpToPx(context, 50f);
        triggerRect.bottom -= DensityUtils.dpToPx(context, 50f);

        goldView.setVisibility(View.VISIBLE);
        goldView.setCount(100);
        goldView.setDelayTime(10);
        goldView.setMinScale(0.6f);
        goldView.setBitmapId(R.drawable.ic_gold);
        goldView.setStartRect(triggerRect);

        goldView.setOnGoldAnimListener(() -> goldView.setVisibility(View.GONE));

        Rect endViewRect = new Rect();
        targetView.getGlobalVisibleRect(endViewRect);

        goldView.setEndRect(endViewRect);

        goldView.start();
    }


    public static void showGoldAnimationFromRect(Rect triggerRect, View targetView, GoldAnimView goldView) {
        goldView.setVisibility(View.VISIBLE);
        goldView.setCount(100);
        goldView.setDelayTime(10);
        goldView.setMinScale(0.9f);
        goldView.setBitmapId(R.drawable.ic_nodes_daily_today_gold2);
        goldView.setStartRect(triggerRect);

        goldView.setOnGoldAnimListener(() -> goldView.setVisibility(View.GONE));

        Rect endViewRect = new Rect();
        targetView.getGlobalVisibleRect(endViewRect);

        goldView.setEndRect(endViewRect);

        goldView.start();
    }
}
