package com.bralero.flower.uifragment.uidialog;

import android.annotation.SuppressLint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bralero.flower.R;
import com.bralero.flower.tools.basedialog;

/**
 * The lint check for fragments with non-default constructors is suppressed because the callback
 * arrives through the constructor. The no-arg constructor is what the framework uses to re-create
 * the dialog (rotation, process restore); such a dialog has no callback and closes itself.
 */
@SuppressLint("ValidFragment")
public class IsGoToLoginDialog extends basedialog {

    @BindView(R.id.tex_content)
    TextView texContent;
    @BindView(R.id.tev_buy)
    TextView tevBuy;
    @BindView(R.id.tev_login)
    TextView tevLogin;

    public interface gotoConfirmOrder{
        void gotoConfirmOr();//去下单
        void gotoLogin();//去登录
    }

    gotoConfirmOrder confirmOrder;

    public IsGoToLoginDialog() {
    }

    public IsGoToLoginDialog(gotoConfirmOrder confirmOrder) {

        // confirmOrder must not be null, because both buttons call it directly.
        this.confirmOrder=confirmOrder;
    }



    @Override
    protected int getlayoid() {
        return R.layout.isneedtologin;
    }

    @Override
    protected int getdialoglocation() {
        return Gravity.CENTER;
    }

    @Override
    protected void addview() {
        // Re-created by the framework: the callback is gone, so the user taps again on the screen.
        if (confirmOrder == null) {
            dismissAllowingStateLoss();
        }
        // Touches outside the dialog do not close it.
        getDialog().setCanceledOnTouchOutside(false);
        setDlialogHW(ViewGroup.LayoutParams.WRAP_CONTENT,300);
        texContent.setText("您是否需要先登录然后购买？");
    }

    @Override
    protected void addviewlisten() {

    }

    @OnClick({R.id.tev_buy, R.id.tev_login})
    public void onViewClicked(View view) {
        // Each branch runs the callback first and then dismisses the dialog.
        switch (view.getId()) {
            case R.id.tev_buy:
                confirmOrder.gotoConfirmOr();
                dismiss();
                break;
            case R.id.tev_login:
                confirmOrder.gotoLogin();
                dismiss();
                break;
        }
    }
}
