/*
 * Tells a user signed in through WeChat that no phone number is bound, and offers to bind one. The
 * dialog reuses the shared detelegoodsdialog layout but relabels both buttons. The bind button
 * opens bandingActivity, the other button opens MainActivity, and each then closes the dialog.
 * Navigation goes through the host activity, so no callback is involved.
 */
package com.bralero.flower.uifragment.uidialog;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.bralero.flower.MainActivity;
import com.bralero.flower.R;
import com.bralero.flower.tools.basedialog;
import com.bralero.flower.uiActivity.bandingActivity;

public class IsToBandingPhone extends basedialog {

    @BindView(R.id.tex_content)
    TextView texContent;
    @BindView(R.id.clear_teok)
    TextView clearTeok;
    @BindView(R.id.clear_tequxiao)
    TextView clearTequxiao;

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
        texContent.setText(" 当前微信登录没有绑定手机号，是否去绑定？");
        // The button ids keep their layout names. After relabeling, clearTeok shows the decline
        // text and clearTequxiao shows the bind text, and the listeners below match the new
        // labels.
        clearTeok.setText("不用了");
        clearTequxiao.setText("去绑定手机号");
    }

    @Override
    protected void addviewlisten() {
        clearTequxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getActivity() is only non-null while the dialog is attached, so the tap must
                // arrive while it is still showing.
                getActivity().startActivity(new Intent(getActivity(), bandingActivity.class));
                dismiss();
            }
        });

        clearTeok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().startActivity(new Intent(getActivity(), MainActivity.class));
                dismiss();
            }
        });
    }



}
