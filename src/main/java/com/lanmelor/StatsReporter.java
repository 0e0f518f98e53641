/*
 * Static helpers for a novel reader. They build in-reader ad views from request content and map ad
 * styles, slots and sources to statistics codes. Most event methods build a JSONObject, pass its
 * text through the event manager's translateValue, and hand the result to the UBC manager's
 * onEvent when one exists; logAdEvent and the click wrappers all funnel into logStatEvent. Other
 * helpers assemble bookshelf groups from stored group tags, format times, counts and percentages,
 * parse JSON points and colours, and adjust windows, translucency and notch detection. Static
 * fields hold the click timestamps used by the throttle checks and lazily fetched singletons
 * behind synchronized getters.
 */
package com.lanmelor;

import android.animation.Animator;
import android.app.Activity;
import android.app.ActivityOptions;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.JsonReader;
import android.util.JsonToken;
import android.util.Log;
import android.util.LongSparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfCreateGroupActivity;
import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfGroupActivity;
import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfGroupEditActivity;
import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfGroupSelectActivity;
import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerSignView;
import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerTitleView;
import com.baidu.searchbox.novel.common.ui.bdview.customs.view.BadgeView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.model.KeyPath;
import com.baidu.searchbox.novel.common.ui.bdview.novelmenu.BaseMenuView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.baidu.searchbox.noveladapter.videoplayer.NovelBaseVideoPlayer;
import com.example.novelaarmerge.R;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import app.novel.ad.template.AdInnerBaseView;
import app.novel.sdk.ad.inner.widget.template.AdInnerContainerView;
import app.novel.ad.template.AdInnerDownloadView;
import app.novel.sdk.ad.inner.widget.template.AdInnerLargeDownloadView;
import app.novel.ad.template.AdInnerSmallView;
import app.novel.ad.template.AdInnerThreeView;
import app.novel.ad.template.ForwardTarget;
import novel.sdk.core.stat.event.constants.ElementId;
import novel.sdk.core.stat.event.constants.PageId;
import novel.reader.data.model.BookInfo;
import novel.sdk.core.config.ConfigReader;
import app.novel.sdk.reader.data.ad.entry.AdEntry;
import app.receiver.JsCallReceiver;
import novel.sdk.core.report.event.constants.ActionType;

/**
 * Every member is static, and the class is abstract, so it is never instantiated directly and all
 * state below is shared process-wide.
 */
public abstract class StatsReporter {
	public static String cachedHostName;

	/**
	 * The three volatile singletons start null and are filled on the first call of their
	 * synchronized getters; volatile makes the stored reference visible to threads that read the
	 * field without taking the lock.
	 */
	public static volatile ImageLoader5 imageLoader;
	public static volatile BannerActionHandler defaultShapeFactory;
	public static volatile ConfigManager configManager;
	/**
	 * Wall-clock ms of the last call that isThrottled accepted; it stays 0 until the first call,
	 * so the first delta is huge and is never throttled.
	 */
	public static long lastClickTime;
	/**
	 * Same role for isRapidRepeat with its fixed 500 ms window; keeping it apart means the two
	 * checks never reset each other's reference time.
	 */
	public static long lastRepeatTime;
	/** Last accepted click of the reader menu's comment item (OfflineDownloadClickHandler's own 500 ms window). */
	public static long lastClickedAt;
	/**
	 * Returned as is by prepare; nothing in this class assigns it.
	 */
	public static Context appContext;
	public static void noOp(int first, int second) {
	}
	/**
	 * Floor modulo on the truncated int parts of both floats, so the result takes the divisor's
	 * sign. Example: -7 and 3 give quotient -2; the signs differ and -2*3 is not -7, so the
	 * quotient becomes -3 and the result is -7 - (-9) = 2. A divisor whose int part is 0 throws
	 * ArithmeticException.
	 */
	public static int floorMod(float dividend, float divisor) {
		int quotient = ((int) dividend) / (int) divisor;
		// The XOR of two ints is non-negative exactly when their sign bits match.
		boolean sameSign = (((int) dividend) ^ (int) divisor) >= 0;
		// Integer division truncates toward zero, so the quotient must drop by one only when the
		// signs differ and there is a remainder; that turns truncation into flooring.
		if (!sameSign && quotient * (int) divisor != (int) dividend) {
			quotient--;
		}
		return ((int) dividend) - quotient * (int) divisor;
	}
	/**
	 * With a layout, both contents are built and placed side by side, and each view is given the
	 * other content's adId. Without a layout, only content is built and no other key is
	 * passed. A null context gives null.
	 */
	public static View createAdView(boolean islegal, boolean useFrags, AdRequestContext context) {
		if (context == null)
			return null;
		
		// TextUtils.isEmpty treats null and an empty layout alike, so both take the single-view
		// branch.
		if(!TextUtils.isEmpty(context.layout)) {
			View leftView = null;
			View rightView = null;
			View view = null;
			
			String leftKey = context.secondaryContent != null ? context.secondaryContent.adId : null;
			leftView = buildAdView(islegal, useFrags, context, context.content, leftKey);
			
			String rightKey = context.content != null ? context.content.adId : null;
			rightView = buildAdView(islegal, useFrags, context, context.secondaryContent, rightKey);

			// Either side can be null when buildAdView rejects its content; as long as a layout is
			// set the container is still returned, with that slot left empty.
			AdInnerContainerView containerView = new AdInnerContainerView(islegal);
			if(containerView.leftContainer != null && leftView != null) {
				containerView.leftContainer.addView(leftView);
			}
			if(containerView.rightContainer != null && rightView != null) {
				containerView.rightContainer.addView(rightView);
			}
			view = containerView;
			return view;
		} else {
			return buildAdView(islegal, useFrags, context, context.content, null);
		}
	}

	/**
	 * Picks a view class from content.item.sizeType and fills it from the item's title,
	 * description and up to three image urls; every style gets an AdViewModel listener built from
	 * the same arguments. It returns null for null content, a null item, an empty sizeType, or any
	 * sizeType outside the five cases, for example smallDownload or largeVideo, which fall to the
	 * default branch.
	 */
	public static View buildAdView(boolean islegal, boolean useFrags, AdRequestContext context, AdContent content, String otherAdKey) {
		if (content == null || content.item == null || TextUtils.isEmpty(content.item.sizeType))
			return null;
		
		String type = content.item.sizeType;
		String title = content.item.title;
		String desc = content.item.desc;
		List<String> imgUrls = content.item.imageUrls;
		String logoUrl = content.item.logoUrl;
		String targetUrl = content.item.targetUrl;
		String clickUrl = content.item.clickUrl;
		// Missing images stay null: a list of two urls leaves img3 null, and the three-image
		// styles receive that null as is.
		String img1 = (imgUrls != null && imgUrls.size() >= 1) ? imgUrls.get(0) : null;
		String img2 = (imgUrls != null && imgUrls.size() >= 2) ? imgUrls.get(1) : null;
		String img3 = (imgUrls != null && imgUrls.size() >= 3) ? imgUrls.get(2) : null;

		View dstAdView = null;
		switch(type) {
		// In the small style the title goes to the sign view and desc to the title view, and each
		// sub-view is null-checked before use.
		case "small":
			AdInnerSmallView smallView = new AdInnerSmallView(islegal);
			NovelAdInnerSignView signView = smallView.signView;
			if (signView != null) {
				signView.setSignText(title).setSignClickListener(new SignViewListener(smallView));
			}
			NovelAdInnerTitleView titleView = smallView.titleView;
			if (titleView != null) {
				titleView.setTitleText(desc);
			}
			// imageUrl is recorded even when imageView is null, and the loader call passes the
			// inverse of the view's nightMode as its third argument.
			smallView.imageUrl = img1;
			NovelContainerImageView smallImageView = smallView.imageView;
			if (smallImageView != null) {
				ImageLoader3.load(smallImageView, img1, !smallView.nightMode);
			}
			smallView.listener = new AdViewModel(islegal, useFrags, context, content, otherAdKey);
			
			dstAdView = smallView;
			break;
		case "large":
			dstAdView = new ForwardTarget(islegal).setTitle(title).setDescription(desc).setImageUrl(img1)
					.setListener(new AdViewModel(islegal, useFrags, context, content, otherAdKey));
			break;
		case "three":
			dstAdView = new AdInnerThreeView(islegal).setSignText(title).setTitle(desc).setImage1Url(img1)
					.setImage2Url(img2).setImage3Url(img3)
					.setListener(new AdViewModel(islegal, useFrags, context, content, otherAdKey));
			break;
		case "largeDownload":
			// For the download styles, the media detail url is passed as fileUrl. buildAdRequest
			// stores it in userId, puts targetUrl in both chapterName and token because
			// chapterTitle is null, and puts content.adId in chapterId.
			String largeDownloadUrl = content.item.downloadUrl;
			DownloadInfo2 largeDownloadInfo = buildAdRequest(title, logoUrl, clickUrl, null, targetUrl,
					content.adId, largeDownloadUrl);
			
			AdInnerLargeDownloadView largeDownloadView = new AdInnerLargeDownloadView(islegal);
			largeDownloadView.setDownloadInfo(largeDownloadInfo).setTitle(title).setDescription(desc)
					.setImageUrl(img1)
					.setListener(new AdViewModel(islegal, useFrags, context, content, otherAdKey));

			// DownloadPolicy pairs the item's mediaSpec with the adId and is attached through a
			// DownloadHelper after the download info and listener are set.
			DownloadPolicy adutils = new DownloadPolicy(content.item.mediaSpec, content.adId);
			DownloadHelper largedlHelper = new DownloadHelper(adutils);
			largeDownloadView.setNovelAdInnerDownloadHelper(largedlHelper);
			
			dstAdView = largeDownloadView;
			break;
		case "threeDownload":
			// Same download wiring as largeDownload, but this view shows three images, with title
			// as the sign text and desc as the title.
			String threeSrc = content.item.downloadUrl;
			DownloadInfo2 threeDownloadRequest = buildAdRequest(title, logoUrl, clickUrl, null, targetUrl,
					content.adId, threeSrc);
			
			AdInnerDownloadView threeDownloadView = new AdInnerDownloadView(islegal);
			threeDownloadView.setDownloadInfo(threeDownloadRequest).setSignText(title).setTitle(desc)
					.setImage1Url(img1).setImage2Url(img2).setImage3Url(img3)
					.setListener(new AdViewModel(islegal, useFrags, context, content, otherAdKey));

			DownloadPolicy dutils = new DownloadPolicy(content.item.mediaSpec, content.adId);
			DownloadHelper threeDlHelper = new DownloadHelper(dutils);
			threeDownloadView.setNovelAdInnerDownloadHelper(threeDlHelper);
			
			dstAdView = threeDownloadView;
			break;
		default:
			break;
		}
		
		return dstAdView;
	}
	/**
	 * Returns msg unchanged; the only other work is constructing a SessionState that is then
	 * discarded.
	 */
	public static String passThrough(String msg) {
		new SessionState();
		return msg;
	}
	/**
	 * Returns true when the previous accepted call was less than intervalMs ago, otherwise records
	 * now and returns false. Example with 500: calls at t=1000 and t=1300 give false then true,
	 * and lastClickTime stays 1000, so a call at 1600 is accepted. A zero or negative delta, as
	 * after the clock moves back, is never throttled.
	 */
	public static boolean isThrottled(long intervalMs) {
		long now = System.currentTimeMillis();
		long delta = now - lastClickTime;
		if (delta > 0L && delta < intervalMs) {
			return true;
		}
		// Only accepted calls move the timestamp, so a rapid burst is measured from its first
		// click rather than from the last rejected one.
		lastClickTime = now;
		return false;
	}
	@Deprecated
	public static void logLegacyClick(Context context, ActionType clickFrom, PageId page, String source) {
		if (ConfigReader.get(context).mode != 2) {
			int mode = ConfigReader.get(context).mode;
		}
	}
	public static void maybeLogClick(Context context, PageId page, ElementId button, String source) {
		if (ConfigReader.get(context).mode == 2 || ConfigReader.get(context).mode == 1) {
			ActionType action = ActionType.CLICK;
		}
	}
	public static void maybeShowDownloadTip(Context context, PageId page, String button, String source) {
		if (ConfigReader.get(context).mode == 2 || ConfigReader.get(context).mode == 1) {
			ActionType action = ActionType.CLOSE;
		}
	}
	/**
	 * Returns the stub drawable for a non-null context, a flat light-grey ColorDrawable when
	 * loading it throws, and null when context is null.
	 */
	public static Drawable getStubDrawable(Context context) {
		Drawable stubImage = null;
		if (context != null) {
			try {
				stubImage = context.getResources().getDrawable(
						R.drawable.novel_img_stub);
			} catch (Exception e) {
				if (stubImage == null) {
					stubImage = new ColorDrawable(0xFFF5F5F5);
				}
			}
		}
		return stubImage;
	
	}
	public static void setHalfScreenBackground(View rootContainer, boolean isNightMode) {
		if (rootContainer != null) {
			rootContainer.setBackgroundResource(isNightMode ? 
					R.drawable.novel_half_screen_background_night :
						R.drawable.novel_half_screen_background);
		}
	}
	/**
	 * Tints with the skin's cover-layer colour in SRC_ATOP mode, which colours only pixels the
	 * drawable already draws. An alpha in 0..254 scales the colour's own alpha; any other value,
	 * such as -1 or 255, keeps it. Example: alpha 128 with a colour alpha of 200 gives 128*200/255
	 * = 100.
	 */
	public static void tintDrawable(Context context, Drawable drawable,
			int alpha) {
		if (context == null || drawable == null)
			return;
		int color = getCoverLayerColor();
		if (alpha >= 0 && alpha < 255) {
			color = Color.argb(alpha * Color.alpha(color) / 255,
					Color.red(color), Color.green(color), Color.blue(color));
		}

		final PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_ATOP;
		// A LottieDrawable gets two value callbacks on COLOR_FILTER for the key path that matches
		// every layer: first a ColorCallback, then one wrapping the PorterDuff filter; other
		// drawables take the filter directly.
		if (drawable instanceof LottieDrawable) {
			LottieDrawable pu = (LottieDrawable) drawable;

			pu.addValueCallback(new KeyPath("**"), LottieProperty.COLOR_FILTER,
					new ColorCallback());
			pu.addValueCallback(
					new KeyPath("**"),
					LottieProperty.COLOR_FILTER,
					new FilterCallbackImpl(
							new PorterDuffColorFilter(color, tintMode)));
		} else {
			drawable.setColorFilter(color, tintMode);
		}
	}

	public static int getCoverLayerColor() {
		return NovelUtils.getSkinColor(R.color.ui_cover_layer_color);
	}

	/**
	 * True only when forceTest is set and the reader settings exist with mode 1; a false argument
	 * short-circuits before the settings are read, so it also avoids touching them.
	 */
	public static boolean isLegalUser(final boolean forceTest) {
		return forceTest
				&& ReaderState3.instance.settings != null
				&& ReaderState3.instance.settings.mode == 1;
	}
	public static String emptyAdText() {
		new SessionState();
		return null;
	}
	public static boolean isFeatureDisabled() {
		new SessionState();
		return false;
	}
	/**
	 * Maps a slot constant to a fixed code string; 4000 and 6000 share one code, and any other
	 * value, including 5000, gives an empty string rather than null.
	 */
	public static String mapAdPositionCode(int adPosition) {
		String posCode = "";
		switch (adPosition) {
			case 1000:
				posCode = "913";
				break;
			case 2000:
				posCode = "1086";
				break;
			case 3000:
				posCode = "1313";
				break;
			case 4000:
				posCode = "1429";
				break;

			case 6000:
				posCode = "1429";
				break;
		}

		return posCode;
	}

	/**
	 * Three outcomes: with the banner visible, landscape and portrait get different codes; without
	 * it the orientation is ignored.
	 */
	public static String getSizeCode(boolean bannerVisible, boolean isLandscape) {
		return bannerVisible ? (isLandscape ? "1399" : "720") : "1227";
	}
	/**
	 * Groups the six image ad ids into common and commondownload by whether they carry the
	 * _download suffix; the two video ids map on their own, and any other id gives null.
	 */
	public static String mapAdTypeToStat(String type) {
		if (TextUtils.isEmpty(type)) {
			return null;
		}

		String entry = null;
		if ("ad_small_image".equals(type) ||
				"ad_big_image".equals(type) ||
				"ad_three_image".equals(type)) {
			entry = "common";
		} else if ("ad_small_image_download".equals(type) ||
				"ad_big_image_download".equals(type) ||
				"ad_three_image_download".equals(type)) {
			entry = "commondownload";
		} else if ("ad_video_check".equals(type)) {
			entry = "video";
		} else if ("ad_video_download".equals(type)) {
			entry = "videodownload";
		}
		return entry;
	}
	/**
	 * All four video styles, vertical or not and download or not, collapse to one value here,
	 * unlike mapAdStyleToType, which separates video from videodownload; every other style is
	 * delegated to mapAdStyleToType.
	 */
	public static String mapVideoStyle(String style) {
		if (TextUtils.isEmpty(style)) {
			return null;
		}

		String styleMapping = null;
		if ("largeVideo".equals(style) || "largeVideoVertical".equals(style)) {
			styleMapping = "dibarvideo";
		} else if ("largeVideoDownload".equals(style) || "largeVideoDownloadVertical".equals(style)) {
			styleMapping = "dibarvideo";
		} else {
			styleMapping = mapAdStyleToType(style);
		}
		return styleMapping;
	}
	/**
	 * Duplicates collapse in the set, and a null array gives an empty set, never null; a null
	 * element is kept as a null entry because HashSet allows it.
	 */
	public static Set<String> toStringSet(final String[] bookIds) {
		final HashSet<String> res = new HashSet<>();
		if (bookIds != null) {
			Collections.addAll(res, bookIds);
		}
		return res;
	}
	/**
	 * Colour channels are converted to linear light before MathUtils.interpolate and back to
	 * sRGB afterwards. Alpha is blended without conversion.
	 */
	public static int interpolateColor(float progress, int color0, int color1) {
		// Each channel is masked to 0..255 and scaled to 0..1 before conversion; the & 255
		// discards the sign extension that >> brings in for colours with the top bit set.
		float a0 = (color0 >> 24 & 255) / 255.0F;
		float r0 = srgbToLinear((color0 >> 16 & 255) / 255.0F);
		float g0 = srgbToLinear((color0 >> 8 & 255) / 255.0F);
		float b0 = srgbToLinear((color0 & 255) / 255.0F);
		float a1 = (color1 >> 24 & 255) / 255.0F;
		float r1 = srgbToLinear((color1 >> 16 & 255) / 255.0F);
		float g1 = srgbToLinear((color1 >> 8 & 255) / 255.0F);
		float b1 = srgbToLinear((color1 & 255) / 255.0F);
		float ainterp = MathUtils.interpolate(a1, a0, progress, a0);
		float rinterp = MathUtils.interpolate(r1, r0, progress, r0);
		float ginterp = MathUtils.interpolate(g1, g0, progress, g0);
		float binterp = MathUtils.interpolate(b1, b0, progress, b0);
		float rSrgb = linearToSrgb(rinterp) * 255.0F;
		float gSrgb = linearToSrgb(ginterp) * 255.0F;
		float bSrgb = linearToSrgb(binterp) * 255.0F;
		// Channels are rounded back to 0..255 and packed as ARGB; alpha goes through the same
		// rounding but no transfer curve.
		return Math.round(ainterp * 255.0F) << 24 | Math.round(rSrgb) << 16
				| Math.round(gSrgb) << 8 | Math.round(bSrgb);
	}
	/**
	 * Piecewise sRGB encoding: a linear segment up to 0.0031308 and a power curve with exponent
	 * 1/2.4, written as its float value, above it. Example: 0.5 becomes about 0.735.
	 */
	public static float linearToSrgb(float c) {
		if (c <= 0.0031308F) {
			return c * 12.92F;
		} else {
			return (float) (Math.pow(c, 0.4166666567325592) * 1.055F - 0.055F);
		}
	}

	/**
	 * Inverse of linearToSrgb: values up to 0.04045 are divided by 12.92 and larger ones use the
	 * 2.4 power curve, so 0.735 maps back to about 0.5.
	 */
	public static float srgbToLinear(float c) {
		if (c <= 0.04045F) {
			return c / 12.92F;
		} else {
			return (float) Math.pow((c + 0.055F) / 1.055F, 2.4F);
		}
	}
	/**
	 * Delegates to MathUtils.interpolate with the same argument order that interpolateColor uses
	 * for each channel.
	 */
	public static float lerp(float a, float b, float t) {
		return MathUtils.interpolate(b, a, t, a);
	}
	/**
	 * Reads a JSON array of at least three numbers in 0..1 as red, green and blue; any extra
	 * entries, such as an alpha, are skipped and the result is always opaque. Values are
	 * truncated, not rounded, so 0.5 gives 127, and fewer than three numbers makes nextDouble
	 * throw.
	 */
	public static int parseColor(JsonReader reader) throws IOException {
		reader.beginArray();
		int r = (int) (reader.nextDouble() * 255.0);
		int g = (int) (reader.nextDouble() * 255.0);
		int b = (int) (reader.nextDouble() * 255.0);
		while (reader.hasNext()) {
			reader.skipValue();
		}
		reader.endArray();
		return Color.argb(255, r, g, b);
	}
	/**
	 * hijack true always gives novel; otherwise the current book decides between the hijack and
	 * encode labels, and no current book counts as encode.
	 */
	public static String getStatFrom(boolean hijack) {
		String statFrom;
		if(hijack) {
			statFrom = "novel";
		} else {
			BookInfo book = ReaderDataManager.instance.currentBook;
			statFrom = (book != null &&
					book.hijacked) ?
					"novel_hijack" : "novel_encode";
		}
		return statFrom;
	}
	/**
	 * Arguments change roles on the way to logAdEvent: id becomes adType, slog the jilitype extra,
	 * bean the status, from the chapterid extra and bid the page, with an empty source.
	 */
	public static void logShowEventWithId(String id, String value, String slog, int bean, String from, String bid){
		logAdEvent("", "show", id, value, slog, bean, from, bid);
	}
	/**
	 * Builds the common event body from source, type, page, from and value, adds payload as a
	 * nested ext object when it has entries, then translates the JSON text and sends it under id.
	 * A null argument leaves its key out, since JSONObject.put with a null value removes the name.
	 * Sending is skipped when the event manager has no UBC manager.
	 */
	public static void logStatEvent(String id, String type, String page, String source, String from,
									String value, HashMap<String, String> payload) {
		JSONObject json = new JSONObject();
		try {
			json.put("source", source);
			json.put("type", type);
			json.put("page", page);
			json.put("from", from);
			json.put("value", value);
			if (payload != null && payload.size() > 0) {
				JSONObject ext = null;
				try {
					if (payload.size() > 0) {
						ext = new JSONObject(payload);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (ext != null) {
					// Here ext is a nested object; logStatWithType and logGidEvent put ext as its
					// JSON string instead.
					json.put("ext", ext);
				}
			}
		} catch (JSONException e) {
			// A JSONException stops the remaining puts, but the event is still sent with the
			// fields added before it.
			e.printStackTrace();
		}
		UbcAnalytics eventManager = CursorUtils.getEventManager();
		String encodedContents = eventManager.translateValue(json.toString());
		if (eventManager.getUbcManager() != null) {
			eventManager.getUbcManager().onEvent(id, encodedContents);
		}
	}
	/**
	 * Show and click events on id 753 share one shape: from is fixed to novel, value is empty, and
	 * an ext object carries the last account id as gid.
	 */
	public static void logShowEvent(String page, String source) {
		JSONObject json = new JSONObject();
		try {
			json.put("source", source);
			json.put("type", "show");
			json.put("page", page);
			json.put("from", "novel");
			json.put("value", "");
			JSONObject ext = new JSONObject();
			ext.put("gid", String.valueOf(NovelUtility.getLastAccountId()));
			json.put("ext", ext);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		UbcAnalytics eventManager = CursorUtils.getEventManager();
		String encodedContents = eventManager.translateValue(json.toString());
		if (eventManager.getUbcManager() != null) {
			eventManager.getUbcManager().onEvent("753", encodedContents);
		}
	}
	/**
	 * Same body as logShowEvent apart from type click.
	 */
	public static void logClickEvent(String page, String source) {
		JSONObject json = new JSONObject();
		try {
			json.put("source", source);
			json.put("type", "click");
			json.put("page", page);
			json.put("from", "novel");
			json.put("value", "");
			JSONObject ext = new JSONObject();
			ext.put("gid", String.valueOf(NovelUtility.getLastAccountId()));
			json.put("ext", ext);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		UbcAnalytics eventManager = CursorUtils.getEventManager();
		String encodedContents = eventManager.translateValue(json.toString());
		if (eventManager.getUbcManager() != null) {
			eventManager.getUbcManager().onEvent("753", encodedContents);
		}
	}
	/**
	 * from selects the event id, from label and page. Case 1 sends on 753 and uses slog directly
	 * as the value; cases 2 and 3 send on 1053 and take the value from the JSON slog through
	 * extractPage with their own default. Any other from sends with an empty event id. For show
	 * events, an ext string records the entry source.
	 */
	public static void logStatWithType(String type, String source, int from, String slog) {
		JSONObject json = new JSONObject();
		String statEventId;
		String fromValue;
		String page;
		switch (from) {
			case 1:
				statEventId = "753";
				fromValue = "novel";
				page = "reader_popup";
				// The if guards only the try that follows; a failure to put the value is logged
				// under the NovelNewStat tag and the event still goes out without a value.
				if (!TextUtils.isEmpty(slog))
					try {
						json.put("value", slog);
					} catch (Exception e) {
						NovelLogger.logStackTrace("NovelNewStat");
					}
				break;
			case 2:
				statEventId = "1053";
				fromValue = "novel_encode";
				page = "addshelfpop";
				if (!TextUtils.isEmpty(slog)) try {
					// Here slog must be JSON text; its inner slog field goes to extractPage, and a
					// parse failure is only logged, leaving value unset.
					JSONObject jsonLog = new JSONObject(slog);
					String value = extractPage(jsonLog.optString("slog", ""), "novel_encode");
					json.put("value", value);
				} catch (Exception e) {
					NovelLogger.logStackTrace("NovelNewStat");
				}
				break;
			case 3:
				statEventId = "1053";
				fromValue = "novel_hijack";
				page = "closechangdupop";
				if (!TextUtils.isEmpty(slog)) try {
					JSONObject jsonLog = new JSONObject(slog);
					String value = extractPage(jsonLog.optString("slog", ""), "novel_hijack");
					json.put("value", value);
				} catch (Exception e) {
					NovelLogger.logStackTrace("NovelNewStat");
				}
				break;
			default:
				statEventId = "";
				fromValue = "";
				page = "";
				break;
		}
		try {
			json.put("from", fromValue);
			json.put("page", page);
			json.put("source", source);
			json.put("type", type);

			if (TextUtils.equals(type, "show")) {
				JSONObject ext = new JSONObject();
				String sourceTag = NovelStatsReporter.getSource();
				// Whitelisted tags pass through unchanged, so push stays push, while an empty tag
				// or any other, such as search, is reported as other.
				if (TextUtils.isEmpty(sourceTag) ||
						(!TextUtils.equals(sourceTag, "aladin") &&
						!TextUtils.equals(sourceTag, "feedtabnovel") &&
						!TextUtils.equals(sourceTag, "kaiping") &&
						!TextUtils.equals(sourceTag, "push") &&
						!TextUtils.equals(sourceTag, "novelhijack") &&
						!TextUtils.equals(sourceTag, "shelf"))) {
					sourceTag = "other";
				}
				ext.put("source", sourceTag);
				// ext is stored as its JSON string, not as a nested object.
				json.put("ext", ext.toString());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		UbcAnalytics eventManager = CursorUtils.getEventManager();
		String encodedContents = eventManager.translateValue(json.toString());
		if (eventManager.getUbcManager() != null) {
			eventManager.getUbcManager().onEvent(statEventId, encodedContents);
		}
	}
	/**
	 * Sends with from fixed to novel, an empty value and no extras.
	 */
	public static void logNovelEvent(String id, String type, String page, String source) {
		logStatEvent(id, type, page, source, "novel", "", null);
	}

	/**
	 * Looks for a page name in the JSON slog in this order: its own page field, the page field of
	 * a nested JSON string under slog, then its fromaction field. Example: an object with no page
	 * but a slog string holding page detail yields detail. Empty input, unparsable JSON or no
	 * non-empty match gives defaultPage.
	 */
	public static String extractPage(String slog, String defaultPage) {
		if (TextUtils.isEmpty(slog)) {
			return defaultPage;
		}
		String result = null;
		try {
			JSONObject object = new JSONObject(slog);
			result = object.optString("page", "");
			if (TextUtils.isEmpty(result)) {
				String nestedLog = object.optString("slog", "");
				if (!TextUtils.isEmpty(nestedLog)) {
					result = new JSONObject(nestedLog).optString("page", "");
				}
			}
			if (TextUtils.isEmpty(result)) {
				result = object.optString("fromaction", "");
			}
			if (!TextUtils.isEmpty(result)) {
				return result;
			}
		} catch (Exception e) {
			// ignore
		}
		// Reached both on a parse error at either JSON level and when none of the three fields is
		// set.
		return defaultPage;
	}

	/**
	 * Reads the stored text size level of the reader.
	 * @return
	 */
	public static int getTextSizeSetting() {
		// Level 1 is the fallback both when the prefs are unavailable and when the key was never
		// written.
		int result = 1;
		SharedPreferences sp = NovelSharedPrefs.getInstance()
				.mSp;
		if (sp != null){
			result = sp.getInt("key_text_size", 1);
		}
		return result;
	}
	/**
	 * Maps view style names to stat categories: image styles become common or commondownload
	 * according to whether they contain Download, and video styles become video or videodownload
	 * whether vertical or not. Unknown or empty styles give null.
	 */
	public static String mapAdStyleToType(String style) {
		if (TextUtils.isEmpty(style)) {
			return null;
		}

		String styleMapping = null;
		if ("small".equals(style) || "large".equals(style)) {
			styleMapping = "common";
		} else if ("smallDownload".equals(style) || "largeDownload".equals(style)) {
			styleMapping = "commondownload";
		} else if ("three".equals(style)) {
			styleMapping = "common";
		} else if ("threeDownload".equals(style)) {
			styleMapping = "commondownload";
		} else if ("largeVideo".equals(style) || "largeVideoVertical".equals(style)) {
			styleMapping = "video";
		} else if ("largeVideoDownload".equals(style) || "largeVideoDownloadVertical".equals(style)) {
			styleMapping = "videodownload";
		}
		return styleMapping;
	}
	/**
	 * Picks the https or http form of the default host from useHttps, then returns what
	 * StringTable.translate gives for the SEARCH_BOX_HOST key with that url as its second
	 * argument.
	 */
	public static String getSearchBoxUrl(){
		String home;
		boolean useHttps = useHttps();
		if (useHttps) {
			home = "https://mbd.baidu.com";
		} else {
			home = "http://mbd.baidu.com";
		}
		String homeUrl = StringTable.translate("SEARCH_BOX_HOST",
				home);
		return homeUrl;
	}
	/**
	 * Sends content as the data extra of an in-process LocalBroadcastManager broadcast. It returns
	 * false only for a null context or an empty action, and true once the broadcast is handed
	 * over, whether or not any receiver matched.
	 */
	public static boolean sendDataBroadcast(Context context, String broadcaseAction, String content){
		if(context == null){
			return false;
		}
		if(TextUtils.isEmpty(broadcaseAction)){
			return false;
		}
		if(DebugFlags.debug){
			// String.valueOf keeps the debug line building when content is null, printing it as
			// null.
			String msg = StringUtils3.newBuilder("Sender sendBroadcast ## action:", broadcaseAction, " data:")
					.append(String.valueOf(content)).toString();
			Log.d("dataChannelTag", msg);
		}

		Intent intent = new Intent(broadcaseAction);
		intent.putExtra("data", content);
		LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
		return true;

	}

	/**
	 * Configures and starts the animation, and falls back to the static failedImage resource if
	 * any step throws; an OutOfMemoryError first requests a garbage collection. The listener is
	 * added, not replaced, so calling this twice on one view registers it twice.
	 */
	public static void applyLottieAnimation(LottieAnimationView lottieview, String json, String imgSource, float speed, int repeatCount, int failedImage, Animator.AnimatorListener listener) {
		try {
			lottieview.setAnimation(json);
			lottieview.setRepeatCount(repeatCount);
			lottieview.setSpeed(speed);
			lottieview.setImageAssetsFolder(imgSource);
			if (listener != null) {
				lottieview.addAnimatorListener(listener);
			}
			lottieview.playAnimation();
		} catch (OutOfMemoryError oom) {
			System.gc();
			lottieview.setImageResource(failedImage);
		} catch (Exception e) {
			lottieview.setImageResource(failedImage);
		}
	}
	/**
	 * Gives a group with no books the empty-group description as subtitle, an empty book-name text
	 * and the stored tag's groupId; the same holder instance is returned.
	 */
	public static ChapterHolder fillEmptyShelfGroup(ChapterHolder group, ShelfGroup dbShelfTag) {
		Context context = AppContext.getContext();
		String emptyTip = context.getResources().getString(R.string.novel_shelf_group_empty_desc);
		group.subtitle = emptyTip;
		group.bookNames = "";
		group.groupId = dbShelfTag.groupId;
		return group;
	}
	/**
	 * Fetched on first call only; the synchronized method makes the check-then-set atomic, so
	 * concurrent first calls store a single instance. getImageLoader and getDefaultShapeFactory
	 * follow the same pattern.
	 */
	public static synchronized ConfigManager getConfigManager() {
		if (configManager == null) {
			configManager = ConfigManager.getInstance();
		}
		return configManager;
	}
	public static synchronized ImageLoader5 getImageLoader() {
		if (imageLoader == null) {
			imageLoader = ImageLoader5.getInstance();
		}
		return imageLoader;
	}
	public static synchronized BannerActionHandler getDefaultShapeFactory() {
		if (defaultShapeFactory == null) {
			defaultShapeFactory = BannerActionHandler.defaultHandler;
		}
		return defaultShapeFactory;
	}

	/**
	 * Reads a field declared directly on the object's runtime class, private or not; inherited
	 * fields are not found, because getDeclaredField throws NoSuchFieldException for them. A null
	 * object gives null.
	 */
	public static Object getPrivateField(Object object,String name)throws IllegalAccessException, NoSuchFieldException {
		if(object == null){
			return null;
		}
		Class<?> cls = object.getClass();
		Field field = cls.getDeclaredField(name);
		if(field != null){
			field.setAccessible(true);
			return field.get(object);
		}
		return null;
	}
	/**
	 * Opens the group edit screen with from set to 1 when not coming from the detail page and 0
	 * when it is. With forResult the screen starts for request code 101 only if context is an
	 * Activity, and otherwise nothing happens; without it NEW_TASK is added so a non-Activity
	 * context can start it.
	 */
	public static void openShelfGroup2(Context context, boolean fromDetail, boolean forResult, String groupId, String name){
		Intent intent = new Intent(context, NovelShelfGroupEditActivity.class);
		final int from = (!fromDetail ? 1 : 0);
		intent.putExtra("from", from);
		intent.putExtra("group_id", groupId);
		intent.putExtra("group_name", name);
		if (forResult) {
			if (context instanceof Activity) {
				Activity activity = (Activity) context;
				activity.startActivityForResult(intent, 101);
			}
		} else {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}
	/**
	 * Starts the group selection screen; NEW_TASK lets any Context, not only an Activity, launch
	 * it.
	 */
	public static void openShelfGroupSelect(Context context){
		Intent intent = new Intent(context, NovelShelfGroupSelectActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
	/**
	 * Starts the group screen in create mode, passing from through unchanged.
	 */
	public static void openCreateShelfGroup(Context context, int from){
		Intent intent = new Intent(context, NovelShelfCreateGroupActivity.class);
		intent.putExtra("is_create_group", true);
		intent.putExtra("from", from);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
	/**
	 * Opens one group's screen with its id, its name, whether it came from the edit screen, and
	 * the list position and top offset as extras.
	 */
	public static void openShelfGroup(Context context, String gid, String gName, boolean fromGroupEdit, int position, int top){
		Intent intent = new Intent(context, NovelShelfGroupActivity.class);
		intent.putExtra("group_id", gid);
		intent.putExtra("group_name", gName);
		intent.putExtra("from_group_edit", fromGroupEdit);
		intent.putExtra("list_current_position", position);
		intent.putExtra("list_current_top", top);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
	/**
	 * Returns a uniformly chosen element, or null for a null or empty list; a fresh Random is
	 * created on every call.
	 */
	public static <E> E pickRandom(List<E> items) {
		if (items != null && !items.isEmpty()) {
			try {
				return items.get(new Random().nextInt(items.size()));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	/**
	 * Under the registry's lock, checks whether an entry matches rcv on equal action, host, page
	 * and callbackName text and on the very same bridge object. An empty registry gives false,
	 * while a null rcv with a non-empty registry gives true.
	 */
	public static boolean hasRegisteredReceiver(JsCallReceiver rcv){
		synchronized (EntryRegistry.instance){
			List<JsCallReceiver> jsCallReceivers = EntryRegistry.instance.getEntries();
			if(jsCallReceivers == null || jsCallReceivers.size() <= 0){
				return false;
			}

			if(rcv != null){
				for(JsCallReceiver item : jsCallReceivers){
					if(item != null
							&& TextUtils.equals(item.action, rcv.action)
							&& TextUtils.equals(item.host, rcv.host)
							&& TextUtils.equals(item.page, rcv.page)
							&& TextUtils.equals(item.callbackName, rcv.callbackName)
							&& item.bridge == rcv.bridge){
						return true;
					}
				}
				return false;
			}
		}
		return true;
	}
	/**
	 * Turns an elapsed time in ms into a count plus unit, with 30-day months and 360-day years:
	 * 7,200,000 gives 2 with the hour unit, and 100 days gives 3 with the month unit. Under a
	 * minute gives the just-updated text, ten such years or more the n-days text. Only the
	 * non-positive branch accepts a null context; positive inputs need one.
	 */
	public static String formatUpdateTime(Context context, long updateTime) {
		String result = "";
		NumberFormat numberFormat = new DecimalFormat("#");
		if (updateTime <= 0) {
			return context == null ? result : context.getString(R.string.novel_no_updatetime);
		}

		if (updateTime > 0L && updateTime < 60000L) {
			return context.getString(R.string.novel_update_now);
		} else if (updateTime >= 60000L && updateTime < 3600000L) {
			long minute = updateTime / 60000L;
			result = numberFormat.format(minute) + context.getString(R.string.novel_update_minute);
		} else if (updateTime >= 3600000L && updateTime < 86400000L) {
			long hour = updateTime / 3600000L;
			result = numberFormat.format(hour) + context.getString(R.string.novel_update_hour);
		} else if (updateTime >= 86400000L && updateTime < 2592000000L) {
			long day = updateTime / 86400000L;
			result = numberFormat.format(day) + context.getString(R.string.novel_update_day);
		} else if (updateTime >= 2592000000L && updateTime < 31104000000L) {
			long month = updateTime / 2592000000L;
			result = numberFormat.format(month) + context.getString(R.string.novel_update_month);
		} else if (updateTime >= 31104000000L && updateTime < 311040000000L) {
			long year = updateTime / 31104000000L;
			result = numberFormat.format(year) + context.getString(R.string.novel_update_year);
		} else {
			result = context.getString(R.string.novel_update_n_days);
		}
		return result;
	}
	/**
	 * Format the comment time string.
	 *
	 * @param context The context.
	 * @param timestamp Time in seconds.
	 */
	public static String formatCommentTime(Context context, String timestamp) {
		if (context == null || timestamp == null) {
			return "";
		} else {
			long commentTime = NovelUtility.parseLongOrDefault(timestamp);
			// A value that parses to 0 or less returns an empty string before any time arithmetic.
			if (commentTime <= 0) {
				return "";
			} else {
				commentTime = commentTime * 1000L;
				long delta = System.currentTimeMillis() - commentTime;
				// Buckets are upper-exclusive: 4 minutes ago shows the five-minute text and 90
				// minutes the two-hour text. A future timestamp gives a negative delta and
				// therefore the one-minute text.
				if (delta < 60000L) {
					return context.getResources().getString(R.string.novel_comment_time_one_minute);
				} else if (delta < 300000L) {
					return context.getResources().getString(R.string.novel_comment_time_five_minutes);
				} else if (delta < 600000L) {
					return context.getResources().getString(R.string.novel_comment_time_ten_minutes);
				} else if (delta < 1800000L) {
					return context.getResources().getString(R.string.novel_comment_time_thirty_minutes);
				} else if (delta < 3600000L) {
					return context.getResources().getString(R.string.novel_comment_time_one_hour);
				} else if (delta < 7200000L) {
					return context.getResources().getString(R.string.novel_comment_time_two_hours);
				} else {
					String result;
					if (DateUtils.isToday(commentTime)) {
						result = context.getResources().getString(R.string.novel_comment_time_today);
						return result;
					} else if (DateUtils.isToday(commentTime + 86400000L)) {
						result = context.getResources().getString(R.string.novel_comment_time_yesterday);
						return result;
					} else {
						DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
						Calendar calendar = Calendar.getInstance();
						calendar.setTimeInMillis(commentTime);
						return format.format(calendar.getTime());
					}
				}
			}
		}
	}
	/**
	 * Counts under 10,000 are shown as is; larger ones are divided by 10,000, 10,000,000 or
	 * 100,000,000 and get the matching unit, truncating, so 25,000,000 gives 2 with the
	 * ten-million unit. Without a context only counts under 10,000 print, and larger ones fall
	 * back to 0.
	 */
	public static String formatCount(final Context context, final String countStr) {
		if (context == null && countStr == null) {
			return "0";
		}
		final long count = NovelUtility.parseLongOrDefault(countStr);
		if (count <= 0) {
			return "0";
		}
		if (count < 10000) {
			return String.valueOf(count);
		} else if (count < 10000000 && context != null) {
			final String unit = context.getResources().getString(R.string.novel_num_unit_ten_thousand);
			return count / 10000 + unit;
		} else if (count < 100000000 && context != null) {
			final String unit = context.getResources().getString(R.string.novel_num_unit_ten_million);
			return count / 10000000 + unit;
		} else if (context != null) {
			final String unit = context.getResources().getString(R.string.novel_num_unit_hundred_million);
			return count / 100000000 + unit;
		}
		return "0";
	}
	/**
	 * Maps each id to its recorded book type when one exists and to its decimal text otherwise, in
	 * the set's iteration order; a null or empty set gives null rather than an empty list.
	 */
	public static List<String> idsToStrings(Set<Long> effectedIds) {
		if (effectedIds != null && effectedIds.size() > 0) {
			List<String> ids = new ArrayList<>();
			for (Long item : effectedIds) {
				String bookType = BookDeleteRecorder.getBookType(item);
				if (TextUtils.isEmpty(bookType)) {
					ids.add(String.valueOf(item));
				} else {
					ids.add(bookType);
				}
			}
			return ids;
		}
		return null;
	}
	/**
	 * Joins up to the first ten names, each wrapped in the left and right name marks, after a
	 * leading title. The title is added only when entry 0 is non-null, so a null first entry drops
	 * it while later names still appear. chapters must not be null.
	 */
	public static String buildBookNameList(List<ShelfItem2> chapters) {
		StringBuilder nameBuilder = new StringBuilder();
		Context context = AppContext.getContext();
		String namePrefix = context.getResources().getString(R.string.novel_left_book_name_mark);
		String nameSuffix = context.getResources().getString(R.string.novel_right_book_name_mark);

		String bookNameTitle;
		bookNameTitle = context.getResources().getString(R.string.novel_desc_book_name);
		int end = Math.min(chapters.size(), 10);
		for (int i = 0; i < end; i++) {
			ShelfItem2 ch = chapters.get(i);
			if (ch == null) {
				continue;
			}
			if (i == 0) {
				nameBuilder.append(bookNameTitle);
			}
			nameBuilder.append(namePrefix).append(ch.bookName).append(nameSuffix);
		}
		return nameBuilder.toString();
	}
	/**
	 * Maps each book id to the groupId of the group that lists it, and a book listed by two
	 * groups keeps the later one. A null list gives null. Tags with an empty groupId or an empty id
	 * list are skipped.
	 */
	public static HashMap<String, String> buildBookIdMap(
			List<ShelfGroup> dbGroupTags) {
		if (dbGroupTags == null) {
			return null;
		}
		HashMap<String, String> bookIdMap = new HashMap<>();
		Set<String> bookIds;
		String bookIdList; // "id1;id2;id3"
		String gid;

		for (ShelfGroup item : dbGroupTags) {
			gid = item.groupId;
			bookIdList = item.bookIds;
			if (TextUtils.isEmpty(gid) || TextUtils.isEmpty(bookIdList)) {
				continue;
			}

			// split drops trailing empty strings and toStringSet removes repeats within one tag,
			// but an inner empty segment, as in a;;b, becomes an empty-string key.
			String[] bookIdArr = bookIdList.split(";");
			bookIds = toStringSet(bookIdArr);
			for (String id : bookIds) {
				bookIdMap.put(id, gid);
			}
		}
		return bookIdMap;
	}

	/**
	 * With an account name, clears lastCopiedUid in the shelfgroup prefs before posting the merge
	 * task; apply updates the in-memory prefs at once, so the task sees the reset. With no account
	 * name, posts the copy task instead.
	 */
	public static void mergeShelfGroupOnLogin() {
		String uid = NovelUtility.getAccountName();
		if (!TextUtils.isEmpty(uid)) {
			SharedPreferences sp = AppContext.getContext()
					.getSharedPreferences("shelfgroup", 0);
			SharedPreferences.Editor editor = sp.edit();
			editor.putString("lastCopiedUid", "");
			editor.apply();
			CursorUtils.postTask(new MergeShelfTask(),
					"mergeAnoToCurWhenLogin", 1);
		} else {
			CursorUtils.postTask(new CopyShelfTask(),
					"copyLastToAniWhenLogout", 1);
		}
	}
	/**
	 * Splits the shelf into loose books and groups. A book is grouped by its gid first and
	 * by its txt id second. Loose books get shelfState 0 and grouped ones get 1. Groups with no
	 * stored tag are dropped, groups with no book ids are still listed, and everything is sorted
	 * with the shelf comparator at the end.
	 */
	public static List<SortableItem> buildShelfGroups(final List<ShelfItem2> srcItems) {
		if (srcItems == null) {
			return null;
		}
		final List<SortableItem> comprehensiveList = new ArrayList<>();
		final HashMap<String, ChapterHolder> idList =
				new HashMap<String, ChapterHolder>();
		// Any exception is printed, and the list gathered so far is returned, unsorted if the
		// failure came before the sort.
		try {
			final String uid = NovelUtility.getCuid();
			final List<ShelfGroup> dbGroupTags =
					ShelfDatabase.getInstance().getAllGroupsByUid(uid);
			final HashMap<String, String> bookIdMap = buildBookIdMap(dbGroupTags);
			for (ShelfItem2 item : srcItems) {
				// Appending an empty string turns the numeric gid into the map's string key; txtId
				// is consulted only when the gid has no group.
				String gid = bookIdMap.get(item.gid + "");
				if(TextUtils.isEmpty(gid) && !TextUtils.isEmpty(item.txtId)){
					gid = bookIdMap.get(item.txtId);
				}
				if (TextUtils.isEmpty(gid)) {
					item.shelfState = 0;
					comprehensiveList.add(item);
					continue;
				}

				// One ChapterHolder per groupId collects every matching book; putting it back on
				// each pass is harmless once it is already mapped.
				ChapterHolder subtitledBook = idList.containsKey(gid) ? idList.get(gid) : new ChapterHolder(gid);
				item.shelfState = 1;
				if(subtitledBook.chapters == null) {
					subtitledBook.chapters = new ArrayList<>();
				}
				subtitledBook.chapters.add(item);
				idList.put(gid, subtitledBook);
			}

			final Set<String> allIds = idList.keySet();
			ChapterHolder group;
			for (String id : allIds) {
				group = idList.get(id);
				ChapterHolder book = loadShelfGroup(id, group);
				if (book != null) {
					comprehensiveList.add(book);
				}

			}

			// Tags with no book ids never got a holder above, so they are added here as empty
			// groups through loadShelfGroup with a null holder.
			List<ShelfGroup> groupTagsWithoutParent =
					filterGroupsWithoutParent(dbGroupTags);
			if (groupTagsWithoutParent.size() != 0) {
				for (ShelfGroup tag : groupTagsWithoutParent) {
					ChapterHolder group3 = loadShelfGroup(tag.groupId, null);
					if (group3 != null) {
						comprehensiveList.add(group3);
					}
				}
			}
			Collections.sort(comprehensiveList, BookDeleteRecorder.getInstance().mSortComparator);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return comprehensiveList;
	}

	public static List<ShelfGroup> filterGroupsWithoutParent(
			List<ShelfGroup> dbGroupTags) {
		List<ShelfGroup> groupTagsWithoutParent =
				new ArrayList<ShelfGroup>();
		// Keeps the tags whose bookIds text is null or empty; dbGroupTags itself must not be null.
		if (dbGroupTags.size() != 0) {
			for (ShelfGroup item : dbGroupTags) {
				final String bookIdList = item.bookIds;
				if (TextUtils.isEmpty(bookIdList)) {
					groupTagsWithoutParent.add(item);
				}
			}
		}
		return groupTagsWithoutParent;
	}
	/**
	 * Fills a holder from the stored tag for gid: name, owner uid, cover book, sort key, a name
	 * list, a count subtitle and up to four titles. It returns null when no tag is stored, and the
	 * empty-group form when the holder has no books; a null holder is replaced by a new one for
	 * gid.
	 */
	public static ChapterHolder loadShelfGroup(String gid,
												ChapterHolder book) {
		try {
			if(book == null) {
				book = new ChapterHolder(gid);
			}
			book.state = 1;
			ShelfGroup dbShelfTag = ShelfDatabase.getInstance()
					.getGroupByGroupId(gid);
			if(dbShelfTag == null) {
				return null;
			}
			book.groupId = dbShelfTag.groupId;
			String name = dbShelfTag.displayName;
			book.displayName = name;
			String uid = dbShelfTag.uid;
			book.uid = uid;

			List<ShelfItem2> chapters = book.chapters;
			if (chapters == null || chapters.isEmpty()) {
				return fillEmptyShelfGroup(book, dbShelfTag);
			}

			Collections.sort(chapters, BookDeleteRecorder.getInstance().mSortComparator);
			ShelfItem2 firstChapter = chapters.get(0);
			if (firstChapter != null) {
				book.coverBookId = firstChapter.gid;
				// The group sorts at its newest book, so the sort has to come before this line.
				book.sortKey = firstChapter.sortKey;
			}
			Context context = AppContext.getContext();
			String subtitle = context.getResources().getString(
					R.string.novel_desc_book_num);
			book.bookNames = buildBookNameList(chapters);
			// The resource string is used as a format pattern filled with the book count.
			book.subtitle = String.format(subtitle, Integer.valueOf(chapters.size()));
			// Slots beyond the book count stay null, so two books give two titles and two nulls.
			String[] titles = new String[4];
			for (int i = 0; i < chapters.size() && i < 4; i++) {
				ShelfItem2 ch = chapters.get(i);
				if (ch != null && !TextUtils.isEmpty(ch.bookName)) {
					titles[i] = ch.bookName;
				} else {
					titles[i] = null;
				}
			}
			book.sectionTitles = titles;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return book;
	}
	public static void checkNoResult(ParsedResult result) {
		if (result != null) {
			throw null;
		}
	}
	
	public static ParsedResult buildVerticalDownloadInfo(AdInfo detail, String adid) {
		if (detail == null)
			return null;

		ParsedResult info = new ParsedResult();
		if (detail.materials != null) {
			new ArrayList<>(1).add(new EmptyEntry());
			ParserHelper.init();
			if ("largeVideoDownloadVertical".equals(detail.style)) {
				new ArrayList<>();
				if (TextUtils.isEmpty(null)) {
					String position = PageId.NOVELDETAIL.value;
				}
				throw null;
			}
		}
		
		return info;
	}
	
	public static ParsedResult buildDownloadInfo(AdInfo detail, String adid) {
		if (detail == null)
			return null;

		ParsedResult info = new ParsedResult();
		if (detail.materials != null) {
			new ArrayList<>(1).add(new EmptyEntry());
			if ("largeVideoDownload".equals(detail.style)) {
				new ArrayList<>();
				if (TextUtils.isEmpty(null)) {
					String position = PageId.NOVELDETAIL.value;
				}
				throw null;
			}
		}
		
		return info;
	}
	/**
	 * The reverse direction of mapAdTypeToStat: ad ids become view styles, and screenMode 2 picks
	 * the vertical variant for the two video ids only. Unknown or empty ids give null.
	 */
	public static String mapAdIdToStyle(String adid, int screenMode) {
		if(TextUtils.isEmpty(adid)){
			return null;
		}
		
		String adStyle = null;
		switch (adid) {
		case "ad_small_image":
			adStyle = "small";
			break;
		case "ad_small_image_download":
			adStyle = "smallDownload";
			break;
		case "ad_big_image":
			adStyle = "large";
			break;
		case "ad_big_image_download":
			adStyle = "largeDownload";
			break;
		case "ad_three_image":
			adStyle = "three";
			break;
		case "ad_three_image_download":
			adStyle = "threeDownload";
			break;
		case "ad_video_check":
			adStyle = "largeVideo";
			if(screenMode == 2){
				adStyle = "largeVideoVertical";
			}
			break;
		case "ad_video_download":
			adStyle = "largeVideoDownload";
			if(screenMode == 2){
				adStyle = "largeVideoDownloadVertical";
			}
			break;
		}
		
		return adStyle;
	}
	/**
	 * Returns the text before the pipe only when slog splits into exactly two parts: a|b gives a,
	 * while a or a|b|c give null. split drops trailing empties, so a| yields one part and also
	 * gives null.
	 */
	public static String firstPipeSegment(final String slog) {
		if (TextUtils.isEmpty(slog)) {
			return null;
		}
		String[] split = slog.split("\\|");
		if (split != null && split.length == 2) {
			return split[0];
		}
		return null;
	}
	/**
	 * Skipped entirely when book is 0; otherwise sends a reader-page event on id 686 with the gid
	 * inside a stringified ext.
	 */
	public static void logGidEvent(String value, int book, String gid) {
		if (book == 0) {
			return;
		}
		JSONObject json = new JSONObject();
		try {
			json.put("from", "novel");
			json.put("page", "reader");
			json.put("value", value);
			JSONObject ext = new JSONObject();
			ext.put("gid", gid);
			json.put("ext", ext.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		UbcAnalytics eventManager = CursorUtils.getEventManager();
		String encodedContents = eventManager.translateValue(json.toString());
		if (eventManager.getUbcManager() != null) {
			eventManager.getUbcManager().onEvent("686", encodedContents);
		}
	}
	/**
	 * With no positive versionCode in the JSON the answer is true; otherwise the stored code is
	 * compared with a fixed build number.
	 */
	public static boolean isVersionAllowed(Context context) {
		JSONObject json = AppUtils2.createEmptyJson();
		final int minVer = json.optInt("versionCode", 0);
		if (minVer <= 0) {
			return true;
		}
		final int currentVersion = 101195264;
		return minVer >= currentVersion;
	}

	/**
	 * Empty urls are ignored, and any exception from parsing or loading is logged as text rather
	 * than thrown.
	 */
	public static void loadImageUri(NovelContainerImageView target, String url, int reqWidth) {
		try {
			if(TextUtils.isEmpty(url))
				return;
			final Uri uri = Uri.parse(url);
			ImageLoader5.getInstance().loadImage(uri, target, reqWidth);
		} catch (Exception e) {
			NovelLogger.logError(e.toString());
		}
	}
	/**
	 * Plays at normal speed with repeat count -1, which Lottie treats as infinite repetition, and
	 * without a listener.
	 */
	public static void playLottieAnimation(LottieAnimationView lottieview,String json, String imgSource, int failedImage) {
		applyLottieAnimation(lottieview,json,imgSource,1.0f, -1, failedImage, null);
	}
	/**
	 * Same rule as isThrottled with a fixed 500 ms window and its own timestamp: calls 300 and 450
	 * ms after an accepted one give true, while a call at 600 ms gives false and becomes the new
	 * reference.
	 */
	public static boolean isRapidRepeat() {
		long now = System.currentTimeMillis();
		long delta = now - lastRepeatTime;
		if (delta > 0 && delta < 500) {
			return true;
		}
		lastRepeatTime = now;
		return false;
	}
	/**
	 * Calls the non-public Activity.convertToTranslucent through reflection with a null listener,
	 * finding the listener type by a nested class whose name contains
	 * TranslucentConversionListener. The callback, which must be a TranslucentCallbackImpl, is
	 * told true right after the call returns and false if any step throws.
	 */
	public static void setTranslucentFallback(Activity activity, TranslucentCallback callback) {
		try {
			Class<?>[] classes = Activity.class.getDeclaredClasses();
			Class<?> translucentConversionListenerClass = null;
			// If several nested classes match, the last one in the array wins; if none does, the
			// method lookup fails and control lands in the catch.
			for (Class clazz : classes) {
				if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
					translucentConversionListenerClass = clazz;
				}
			}

			Method convertToTranslucent = Activity.class.getDeclaredMethod(
					"convertToTranslucent", translucentConversionListenerClass);
			convertToTranslucent.setAccessible(true);
			convertToTranslucent.invoke(activity, new Object[]{null});
			if(callback != null){
				((TranslucentCallbackImpl) callback).setTranslucent(true);
			}
		} catch (Throwable t) {
			if(callback != null){
				((TranslucentCallbackImpl) callback).setTranslucent(false);
			}
		}

	}
	/**
	 * The two-argument variant: fetches the activity's options through getActivityOptions, wraps
	 * callback in a dynamic proxy implementing the listener interface with TranslucentHandler, and
	 * passes both to convertToTranslucent. This method never reports true itself; only failures
	 * report false here.
	 */
	public static void setActivityTranslucent(Activity activity, TranslucentCallback callback) {
		try {
			Method method = Activity.class.getDeclaredMethod("getActivityOptions");
			method.setAccessible(true);
			Object options = method.invoke(activity);

			Class<?> classes[] = Activity.class.getDeclaredClasses();
			Class<?> translucentConversionListenerClazz = null;
			for (Class cls : classes) {
				if (cls.getSimpleName().contains("TranslucentConversionListener")) {
					translucentConversionListenerClazz = cls;
				}
			}
			TranslucentHandler handler = new TranslucentHandler(callback);
			Object contrainsProxy = Proxy.newProxyInstance(Activity.class.getClassLoader(),
					new Class[]{translucentConversionListenerClazz}, handler);
			Method convertToTranslucent = Activity.class.getDeclaredMethod("convertToTranslucent",
					new Class[]{translucentConversionListenerClazz, ActivityOptions.class});
			convertToTranslucent.setAccessible(true);
			convertToTranslucent.invoke(activity, contrainsProxy, options);
		} catch (Throwable t) {
			if(callback != null){
				((TranslucentCallbackImpl) callback).setTranslucent(false);
			}
		}

	}

	public static boolean isPlayerPlaying(NovelBaseVideoPlayer player) {
		return false;
	}

	/**
	 * Sets the root container to the skin's transparent colour and then applies the half-screen
	 * background for the mode; the resource set last replaces the colour.
	 */
	@LintSuppress("PrivateResource")
	public static void setRootBackground(Activity activity, boolean isNightMode) {
		if (activity != null) {
			final View rootContainer = activity.findViewById(R.id.root_container);
			if (rootContainer != null) {
				int colorId = R.color.novel_transparent;
				rootContainer.setBackgroundColor(NovelUtils.getSkinColor(colorId));
				setHalfScreenBackground(rootContainer, isNightMode);
			}
		}
	}

	/** Empties the ad container so the next refresh binds a fresh ad view. */
	public static void clearContainer(ViewGroup container) {
		if (container != null) {
			container.removeAllViews();
		}
	}

	/**
	 * Detaches the view only when its parent is a ViewGroup; a detached view or one with another
	 * kind of parent is left alone.
	 */
	public static void removeFromParent(View child) {
		if (child != null) {
			final ViewParent parent = child.getParent();
			if (parent instanceof ViewGroup) {
				ViewGroup vg = (ViewGroup) parent;
				vg.removeView(child);
			}
		}
	}

	/**
	 * Stops the ad only when the container holds exactly one child and it is an AdInnerBaseView;
	 * resetAdChildView is the matching onStart call under the same condition.
	 */
	public static void updateAdChildView(ViewGroup vgAdContainer) {
		if (vgAdContainer != null && vgAdContainer.getChildCount() == 1) {
			View ad = vgAdContainer.getChildAt(0);
			if (ad != null && ad instanceof AdInnerBaseView) {
				((AdInnerBaseView) ad).onStop();
			}
		}
	}

	public static void resetAdChildView(ViewGroup vgAdContainer) {
		if (vgAdContainer != null && vgAdContainer.getChildCount() == 1) {
			View ad = vgAdContainer.getChildAt(0);
			if (ad != null && ad instanceof AdInnerBaseView) {
				((AdInnerBaseView) ad).onStart();
			}
		}
	}
	/**
	 * from selects the event flavour: 2000 logs with value ad, jilitype adjili and status 0, and
	 * 1000 with value pay, payjili and status 1, both under page encouragead. 3000 uses page as
	 * the value, status -1, an empty chapter id and page qiandao. Other values log nothing.
	 * chapterID feeds adType, languageType the chapterid extra.
	 */
	public static void logBackClick(int from, String chapterID, String languageType, String page) {
		switch (from) {
			case 2000:
				logAdEvent("back", "click", chapterID, "ad", "adjili", 0, languageType, "encouragead");
				break;

			case 1000:
				logAdEvent("back", "click", chapterID, "pay", "payjili", 1, languageType, "encouragead");
				break;

			case 3000:
				logAdEvent("back", "click", chapterID, page, "adjili", -1, "", "qiandao");
				break;
		}
	}
	/**
	 * Same three from cases as logBackClick, but page picks the source: check logs as adurl,
	 * download as download, and an empty or other page logs nothing. For 3000, slog takes the
	 * value role that page plays in logBackClick.
	 */
	public static void logAdActionEvent(int from, String bookId, String faceType, String page, String slog) {
		switch (from) {
			case 2000:
				if (TextUtils.isEmpty(page)) {
					return;
				}
				if ("check".equals(page)) {
					logAdEvent("adurl", "click", bookId, "ad", "adjili", 0, faceType, "encouragead");
				} else if ("download".equals(page)) {
					logAdEvent("download", "click", bookId, "ad", "adjili", 0, faceType, "encouragead");
				}
				break;

			case 1000:
				if (TextUtils.isEmpty(page)) {
					return;
				}
				if ("check".equals(page)) {
					logAdEvent("adurl", "click", bookId, "pay", "payjili", 1, faceType, "encouragead");
				} else if ("download".equals(page)) {
					logAdEvent("download", "click", bookId, "pay", "payjili", 1, faceType, "encouragead");
				}
				break;

			case 3000:
				if (TextUtils.isEmpty(page)) {
					return;
				}
				if ("check".equals(page)) {
					logAdEvent("adurl", "click", bookId, slog, "adjili", -1, "", "qiandao");
				} else if ("download".equals(page)) {
					logAdEvent("download", "click", bookId, slog, "adjili", -1, "", "qiandao");
				}
				break;
		}
	}

	/**
	 * Builds the ext map and sends it on id 819 through logStatEvent with from novel. The bookid
	 * extra holds the last account id rather than any argument, and adtype is left out when adType
	 * is null.
	 */
	public static void logAdEvent(String source, String type, String adType, String value, String jiliType,
								  int status, String chapterId, String page) {

		HashMap<String, String> ext = new HashMap<>();
		ext.put("jilitype", jiliType);
		ext.put("chaptestatus", String.valueOf(status));
		ext.put("bookid", String.valueOf(NovelUtility.getLastAccountId()));
		ext.put("chapterid", chapterId);
		if (adType != null) {
			ext.put("adtype", adType);
		}
		logStatEvent("819", type, page, source, "novel", value, ext);
	}

	/**
	 * Mirror of logBackClick, with source unback instead of back.
	 */
	public static void logUnbackClick(int from, String chapterID, String languageType, String page) {
		switch (from) {
			case 2000:
				logAdEvent("unback", "click", chapterID, "ad", "adjili", 0, languageType, "encouragead");
				break;

			case 1000:
				logAdEvent("unback", "click", chapterID, "pay", "payjili", 1, languageType, "encouragead");
				break;

			case 3000:
				logAdEvent("unback", "click", chapterID, page, "adjili", -1, "", "qiandao");
				break;

		}

	}

	/**
	 * Merges the anonymous user's book-to-group map into the signed-in account's: for books both
	 * know, the account keeps its own group, and anonymous-only books are added. Without an
	 * account name, or when the account's map is empty, the anonymous map is returned as is, which
	 * may be null.
	 */
	public static HashMap<String, String> mergeBookIdMaps() {
		List<ShelfGroup> srcTags = ShelfDatabase.getInstance()
				.getAllGroupsByUid("anonymous");
		String targetUid = NovelUtility.getAccountName();
		List<ShelfGroup> dstTags = TextUtils.isEmpty(targetUid) ? null :
				ShelfDatabase.getInstance().getAllGroupsByUid(targetUid);
		HashMap<String, String> srcMap = buildBookIdMap(srcTags);
		HashMap<String, String> dstMap = buildBookIdMap(dstTags);

		if (dstMap == null || dstMap.size() == 0) {
			return srcMap;
		}

		if (srcMap != null && !srcMap.isEmpty()) {
			Set<String> allIds = srcMap.keySet();
			String id;
			for (String anId : allIds) {
				id = anId;
				if (!dstMap.containsKey(id)) {
					dstMap.put(id, srcMap.get(id));
				}
			}
		}
		return dstMap;
	}

	/**
	 * Tries manufacturer checks in turn and returns at the first positive: a system property, a
	 * notch utility class, a package-manager feature, a feature query and one model name; a
	 * reflective check that throws counts as no notch. Otherwise, from API 28, it switches the
	 * window to full-screen layout with cutout mode 1 and reports a notch when the root insets
	 * carry a display cutout.
	 */
	public static boolean hasNotch(Activity activity) {
		int miuiNotch;
		if ("Xiaomi".equals(Build.MANUFACTURER)) {
			try {
				Class<?> cls = activity.getClassLoader().loadClass("android.os.SystemProperties");
				miuiNotch = (Integer) cls.getMethod("getInt", String.class, int.class)
						.invoke(cls, "ro.miui.notch", 0);
			} catch (Exception e) {
				e.printStackTrace();
				miuiNotch = 0;
			}
		} else {
			miuiNotch = 0;
		}
		if (miuiNotch == 1) {
			return true;
		}
		// Huawei notch check
		boolean huaweiNotch;
		try {
			Class<?> cls = activity.getClassLoader().loadClass("com.huawei.android.util.HwNotchSizeUtil");
			huaweiNotch = (Boolean) cls.getMethod("hasNotchInScreen").invoke(cls);
		} catch (Exception e) {
			e.printStackTrace();
			huaweiNotch = false;
		}
		// Oppo notch check
		if (huaweiNotch
				|| activity.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism")) {
			return true;
		}
		// Vivo notch check
		boolean vivoNotch;
		try {
			Class<?> cls = activity.getClassLoader().loadClass("android.util.FtFeature");
			vivoNotch = (Boolean) cls.getMethod("isFeatureSupport", int.class).invoke(cls, 32);
		} catch (Exception e) {
			e.printStackTrace();
			vivoNotch = false;
		}
		if (vivoNotch || "V1938CT".equalsIgnoreCase(Build.MODEL)) {
			return true;
		}
		// Android P display cutout
		boolean isNotch = false;
		// This last check changes the window's flags and cutout mode as a side effect, and
		// getRootWindowInsets is null until the decor view is attached, which yields false.
		Window window = activity.getWindow();
		if (window != null) {
			View decorView = window.getDecorView();
			if (decorView != null && Build.VERSION.SDK_INT >= 28) {
				decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);
				WindowManager.LayoutParams lp = window.getAttributes();
				CutoutHelper.setCutoutMode(lp, 1);
				window.setAttributes(lp);
				WindowInsets windowInsets = decorView.getRootWindowInsets();
				if (windowInsets != null && windowInsets.getDisplayCutout() != null) {
					isNotch = true;
				}
			}
		}
		return isNotch;
	}
	/**
	 * Same field mapping as buildAdRequest, except the file goes in as a Uri in fileUri and bookId
	 * is also set, while userId is left unset.
	 */
	public static DownloadInfo2 buildAdRequestWithUri(final String bookTitle, final String authorName,
													  final String aladdinAddress, final String chapterTitle,
													  final String backupAddress, final String coverImageUrl, final Uri fileUri,
													  final String bookId) {
		final ReaderLinkInfo info = new ReaderLinkInfo();
		info.format = bookTitle;
		info.extra = authorName;
		info.sourceUrl = aladdinAddress;
		info.chapterName = TextUtils.isEmpty(chapterTitle) ? backupAddress : chapterTitle;
		info.token = backupAddress;
		info.chapterId = coverImageUrl;
		info.fileUri = fileUri;
		info.bookId = bookId;
		return new DownloadInfo2(info);
	}
	/**
	 * Copies the arguments into a ReaderLinkInfo: the third into sourceUrl, chapterTitle or, when
	 * it is empty, backupAddress into chapterName, backupAddress into token, the sixth argument
	 * into chapterId and fileUrl into userId, then wraps it in a DownloadInfo2.
	 */
	public static DownloadInfo2 buildAdRequest(final String bookTitle, final String authorName,
												  final String aladdinAddress, final String chapterTitle,
												  final String backupAddress, final String coverImageUrl, final String fileUrl) {
		final ReaderLinkInfo info = new ReaderLinkInfo();
		info.format = bookTitle;
		info.extra = authorName;
		info.sourceUrl = aladdinAddress;
		info.chapterName = TextUtils.isEmpty(chapterTitle) ? backupAddress : chapterTitle;
		info.token = backupAddress;
		info.chapterId = coverImageUrl;
		info.userId = fileUrl;
		return new DownloadInfo2(info);
	}




	/**
	 * Adds the receiver to the registry that hasRegisteredReceiver scans, then registers it with
	 * the application's LocalBroadcastManager for its single action, so sendDataBroadcast with
	 * that action reaches it.
	 */
	public static void registerWebReceiver(JsCallReceiver receiver) {
		Application appContext = ApplicationHolder.getApplication();
		EntryRegistry.instance.add(receiver);
		IntentFilter filter = new IntentFilter();
		filter.addAction(receiver.action);
		LocalBroadcastManager.getInstance(appContext).registerReceiver(receiver, filter);

		if(DebugFlags.debug){
			String msg = StringUtils3.newBuilder("Registry registerWebReceiver ## ").append(receiver.toString()).toString();
			Log.d("dataChannelTag",msg);
		}
	}

	/**
	 * Parses with both collector arrays null, so the deadline and book type are written to their
	 * stores directly.
	 */
	public static BookEntry parseBookInfoSimple(JSONObject jsonBody) {
		return parseBookInfoCached(jsonBody, null, null);
	}


	/**
	 * Parses one book entry. With times and types null, the temp-free deadline and book type are
	 * saved straight to BookDeleteRecorder and AdStatistics. When the arrays are given, these
	 * values are only collected there, keyed by book id. On any exception, the partly built item,
	 * or null, is returned.
	 */
	public static BookEntry parseBookInfoCached(JSONObject node,
										  LongSparseArray<Long> times,
										  LongSparseArray<String> types) {
		if (node == null) {
			return null;
		}
		BookEntry item = null;
		try {
			long bookId = NovelUtility.parseLongOrDefault(node.optString("gid"));
			String title = node.optString("lastchaptitle");
			long time = node.optLong("lastupdate");
			String logoUrl = node.optString("coverImage");
			String requestId = node.optString("downloadInfo");
			String status = node.optString("status");
			String count = node.optString("chapter_count");
			String lastSeq = node.optString("last_chapter_index");
			String name = null;
			if (node.has("name")) {
				name = node.optString("name");
			}
			int type = -1;
			if (node.has("type")) {
				type = node.optInt("type", -1);
			}
			// The deadline arrives in seconds and is kept in ms; a missing or zero deadline
			// becomes -1.
			long tmpFreeTime = node.optLong("temp_free_deadline") * 1000;
			if (tmpFreeTime == 0) {
				tmpFreeTime = -1L;
			}
			if (times == null) {
				BookDeleteRecorder.getInstance().saveTempFreeTime(bookId, tmpFreeTime);
			} else {
				times.put(bookId, tmpFreeTime);
			}
			item = new BookEntry(bookId, title, time, logoUrl);
			if (!TextUtils.isEmpty(name)) {
				item.name = name;
			}
			if (node.has("is_free")) {
				// is_free is stored as the text 1 or 0 and left unset when the key is absent.
				item.isFree = node.optBoolean("is_free") ? "1" : "0";
			}
			if (type == 1 || type == 2) {
				item.contentType = type;
			}
			if (!TextUtils.isEmpty(requestId)) {
				item.downloadInfo = requestId;
			}
			// This runs after the type check, so content_type, or 0 when absent, replaces any
			// value that type set above.
			item.contentType = node.optInt("content_type");
			item.statusText = ApiClient.buildStatus("", status, count, lastSeq);
			if (types == null) {
				AdStatistics.logEvent(item.bookId + "", node.optString("book_type"));
			} else {
				types.put(bookId, node.optString("book_type"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return item;
	}

	/**
	 * Returns a new point; neither argument is changed.
	 */
	public static PointF addPoints(PointF baseA, PointF deltaA) {
		return new PointF(baseA.x + deltaA.x, baseA.y + deltaA.y);
	}



	/**
	 * Makes the window a full-width bottom panel: decor padding removed, width matching the
	 * parent, height the screen height minus a fixed dimension, gravity bottom. The attributes
	 * only take effect when written back with setAttributes; any exception is printed and the
	 * window keeps its earlier state.
	 */
	public static void applyFullWidthWindow(Activity activity) {
		if (activity == null) {
			return;
		}
		try {
			Window window = activity.getWindow();
			if (window != null) {
				window.getDecorView().setPadding(0, 0, 0, 0);
				WindowManager.LayoutParams lp = window.getAttributes();
				lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
				lp.height = ScreenUtils.getScreenHeight() - activity.getResources()
						.getDimensionPixelSize(R.dimen.novel_dimens_147dp);
				lp.gravity = Gravity.BOTTOM;
				window.setAttributes(lp);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs task after delayMs, on the single-thread scheduler when ThreadConfig has single-thread
	 * mode on, otherwise on the elastic executor under a name prefixed elastic_. A null task is
	 * logged and dropped, and a priority outside 0 to 3 is logged and replaced by 3.
	 */
	public static void executeDelayed(Runnable task, String taskName, int priority, long delayMs) {
		if (task == null) {
			Log.w("ExecutorUtilsExt", "received a null task ");
			return;
		}
		if (priority != 0 && priority != 1 && priority != 2 && priority != 3) {
			Log.w("ExecutorUtilsExt", "illegal priority " + priority);
			priority = 3;
		}
		ThreadConfig.init();
		if (ThreadConfig.singleThreadEnabled.get()) {
			ExecutorManager2.getInstance().singleThreadScheduler.schedule(task, delayMs, TimeUnit.MILLISECONDS);
			return;
		}
		ElasticExecutor.getInstance().postDelayed(task, buildTaskName(taskName, "elastic_"), priority, delayMs);
	}

	/**
	 * Prefixes the name, substituting default for an empty one. Results over 256 characters are
	 * cut to their first 255, while one of exactly 256 is kept.
	 */
	public static String buildTaskName(String name, String prefix) {
		if (TextUtils.isEmpty(name)) {
			Log.w("ExecutorUtilsExt", "received an empty task name ");
			name = "default";
		}
		String taskName = StringUtils3.concat(prefix, name);
		return taskName.length() > 256 ? taskName.substring(0, 255) : taskName;
	}

	/**
	 * https stays on unless the stored key_box_use_https flag is false, or a temporary-http flag
	 * is set and its timestamp lies within 518,400,000 ms, six days, of now in either direction.
	 * Missing prefs count as https on with no temporary flag. Last, a SERACHBOX_USE_HTTPS entry in
	 * StringTable.translations overrides both, and Boolean.parseBoolean makes any text other than
	 * true mean false.
	 */
	public static boolean useHttps() {
		SharedPreferences sp = NovelSharedPrefs.getInstance().mSp;
		boolean useHttps = true;
		if (sp == null ? true : sp.getBoolean("key_box_use_https", true)) {
			NovelSharedPrefs prefs = NovelSharedPrefs.getInstance();
			SharedPreferences tmpSp = prefs.mSp;
			boolean tmpHttp;
			if ((tmpSp == null ? 0 : tmpSp.getInt("key_tmp_use_http", 0)) != 0) {
				SharedPreferences tsSp = prefs.mSp;
				long lastTs = tsSp != null ? tsSp.getLong("key_last_tmp_http_ts", 0L) : 0L;
				tmpHttp = Math.abs(System.currentTimeMillis() - lastTs) < 518400000L;
			} else {
				tmpHttp = false;
			}
			if (tmpHttp) {
				useHttps = false;
			}
		} else {
			useHttps = false;
		}
		HashMap<String, String> overrides = StringTable.translations;
		if (overrides != null) {
			String value = overrides.get("SERACHBOX_USE_HTTPS");
			if (value != null) {
				useHttps = Boolean.parseBoolean(value);
			}
		}
		return useHttps;
	}

	/**
	 * Creates a badge styled like a TextView, gives it the shared badge_view id, and applies type
	 * and margins.
	 */
	public static BadgeView createBadgeView(Context context, BadgeView.Type type, int marginLeft, int marginTop,
											int marginRight, int marginBottom) {
		BadgeView view = new BadgeView(context, null, android.R.attr.textViewStyle);
		view.setId(R.id.badge_view);
		view.setType(type);
		view.setBadgeMargin(marginLeft, marginTop, marginRight, marginBottom);
		return view;
	}

	/**
	 * Expanded menus animate for 240 ms, others for 200 ms.
	 */
	public static long getMenuAnimDuration(BaseMenuView view) {
		return view.isExpanded() ? 240L : 200L;
	}

	public static void noOpWithTag(int code, String tag) {
		TextUtils.isEmpty(tag);
	}

	public static ParsedResult buildAdResult(AdEntry entry) {
		ParsedResult result = new ParsedResult();
		if (TextUtils.isEmpty(entry.adId)) {
			return null;
		}
		EmptyEntry emptyEntry = new EmptyEntry();
		TextUtils.isEmpty(entry.extra);
		new ArrayList<>().add(emptyEntry);
		return result;
	}



	/**
	 * Reads a point in three shapes: bare numbers x then y inside an array the caller already
	 * opened, an array of x and y, or an object with x and y keys; each coordinate is scaled.
	 * Extra values are skipped and missing object keys stay 0. Example: an object with x 2 and y
	 * given as the array [3], at scale 2, gives (4, 6).
	 */
	public static PointF parsePoint(JsonReader reader, float scale) throws IOException {
		switch (reader.peek()) {
			// In this case the caller has consumed the opening bracket, so the loop reads up to
			// the end of that array but leaves the closing bracket for the caller, as parsePoints
			// expects.
			case NUMBER: {
				float x = (float) reader.nextDouble();
				float y = (float) reader.nextDouble();
				while (reader.hasNext()) {
					reader.skipValue();
				}
				return new PointF(x * scale, y * scale);
			}
			case BEGIN_ARRAY: {
				reader.beginArray();
				float x = (float) reader.nextDouble();
				float y = (float) reader.nextDouble();
				// Skips trailing entries such as a third coordinate before closing the array this
				// case opened.
				while (reader.peek() != JsonToken.END_ARRAY) {
					reader.skipValue();
				}
				reader.endArray();
				return new PointF(x * scale, y * scale);
			}
			case BEGIN_OBJECT: {
				reader.beginObject();
				float x = 0.0F;
				float y = 0.0F;
				while (reader.hasNext()) {
					String name = reader.nextName();
					if (name.equals("y")) {
						y = parseFloatValue(reader);
					} else if (name.equals("x")) {
						x = parseFloatValue(reader);
					} else {
						reader.skipValue();
					}
				}
				reader.endObject();
				return new PointF(x * scale, y * scale);
			}
			default:
				throw new IllegalArgumentException(StringUtils3.newBuilder("Unknown point starts with ")
						.append(reader.peek()).toString());
		}
	}

	/**
	 * Accepts a plain number or an array whose first element is used, so [0.5, 1] gives 0.5; any
	 * other token, such as a string, throws IllegalArgumentException.
	 */
	public static float parseFloatValue(JsonReader reader) throws IOException {
		JsonToken token = reader.peek();
		switch (token) {
			case NUMBER:
				return (float) reader.nextDouble();
			case BEGIN_ARRAY: {
				reader.beginArray();
				float value = (float) reader.nextDouble();
				while (reader.hasNext()) {
					reader.skipValue();
				}
				reader.endArray();
				return value;
			}
			default:
				throw new IllegalArgumentException(StringUtils3.concat("Unknown value for token of type ", token));
		}
	}

	/**
	 * Expects an array of arrays and opens each inner array itself, so parsePoint sees its NUMBER
	 * case. The loop stops at the first element that is not an array, and closing the outer array
	 * then throws if anything other than its end follows.
	 */
	public static List<PointF> parsePoints(JsonReader reader, float scale) throws IOException {
		List<PointF> points = new ArrayList<>();
		reader.beginArray();
		while (reader.peek() == JsonToken.BEGIN_ARRAY) {
			reader.beginArray();
			points.add(parsePoint(reader, scale));
			reader.endArray();
		}
		reader.endArray();
		return points;
	}






	/**
	 * Updates one button of config from json by type: 1 the shelf button, 2 the rule button, 3 the
	 * read button. Only keys present in json overwrite fields, so absent keys keep earlier values.
	 * The shelf and read buttons must already exist; the rule button is created when missing, but
	 * only when btn_content is non-empty. Other types are ignored.
	 */
	public static void applyGuideAction(String type, BottomButtonInfo config, JSONObject json) {
		switch (type) {
			case "1": {
				BottomButton action = config.shelfButton;
				if (action != null) {
					if (json.has("btn_content")) {
						action.content = json.optString("btn_content");
					}
					if (json.has("tip_content")) {
						action.showTip = "1".equals(json.optString("tip_content"));
					}
					if (json.has("extInfo")) {
						JSONObject extInfo = json.optJSONObject("extInfo");
						if (extInfo != null) {
							if (extInfo.has("bookName")) {
								action.bookName = extInfo.optString("bookName");
							}
							if (extInfo.has("author")) {
								action.author = extInfo.optString("author");
							}
							if (extInfo.has("coverImage")) {
								action.coverImage = extInfo.optString("coverImage");
							}
							if (extInfo.has("isInShelf")) {
								// isInShelf, like isLastChapter on the read button, is a numeric
								// flag where only 1 counts as true.
								action.inShelf = extInfo.optInt("isInShelf") == 1;
							}
							if (extInfo.has("lastChapterName")) {
								action.lastChapterName = extInfo.optString("lastChapterName");
							}
							if (extInfo.has("gid")) {
								action.gid = extInfo.optString("gid");
							}
							if (extInfo.has("cardData")) {
								extInfo.optString("cardData");
							}
							if (extInfo.has("removeToast")) {
								extInfo.optBoolean("removeToast");
							}
						}
					}
				}
				break;
			}
			case "2":
				if (!TextUtils.isEmpty(json.optString("btn_content"))) {
					BottomButton action = config.ruleButton;
					if (action == null) {
						action = new BottomButton();
						config.ruleButton = action;
					}
					if (json.has("btn_content")) {
						action.content = json.optString("btn_content");
					}
					if (json.has("rule_doc")) {
						action.ruleDoc = json.optString("rule_doc");
					}
					if (json.has("clicktype")) {
						action.clickType = json.optString("clicktype");
					}
				}
				break;
			case "3": {
				BottomButton action = config.readButton;
				if (action != null) {
					if (json.has("btn_content")) {
						action.content = json.optString("btn_content");
					}
					if (json.has("tip_content")) {
						action.showTip = "1".equals(json.optString("tip_content"));
					}
					if (json.has("scheme")) {
						action.scheme = json.optString("scheme");
					}
					if (json.has("extInfo")) {
						JSONObject extInfo = json.optJSONObject("extInfo");
						if (extInfo != null) {
							if (extInfo.has("bookName")) {
								action.bookName = extInfo.optString("bookName");
							}
							if (extInfo.has("author")) {
								action.author = extInfo.optString("author");
							}
							if (extInfo.has("coverImage")) {
								action.coverImage = extInfo.optString("coverImage");
							}
							if (extInfo.has("lastChapterName")) {
								action.lastChapterName = extInfo.optString("lastChapterName");
							}
							if (extInfo.has("gid")) {
								action.gid = extInfo.optString("gid");
							}
							if (extInfo.has("cardData")) {
								extInfo.optString("cardData");
							}
							if (extInfo.has("removeToast")) {
								extInfo.optBoolean("removeToast");
							}
							if (extInfo.has("cid")) {
								action.cid = extInfo.optString("cid");
							}
							if (extInfo.has("isLastChapter")) {
								action.isLastChapter = extInfo.optInt("isLastChapter") == 1;
							}
							if (extInfo.has("chapter")) {
								action.chapter = extInfo.optString("chapter");
							}
							if (extInfo.has("free")) {
								action.free = extInfo.optInt("free");
							}
							if (extInfo.has("from")) {
								action.from = extInfo.optString("from");
							}
							if (extInfo.has("query")) {
								action.query = extInfo.optString("query");
							}
							if (extInfo.has("slog")) {
								action.slog = extInfo.optString("slog");
							}
							// Once slog is filled, its fromaction field is copied to the config; a
							// slog that is not JSON is printed and leaves fromAction unchanged.
							try {
								if (!TextUtils.isEmpty(action.slog)) {
									config.fromAction = new JSONObject(action.slog)
											.optString("fromaction");
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}
				break;
			}
			default:
				break;
		}
	}

	public static SplashAd2 getAppendDownloadAdConfig(boolean legal) {
		boolean canShow = false;
		SharedPreferences showSp;
		if (legal) {
			showSp = SpManager.getInstance("NOVEL_SP_AD").preferences;
			if (showSp != null) {
				canShow = showSp.getBoolean("key_legal_banner_append_download_ad_can_show", false);
			}
		} else {
			showSp = SpManager.getInstance("NOVEL_SP_AD").preferences;
			if (showSp != null) {
				canShow = showSp.getBoolean("key_illegal_banner_append_download_ad_can_show", false);
			}
		}
		if (!canShow) {
			return null;
		}
		SharedPreferences numSp;
		if (legal) {
			numSp = SpManager.getInstance("NOVEL_SP_AD").preferences;
			if (numSp != null) {
				numSp.getInt("key_legal_banner_append_download_ad_max_num", -1);
			}
		} else {
			numSp = SpManager.getInstance("NOVEL_SP_AD").preferences;
			if (numSp != null) {
				numSp.getInt("key_illegal_banner_append_download_ad_max_num", -1);
			}
		}
		SharedPreferences daysSp;
		if (legal) {
			daysSp = SpManager.getInstance("NOVEL_SP_AD").preferences;
			if (daysSp != null) {
				daysSp.getInt("key_legal_banner_append_download_ad_max_days", -1);
			}
		} else {
			daysSp = SpManager.getInstance("NOVEL_SP_AD").preferences;
			if (daysSp != null) {
				daysSp.getInt("key_illegal_banner_append_download_ad_max_days", -1);
			}
		}
		System.currentTimeMillis();
		return null;
	}

	/**
	 * Multiplies by 100 and formats as a whole number with DecimalFormat's default half-even
	 * rounding: 0.125 gives 12 and 0.375 gives 38.
	 */
	public static String formatPercent(double ratio) {
		return new DecimalFormat("#").format(ratio * 100.0);
	}

	/**
	 * Builds the exception without throwing it; the message is the no-network text followed by the
	 * cause's toString, and the cause is kept for its stack trace.
	 */
	public static IOException wrapNoNetworkException(Exception e) {
		String message = StringUtils3.newBuilder(" no network connected\n").append(e.toString()).toString();
		return new IOException(message, e);
	}


	/** The application context the statistics are sent with. */
	public static Context prepare() {
		return appContext;
	}

	public static String getStatsSource(boolean hijack) {
		return getStatFrom(hijack);
	}

	public static String getAdPositionCode(int adPosition) {
		return mapAdPositionCode(adPosition);
	}

	/** The reward video's stream, or null without a video address. */
	public static com.google.android.exoplayer2.source.MediaSource buildSearchInfo(sdk.novel.business.ad.data.bean.AdDataModel.AdVideoInfo info) {
		if (info == null || TextUtils.isEmpty(info.videoUrl)) {
			return null;
		}
		// Builds a progressive, non-adaptive source for the url, reading through a default data
		// source factory on the application context.
		return new com.google.android.exoplayer2.source.ProgressiveMediaSource.Factory(
				new com.google.android.exoplayer2.upstream.DefaultDataSourceFactory(AppContext.getContext()))
				.createMediaSource(com.google.android.exoplayer2.MediaItem.fromUri(info.videoUrl));
	}

	/** Reports a reward video left before its reward was earned. */
	public static void reportRewardResult(int adPosition, String orientation, String rewardInfo, String ubcValue) {
		HashMap<String, String> payload = new HashMap<>();
		payload.put("orientation", orientation);
		payload.put("reward", rewardInfo);
		payload.put("ubc", ubcValue);
		// Sent on event 932 as a click on page afd, with the slot code as source, novel as from
		// because getStatFrom(true) always returns it, and reward_not_complete as the value.
		logStatEvent("932", "click", "afd", mapAdPositionCode(adPosition), getStatFrom(true), "reward_not_complete", payload);
	}
}
