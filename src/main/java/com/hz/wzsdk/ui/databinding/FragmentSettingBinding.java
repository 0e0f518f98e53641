/*
 * Wraps the fragment_setting layout in a holder that exposes 38 child views, plus the LinearLayout
 * root, as final fields. Data flows one way: inflate inflates the layout, bind resolves every id
 * against that root, and only then does bind call the private constructor. Because bind is the
 * only caller of the constructor, every instance has all 38 fields non-null. A layout missing any
 * id, or giving one a different view class, fails inside bind before any holder exists.
 */
package com.hz.wzsdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.wzsdk.common.widget.ColourTextView;
import com.hz.wzsdk.common.widget.CustomToolBar;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.ui.R;

public final class FragmentSettingBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the root to LinearLayout, so a
   * fragment_setting whose top element is another type cannot produce a holder.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is its id in camel case: for example, ctv_devid becomes ctvDevid. It is
   * non-null because bind returns only after every lookup has found a view.
   */
  @NonNull
  public final ColourTextView ctvDevid;

  @NonNull
  public final ColourTextView ctvExit;

  @NonNull
  public final ColourTextView ctvPhone;

  @NonNull
  public final ColourTextView ctvUserid;

  @NonNull
  public final ColourTextView ctvVx;

  /**
   * These ImageView fields are typed by the layout, so callers can set images without casting.
   */
  @NonNull
  public final ImageView ivAgreementRight;

  @NonNull
  public final ImageView ivDevidRight;

  @NonNull
  public final ImageView ivNewIcon;

  @NonNull
  public final ImageView ivPhoneRight;

  @NonNull
  public final ImageView ivPrivacyRight;

  @NonNull
  public final ImageView ivUseridRight;

  @NonNull
  public final ImageView ivVersionRight;

  @NonNull
  public final ImageView ivVxRight;

  /**
   * lineExit and the fields ending in Red are plain View. Their lookups can fail only on absence,
   * never on type, and callers get only base View methods.
   */
  @NonNull
  public final View lineExit;

  @NonNull
  public final View policyRed;

  @NonNull
  public final View protocolRed;

  /**
   * The fourteen rl_ fields are all RelativeLayout. bind enforces that type through the generic
   * lookup, at each assignment.
   */
  @NonNull
  public final RelativeLayout rlAgreement;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlDevid;

  @NonNull
  public final RelativeLayout rlExit;

  @NonNull
  public final RelativeLayout rlInfoFest;

  @NonNull
  public final RelativeLayout rlNeedKnown;

  @NonNull
  public final RelativeLayout rlPhone;

  @NonNull
  public final RelativeLayout rlPrivacy;

  @NonNull
  public final RelativeLayout rlThirdInfo;

  @NonNull
  public final RelativeLayout rlUnregister;

  @NonNull
  public final RelativeLayout rlUpload;

  @NonNull
  public final RelativeLayout rlUserid;

  @NonNull
  public final RelativeLayout rlVersion;

  @NonNull
  public final RelativeLayout rlWechat;

  /**
   * Typed as FrameLayout. A layout change giving setting_ad_container another class makes bind
   * throw ClassCastException, not return null.
   */
  @NonNull
  public final FrameLayout settingAdContainer;

  @NonNull
  public final View thirdInfoRed;

  /**
   * R.id.tool_bar is the same constant FragmentTeamRewardBinding looks up. Ids are shared by name
   * across layouts, and each binding searches only inside its own root.
   */
  @NonNull
  public final CustomToolBar toolBar;

  @NonNull
  public final ColourTextView tvUpload;

  @NonNull
  public final ColourTextView tvVersion;

  /**
   * MultipleTextView, unlike the ColourTextView fields around it. Changing the class in the layout
   * without changing this type makes bind fail.
   */
  @NonNull
  public final MultipleTextView tvVersionNum;

  @NonNull
  public final View userInfoRed;

  @NonNull
  public final View userKnownRed;

  /**
   * Parameters follow the order in which bind resolves the ids, which is alphabetical. Adding a
   * view means editing the field list, this signature and bind's final call together. Many
   * neighbouring parameters share a type, so a swapped position would still compile but would bind
   * the wrong view.
   */
  private FragmentSettingBinding(@NonNull LinearLayout rootView, @NonNull ColourTextView ctvDevid,
      @NonNull ColourTextView ctvExit, @NonNull ColourTextView ctvPhone,
      @NonNull ColourTextView ctvUserid, @NonNull ColourTextView ctvVx,
      @NonNull ImageView ivAgreementRight, @NonNull ImageView ivDevidRight,
      @NonNull ImageView ivNewIcon, @NonNull ImageView ivPhoneRight,
      @NonNull ImageView ivPrivacyRight, @NonNull ImageView ivUseridRight,
      @NonNull ImageView ivVersionRight, @NonNull ImageView ivVxRight, @NonNull View lineExit,
      @NonNull View policyRed, @NonNull View protocolRed, @NonNull RelativeLayout rlAgreement,
      @NonNull RelativeLayout rlContent, @NonNull RelativeLayout rlDevid,
      @NonNull RelativeLayout rlExit, @NonNull RelativeLayout rlInfoFest,
      @NonNull RelativeLayout rlNeedKnown, @NonNull RelativeLayout rlPhone,
      @NonNull RelativeLayout rlPrivacy, @NonNull RelativeLayout rlThirdInfo,
      @NonNull RelativeLayout rlUnregister, @NonNull RelativeLayout rlUpload,
      @NonNull RelativeLayout rlUserid, @NonNull RelativeLayout rlVersion,
      @NonNull RelativeLayout rlWechat, @NonNull FrameLayout settingAdContainer,
      @NonNull View thirdInfoRed, @NonNull CustomToolBar toolBar, @NonNull ColourTextView tvUpload,
      @NonNull ColourTextView tvVersion, @NonNull MultipleTextView tvVersionNum,
      @NonNull View userInfoRed, @NonNull View userKnownRed) {
    // Only stores references; no view is read or changed here.
    this.rootView = rootView;
    this.ctvDevid = ctvDevid;
    this.ctvExit = ctvExit;
    this.ctvPhone = ctvPhone;
    this.ctvUserid = ctvUserid;
    this.ctvVx = ctvVx;
    this.ivAgreementRight = ivAgreementRight;
    this.ivDevidRight = ivDevidRight;
    this.ivNewIcon = ivNewIcon;
    this.ivPhoneRight = ivPhoneRight;
    this.ivPrivacyRight = ivPrivacyRight;
    this.ivUseridRight = ivUseridRight;
    this.ivVersionRight = ivVersionRight;
    this.ivVxRight = ivVxRight;
    this.lineExit = lineExit;
    this.policyRed = policyRed;
    this.protocolRed = protocolRed;
    this.rlAgreement = rlAgreement;
    this.rlContent = rlContent;
    this.rlDevid = rlDevid;
    this.rlExit = rlExit;
    this.rlInfoFest = rlInfoFest;
    this.rlNeedKnown = rlNeedKnown;
    this.rlPhone = rlPhone;
    this.rlPrivacy = rlPrivacy;
    this.rlThirdInfo = rlThirdInfo;
    this.rlUnregister = rlUnregister;
    this.rlUpload = rlUpload;
    this.rlUserid = rlUserid;
    this.rlVersion = rlVersion;
    this.rlWechat = rlWechat;
    this.settingAdContainer = settingAdContainer;
    this.thirdInfoRed = thirdInfoRed;
    this.toolBar = toolBar;
    this.tvUpload = tvUpload;
    this.tvVersion = tvVersion;
    this.tvVersionNum = tvVersionNum;
    this.userInfoRed = userInfoRed;
    this.userKnownRed = userKnownRed;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers can use LinearLayout
   * methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, nothing is attached, and the root's XML layout params are not resolved
   * against any container.
   */
  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root rather than the parent.
    // Attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    // A true flag with a null parent cannot be honoured; callers pass a parent whenever they ask
    // for attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also bind a root inflated elsewhere from fragment_setting. It checks the ids one at a time
   * in alphabetical order and returns only when all 38 are found.
   */
  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // The labelled block stands in for 38 nested ifs. Each failed lookup breaks out with id still
    // holding the id just tried, and the code after the block turns that id into the error.
    missingId: {
      id = R.id.ctv_devid;
      // findChildViewById searches the root's descendants, not the root itself. Its generic result
      // is cast to the declared type at this assignment, so an id bound to a different class
      // throws ClassCastException rather than yielding null.
      ColourTextView ctvDevid = ViewBindings.findChildViewById(rootView, id);
      if (ctvDevid == null) {
        break missingId;
      }

      id = R.id.ctv_exit;
      ColourTextView ctvExit = ViewBindings.findChildViewById(rootView, id);
      if (ctvExit == null) {
        break missingId;
      }

      id = R.id.ctv_phone;
      ColourTextView ctvPhone = ViewBindings.findChildViewById(rootView, id);
      if (ctvPhone == null) {
        break missingId;
      }

      id = R.id.ctv_userid;
      ColourTextView ctvUserid = ViewBindings.findChildViewById(rootView, id);
      if (ctvUserid == null) {
        break missingId;
      }

      id = R.id.ctv_vx;
      ColourTextView ctvVx = ViewBindings.findChildViewById(rootView, id);
      if (ctvVx == null) {
        break missingId;
      }

      // The ImageView lookups follow. The cast on each assignment checks that each iv_ id really
      // names an ImageView.
      id = R.id.iv_agreement_right;
      ImageView ivAgreementRight = ViewBindings.findChildViewById(rootView, id);
      if (ivAgreementRight == null) {
        break missingId;
      }

      id = R.id.iv_devid_right;
      ImageView ivDevidRight = ViewBindings.findChildViewById(rootView, id);
      if (ivDevidRight == null) {
        break missingId;
      }

      id = R.id.iv_new_icon;
      ImageView ivNewIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNewIcon == null) {
        break missingId;
      }

      id = R.id.iv_phone_right;
      ImageView ivPhoneRight = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoneRight == null) {
        break missingId;
      }

      id = R.id.iv_privacy_right;
      ImageView ivPrivacyRight = ViewBindings.findChildViewById(rootView, id);
      if (ivPrivacyRight == null) {
        break missingId;
      }

      id = R.id.iv_userid_right;
      ImageView ivUseridRight = ViewBindings.findChildViewById(rootView, id);
      if (ivUseridRight == null) {
        break missingId;
      }

      id = R.id.iv_version_right;
      ImageView ivVersionRight = ViewBindings.findChildViewById(rootView, id);
      if (ivVersionRight == null) {
        break missingId;
      }

      id = R.id.iv_vx_right;
      ImageView ivVxRight = ViewBindings.findChildViewById(rootView, id);
      if (ivVxRight == null) {
        break missingId;
      }

      // A plain View target, so any view class with this id is accepted.
      id = R.id.line_exit;
      View lineExit = ViewBindings.findChildViewById(rootView, id);
      if (lineExit == null) {
        break missingId;
      }

      id = R.id.policy_red;
      View policyRed = ViewBindings.findChildViewById(rootView, id);
      if (policyRed == null) {
        break missingId;
      }

      id = R.id.protocol_red;
      View protocolRed = ViewBindings.findChildViewById(rootView, id);
      if (protocolRed == null) {
        break missingId;
      }

      // From here the fourteen RelativeLayout lookups run, in the same alphabetical order as the
      // fields and the constructor.
      id = R.id.rl_agreement;
      RelativeLayout rlAgreement = ViewBindings.findChildViewById(rootView, id);
      if (rlAgreement == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rl_devid;
      RelativeLayout rlDevid = ViewBindings.findChildViewById(rootView, id);
      if (rlDevid == null) {
        break missingId;
      }

      id = R.id.rl_exit;
      RelativeLayout rlExit = ViewBindings.findChildViewById(rootView, id);
      if (rlExit == null) {
        break missingId;
      }

      id = R.id.rl_info_fest;
      RelativeLayout rlInfoFest = ViewBindings.findChildViewById(rootView, id);
      if (rlInfoFest == null) {
        break missingId;
      }

      id = R.id.rl_need_known;
      RelativeLayout rlNeedKnown = ViewBindings.findChildViewById(rootView, id);
      if (rlNeedKnown == null) {
        break missingId;
      }

      id = R.id.rl_phone;
      RelativeLayout rlPhone = ViewBindings.findChildViewById(rootView, id);
      if (rlPhone == null) {
        break missingId;
      }

      id = R.id.rl_privacy;
      RelativeLayout rlPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (rlPrivacy == null) {
        break missingId;
      }

      id = R.id.rl_third_info;
      RelativeLayout rlThirdInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlThirdInfo == null) {
        break missingId;
      }

      id = R.id.rl_unregister;
      RelativeLayout rlUnregister = ViewBindings.findChildViewById(rootView, id);
      if (rlUnregister == null) {
        break missingId;
      }

      id = R.id.rl_upload;
      RelativeLayout rlUpload = ViewBindings.findChildViewById(rootView, id);
      if (rlUpload == null) {
        break missingId;
      }

      id = R.id.rl_userid;
      RelativeLayout rlUserid = ViewBindings.findChildViewById(rootView, id);
      if (rlUserid == null) {
        break missingId;
      }

      id = R.id.rl_version;
      RelativeLayout rlVersion = ViewBindings.findChildViewById(rootView, id);
      if (rlVersion == null) {
        break missingId;
      }

      id = R.id.rl_wechat;
      RelativeLayout rlWechat = ViewBindings.findChildViewById(rootView, id);
      if (rlWechat == null) {
        break missingId;
      }

      // If the ad container alone were missing, every earlier lookup would still run, and the
      // error would name setting_ad_container.
      id = R.id.setting_ad_container;
      FrameLayout settingAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingAdContainer == null) {
        break missingId;
      }

      id = R.id.third_info_red;
      View thirdInfoRed = ViewBindings.findChildViewById(rootView, id);
      if (thirdInfoRed == null) {
        break missingId;
      }

      // Same id name as in the team reward binding, but resolved here only within this root.
      id = R.id.tool_bar;
      CustomToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_upload;
      ColourTextView tvUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvUpload == null) {
        break missingId;
      }

      id = R.id.tv_version;
      ColourTextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Checks that tv_version_num is a MultipleTextView, separate from the ColourTextView lookups
      // next to it.
      id = R.id.tv_version_num;
      MultipleTextView tvVersionNum = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionNum == null) {
        break missingId;
      }

      id = R.id.user_info_red;
      View userInfoRed = ViewBindings.findChildViewById(rootView, id);
      if (userInfoRed == null) {
        break missingId;
      }

      // The last check. Reaching the return below means all 38 lookups succeeded.
      id = R.id.user_known_red;
      View userKnownRed = ViewBindings.findChildViewById(rootView, id);
      if (userKnownRed == null) {
        break missingId;
      }

      // Arguments must match the constructor's positional order. The root is cast to LinearLayout
      // only now, so a root of another type fails here even when every id is present.
      return new FragmentSettingBinding((LinearLayout) rootView, ctvDevid, ctvExit, ctvPhone,
          ctvUserid, ctvVx, ivAgreementRight, ivDevidRight, ivNewIcon, ivPhoneRight, ivPrivacyRight,
          ivUseridRight, ivVersionRight, ivVxRight, lineExit, policyRed, protocolRed, rlAgreement,
          rlContent, rlDevid, rlExit, rlInfoFest, rlNeedKnown, rlPhone, rlPrivacy, rlThirdInfo,
          rlUnregister, rlUpload, rlUserid, rlVersion, rlWechat, settingAdContainer, thirdInfoRed,
          toolBar, tvUpload, tvVersion, tvVersionNum, userInfoRed, userKnownRed);
    }
    // getResourceName gives the package:type/entry form of the id that failed. If both rl_phone
    // and tv_upload were missing, rl_phone is reported, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull result. Callers that want to handle
    // an absent view must catch NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
