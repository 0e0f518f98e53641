package com.hz.wzsdk.ui.ui.fragments.download;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.hz.lib.xutil.XUtil;
import com.hz.lib.xutil.app.AppUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.system.ClipboardUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.FilePathUtils;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.widget.CustomToolBar;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.ui.view.AppDownloadButton;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.download.WzDownloadBean;
import com.hz.wzsdk.ui.ui.fragments.MainHeaderFragment;
import com.lanmelor.ApkUpdater;
import com.lanmelor.AppInfoUtils;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.lanmelor.DownloadManagerHolder;
import com.lanmelor.FieldMarker;
import com.lanmelor.WzDownloadView;

import java.io.File;

/**
 * class note:应用下载
 */
public class WzDownloadFragment extends MainHeaderFragment implements WzDownloadView {
    @FieldMarker
    private ApkUpdater mPresenter;

    private WzDownloadBean mWzDownloadBean;

    private CustomToolBar mCtbBar;
    private ImageView mIvBg;
    private AppDownloadButton mAdbDown;
    private ImageView mIvDownload;
    private RelativeLayout mRlDown;
    private LinearLayout mLlCheckBox;
    private CheckBox mCheckBox;
    private TextView mTvRecApp;

    //推荐安装的的应用
    private WzDownloadBean.AppRecListVO recListVO = null;

    //获取万众下载信息
    @Override
    public void onResult(WzDownloadBean wzDownloadBean) {
        if (wzDownloadBean == null ||
                TextUtils.isEmpty(wzDownloadBean.getAppDownUrl())) {
            mAdbDown.setVisibility(View.GONE);
            mIvDownload.setVisibility(View.GONE);
            return;
        }

        //下载图片
        if (!TextUtils.isEmpty(wzDownloadBean.getDownImgUrl())) {
            GlideUtils.with(_mActivity, wzDownloadBean.getDownImgUrl(), mIvBg);
        }

        mWzDownloadBean = wzDownloadBean;
        mIvDownload.setVisibility(View.GONE);
        //仅展示一个应用
        recListVO = null;
        if (wzDownloadBean.getUserAppList() != null && !wzDownloadBean.getUserAppList().isEmpty()) {
            for (WzDownloadBean.AppRecListVO vo : wzDownloadBean.getUserAppList()) {
                if (vo != null && !AppUtils.isInstallApp(vo.getPackageName())) {
                    recListVO = vo;
                    break;
                }
            }
        }

        if (recListVO != null) {
            mLlCheckBox.setVisibility(View.VISIBLE);
            mCheckBox.setChecked(true);
            mTvRecApp.setText("为您推荐" + recListVO.getAppName() + "赚钱");
        } else {
            mLlCheckBox.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //请求更新数据
        mPresenter.requestUpdate();
    }

    @Override
    public boolean hasSpace() {
        return true;
    }


    @Override
    public int getChildLayoutId() {
        return R.layout.fragment_wz_download;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        super.initListener();
        mCtbBar.setOnBackClickListener(new CustomToolBar.OnBackClickListener() {
            @Override
            public void onClick(ImageView imageView) {
                pop();
            }
        });

        mIvBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWzDownloadBean == null ||
                        TextUtils.isEmpty(mWzDownloadBean.getAppDownUrl())) {
                    mPresenter.showMessage("获取应用信息失败, 请稍后重试");
                    return;
                }
                QuickManager.INSTANCE.startWithAndroid(_mActivity, "PRODUCT_DETAIL",
                        String.valueOf(mWzDownloadBean.getAppid()) + "auto");
                if (recListVO != null && mCheckBox.isChecked()) {
                    startRecAppDownload();
                }
            }
        });
    }


    private void startRecAppDownload() {
        if (AppUtils.isInstallApp(recListVO.getPackageName())) {
            return;
        }

        //apk存放规则为：{appName}{packageName}-{versionName}.apk
        String apkName = recListVO.getAppName() + recListVO.getPackageName() +
                "-" + recListVO.getAppVersionName() + ".apk";
        if (apkName.indexOf('/') >= 0 || apkName.indexOf('\\') >= 0 ||
                apkName.indexOf(File.separatorChar) >= 0) {
            return;
        }
        String apkPath = FilePathUtils.getTaskAppDownPath() + "/" + apkName;

        //复制当前下载数据到粘贴板
        String clipText = "wzRecDownload::" + mWzDownloadBean.getPackageName() +
                "::" + apkPath + "::" +
                recListVO.getAppDownUrl();
        ClipboardUtils.copyText(clipText);
        Log.d("捆绑下载", "复制内容到粘贴板：" + clipText);

        if (new File(apkPath).exists()) {
            return;
        }

        DownloadManagerHolder.getInstance()
                .url(recListVO.getAppDownUrl())
                .path(apkPath)
                .listener(new FileDownloadListener() {
                    @Override
                    public void warn(BaseDownloadTask downloadHeaders) {

                    }

                    @Override
                    public void completed(BaseDownloadTask downloadHeaders) {
                        if (AppInfoUtils.getApkInfo(XUtil.getContext(), downloadHeaders.getPath()) == null) {
                            try {
                                new File(downloadHeaders.getPath()).delete();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void pending(BaseDownloadTask downloadHeaders, int offset, int total) {

                    }

                    @Override
                    public void progress(BaseDownloadTask downloadHeaders, int offset, int total) {

                    }

                    @Override
                    public void paused(BaseDownloadTask downloadHeaders, int offset, int total) {

                    }

                    @Override
                    public void error(BaseDownloadTask downloadHeaders, Throwable throwable) {

                    }
                })
                .start();
    }

    @Override
    public void initView() {
        super.initView();
        mCtbBar = (CustomToolBar) findChildViewById(R.id.ctb_bar);
        mIvBg = (ImageView) findChildViewById(R.id.iv_bg);
        mAdbDown = (AppDownloadButton) findChildViewById(R.id.adb_down);
        mIvDownload = (ImageView) findChildViewById(R.id.iv_download);
        mRlDown = (RelativeLayout) findChildViewById(R.id.rl_down);
        mLlCheckBox = (LinearLayout) findChildViewById(R.id.ll_checkbox);
        mCheckBox = (CheckBox) findChildViewById(R.id.checkbox);
        mTvRecApp = (TextView) findChildViewById(R.id.tv_rec_app);
    }

    @Override
    public void onFirstLoadRemoteData() {
        super.onFirstLoadRemoteData();
        //请求万众下载数据
        mPresenter.requestUpdate();
    }

    @Override
    public void wzsdkAdapter() {
        super.wzsdkAdapter();
        ConstraintLayout.LayoutParams ivBgParams = (ConstraintLayout.LayoutParams) mIvBg.getLayoutParams();

        if (ContentConfig.getWz_sdk_type() != 2) {
            mCtbBar.setBackIconDrawable(ResUtils.getDrawable(R.drawable.ic_black_left_back));
            ivBgParams.topToBottom = mCtbBar.getId();
            ivBgParams.topToTop = ConstraintLayout.LayoutParams.UNSET;
        } else {
            mCtbBar.setTitle("");
            mCtbBar.setBackIconDrawable(ResUtils.getDrawable(R.drawable.ic_white_back));
            ivBgParams.topToTop = 0;
            ivBgParams.topToBottom = ConstraintLayout.LayoutParams.UNSET;
        }
        mIvBg.setLayoutParams(ivBgParams);
    }
}
