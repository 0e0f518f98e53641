/*
 * Collects typed, non-null references to the 27 child views that the exchange screen's layout
 * requires. Callers then reach each view through a field instead of repeated lookups. Both inflate
 * overloads end in bind. bind can also be called on a view that was inflated elsewhere. bind looks
 * up every child in a fixed order and throws at the first one that is missing; otherwise it passes
 * them all to the private constructor. Once built, the object only exposes the views and holds no
 * other state.
 */
package com.hz.wzsdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.wzsdk.common.widget.ColourTextView;
import com.hz.wzsdk.common.widget.CustomToolBar;
import com.hz.wzsdk.common.widget.RollingMultipleTextView;
import com.hz.wzsdk.core.ui.view.AddCustomServiceView;
import com.hz.wzsdk.ui.R;

/**
 * @description：兑换页面 界面
 */
public final class FragmentExchangeBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is typed LinearLayout because bind casts the view it receives to that
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is assigned once in the constructor. The value comes from a lookup in
   * bind that was already checked against null, so these references stay non-null for the
   * binding's whole life.
   */
  @NonNull
  public final AddCustomServiceView acsv;

  @NonNull
  public final FrameLayout adBanner;

  @NonNull
  public final TextView btnExchange;

  @NonNull
  public final CustomToolBar ctbExchanged;

  @NonNull
  public final ColourTextView ctvAll;

  @NonNull
  public final ColourTextView ctvExRecord;

  @NonNull
  public final ColourTextView ctvExchanged;

  @NonNull
  public final ColourTextView ctvNowGold;

  @NonNull
  public final ColourTextView ctvPleaseInput;

  @NonNull
  public final ColourTextView ctvRuleOne;

  @NonNull
  public final ColourTextView ctvRuleThree;

  @NonNull
  public final ColourTextView ctvSoftHit;

  @NonNull
  public final ColourTextView ctvState;

  @NonNull
  public final EditText edExchangeNum;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LinearLayout llAdBanner;

  @NonNull
  public final RecyclerView rcv;

  @NonNull
  public final FrameLayout rlContent;

  @NonNull
  public final RelativeLayout rlCoregroupMain;

  @NonNull
  public final RelativeLayout rlRecord;

  @NonNull
  public final RelativeLayout rlRecordTitle;

  @NonNull
  public final RollingMultipleTextView rmtExchangedShow;

  @NonNull
  public final RollingMultipleTextView rmtGoldShow;

  @NonNull
  public final TextView tvCoregroupBoldtitle;

  @NonNull
  public final TextView tvCoregroupClose;

  @NonNull
  public final TextView tvCoregroupDesc;

  @NonNull
  public final TextView tvMore;

  /**
   * Private, so instances come only from bind, which has already rejected every null view. The
   * arguments follow the same order as the fields and the lookups in bind.
   */
  private FragmentExchangeBinding(@NonNull LinearLayout rootView, @NonNull AddCustomServiceView acsv,
      @NonNull FrameLayout adBanner, @NonNull TextView btnExchange,
      @NonNull CustomToolBar ctbExchanged, @NonNull ColourTextView ctvAll,
      @NonNull ColourTextView ctvExRecord, @NonNull ColourTextView ctvExchanged,
      @NonNull ColourTextView ctvNowGold, @NonNull ColourTextView ctvPleaseInput,
      @NonNull ColourTextView ctvRuleOne, @NonNull ColourTextView ctvRuleThree,
      @NonNull ColourTextView ctvSoftHit, @NonNull ColourTextView ctvState,
      @NonNull EditText edExchangeNum, @NonNull ImageView ivMore,
      @NonNull LinearLayout llAdBanner, @NonNull RecyclerView rcv, @NonNull FrameLayout rlContent,
      @NonNull RelativeLayout rlCoregroupMain, @NonNull RelativeLayout rlRecord,
      @NonNull RelativeLayout rlRecordTitle, @NonNull RollingMultipleTextView rmtExchangedShow,
      @NonNull RollingMultipleTextView rmtGoldShow, @NonNull TextView tvCoregroupBoldtitle,
      @NonNull TextView tvCoregroupClose, @NonNull TextView tvCoregroupDesc,
      @NonNull TextView tvMore) {
    this.rootView = rootView;
    this.acsv = acsv;
    this.adBanner = adBanner;
    this.btnExchange = btnExchange;
    this.ctbExchanged = ctbExchanged;
    this.ctvAll = ctvAll;
    this.ctvExRecord = ctvExRecord;
    this.ctvExchanged = ctvExchanged;
    this.ctvNowGold = ctvNowGold;
    this.ctvPleaseInput = ctvPleaseInput;
    this.ctvRuleOne = ctvRuleOne;
    this.ctvRuleThree = ctvRuleThree;
    this.ctvSoftHit = ctvSoftHit;
    this.ctvState = ctvState;
    this.edExchangeNum = edExchangeNum;
    this.ivMore = ivMore;
    this.llAdBanner = llAdBanner;
    this.rcv = rcv;
    this.rlContent = rlContent;
    this.rlCoregroupMain = rlCoregroupMain;
    this.rlRecord = rlRecord;
    this.rlRecordTitle = rlRecordTitle;
    this.rmtExchangedShow = rmtExchangedShow;
    this.rmtGoldShow = rmtGoldShow;
    this.tvCoregroupBoldtitle = tvCoregroupBoldtitle;
    this.tvCoregroupClose = tvCoregroupClose;
    this.tvCoregroupDesc = tvCoregroupDesc;
    this.tvMore = tvMore;
  }

  /**
   * Gives back the exact view the binding was built from; after inflate this is the top view of
   * fragment_exchange.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params derived from a parent and is not
   * attached anywhere; the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static FragmentExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater only so the root gets layout params from it, with attach always
   * false. The inflater therefore returns the layout's own root rather than parent, and that root
   * is what bind needs.
   */
  @NonNull
  public static FragmentExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_exchange, parent, false);
    // Attaching happens here instead of inside the inflater. A true attachToParent with a null
    // parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view must be the root of this layout, typed LinearLayout. A different root type passes
   * every lookup and then fails with ClassCastException at the cast before the constructor.
   */
  @NonNull
  public static FragmentExchangeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; on the first miss, id holds the missing view's ID.
    int id;
    // A break leaves this labelled block at the first null lookup and skips the return, so the
    // code after the block runs only in that case. Because lookups run in a fixed order, only the
    // first missing view is reported. For example, if acsv and ad_banner are found but
    // btn_exchange is absent, id still holds R.id.btn_exchange at the break, and later views are
    // never searched.
    missingId: {
      id = R.id.acsv;
      // findChildViewById searches below rootView for the ID and yields null when nothing matches;
      // every null check in this block depends on that.
      AddCustomServiceView acsv = ViewBindings.findChildViewById(rootView, id);
      if (acsv == null) {
        break missingId;
      }

      id = R.id.ad_banner;
      FrameLayout adBanner = ViewBindings.findChildViewById(rootView, id);
      if (adBanner == null) {
        break missingId;
      }

      id = R.id.btn_exchange;
      TextView btnExchange = ViewBindings.findChildViewById(rootView, id);
      if (btnExchange == null) {
        break missingId;
      }

      id = R.id.ctb_exchanged;
      CustomToolBar ctbExchanged = ViewBindings.findChildViewById(rootView, id);
      if (ctbExchanged == null) {
        break missingId;
      }

      id = R.id.ctv_all;
      ColourTextView ctvAll = ViewBindings.findChildViewById(rootView, id);
      if (ctvAll == null) {
        break missingId;
      }

      id = R.id.ctv_ex_record;
      ColourTextView ctvExRecord = ViewBindings.findChildViewById(rootView, id);
      if (ctvExRecord == null) {
        break missingId;
      }

      id = R.id.ctv_exchanged;
      ColourTextView ctvExchanged = ViewBindings.findChildViewById(rootView, id);
      if (ctvExchanged == null) {
        break missingId;
      }

      id = R.id.ctv_now_gold;
      ColourTextView ctvNowGold = ViewBindings.findChildViewById(rootView, id);
      if (ctvNowGold == null) {
        break missingId;
      }

      id = R.id.ctv_please_input;
      ColourTextView ctvPleaseInput = ViewBindings.findChildViewById(rootView, id);
      if (ctvPleaseInput == null) {
        break missingId;
      }

      id = R.id.ctv_rule_one;
      ColourTextView ctvRuleOne = ViewBindings.findChildViewById(rootView, id);
      if (ctvRuleOne == null) {
        break missingId;
      }

      id = R.id.ctv_rule_three;
      ColourTextView ctvRuleThree = ViewBindings.findChildViewById(rootView, id);
      if (ctvRuleThree == null) {
        break missingId;
      }

      id = R.id.ctv_soft_hit;
      ColourTextView ctvSoftHit = ViewBindings.findChildViewById(rootView, id);
      if (ctvSoftHit == null) {
        break missingId;
      }

      id = R.id.ctv_state;
      ColourTextView ctvState = ViewBindings.findChildViewById(rootView, id);
      if (ctvState == null) {
        break missingId;
      }

      id = R.id.ed_exchange_num;
      EditText edExchangeNum = ViewBindings.findChildViewById(rootView, id);
      if (edExchangeNum == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ll_ad_banner;
      LinearLayout llAdBanner = ViewBindings.findChildViewById(rootView, id);
      if (llAdBanner == null) {
        break missingId;
      }

      id = R.id.rcv;
      RecyclerView rcv = ViewBindings.findChildViewById(rootView, id);
      if (rcv == null) {
        break missingId;
      }

      id = R.id.rl_content;
      FrameLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rl_coregroup_main;
      RelativeLayout rlCoregroupMain = ViewBindings.findChildViewById(rootView, id);
      if (rlCoregroupMain == null) {
        break missingId;
      }

      id = R.id.rl_record;
      RelativeLayout rlRecord = ViewBindings.findChildViewById(rootView, id);
      if (rlRecord == null) {
        break missingId;
      }

      id = R.id.rl_record_title;
      RelativeLayout rlRecordTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlRecordTitle == null) {
        break missingId;
      }

      id = R.id.rmt_exchanged_show;
      RollingMultipleTextView rmtExchangedShow = ViewBindings.findChildViewById(rootView, id);
      if (rmtExchangedShow == null) {
        break missingId;
      }

      id = R.id.rmt_gold_show;
      RollingMultipleTextView rmtGoldShow = ViewBindings.findChildViewById(rootView, id);
      if (rmtGoldShow == null) {
        break missingId;
      }

      id = R.id.tv_coregroup_boldtitle;
      TextView tvCoregroupBoldtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCoregroupBoldtitle == null) {
        break missingId;
      }

      id = R.id.tv_coregroup_close;
      TextView tvCoregroupClose = ViewBindings.findChildViewById(rootView, id);
      if (tvCoregroupClose == null) {
        break missingId;
      }

      id = R.id.tv_coregroup_desc;
      TextView tvCoregroupDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCoregroupDesc == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      // Reached only when all 27 lookups succeeded. The cast assumes the layout's root element is
      // a LinearLayout.
      return new FragmentExchangeBinding((LinearLayout) rootView, acsv, adBanner, btnExchange,
          ctbExchanged, ctvAll, ctvExRecord, ctvExchanged, ctvNowGold, ctvPleaseInput, ctvRuleOne,
          ctvRuleThree, ctvSoftHit, ctvState, edExchangeNum, ivMore, llAdBanner, rcv, rlContent,
          rlCoregroupMain, rlRecord, rlRecordTitle, rmtExchangedShow, rmtGoldShow,
          tvCoregroupBoldtitle, tvCoregroupClose, tvCoregroupDesc, tvMore);
    }
    // Turns the numeric ID left by the break into its full resource name, so the message names the
    // view rather than a raw number. getResourceName itself throws Resources.NotFoundException if
    // the ID cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a view hierarchy that lacks one of this binding's required views, such as a root
    // passed to bind that came from a different layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
