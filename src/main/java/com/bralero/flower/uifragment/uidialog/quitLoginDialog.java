/*
 * Shows a centered confirmation dialog with a logout prompt and two buttons. Cancel dismisses it.
 * OK hands cartid to the deteleGoodsDia callback set through setdetelInterface and then dismisses.
 */
package com.bralero.flower.uifragment.uidialog;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.bralero.flower.R;
import com.bralero.flower.tools.basedialog;

public class quitLoginDialog extends basedialog {

    @BindView(R.id.tex_content)
    TextView texContent;
    @BindView(R.id.clear_teok)
    TextView clearTeok;
    @BindView(R.id.clear_tequxiao)
    TextView clearTequxiao;
    /**
     * Starts as an empty string and is passed unchanged to the callback on confirm.
     */
    String cartid = "";
    deteleGoodsDia deteleGoodsDia;

    public void setdetelInterface(quitLoginDialog.deteleGoodsDia detelInterface) {
        this.deteleGoodsDia = detelInterface;
    }

    @Override
    protected void addview() {
        // Passes WRAP_CONTENT and 300 to setDlialogHW before the prompt text is set.
        setDlialogHW(ViewGroup.LayoutParams.WRAP_CONTENT,300);
        texContent.setText("您确定要退出登录吗");
       System.out.println(cartid);
    }


    @Override
    protected void addviewlisten() {

        clearTequxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        clearTeok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no callback set, OK does nothing and the dialog stays open.
                if (deteleGoodsDia != null) {
                    deteleGoodsDia.deteleGoodsDial(cartid);
                    dismiss();
                }
            }
        });
    }

    @Override
    protected int getlayoid() {
        return R.layout.detelegoodsdialog;
    }

    @Override
    protected int getdialoglocation() {
        return Gravity.CENTER;
    }

    /**
     * Called on confirm, with cartid as its only argument.
     */
    public interface deteleGoodsDia {
        void deteleGoodsDial(String cartid);
    }
}
