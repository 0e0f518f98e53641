/*
 * Handles a click on a guide screen by turning the guide setting off unless persistGuide is set,
 * then finishing the activity.
 */
package com.lanmelor;

import android.view.View;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

import novel.sdk.core.config.ConfigReader;

public class NovelFloatGuideClickListener implements View.OnClickListener {

	public final String adTag;
	public final NovelFloatGuideActivity activity;
	public final boolean persistGuide;
	public final String userType;

	public NovelFloatGuideClickListener(NovelFloatGuideActivity activity, boolean persistGuide,
			String adTag, String userType) {
		this.activity = activity;
		this.persistGuide = persistGuide;
		this.adTag = adTag;
		this.userType = userType;
	}

	@Override
	public void onClick(View v) {
		if (!persistGuide) {
			ConfigReader.getInstance(this.activity).setGuideEnabled(false);
		}

		// Both checks ignore case. For example, adTag "VIP_AFTER_AD1086" with userType "Vip" keeps
		// the activity open. Any other pair, including null values, falls through to finish().
		if ("vip_after_ad1086".equalsIgnoreCase(adTag)) {
			if ("vip".equalsIgnoreCase(userType)) {
				return;
			}
		}

		this.activity.finish();
	}
}
