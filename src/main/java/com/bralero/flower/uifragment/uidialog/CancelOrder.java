/*
 * Shows a centered dialog that asks whether to cancel the current order, using the shared
 * detelegoodsdialog layout. addview reads the order id from the fragment arguments under
 * "orderid", so the caller has to set those arguments before showing the dialog. A caller
 * registers a deteleGoodsDia callback through setdetelInterface. The confirm button passes the
 * stored id to that callback and then closes the dialog. The cancel button only closes it.
 */
package com.bralero.flower.uifragment.uidialog;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.bralero.flower.R;
import com.bralero.flower.tools.basedialog;

/**
 * 取消订单
 */
public class CancelOrder extends basedialog {

    @BindView(R.id.tex_content)
    TextView texContent;
    @BindView(R.id.clear_teok)
    TextView clearTeok;
    @BindView(R.id.clear_tequxiao)
    TextView clearTequxiao;

    /**
     * Null until setdetelInterface is called. While it is null, the confirm button ignores taps
     * and the dialog stays open.
     */
    deteleGoodsDia deteleGoodsDia;


    public interface deteleGoodsDia{
        void deteleGoodsDial(String orderid);
    }

    public void setdetelInterface(deteleGoodsDia i){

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
    String orderid="";
    @Override
    protected void addview() {
       setDlialogHW(ViewGroup.LayoutParams.WRAP_CONTENT,300);
        texContent.setText("您确定要取消当前订单吗");
        // Bundle.getString returns null when the key is absent, so orderid becomes null instead of
        // staying empty.
        orderid=getArguments().getString("orderid");
        System.out.println(orderid);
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
                if(null!= deteleGoodsDia){
                    deteleGoodsDia.deteleGoodsDial(orderid);
                    dismiss();
                }
            }
        });
    }



}
