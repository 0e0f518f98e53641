package com.baidu.searchbox.story;

import android.content.Context;
import android.content.Intent;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelSecondActivity;
import com.lanmelor.NovelCommonUtils;

/**
 * The novel pay pages (bean recharge, chapter purchase) in a web view with the novel script
 * interface; the page url comes as bdsb_light_start_url.
 */
public class NovelPayActivity extends DiscoveryNovelSecondActivity {

    /** Opens the bean recharge page. */
    public static void start(Context context) {
        Intent intent = new Intent(context, NovelPayActivity.class);
        intent.putExtra("bdsb_light_start_url", NovelCommonUtils.getFeHostUrl() + "/boxnovel/beanproduct?caller=native");
        intent.putExtra("bdsb_append_param", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
