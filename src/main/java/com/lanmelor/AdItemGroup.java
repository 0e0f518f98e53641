/*
 * Builds a group of ad items in one of two ways. fromModel takes a parsed response and turns the
 * first creative of each slot into an AdItem. Along the way it copies media specs, monitor URLs,
 * text attributes and placement data into new objects, and maps the creative type and video
 * orientation to a size-type string. The JSON constructor reads the version from the first extra
 * entry that has one and builds one item per material object. That constructor also keeps the raw
 * material array; fromModel leaves materialArray unset.
 */
package com.lanmelor;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ad.sdk.core.feed.response.model.FeedAd;
import ad.sdk.core.media.player.video.spec.MediaSpec;

public class AdItemGroup {
    /**
     * Taken from the response in fromModel, or from the "v" key of an extra entry in the JSON
     * constructor; stays null when no entry has that key.
     */
    public String version;
    /**
     * In fromModel there is one entry per slot, and an entry may be null. In the JSON constructor
     * there is one entry per material object.
     */
    public List<AdItem> items;
    /**
     * The raw material array from the JSON constructor; fromModel never sets it.
     */
    public JSONArray materialArray;

    /**
     * Used by fromModel, which then fills the public fields itself.
     */
    public AdItemGroup() {

    }

    /**
     * Returns null for a null response or an empty slot list; otherwise returns a group with
     * exactly one item per slot, in slot order.
     */
    public static AdItemGroup fromModel(AdResponse response) {
        if (response == null) {
            return null;
        }

        List<AdSlot2> slots = response.slots;
        if (slots == null || slots.size() == 0) {
            return null;
        }

        AdItemGroup group = new AdItemGroup();
        group.version = response.getVersion();
        group.items = new ArrayList<>();

        for (AdSlot2 slot : response.slots) {
            AdItem item = null;
            // Only a slot's first creative is read. A null slot, a missing or empty creative list,
            // or a null first creative or bean leaves item null.
            if (slot != null && slot.creatives != null && slot.creatives.size() != 0) {
                AdCreative creative = slot.creatives.get(0);
                if (creative != null && creative.bean != null) {
                    AdResponseBean bean = creative.bean;
                    item = new AdItem();
                    //media
                    if (bean.operate != null) {
                        AdItem.AdItemMedia media = new AdItem.AdItemMedia();
                        media.mediaId = bean.operate.mediaId;
                        // The media object is new, so its spec starts null and the copy runs
                        // whenever the source has a spec; pair and range are copied into new
                        // objects only when they are present.
                        if (bean.operate.spec != null && media.spec == null) {
                            MediaSpec spec = new MediaSpec();
                            media.spec = spec;
                            spec.quality = bean.operate.spec.quality;
                            spec.format = bean.operate.spec.format;
                            spec.codec = bean.operate.spec.codec;
                            spec.scale = bean.operate.spec.scale;
                            spec.bitrate = bean.operate.spec.bitrate;
                            spec.level = bean.operate.spec.level;
                            if (bean.operate.spec.pair != null) {
                                spec.pair = new MediaSpec.MediaSpecPair();
                                spec.pair.second = bean.operate.spec.pair.second;
                                spec.pair.first = bean.operate.spec.pair.first;
                            }
                            if (bean.operate.spec.range != null) {
                                spec.range = new MediaSpec.MediaSpecRange();
                                spec.range.max = bean.operate.spec.range.max;
                                spec.range.min = bean.operate.spec.range.min;
                            }
                        }
                        item.media = media;

                        item.source = bean.operate.source;
                        // The item's mediaSpec is the same object as media.spec, not a separate
                        // copy.
                        if (item.mediaSpec == null && media.spec != null) {
                            item.mediaSpec = media.spec;
                        }
                    }
                    // Set for every non-null item, even when there are no monitor URLs. Each URL
                    // pair becomes an object with show_url and click_url keys; a null URL leaves
                    // its key out. A JSONException is logged and skips that entry.
                    item.monitorUrls = new JSONArray();
                    if (bean.adMonitorUrls != null && bean.adMonitorUrls.size() > 0) {
                        for (FeedAd.MonitorUrl item2 : bean.adMonitorUrls) {
                            String show_url = item2.showUrl;
                            String click_url = item2.clickUrl;
                            JSONObject item3 = new JSONObject();
                            try {
                                item3.put("show_url", show_url);
                                item3.put("click_url", click_url);
                                item.monitorUrls.put(item3);
                            } catch (JSONException e) {
                                Logger3.logException(e);
                            }
                        }
                    }
                    // Orientation is 0 when the bean has no video.
                    final int orientation = bean.video != null ? bean.video.orientation : 0;
                    String typeOfY = creative.type;
                    String sizeType = null;
                    // A null or empty type skips the switch, and any type not listed falls to
                    // default; both leave sizeType null.
                    if (!TextUtils.isEmpty(typeOfY)) {
                        switch (typeOfY) {
                            case "ad_small_image":
                            case "ad_small_image_download":
                                sizeType = "small";
                                break;
                            case "ad_big_image":
                                sizeType = "large";
                                break;
                            case "ad_three_image":
                                sizeType = "three";
                                break;
                            case "ad_video_check":
                                // Only orientation 2 picks the vertical variant; 0, 3 or any other
                                // value picks the landscape one. Example: a bean with no video has
                                // orientation 0, which gives largeVideo.
                                if (orientation == 3 || orientation != 2) {
                                    sizeType = "largeVideo";
                                }else {
                                    sizeType = "largeVideoVertical";
                                }
                                break;
                            case "ad_three_image_download":
                                sizeType = "threeDownload";
                                break;
                            case "ad_big_image_download":
                                sizeType = "largeDownload";
                                break;
                            case "ad_video_download":
                                // Same orientation rule as the video-check case: only 2 gives the
                                // vertical download variant.
                                if (orientation == 3 || orientation != 2) {
                                    sizeType = "largeVideoDownload";
                                }else {
                                    sizeType = "largeVideoDownloadVertical";
                                }
                                break;
                            case "banner":
                                // the banner type is kept as it is
                                sizeType = typeOfY;
                                break;
                            default:
                                sizeType = null;
                                break;
                        }
                    }
                    item.sizeType = sizeType;
                    // Holds the raw orientation value, 0 when the bean has no video.
                    item.videoType = orientation;
                    //创意信息
                    AdCreativeInfo creativeInfo = new AdCreativeInfo();
                    // Stays null when the bean has no operate info. Its spec is built as a new
                    // object, separate from the media spec above, even though both copy the same
                    // source.
                    AdCreativeInfo.AdCreativeDetail detail = null;
                    if (bean.operate != null) {
                        AdMediaInfo operateInfo = bean.operate;
                        detail = new AdCreativeInfo.AdCreativeDetail();
                        detail.mediaId = operateInfo.mediaId;
                        detail.name = operateInfo.name;
                        if (operateInfo.spec != null && detail.spec == null) {
                            MediaSpec spec = new MediaSpec();
                            detail.spec = spec;
                            spec.quality = operateInfo.spec.quality;
                            spec.format = operateInfo.spec.format;
                            spec.codec = operateInfo.spec.codec;
                            spec.scale = operateInfo.spec.scale;
                            spec.bitrate = operateInfo.spec.bitrate;
                            spec.level = operateInfo.spec.level;
                            if (operateInfo.spec.pair != null) {
                                spec.pair = new MediaSpec.MediaSpecPair();
                                spec.pair.second = operateInfo.spec.pair.second;
                                spec.pair.first = operateInfo.spec.pair.first;
                            }
                            if (operateInfo.spec.range != null) {
                                spec.range = new MediaSpec.MediaSpecRange();
                                spec.range.max = operateInfo.spec.range.max;
                                spec.range.min = operateInfo.spec.range.min;
                            }
                        }
                    }
                    creativeInfo.detail = detail;
                    FeedAd.AdVideo vi = bean.video;
                    if (vi != null) {
                        creativeInfo.videoDuration = ParseUtils.parseLongOrDefault(vi.durationText);
                    }
                    FeedAd.AdCommon ac = bean.adCommon;
                    if (ac != null) {
                        creativeInfo.attrTitle = ac.title;
                        creativeInfo.attrDesc = ac.desc;
                        creativeInfo.attrUrl = ac.url;
                        creativeInfo.attrIcon = ac.icon;
                    }
                    AdPlacementInfo placement = bean.videoInfo;
                    if (placement != null) {
                        AdCreativeInfo.AdCreativeExtra extra = new AdCreativeInfo.AdCreativeExtra();
                        extra.name = placement.name;
                        extra.type = placement.type;
                        extra.positions = placement.positions;
                        extra.pos = placement.pos;
                        extra.width = placement.width;
                        extra.height = placement.height;
                        extra.priority = placement.priority;
                        extra.flag = placement.flag;
                        // Weight is stored as the text that String.valueOf gives for it.
                        extra.weight = String.valueOf(placement.weight);
                        extra.scale = placement.scale;
                        extra.order = placement.order;
                        extra.style = placement.style;
                        extra.config = placement.config;
                        extra.extra = placement.extra;
                        creativeInfo.extra = extra;
                        creativeInfo.placement = bean.videoInfo.detail;

                        // detailValue is set only when placement data exists and the detail built
                        // from operate info carries info.
                        if (creativeInfo.detail != null && creativeInfo.detail.info != null) {
                            creativeInfo.detailValue = creativeInfo.detail.info.value;
                        }
                        creativeInfo.fallback = placement.progress;
                    }
                    // A fresh stats object is attached whenever the bean has adExtra.
                    if (bean.adExtra != null) {
                        AdCreativeInfo.AdCreativeStats creativeStats = new AdCreativeInfo.AdCreativeStats();
                        creativeInfo.stats = creativeStats;
                        int code = bean.adExtra.code;
                    }
                    // creativeInfo.mediaSpec is the same object as detail.spec, so it is set only
                    // when the operate info had a spec.
                    if (creativeInfo.detail != null) {
                        MediaSpec spec = creativeInfo.detail.spec;
                        if (spec != null) {
                            creativeInfo.mediaSpec = spec;
                        }
                    }
                    item.creativeInfo = creativeInfo;

                    // This detail points directly at the bean's own common, monitor URL, extra and
                    // video objects rather than at copies of them.
                    FeedAd.AdDetail detail2 = new FeedAd.AdDetail();
                    detail2.common = ac;
                    detail2.monitorUrls = bean.adMonitorUrls;
                    detail2.extra = bean.adExtra;
                    detail2.video = bean.video;
                    item.detail = detail2;

                    if (item.creativeInfo != null)
                        item.creativeInfo.creativeId = creative.creativeId;
                    // The creative id is stored on both the item and its creative info.
                    item.creativeId = creative.creativeId;

                    // Text and image fields come only from adCommon, and caption repeats subtitle.
                    // Tags keep only each tag's name, and stay unset when the tag list is null or
                    // empty.
                    if (ac != null) {
                        item.duration = ac.duration;
                        item.title = ac.title;
                        item.subtitle = ac.subtitle;
                        item.caption = item.subtitle;
                        item.desc = ac.desc;
                        if (ac.tags != null && ac.tags.size() > 0) {
                            item.tags = new ArrayList<>();
                            for (AdTag tag : bean.adCommon.tags) {
                                item.tags.add(tag.name);
                            }
                        }
                        item.imageUrl = ac.url;
                        item.iconUrl = ac.icon;
                    }
                }
            }

            // A null item is still added, so item positions stay aligned with slot positions.
            group.items.add(item);
        }

        return group;
    }

    /**
     * A null JSON leaves every field null. A JSONException ends parsing at that point and is
     * caught silently, so values set before it remain.
     */
    public AdItemGroup(JSONObject json) {
        if (json == null) {
            return;
        }

        try {
            String slotId = json.optString("id");

            JSONArray extra = json.optJSONArray("extra");
            if (extra != null) {
                for (int i = 0; i < extra.length(); ++i) {
                    JSONObject extraItem = extra.optJSONObject(i);
                    // The first extra entry with a "v" key supplies the version, and the loop
                    // stops there.
                    if (extraItem != null && extraItem.optString("extraParam") != null && extraItem.has("v")) {
                        version = extraItem.getString("v");
                        break;
                    }
                }
            }

            // getJSONArray throws when "material" is missing or is not an array, which leaves
            // items null.
            materialArray = json.getJSONArray("material");
            items = new ArrayList<>();
            for (int i = 0; i < materialArray.length(); ++i) {
                // An element that is not an object throws here, leaving items holding only the
                // elements before it.
                JSONObject material = materialArray.getJSONObject(i);
                AdItem item = new AdItem(material);
                items.add(item);
            }

        } catch (JSONException e) {
        }
    }

}
