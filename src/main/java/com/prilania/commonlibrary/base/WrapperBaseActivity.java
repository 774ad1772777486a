/*
 * Gives activities a common start-up. onCreate stores the context and points ToastUtils at the
 * application context, so subclasses can show toasts after super.onCreate. The overridden
 * setContentView(int) binds the title-bar fields through ButterKnife and then runs the subclass
 * hooks, so the layout passed to it must contain tv_title and tv_title_right. The binding is
 * released in onDestroy.
 */
package com.prilania.commonlibrary.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.prilania.commonlibrary.R;
import com.prilania.commonlibrary.utils.ToastUtils;

/**
 * Base screen: binds the subclass's views once its layout is set, then runs initView() and
 * bindEvent(); the title bar shows a title and an optional right-hand action.
 */
public abstract class WrapperBaseActivity extends Activity implements View.OnClickListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    protected Context mContext;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        ToastUtils.init(getApplicationContext());
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding has to follow super.setContentView, because the views exist only once the layout
        // is inflated. initView and bindEvent can then rely on the bound fields.
        unbinder = ButterKnife.bind(this);
        initView();
        bindEvent();
    }

    public abstract void initView();

    public abstract void bindEvent();

    protected void initToolBar(String title) {
        tvTitle.setText(title);
    }

    protected void showRightTitle(String text) {
        tvTitleRight.setText(text);
    }

    /**
     * Taps on the right-hand title go to this activity's onClick, which each subclass implements.
     */
    protected void setRightTitleOnClickListener() {
        tvTitleRight.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }
}
