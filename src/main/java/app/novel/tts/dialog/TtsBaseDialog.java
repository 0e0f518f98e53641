/*
 * Shows a modal dialog fragment with an optional icon, title, description, checkbox and up to two
 * buttons, filled in from a DialogParams object attached through setParams. onCreateView inflates
 * the layout, binds the widgets with bindViews, paints skin colors with applyTheme, then copies
 * the params text and colors over them and routes clicks to onClick. The close icon and both
 * buttons just dismiss the fragment, and onDismiss then notifies the same params callback whose
 * onDialogShown ran when the view was created. Params must be set before the view is created.
 */
package app.novel.tts.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.ui.bdview.customs.AlignTextView;
import com.baidu.searchbox.novel.common.ui.cardview.RelativeCardView;
import com.example.novelaarmerge.R;
import com.lanmelor.AdResult;
import com.lanmelor.BaseConfig;
import com.lanmelor.ConfigHolder2;
import com.lanmelor.ServiceLocator;
import com.lanmelor.NovelUtils;

public class TtsBaseDialog<T> extends DialogFragment implements View.OnClickListener {
    /**
     * Holder for everything the dialog shows. Empty or null button text hides that button, and
     * empty or null checkbox text hides the whole checkbox row. A color left at -1 keeps the skin
     * color that applyTheme set.
     */
    public static final class DialogParams<T> {
        public String titleText;
        public String descText;
        public String btnFirstText;
        public String btnSecondText;
        public String checkboxTipsText;
        public Drawable icon;
        public boolean checkboxSelected;
        public int titleColor = -1;
        public int descColor = -1;
        public int btnFirstColor = -1;
        public int btnSecondColor = -1;
        public int checkboxTipsColor = -1;
        public boolean showClose = true;
        public AlignTextView.a descAlign = AlignTextView.a.ALIGN_LEFT;
        public BaseConfig callback;
        public TtsBaseDialog<T> owner;
    }

    public RelativeCardView rootLayout;
    public ImageView ivTopIcon;
    public TextView titleView;
    public AlignTextView tvDesc;
    public TextView btnFirst;
    public TextView btnSecond;
    public View lineFirst;
    public View lineSecond;
    public View checkboxLayout;
    public View checkbox;
    public TextView checkboxTips;
    public ImageView ivClose;
    public View spaceView;

    /**
     * Shared by onCreateView and onDismiss, so the one callback object gets both the shown and the
     * dismissed notification.
     */
    public DialogParams<T> params;
    public TtsBaseDialog() {
    }

    public void setDataSetObserver(AdResult<T> result) {
    }

    /**
     * Must run before onCreateView. Otherwise params is null, no text is shown, and onDismiss
     * reports nothing.
     */
    public static void setParams(TtsBaseDialog dialog, DialogParams params) {
        dialog.params = params;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the DialogFragment attaches the returned view to its dialog
        // window.
        View rootView = inflater.inflate(R.layout.novell_tts_base_dialog, null);
        bindViews(rootView);
        // Theme colors are applied before params on purpose, so any params color other than -1
        // overrides the skin color below. Reversing the two calls would let the theme overwrite
        // the params colors.
        applyTheme();

        if (this.params != null) {
            if (this.params.callback != null) {
                // Called before any widget is filled, and again each time the view is recreated
                // with params still present.
                this.params.callback.onDialogShown();
            }

            if (ivTopIcon != null && this.params.icon != null) {
                ivTopIcon.setImageDrawable(this.params.icon);
                ivTopIcon.setVisibility(View.VISIBLE);
            }

            if (titleView != null) {
                titleView.setText(this.params.titleText);
                if (this.params.titleColor != -1) {
                    titleView.setTextColor(this.params.titleColor);
                }
            }

            if (tvDesc != null) {
                tvDesc.setAlign(this.params.descAlign);
                tvDesc.setText(this.params.descText);
                if (this.params.descColor != -1) {
                    tvDesc.setTextColor(this.params.descColor);
                }
            }

            if (checkboxLayout != null) {
                // The checkbox's selected state and the tips color are applied only when there is
                // tips text to show.
                if (TextUtils.isEmpty(this.params.checkboxTipsText)) {
                    checkboxLayout.setVisibility(View.GONE);
                } else {
                    if (checkboxTips != null) {
                        checkboxTips.setText(this.params.checkboxTipsText);
                        checkboxLayout.setVisibility(View.VISIBLE);
                        checkbox.setSelected(this.params.checkboxSelected);
                        if (this.params.checkboxTipsColor != -1) {
                            checkboxTips.setTextColor(this.params.checkboxTipsColor);
                        }
                    }
                }
            }

            // number of visible buttons
            int count = 0;
            if (btnFirst != null) {
                if (!TextUtils.isEmpty(this.params.btnFirstText)) {
                    btnFirst.setText(this.params.btnFirstText);
                    if (this.params.btnFirstColor != -1) {
                        btnFirst.setTextColor(this.params.btnFirstColor);
                    }
                    btnFirst.setVisibility(View.VISIBLE);
                    count++;
                } else {
                    btnFirst.setVisibility(View.GONE);
                }
            }

            if (btnSecond != null) {
                if (!TextUtils.isEmpty(this.params.btnSecondText)) {
                    btnSecond.setText(this.params.btnSecondText);
                    if (this.params.btnSecondColor != -1) {
                        btnSecond.setTextColor(this.params.btnSecondColor);
                    }
                    btnSecond.setVisibility(View.VISIBLE);
                    count++;
                } else {
                    btnSecond.setVisibility(View.GONE);
                }
            }

            // Dividers depend on how many buttons are visible. Example: only btnFirstText set
            // gives count 1, so the space view and the first divider show and the second divider
            // hides. With both texts set, count 2 leaves the dividers as the layout defines them.
            // With neither set, both dividers hide.
            if (count == 1) {
                spaceView.setVisibility(View.VISIBLE);
                if (lineFirst != null) {
                    lineFirst.setVisibility(View.VISIBLE);
                }
                if (lineSecond != null) {
                    lineSecond.setVisibility(View.GONE);
                }
            } else if (count == 0) {
                if (lineFirst != null) {
                    lineFirst.setVisibility(View.GONE);
                }
                if (lineSecond != null) {
                    lineSecond.setVisibility(View.GONE);
                }
            }

            if (ivClose != null) {
                ivClose.setVisibility(this.params.showClose ? View.VISIBLE : View.GONE);
            }
        }

        // Listeners are attached even when params is null, so the close icon and the buttons still
        // dismiss the dialog.
        if (btnFirst != null) {
            btnFirst.setOnClickListener(this);
        }
        if (btnSecond != null) {
            btnSecond.setOnClickListener(this);
        }
        if (ivClose != null) {
            ivClose.setOnClickListener(this);
        }
        if (checkboxLayout != null) {
            checkboxLayout.setOnClickListener(this);
        }

        // Back presses and outside touches don't cancel the dialog, so it closes only through
        // dismiss() calls such as those in onClick.
        setCancelable(false);
        return rootView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Params may be null after recreation. A non-null callback is expected to be a ConfigHolder2.
        BaseConfig callback = params != null ? params.callback : null;
        // The close icon and both buttons take the same path here, so the callback can't tell
        // which one closed the dialog.
        if (callback != null) {
            ((ConfigHolder2) callback).onDialogDismissed();
        }
    }

    /**
     * Skin colors and drawables are fetched from NovelUtils on every call. Each view is
     * null-checked, so running this before bindViews simply changes nothing. When
     * ServiceLocator.hasPendingEvents() returns true, the night checkbox selector is used instead
     * of the normal one.
     */
    public final void applyTheme() {
        if (rootLayout != null) {
            rootLayout.setCardBackgroundColor(
                    NovelUtils.getSkinColor(R.color.GC10));
        }
        if (titleView != null) {
            titleView.setTextColor(NovelUtils.getSkinColor(R.color.GC1));
        }
        if (tvDesc != null) {
            tvDesc.setTextColor(NovelUtils.getSkinColor(R.color.GC3));
        }
        if (checkboxTips != null) {
            checkboxTips.setTextColor(NovelUtils.getSkinColor(R.color.GC4));
        }
        int colorSplitLine = NovelUtils.getSkinColor(R.color.GC34);
        if (lineFirst != null) {
            lineFirst.setBackgroundColor(colorSplitLine);
        }
        if (lineSecond != null) {
            lineSecond.setBackgroundColor(colorSplitLine);
        }
        if (checkbox != null) {
            Drawable checkDrawable = NovelUtils.getSkinDrawable(
                    ServiceLocator.hasPendingEvents() ? R.drawable.novel_tts_multi_roles_checkbox_selector_night:R.drawable.novel_tts_multi_roles_checkbox_selector);
            checkbox.setBackground(checkDrawable);
        }
        if (ivClose != null) {
            ivClose.setImageDrawable(NovelUtils.getSkinDrawable(R.drawable.global_tts_dialog_close));
        }
    }

    /**
     * Looks up each widget by id in the inflated root. An id absent from the layout leaves that
     * field null.
     */
    public final void bindViews(View parent) {
        rootLayout = (RelativeCardView) parent.findViewById(R.id.root_layout);

        ivTopIcon = (ImageView) parent.findViewById(R.id.iv_top_icon);
        titleView = (TextView) parent.findViewById(R.id.tv_title);
        tvDesc = (AlignTextView) parent.findViewById(R.id.tv_desc);
        btnFirst = (TextView) parent.findViewById(R.id.tv_btn_1);
        btnSecond = (TextView) parent.findViewById(R.id.tv_btn_2);
        lineFirst = parent.findViewById(R.id.v_line_1);
        lineSecond = parent.findViewById(R.id.v_line_2);
        ivClose = (ImageView) parent.findViewById(R.id.iv_close);
        checkboxLayout = parent.findViewById(R.id.checkbox_layout);
        checkbox = parent.findViewById(R.id.checkbox);
        checkboxTips = (TextView) parent.findViewById(R.id.checkbox_tips);
        spaceView = parent.findViewById(R.id.space_view);
    }

    @Override
    public void onClick(View v) {
        // A checkbox tap only flips the selected state of the view. It isn't written back to
        // params.checkboxSelected, so the current choice lives in checkbox.isSelected().
        if (v == ivClose) {
            dismiss();
        } else if (v == checkboxLayout) {
            checkbox.setSelected(!checkbox.isSelected());
        } else if (v == btnFirst) {
            dismiss();
        } else if (v == btnSecond) {
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // No title bar and a transparent window background leave only the inflated card visible,
        // so the card color from applyTheme is the background the user sees.
        dialog.getWindow().setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        return dialog;
    }
}
