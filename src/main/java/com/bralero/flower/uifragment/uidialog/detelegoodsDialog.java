/*
 * A centered confirmation dialog for removing one cart item. It reads the id from the "goodsid"
 * argument and, when OK is tapped, hands it to the listener registered through setdetelInterface,
 * then closes; cancel only closes.
 */
package com.bralero.flower.uifragment.uidialog;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.bralero.flower.R;
import com.bralero.flower.tools.basedialog;

public class detelegoodsDialog extends basedialog {

    @BindView(R.id.tex_content)
    TextView texContent;
    @BindView(R.id.clear_teok)
    TextView clearTeok;
    @BindView(R.id.clear_tequxiao)
    TextView clearTequxiao;

    @Override
    protected int getdialoglocation() {
        return Gravity.CENTER;
    }

    @Override
    protected int getlayoid() {
        return R.layout.detelegoodsdialog;
    }

    String cartid = "";

    @Override
    protected void addview() {
        // Width wraps the content while the height is fixed at 300.
        setDlialogHW(ViewGroup.LayoutParams.WRAP_CONTENT, 300);
        cartid = getArguments().getString("goodsid");
        System.out.println(cartid);
    }

    deteleGoodsDia deteleGoodsDia;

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
                // With no listener the OK tap does nothing and the dialog stays open, so
                // setdetelInterface must be called before the user can confirm.
                if (deteleGoodsDia != null) {
                    deteleGoodsDia.deteleGoodsDial(cartid);
                    dismiss();
                }
            }
        });
    }

    public interface deteleGoodsDia {
        void deteleGoodsDial(String cartId);
    }

    /**
     * Replaces any earlier listener; only the last one set receives the id.
     */
    public void setdetelInterface(deteleGoodsDia listener) {
        this.deteleGoodsDia = listener;
    }
}
