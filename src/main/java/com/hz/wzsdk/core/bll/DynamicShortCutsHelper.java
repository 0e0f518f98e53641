/*
 * Publishes up to four launcher shortcuts for the app through Android's ShortcutManager. A lazily
 * created singleton holds the manager and a list of the shortcuts currently published.
 * updateShortcuts turns ShortCutBean entries into ShortcutInfo items whose intents reopen the app
 * with the bean's opt and param as extras. removeShortcuts disables and deletes whatever that list
 * holds. Below API 25 the helper marks itself unsupported, and both calls return without touching
 * the system.
 */
package com.hz.wzsdk.core.bll;

import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.hz.lib.xutil.XUtil;
import com.hz.lib.xutil.app.AppUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.lanmelor.ShortcutBuilders;
import com.lanmelor.ShortcutSetup;
import com.lanmelor.LintSuppress;
import com.tencent.mm.opensdk.utils.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@RequiresApi(api = Build.VERSION_CODES.N_MR1)
public class DynamicShortCutsHelper {
    public static String TAG = "SHORT_CUT_HELPER";
    @LintSuppress("StaticFieldLeak")
    public static volatile DynamicShortCutsHelper instance;
    /**
     * Seeded in the constructor with the shortcuts already published and rebuilt by
     * updateShortcuts; removeShortcuts acts only on the ids listed here.
     */
    public List<ShortcutInfo> shortcuts = new ArrayList<>();
    public ShortcutManager shortcutManager;

    /**
     * Set to true only in the constructor, below API 25.
     */
    public boolean unsupported;

    public static DynamicShortCutsHelper getInstance() {
        if (instance == null) {
            synchronized (DynamicShortCutsHelper.class) {
                if (instance == null) {
                    instance = new DynamicShortCutsHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Describes one shortcut; the setters return this so calls can be chained.
     */
    public static class ShortCutBean implements Serializable {
        private int iconResId;
        private String shortTitle;
        private String opt;
        private String param;
        /**
         * Passed to setRank as the shortcut's position.
         */
        private int order;

        public int getIconResId() {
            return iconResId;
        }

        public ShortCutBean setIconResId(int iconResId) {
            this.iconResId = iconResId;
            return this;
        }

        public String getShortTitle() {
            return shortTitle;
        }

        public ShortCutBean setShortTitle(String shortTitle) {
            this.shortTitle = shortTitle;
            return this;
        }

        public String getOpt() {
            return opt;
        }

        public ShortCutBean setOpt(String opt) {
            this.opt = opt;
            return this;
        }

        public int getOrder() {
            return order;
        }

        public ShortCutBean setOrder(int order) {
            this.order = order;
            return this;
        }

        public String getParam() {
            return param;
        }

        public ShortCutBean setParam(String param) {
            this.param = param;
            return this;
        }

        public ShortCutBean() {

        }

        /**
         * funcParam is stored as param and ends up in the key_func_param extra.
         */
        public ShortCutBean(int iconResId, String shortTitle, String opt, String funcParam, int order) {
            this.iconResId = iconResId;
            this.shortTitle = shortTitle;
            this.opt = opt;
            param = funcParam;
            this.order = order;
        }

        public static int getIconResIdOf(ShortCutBean shortCutBean) {
            return shortCutBean.iconResId;
        }

        public static String getShortTitleOf(ShortCutBean shortCutBean) {
            return shortCutBean.shortTitle;
        }

        public static int getOrderOf(ShortCutBean shortCutBean) {
            return shortCutBean.order;
        }

        /**
         * Builds the launch intent according to the SDK type. Type 1 sends the package's own
         * .main_action action, restricted to the package; any other type opens the splash activity
         * by explicit class name.
         */
        public Intent getIntent() {
            Intent intent = new Intent();
            if (ContentConfig.getWz_sdk_type() == 1) {
                intent.setAction(AppUtils.getPackageName() + ".main_action");
                intent.setPackage(AppUtils.getPackageName());
            } else {
                intent.setAction(Intent.ACTION_MAIN);
                intent.setClassName(XUtil.getContext().getPackageName(), "com.hzwz.cocos.creator.bridge.splash.HZWzSplashActivity");
            }
            // NEW_TASK lets the activity start from outside an existing task, as happens when a
            // launcher shortcut is used.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // The bean's opt and param travel as extras under these keys.
            intent.putExtra("key_func_opt", opt);
            intent.putExtra("key_func_param", param);
            return intent;
        }
    }

    public DynamicShortCutsHelper() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            shortcutManager = XUtil.getContext().getSystemService(ShortcutManager.class);
            // Starts from the shortcuts already published, so removeShortcuts can clear them even
            // before any update.
            shortcuts = shortcutManager.getDynamicShortcuts();
        } else {
            shortcutManager = null;
            unsupported = true;
            Log.e(TAG, "=====>版本过低,不支持ShortCut");
        }
    }

    /**
     * 更新快捷方式，最多4个
     */
    public boolean updateShortcuts(List<ShortCutBean> beans) {
        // Null or empty input returns false and leaves the current shortcuts published.
        if (unsupported || beans == null || beans.size() == 0) {
            return false;
        }
        shortcuts.clear();
        // Caps the count at four; index always equals i. Example: six beans give ids "0" to "3"
        // from beans 0 to 3; two beans stop at i = 2 with ids "0" and "1".
        int count = 4;
        int index = -1;
        for (int i = 0; i < count; i++) {
            index++;
            if (index > beans.size() - 1){
                break;
            }

            ShortcutSetup.prepare();
            ShortcutInfo ShortcutInfo = ShortcutBuilders
                    .create(XUtil.getContext(), String.valueOf(i))
                    .setIcon(Icon.createWithResource(XUtil.getContext(), ShortCutBean.getIconResIdOf(beans.get(index))))
                    .setShortLabel(ShortCutBean.getShortTitleOf(beans.get(index)))
                    .setIntent(beans.get(index).getIntent())
                    .setRank(ShortCutBean.getOrderOf(beans.get(index)))
                    .build();
            shortcuts.add(ShortcutInfo);
        }
        if (shortcuts.size() > 0) {
            // Replaces the app's whole dynamic set, so any earlier shortcut not rebuilt here
            // disappears.
            shortcutManager.setDynamicShortcuts(shortcuts);

            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns true even when unsupported, since nothing was published there.
     */
    public boolean removeShortcuts() {
        if (unsupported) {
            return true;
        }
        List<String> shortcutIdList = new ArrayList<>();
        for (ShortcutInfo shortCut : shortcuts) {
            shortcutIdList.add(shortCut.getId());
        }
        // Disabling first also greys out pinned copies of these ids with the given message,
        // because removeDynamicShortcuts leaves pinned shortcuts in place.
        shortcutManager.disableShortcuts(shortcutIdList, "已禁用");
        shortcutManager.removeDynamicShortcuts(shortcutIdList);
        // After clearing, a second call passes empty id lists.
        shortcuts.clear();
        return true;
    }

    public ShortcutManager getShortcutManager(){
        return  shortcutManager;
    }
}
