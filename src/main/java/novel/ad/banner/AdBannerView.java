/*
 * Base view for the reader's bottom banner ad. bindViews looks up optional child views. The
 * setters then fill in the picture, name, description and download button.
 * setNovelAdDownloadViewManager chooses which views are shown for download ads and for plain ads,
 * and applyTheme repaints the views for day or night. Subclasses supply the layout and sometimes
 * the placeholder or click routing. Taps on the container, picture, name, description and close
 * view go through one onClick to the AdBannerListener. While attached, the view keeps a
 * BannerEventHandler for ShelfItem registered with CursorUtils.
 */
package novel.ad.banner;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.discovery.novel.video.view.NovelRatingStarView;
import com.baidu.searchbox.novel.common.widget.NovelDownloadBtnDefaultView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;
import com.lanmelor.AdBannerCloseListener;
import com.lanmelor.DownloadPolicy;
import com.lanmelor.AppContext;
import com.lanmelor.BannerEventHandler;
import com.lanmelor.DownloadInfo2;
import com.lanmelor.CursorUtils;
import com.lanmelor.LintSuppress;
import com.lanmelor.NovelLogger;
import com.lanmelor.NovelUtils;
import com.lanmelor.ReaderFlags;
import com.lanmelor.ShelfItem;

import novel.reader.ad.bottom.banner.BaseAdBannerView;

/**
 * 阅读页底部横幅广告视图基类
 * 封装通用逻辑，具体布局由子类指定
 */
@LintSuppress("ViewConstructor")
public class AdBannerView extends BaseAdBannerView {

    // ===== 公共 View =====
    public View bannerLayout;
    public NovelContainerImageView picView;
    public TextView nameText;
    public TextView descText;
    public TextView signText;
    public NovelDownloadBtnDefaultView downloadBtn;
    public ImageView closeView;
    /**
     * Receives every forwarded click and may stay null, in which case clicks are dropped.
     */
    public AdBannerListener listener;
    /**
     * The ratio flag and URL from the last setPicUrl call; applyTheme reads both to restore the
     * placeholder and the image.
     */
    public boolean is169Ratio;
    public String picUrl;

    // ===== 背景 View =====
    public View bgView;
    public View maskView;

    // ===== 下载类广告信息 View =====
    public DownloadPolicy downloadViewManager;
    public TextView versionText;
    public TextView privacyText;
    public TextView permissionText;
    public TextView downloadIcon;
    public NovelRatingStarView ratingStarView;
    public TextView gradeInfoText;

    public AdBannerView(Context ctx, AttributeSet attrs, boolean landscape) {
        super(ctx, attrs, landscape);
    }

    @Override
        public int getLayoutResId() {
        return 0; // 子类覆写
    }

    @Override
        public void bindViews() {
        // Any of these lookups returns null when the subclass layout lacks that id, so every later
        // direct use of a view is null-checked.
        bannerLayout = findViewById(R.id.ad_banner_view_layout);
        bgView = findViewById(R.id.v_bg);
        maskView = findViewById(R.id.v_mask);
        picView = findViewById(R.id.ad_banner_pic);
        nameText = findViewById(R.id.ad_name);
        descText = findViewById(R.id.ad_banner_desc);
        signText = findViewById(R.id.ad_sign);
        downloadBtn = findViewById(R.id.novel_btn);
        closeView = findViewById(R.id.iv_banner_close);
        downloadIcon = findViewById(R.id.novel_ad_banner_download_icon);
        ratingStarView = findViewById(R.id.ad_banner_nrs_grade_star);
        gradeInfoText = findViewById(R.id.ad_banner_tv_grade_info);
        versionText = findViewById(R.id.ad_banner_tv_version);
        privacyText = findViewById(R.id.ad_banner_tv_privacy);
        permissionText = findViewById(R.id.ad_banner_tv_permission);
        // Skin colours are applied only after all lookups, because applyTextColors skips views
        // that are still null.
        applyTextColors();
    }

    @Override
        public void initAttributes(AttributeSet attrs) {
    }

    @Override
        public void onClickControl() {
        // Registers a new BannerEventHandler for ShelfItem events on this view; onAttachedToWindow
        // does the same after first unregistering.
        CursorUtils.registerEventHandler(this, ShelfItem.class, new BannerEventHandler(this));
    }

    @Override
        public boolean onCloseRequested() {
        return false;
    }

    @Override
        public void setClickListeners() {
        // Each registered view uses this view's onClick; downloadBtn is left out because
        // bindDownloadButton wires its clicks.
        if (bannerLayout != null) bannerLayout.setOnClickListener(this);
        if (picView != null) picView.setOnClickListener(this);
        if (nameText != null) nameText.setOnClickListener(this);
        if (descText != null) descText.setOnClickListener(this);
        if (closeView != null) closeView.setOnClickListener(this);
    }

    @Override
        public void onClick(View v) {
        // Views are matched by identity, so a view missing from the subclass layout never takes
        // its branch.
        if (v == bannerLayout) {
            if (listener != null) {
                listener.onContainerClick();
            }
        } else if (v == picView) {
            if (listener != null) {
                listener.onPicClick();
            }
        } else if (v == nameText) {
            if (listener != null) {
                listener.onNameClick();
            }
        } else if (v == descText) {
            if (listener != null) {
                listener.onDescClick();
            }
        } else if (v == closeView) {
            if (listener != null) {
                ((AdBannerCloseListener) listener).onCloseClick();
            }
        }
    }

        /**
         * Reads skin colours and drawables on every call, so a skin change is picked up; signText
         * and closeView are not touched, and applyTheme overwrites several of these colours right
         * after calling it.
         */
        public final void applyTextColors() {
        if (downloadIcon != null) {
            downloadIcon.setTextColor(NovelUtils.getSkinColor(R.color.NC163));
            Drawable bgDrawable = NovelUtils.getSkinDrawable(R.drawable.novel_ad_banner_download_icon_bg);
            downloadIcon.setBackground(bgDrawable);
        }
        if (nameText != null) {
            nameText.setTextColor(NovelUtils.getSkinColor(R.color.NC50));
        }
        if (ratingStarView != null) {
            Drawable colorStar = NovelUtils.getSkinDrawable(R.drawable.novel_ic_ad_inner_download_star_color);
            Drawable grayStar = NovelUtils.getSkinDrawable(R.drawable.novel_ic_ad_inner_download_star_gray);
            ratingStarView.setStarColorDrawable(colorStar);
            ratingStarView.setStarGrayDrawable(grayStar);
        }
        if (gradeInfoText != null) {
            gradeInfoText.setTextColor(NovelUtils.getSkinColor(R.color.NC51));
        }
        if (versionText != null) {
            versionText.setTextColor(NovelUtils.getSkinColor(R.color.NC51));
        }
        if (descText != null) {
            descText.setTextColor(NovelUtils.getSkinColor(R.color.NC51));
        }
        if (privacyText != null) {
            privacyText.setTextColor(NovelUtils.getSkinColor(R.color.NC51));
        }
        if (permissionText != null) {
            permissionText.setTextColor(NovelUtils.getSkinColor(R.color.NC51));
        }
    }

    // ========== 公共初始化 ==========

    @Override
        public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The old handler is removed before a new one is registered on each attach; a failure here
        // is only logged, so the registration below still runs.
        try {
            CursorUtils.unregisterEventHandler(this);
        } catch (Exception e) {
            NovelLogger.error(e.toString());
        }
        CursorUtils.registerEventHandler(
                this,
                ShelfItem.class,
                new BannerEventHandler(this)
        );
    }

    @Override
        public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        CursorUtils.unregisterEventHandler(this);
    }

    @Override
        public void applyTheme() {
        boolean isNight = isNightMode();
        // applyTextColors runs first, so the fixed day and night colours set below win for the
        // download icon and the name, description, version, privacy and permission texts, while
        // the rating stars and grade text keep their skin values.
        applyTextColors();
        // The reader's background colour paints either the container layout or the separate
        // background view.
        int themeColor = ReaderFlags.getReaderBackgroundColor(AppContext.getContext());

        if (downloadIcon != null) {
            downloadIcon.setTextColor(isNight ? 0xFF666666 : 0xDAFFFFFF);
        }
        if (bgView != null) {
            bgView.setVisibility(VISIBLE);
            bgView.setBackgroundColor(themeColor);
        }
        if (maskView != null) {
            // The mask switches between two fixed colours chosen by night mode.
            maskView.setBackgroundColor(isNight ? 0x0DFFFFFF : 0x0D000000);
        }
        // 有容器布局时由容器承担背景色，独立背景隐藏
        if (bannerLayout != null) {
            bannerLayout.setBackgroundColor(themeColor);
            if (bgView != null) {
                bgView.setVisibility(INVISIBLE);
            }
        }
        // Repeats the placeholder step of setPicUrl with the stored ratio and URL, so a night-mode
        // switch swaps in the matching placeholder; a zero id from an overriding
        // getPlaceholderResId leaves the current background in place.
        if (!isFallbackMode() && picView != null) {
            int phResId = getPlaceholderResId(is169Ratio);
            if (phResId != 0) {
                picView.setBackgroundResource(phResId);
            }
            if (!TextUtils.isEmpty(picUrl)) {
                picView.setImageURI(picUrl);
            }
        }
        if (nameText != null) {
            nameText.setTextColor(isNight ? 0xFF666666 : 0xFF000000);
        }
        if (descText != null) {
            descText.setTextColor(isNight ? 0xFF444444 : 0x66000000);
        }
        if (versionText != null) {
            versionText.setTextColor(isNight ? 0xFF444444 : 0x66000000);
        }
        if (privacyText != null) {
            privacyText.setTextColor(isNight ? 0xFF444444 : 0x66000000);
        }
        if (permissionText != null) {
            permissionText.setTextColor(isNight ? 0xFF444444 : 0x66000000);
        }
        if (signText != null) {
            signText.setTextColor(isNight ? 0xFF444444 : 0x66000000);
        }
        if (closeView != null) {
            closeView.setImageResource(isNight ? R.drawable.novel_ad_bottom_banner_close_night : R.drawable.novel_ad_bottom_banner_close);
        }
    }

    /** 为 true 时不设置占位图与图片，子类可覆写 */
    public boolean isFallbackMode() {
        return false;
    }

    /** 获取占位图资源ID，子类可覆写以返回不同尺寸的占位图 */
    public int getPlaceholderResId(boolean is169) {
        // The two flags pick one of four drawables; for example is169 false at night gives the
        // pic_32 night placeholder.
        boolean night = isNightMode();
        if (is169) {
            return night ? R.drawable.novel_ic_bottom_banner_pic_169_placeholder_img_night : R.drawable.novel_ic_bottom_banner_pic_169_placeholder_img_day;
        } else {
            return night ? R.drawable.novel_ic_bottom_banner_pic_32_placeholder_img_night : R.drawable.novel_ic_bottom_banner_pic_32_placeholder_img_day;
        }
    }

    // ========== Setter ==========

    public AdBannerView setPicUrl(String url, boolean is169) {
        // The URL and ratio are stored even when fallback mode or a missing picView skips drawing,
        // so a later applyTheme still has them; for example setPicUrl("", true) by day sets the
        // 169 day placeholder and loads no image.
        this.picUrl = url;
        this.is169Ratio = is169;
        if (!isFallbackMode() && picView != null) {
            int phResId = getPlaceholderResId(is169);
            if (phResId != 0) {
                picView.setBackgroundResource(phResId);
            }
            if (!TextUtils.isEmpty(url)) {
                picView.setImageURI(url);
            }
        }
        return this;
    }

    /**
     * Setting text on a missing view does nothing; the setters return this so calls can be
     * chained.
     */
    public AdBannerView setAdName(String name) {
        if (nameText != null) nameText.setText(name);
        return this;
    }

    public AdBannerView setDescText(String desc) {
        if (descText != null) descText.setText(desc);
        return this;
    }

    public AdBannerView bindDownloadButton(DownloadInfo2 downloadInfo) {
        if (downloadBtn != null) {
            // A non-null DownloadInfo2 puts the button in download mode and refreshes the info;
            // null makes it a plain button whose taps call listener.onDownloadClick.
            if (downloadInfo != null) {
                downloadBtn.setDownloadMode(true, false, downloadInfo);
                downloadInfo.refresh();
                downloadBtn.setListener(new NovelDownloadBtnDefaultView.Listener() {
                });
            } else {
                downloadBtn.setDownloadMode(false, false, null);
                downloadBtn.setOnClickListener(new OnClickListener() {
                    @Override
                        public void onClick(View v) {
                        if (listener != null) {
                            listener.onDownloadClick();
                        }
                    }
                });
            }
        }
        return this;
    }

    public void setNovelAdDownloadViewManager(DownloadPolicy manager) {
        this.downloadViewManager = manager;
        // A null manager, or one that is not a download ad, takes the else branch; that branch
        // does not touch the rating, grade or version views, so they keep whatever visibility the
        // layout or an earlier call left.
        if (manager != null && manager.isDownloadAd()) {
            if (downloadIcon != null) downloadIcon.setVisibility(VISIBLE);
            // 下载类广告：显示下载图标，隐藏广告标识，并绑定名称/评分/版本/描述/隐私/权限
            if (signText != null) signText.setVisibility(GONE);
            downloadViewManager.bindNameView(nameText);
            downloadViewManager.bindRatingViews(ratingStarView, gradeInfoText);
            downloadViewManager.bindVersionView(versionText);
            downloadViewManager.bindDescView(descText);
            downloadViewManager.bindPrivacyView(privacyText);
            downloadViewManager.bindPermissionView(permissionText);
            // The rating views are hidden after the manager has been given them, so this call
            // always leaves them gone.
            if (ratingStarView != null) ratingStarView.setVisibility(View.GONE);
            if (gradeInfoText != null) gradeInfoText.setVisibility(View.GONE);
            // Skin colours are applied again after binding, so the bound texts get them.
            applyTextColors();
        } else {
            // 非下载类广告：隐藏隐私/权限与下载图标，显示广告标识
            if (privacyText != null) privacyText.setVisibility(GONE);
            if (permissionText != null) permissionText.setVisibility(GONE);
            if (downloadIcon != null) downloadIcon.setVisibility(GONE);
            if (signText != null) signText.setVisibility(VISIBLE);
        }
    }

    /** 广告点击回调 */
    public interface AdBannerListener {
        /**
         * onClick calls the first four for taps on the container, picture, name and description;
         * the plain-button path of bindDownloadButton calls onDownloadClick.
         */
        void onContainerClick();
        void onPicClick();
        void onNameClick();
        void onDescClick();
        void onSecondaryAction();
        void onPrimaryAction();
        void onDownloadClick();
    }

    public AdBannerView setListener(AdBannerListener listener) {
        // Every callback site reads the field at click time, so a replaced listener takes effect
        // on the next click.
        this.listener = listener;
        return this;
    }
}
