/*
 * Centered dialog with two image buttons. Close dismisses the dialog, and img_liqu calls the
 * gethongbao callback while leaving the dialog open. The callback has to be registered through
 * sethonbao before that button is pressed, because onViewClicked calls it directly.
 */
package com.bralero.flower.uifragment.uidialog;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bralero.flower.R;
import com.bralero.flower.tools.basedialog;

public class xinrenDialog extends basedialog {
    gethongbao gethongbao;


    public void sethonbao(xinrenDialog.gethongbao gethongbao){
        this.gethongbao=gethongbao;
    }


    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.img_liqu)
    ImageView imgLiqu;

    @Override
    protected int getlayoid() {
        return R.layout.xinrendialog;
    }

    @Override
    protected void addview() {

    }

    @Override
    protected void addviewlisten() {

    }

    @Override
    protected int getdialoglocation() {
        return Gravity.CENTER;
    }



    @OnClick({R.id.img_close, R.id.img_liqu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                dismiss();
                break;
            case R.id.img_liqu:
                gethongbao.gethongbao();
                break;
        }
    }
    /**
     * This callback takes no arguments and is invoked on each img_liqu click.
     */
    public interface gethongbao{
        void gethongbao();
    }
}
