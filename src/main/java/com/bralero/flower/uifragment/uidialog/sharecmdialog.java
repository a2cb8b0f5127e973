/*
 * Bottom-anchored dialog that offers a link to WeChat friends or WeChat Moments through ShareSDK's
 * OnekeyShare, or copies the link. The link, image URL and title come from the fragment arguments.
 * ButterKnife routes all four option clicks to onViewClicked. addview must fill url1, pic and name
 * before any click, because both the share path and the copy path read those fields.
 */
package com.bralero.flower.uifragment.uidialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bralero.flower.R;
import com.bralero.flower.tools.CopyButtonLibrary;
import com.bralero.flower.tools.basedialog;

import java.util.HashMap;

public class sharecmdialog extends basedialog {

    @BindView(R.id.lin_wxfriend)
    LinearLayout linWxfriend;
    @BindView(R.id.lin_wxfriends)
    LinearLayout linWxfriends;
    @BindView(R.id.lin_fuzlj)
    LinearLayout linFuzlj;
    @BindView(R.id.te_cancel)
    TextView teCancel;
    /**
     * These fields start empty and are overwritten from the argument keys "url1", "pic" and "tit".
     * A missing key therefore leaves the field null, not empty.
     */
    String url1="",pic="",name="";
    @Override
    protected int getlayoid() {
        return R.layout.sharecmdialog1;
    }

    @Override
    protected void addview() {
        // Touching outside the dialog does not close it; only the copy and cancel options call
        // dismiss.
        getDialog().setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.windowAnimations=R.style.FragmentDialogAnimation;
        Bundle bundle= getArguments();
        url1=bundle.getString("url1");
        pic=bundle.getString("pic");
        name=bundle.getString("tit");

    }

    @Override
    protected void addviewlisten() {

    }

    @Override
    protected int getdialoglocation() {
        return Gravity.BOTTOM;
    }


    /**
     * Each share option passes its platform's NAME constant so showShare targets only that
     * platform. Sharing leaves the dialog open, while copying hands url1 to CopyButtonLibrary and
     * then closes it.
     */
    @OnClick({R.id.lin_wxfriend, R.id.lin_wxfriends, R.id.lin_fuzlj, R.id.te_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lin_wxfriend:
                showShare(Wechat.NAME,url1);
                break;
            case R.id.lin_wxfriends:
                showShare(WechatMoments.NAME,url1);
                break;
            case R.id.lin_fuzlj:
                CopyButtonLibrary copyButtonLibrary=new CopyButtonLibrary(getActivity());
                copyButtonLibrary.init(url1);
                dismiss();
                break;
            case R.id.te_cancel:
                dismiss();
                break;
        }
    }
//分享
    private void showShare(String platform,String url) {

        // A new OnekeyShare request is built on every click, with the title from name, a fixed
        // text, the image from pic and the link from url. The platform is set only when it is
        // non-null, and both callers pass one.
        OnekeyShare oks = new OnekeyShare();
        if (platform != null) {
            oks.setPlatform(platform);
        }
        System.out.println(name+"  "+url1+"    "+pic+" ");
        oks.disableSSOWhenAuthorize();
        oks.setTitle(name);
        oks.setText("为爱预订，别让爱迟到");
        oks.setImageUrl(pic);
        oks.setUrl(url);
        // The callbacks have empty bodies, so success, error and cancel all leave the dialog as it
        // is.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        // 启动分享GUI
        oks.show(getActivity());
    }
}
