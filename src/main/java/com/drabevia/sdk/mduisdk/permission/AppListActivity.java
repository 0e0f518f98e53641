/*
 * Shows a scripted on-screen guide: a two-column list of app icons with this app's own entry
 * placed among them, then a timed sequence that scrolls to that entry, reveals a side panel and
 * animates a toggle switch before the activity closes itself. onCreate must set appContext,
 * handler and selfName before calling initViews and loadAppList, because both read those fields.
 * The shared Handler chains the steps by posting delayed runnables. The index computed in
 * loadAppList reaches the later scroll step through the position field.
 */
package com.drabevia.sdk.mduisdk.permission;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import com.drabevia.sdk.mduisdk.R;
import com.drabevia.sdk.mduisdk.customview.AnimSwitch;
import com.drabevia.sdk.mduisdk.customview.AutoScrollListView;
import com.drabevia.sdk.mduisdk.customview.WaveView;
import com.lanmelor.AppListAdapter;
import com.lanmelor.DeviceIdUtil;
import com.lanmelor.NamedIcon;
import com.lanmelor.ToastUtils2;
import com.lanmelor.PackageFilter;
import com.lanmelor.AppIconLoader;

import java.util.ArrayList;
import java.util.List;

public class AppListActivity extends Activity {
    public AutoScrollListView leftList;
    public AutoScrollListView rightList;
    public AppListAdapter leftAdapter;
    public AppListAdapter rightAdapter;
    public Context appContext;
    public String selfName;
    public int position;
    public Handler handler;
    public LinearLayout rightLayout;
    public View centerView;
    public ImageView fingerView;
    public WaveView waveView;
    public AnimSwitch switchView;
    public ImageView iconView;
    public TextView appNameView;
    public TextView versionText;

    /**
     * Both adapters start with null data and are filled later by loadAppList, so this must run
     * first. The wave starts at radius 10 and runs for 5000 ms.
     */
    public final void initViews() {
        leftList = (AutoScrollListView) findViewById(R.id.recyclerview);
        leftAdapter = new AppListAdapter(appContext, null);
        leftList.setAdapter(leftAdapter);

        rightList = (AutoScrollListView) findViewById(R.id.recyclerview2);
        rightAdapter = new AppListAdapter(appContext, null);
        rightList.setAdapter(rightAdapter);


        rightLayout = (LinearLayout) findViewById(R.id.ll_right);
        centerView = findViewById(R.id.view_center);
        switchView = (AnimSwitch) findViewById(R.id.switch1);
        waveView = (WaveView) findViewById(R.id.wave_view2);

        waveView.setInitialRadius(10);
        waveView.setDuration(5000);
        waveView.setStyle(Paint.Style.FILL);
        waveView.setColor(Color.parseColor("#ffd044"));
        waveView.setInterpolator(new LinearOutSlowInInterpolator());
        fingerView = (ImageView) findViewById(R.id.iv_finger2);

        iconView = (ImageView) findViewById(R.id.iv_icon);
        appNameView = (TextView) findViewById(R.id.tv_app_name);
        versionText = (TextView) findViewById(R.id.tv_app_version);
        // The header shows this app's label, version code and icon.
        appNameView.setText(PackageFilter.getAppLabel(appContext));
        // Concatenating with "" turns the value into a String, so the text shown is the number
        // itself.
        versionText.setText(PackageFilter.getVersionCode(appContext, getPackageName()) + "");
        iconView.setImageBitmap(AppIconLoader.getAppIcon(appContext));
    }

    /**
     * 真正实现设置状态栏字体颜色的函数
     *
     */
    public void setLightStatusBar(boolean dark) {
        // The current visibility bits are combined with the flag using OR or AND-NOT, so other
        // system UI flags are kept. dark=true sets the light-status-bar flag and false clears it.
        final View decorView = getWindow().getDecorView();
        if (decorView != null) {
            int vis = decorView.getSystemUiVisibility();
            if (dark) {
                vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(vis);
        }
    }

    public final void addNonSelfApp(List<NamedIcon> list, NamedIcon namedIcon) {
        // Skips any entry whose name equals this app's label, so this app appears only once, at
        // the slot loadAppList chooses. Requires selfName to be non-null.
        if (!selfName.equals(namedIcon.getName())) {
            list.add(namedIcon);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mdtec_activity_app_list);
        try {
            // On API level 26 both the portrait lock and the status bar setup are skipped. Any
            // exception from either step is printed, and the activity carries on.
            if (Build.VERSION.SDK_INT != 26) {
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//强制为竖屏
            }
            if (Build.VERSION.SDK_INT != 26) {
                Window window = this.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(Color.TRANSPARENT);
                View decorView = window.getDecorView();
                // The layout flags let content draw under the now transparent status bar.
                // setLightStatusBar then ORs its flag onto these options instead of replacing
                // them.
                int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                decorView.setSystemUiVisibility(option);
                setLightStatusBar(true);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        appContext = getApplicationContext();
        handler = new Handler();
        // Appending "" means a null label becomes the string "null", never a null reference, so
        // the equals call in addNonSelfApp cannot fail on it.
        selfName = PackageFilter.getAppLabel(appContext) + "";
        initViews();
        loadAppList();
    }

    public final void loadAppList() {
        try {
            List<NamedIcon> list = new ArrayList<>();
            addNonSelfApp(list, new NamedIcon("3699游戏", getResources().getDrawable(R.drawable.mdtec_icon_3699)));
            addNonSelfApp(list, new NamedIcon("Atonish", getResources().getDrawable(R.drawable.mdtec_icon_atoshi)));
            addNonSelfApp(list, new NamedIcon("全民恐龙乐园", getResources().getDrawable(R.drawable.mdtec_icon_diamosous)));
            addNonSelfApp(list, new NamedIcon("疯看浏览器", getResources().getDrawable(R.drawable.mdtec_icon_fengkan)));
            addNonSelfApp(list, new NamedIcon("秒玩小游戏", getResources().getDrawable(R.drawable.mdtec_icon_game)));
            addNonSelfApp(list, new NamedIcon("计步宝", getResources().getDrawable(R.drawable.mdtec_icon_jibubao)));
            addNonSelfApp(list, new NamedIcon("晶彩看点", getResources().getDrawable(R.drawable.mdtec_icon_jingcai)));
            addNonSelfApp(list, new NamedIcon("聚看点", getResources().getDrawable(R.drawable.mdtec_icon_jukandian)));
            addNonSelfApp(list, new NamedIcon("快音", getResources().getDrawable(R.drawable.mdtec_icon_kuaiying)));
            addNonSelfApp(list, new NamedIcon("酷狗大字版", getResources().getDrawable(R.drawable.mdtec_icon_kugou)));
            addNonSelfApp(list, new NamedIcon("趣泡泡", getResources().getDrawable(R.drawable.mdtec_icon_paopao)));
            // Equals the number of entries kept so far. With eleven fixed entries and none
            // matching selfName, this app lands at index 11. If one of them matches, it is dropped
            // and the index becomes 10.
            int selfIndex = list.size();
            // Added without the name check. The bitmap icon is wrapped in a BitmapDrawable to
            // match the other entries.
            list.add(new NamedIcon(selfName, new BitmapDrawable(getResources(), AppIconLoader.getAppIcon(appContext))));
            addNonSelfApp(list, new NamedIcon("QQ浏览器", getResources().getDrawable(R.drawable.mdtec_icon_qq)));
            addNonSelfApp(list, new NamedIcon("趣看点", getResources().getDrawable(R.drawable.mdtec_icon_qukandian)));
            addNonSelfApp(list, new NamedIcon("酷狗铃声", getResources().getDrawable(R.drawable.mdtec_icon_ring)));
            addNonSelfApp(list, new NamedIcon("腾讯管家", getResources().getDrawable(R.drawable.mdtec_icon_tencent)));
            addNonSelfApp(list, new NamedIcon("WIFI增强宝", getResources().getDrawable(R.drawable.mdtec_icon_wifi)));
            addNonSelfApp(list, new NamedIcon("WIFI伴侣", getResources().getDrawable(R.drawable.mdtec_icon_wifi_componion)));
            addNonSelfApp(list, new NamedIcon("疯狂小怪兽", getResources().getDrawable(R.drawable.mdtec_icon_xiaoguaishou)));
            position = selfIndex;
            // Both columns receive the same list, so the single index in position scrolls both to
            // this app's row.
            leftAdapter.setData(list);
            rightAdapter.appendData(list);

            // Timeline after this call: at 500 ms the scroll, at 1500 the centre view and right
            // list appear, at 3000 the panel slides in, at 4000 the finger pulses, at 5000 the
            // switch toggles and at 5500 the activity finishes. Exceptions thrown inside these
            // runnables happen later and are not caught by the surrounding try.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.e("AppListActivity", "position" + position);
                    ToastUtils2.showToast(appContext, "滑动找到" + PackageFilter.getAppLabel(appContext) + "，点击进入设置页");
                    // An offset of half the screen height puts the target row near the vertical
                    // middle. The scroll takes 500 ms.
                    leftList.smoothScrollToPositionFromTop(position, DeviceIdUtil.getScreenHeight(appContext) / 2, 500);
                    rightList.smoothScrollToPositionFromTop(position, DeviceIdUtil.getScreenHeight(appContext) / 2, 500);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            centerView.setVisibility(View.VISIBLE);
                            rightList.setVisibility(View.VISIBLE);
                            rightAdapter.refresh();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // makeInAnimation with false gives the standard slide-in
                                    // animation, started just before the panel becomes visible.
                                    Animation animation= AnimationUtils.makeInAnimation(appContext,false);
                                    rightLayout.startAnimation(animation);
                                    rightLayout.setVisibility(View.VISIBLE);
                                    // This runnable and the next are both posted from the same
                                    // step, so they fire 1000 and 2000 ms after the slide-in, in
                                    // parallel rather than one after the other.
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Scales the finger 1.5 → 1.0 → 1.5 on both axes
                                            // together, once, over 1000 ms, giving a single
                                            // tap-like pulse.
                                            ObjectAnimator mAnimatorX= ObjectAnimator.ofFloat(fingerView, "scaleX", 1.5f,1.0f,1.5f);
                                            mAnimatorX.setRepeatCount(0);
                                            ObjectAnimator mAnimatorY= ObjectAnimator.ofFloat(fingerView, "scaleY", 1.5f,1.0f,1.5f);
                                            mAnimatorY.setRepeatCount(0);
                                            AnimatorSet mAnimatorSet=new AnimatorSet();
                                            mAnimatorSet.play(mAnimatorX).with(mAnimatorY);
                                            mAnimatorSet.setDuration(1000);
                                            mAnimatorSet.start();
                                            ToastUtils2.showToast(appContext, "点击开启【允许查看使用权限权限】");
                                        }
                                    }, 1000);
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // performClick toggles the switch as a real tap would,
                                            // and the wave animation starts together with it.
                                            switchView.performClick();
                                            waveView.startAnimation();
                                            waveView.initViews();
                                            handler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // The toast uses the application context, so it can
                                                    // still appear after finish closes this activity.
                                                    finish();
                                                    ToastUtils2.showToast(appContext, "滑动找到" + PackageFilter.getAppLabel(appContext) + "，点击进入设置页");
                                                }
                                            }, 500);

                                        }
                                    }, 2000);
                                }
                            }, 1500);
                        }
                    }, 1000);

                }
            }, 500);
        } catch (Exception e) {
            // Only failures while building the list or posting the first step land here. In that
            // case nothing is scheduled and the activity stays open.
            e.printStackTrace();
            Log.e("AppListActivity", "Exception:" + e.getMessage());
        }
    }


}
