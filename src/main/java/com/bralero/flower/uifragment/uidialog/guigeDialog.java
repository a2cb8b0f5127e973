/*
 * Shows a bottom dialog with a picture, a name, a price and a two-column grid of spec entries
 * drawn from list, plus a close button that dismisses it. The grid adapter does its own binding
 * and draws only the entry at position 0 as selected. getguige is a no-argument callback that a
 * caller stores through setGetguige.
 */
package com.bralero.flower.uifragment.uidialog;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bralero.flower.R;
import com.bralero.flower.bean.guigebean;
import com.bralero.flower.tools.basedialog;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class guigeDialog extends basedialog {

    @BindView(R.id.img_picture)
    ImageView imgPicture;
    @BindView(R.id.tev_name)
    TextView tevName;
    @BindView(R.id.ima_close)
    ImageView imaClose;
    @BindView(R.id.tev_price)
    TextView tevPrice;
    @BindView(R.id.recyc_guige)
    RecyclerView recycGuige;
    @BindView(R.id.tev_ok)
    TextView tevOk;
    CommonAdapter adapter;
    List<guigebean> list = new ArrayList<>();
    getguige getguige;

    public void setGetguige(guigeDialog.getguige getguige) {
        this.getguige = getguige;
    }

    @Override
    protected void addview() {
        adapter = new CommonAdapter(getActivity(), R.layout.guigedata, list) {

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
                final TextView tev_guige = holder.itemView.findViewById(R.id.tev_guige);

                // only the first entry starts out selected
                if (position == 0) {
                    tev_guige.setSelected(true);
                } else {
                    tev_guige.setSelected(false);
                }
            }

            @Override
            protected void convert(ViewHolder holder, Object o, int position) {

            }
        };
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        // Two columns, filled row by row and scrolling vertically.
        gridLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recycGuige.setLayoutManager(gridLayoutManager);
        recycGuige.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void addviewlisten() {
        imaClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    protected int getlayoid() {
        return R.layout.guigedialog;
    }

    @Override
    protected int getdialoglocation() {
        return Gravity.BOTTOM;
    }

    /**
     * A caller-supplied hook with no arguments, held in the getguige field.
     */
    public interface getguige {
        void getguigeiml();
    }
}
