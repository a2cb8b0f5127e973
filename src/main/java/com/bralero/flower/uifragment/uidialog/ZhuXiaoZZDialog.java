/*
 * Asks the user to confirm closing their account, using the shared detelegoodsdialog layout with
 * the cancel button relabeled. The cancel button closes the dialog. The confirm button calls the
 * zhuxiaozhangh callback registered through setdetelInterface and leaves the dialog open, so the
 * caller decides when it goes away.
 */
package com.bralero.flower.uifragment.uidialog;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.bralero.flower.R;
import com.bralero.flower.tools.basedialog;

public class ZhuXiaoZZDialog extends basedialog {

    @BindView(R.id.tex_content)
    TextView texContent;
    @BindView(R.id.clear_teok)
    TextView clearTeok;
    @BindView(R.id.clear_tequxiao)
    TextView clearTequxiao;

    /**
     * Set only by setdetelInterface, and used by the confirm button without a check.
     */
    zhuxiaozhangh deteleGoodsDia;


    public interface zhuxiaozhangh{
        void zhuxiaozhanghl();
    }

    public void setdetelInterface(zhuxiaozhangh i){

        deteleGoodsDia=i;
    }

    @Override
    protected int getlayoid() {
        return R.layout.detelegoodsdialog;
    }

    @Override
    protected int getdialoglocation() {
        return Gravity.CENTER;
    }
    @Override
    protected void addview() {
       setDlialogHW(ViewGroup.LayoutParams.WRAP_CONTENT,300);
        texContent.setText("您确定要注销账号吗？请慎重哦");
        // Only the cancel label is replaced; the confirm button keeps the text from the layout.
        clearTequxiao.setText("点错了");
    }

    @Override
    protected void addviewlisten() {
        clearTequxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismiss();
            }
        });

        clearTeok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // setdetelInterface must have been called before this tap, because the
                    // callback is invoked directly.
                    deteleGoodsDia.zhuxiaozhanghl();
            }
        });
    }



}
