/*
 * Wraps the views of the profile-editing layout, with its name, nickname, phone and
 * messaging-account fields, avatar and save button, in typed final fields. inflate builds the
 * layout and passes its root to bind, and bind is the only route to the private constructor. bind
 * requires thirteen child IDs and throws at the first one it cannot find, so a returned binding
 * never holds a null field. The layout root must be a LinearLayout because bind casts it to one.
 */
package com.hz.wzsdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.wzsdk.ui.R;

/**
 * One instance per inflated layout. The final fields fix the view references at bind time, so
 * reading the current text of the EditText fields is done through these references and not through
 * new lookups.
 */
public final class FragmentFissionsInviteMyInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etName;

    @NonNull
    public final EditText etNickname;

    @NonNull
    public final EditText etPhone;

    @NonNull
    public final EditText etQq;

    @NonNull
    public final EditText etWechat;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivAvatarProblem;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivNicknameProblem;

    @NonNull
    public final ImageView ivQrcode;

    @NonNull
    public final RelativeLayout rlTitle;

    @NonNull
    public final TextView tvContactService;

    @NonNull
    public final TextView tvSave;

    /**
     * Private so that an instance exists only after bind has checked every view for null. The
     * constructor just stores what it receives.
     */
    private FragmentFissionsInviteMyInfoBinding(@NonNull LinearLayout rootView, @NonNull EditText etName,
            @NonNull EditText etNickname, @NonNull EditText etPhone, @NonNull EditText etQq,
            @NonNull EditText etWechat, @NonNull ImageView ivAvatar, @NonNull ImageView ivAvatarProblem,
            @NonNull ImageView ivBack, @NonNull ImageView ivNicknameProblem, @NonNull ImageView ivQrcode,
            @NonNull RelativeLayout rlTitle, @NonNull TextView tvContactService, @NonNull TextView tvSave) {
        this.rootView = rootView;
        this.etName = etName;
        this.etNickname = etNickname;
        this.etPhone = etPhone;
        this.etQq = etQq;
        this.etWechat = etWechat;
        this.ivAvatar = ivAvatar;
        this.ivAvatarProblem = ivAvatarProblem;
        this.ivBack = ivBack;
        this.ivNicknameProblem = ivNicknameProblem;
        this.ivQrcode = ivQrcode;
        this.rlTitle = rlTitle;
        this.tvContactService = tvContactService;
        this.tvSave = tvSave;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFissionsInviteMyInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFissionsInviteMyInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the parent only supplies layout params. This keeps the
        // inflated layout root, not the parent, as the view handed to bind.
        View root = inflater.inflate(R.layout.fragment_fissions_invite_my_info, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent fails here with a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFissionsInviteMyInfoBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Every failed lookup breaks out of this block with id set to the ID that could not be
        // found, and the code after the block reports it.
        missingId: {
            id = R.id.et_name;
            // The lookup covers the views below rootView and casts the match to EditText, so a
            // view of another class under this ID throws ClassCastException rather than being
            // treated as missing.
            EditText etName = ViewBindings.findChildViewById(rootView, id);
            if (etName == null) {
                break missingId;
            }

            id = R.id.et_nickname;
            EditText etNickname = ViewBindings.findChildViewById(rootView, id);
            if (etNickname == null) {
                break missingId;
            }

            id = R.id.et_phone;
            EditText etPhone = ViewBindings.findChildViewById(rootView, id);
            if (etPhone == null) {
                break missingId;
            }

            id = R.id.et_qq;
            EditText etQq = ViewBindings.findChildViewById(rootView, id);
            if (etQq == null) {
                break missingId;
            }

            id = R.id.et_wechat;
            EditText etWechat = ViewBindings.findChildViewById(rootView, id);
            if (etWechat == null) {
                break missingId;
            }

            // Order matters only for the error message. With both iv_avatar and tv_save absent,
            // for example, the exception names iv_avatar because it is checked first.
            id = R.id.iv_avatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_avatar_problem;
            ImageView ivAvatarProblem = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatarProblem == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_nickname_problem;
            ImageView ivNicknameProblem = ViewBindings.findChildViewById(rootView, id);
            if (ivNicknameProblem == null) {
                break missingId;
            }

            id = R.id.iv_qrcode;
            ImageView ivQrcode = ViewBindings.findChildViewById(rootView, id);
            if (ivQrcode == null) {
                break missingId;
            }

            id = R.id.rl_title;
            RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlTitle == null) {
                break missingId;
            }

            id = R.id.tv_contact_service;
            TextView tvContactService = ViewBindings.findChildViewById(rootView, id);
            if (tvContactService == null) {
                break missingId;
            }

            id = R.id.tv_save;
            TextView tvSave = ViewBindings.findChildViewById(rootView, id);
            if (tvSave == null) {
                break missingId;
            }

            // Runs only after all thirteen views were found. The cast to LinearLayout fails if the
            // layout root is of another type.
            return new FragmentFissionsInviteMyInfoBinding((LinearLayout) rootView, etName, etNickname,
                    etPhone, etQq, etWechat, ivAvatar, ivAvatarProblem, ivBack, ivNicknameProblem,
                    ivQrcode, rlTitle, tvContactService, tvSave);
        }
        // Converts the failing numeric ID into its resource name so the NullPointerException
        // message says which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
