package com.hz.wzsdk.ui.ui.fragments.customer;

import android.view.View;
import android.widget.TextView;

import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.config.ContactServiceBean;
import com.hz.wzsdk.ui.R;
import com.lanmelor.FieldMarker;
import com.lanmelor.ValidationPresenter;

/**
 * 进群领口令: like AddCustomerServiceFragment, but the password comes from the QQ group (contact
 * type 1 with a group link): the button joins the group, and the password is checked as red
 * command type 2.
 */
public class GroupPasswordFragment extends AddCustomerServiceFragment {
    /** PluginInjector injects only the page class's own fields: the base page's presenter comes from here. */
    @FieldMarker
    private ValidationPresenter presenter;

    public static GroupPasswordFragment newInstance() {
        return new GroupPasswordFragment();
    }

    @Override
    public void initData() {
        mPresenter = presenter;
        super.initData();
    }

    @Override
    protected int packetType() {
        return 2;
    }

    @Override
    protected String title() {
        return "进群领口令";
    }

    @Override
    protected void showEntrance(ContactServiceBean bean) {
        findViewById(R.id.frame_qrcode).setVisibility(View.GONE);
        TextView join = findViewById(R.id.tv_join);
        join.setVisibility(View.VISIBLE);
        join.setText("加入QQ群获取口令");
        join.setOnClickListener(v -> QuickManager.INSTANCE.startWithAndroid(getActivity(), "JOIN_QQ_GROUP", bean.getUrl()));
    }
}
