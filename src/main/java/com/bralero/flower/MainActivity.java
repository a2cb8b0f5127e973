/*
 * Runs the app's main screen: a pager of five fragments with a bottom bar of five image and text
 * tabs that changeTab keeps in step, whether it gets a page position from the pager or a tab
 * layout id from clicks, events or the back key. AddView sets up the status bar, configures and
 * logs in to the chat service, requests permissions, registers with EventBus and asks the server
 * for the latest version. A higher server versionCode opens an update dialog whose button checks
 * storage permission, downloads the APK, checks its package name and signatures against the
 * installed app, and opens the installer. Chat callbacks count unread messages and post the count
 * through EventBus. Back presses go through exit, which returns to the first tab or quits on a
 * second press within two seconds.
 */
package com.bralero.flower;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.weblibrary.Bean.TitleTheme;
import com.example.weblibrary.CallBack.LoginCallback;
import com.example.weblibrary.CallBack.MessageCallback;
import com.example.weblibrary.Manager.VP53Manager;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.bralero.flower.App.App_;
import com.bralero.flower.App.BaseActivity_;
import com.bralero.flower.tools.ActivityCollector;
import com.bralero.flower.tools.Cannotscroll_viewpager;
import com.bralero.flower.tools.SPUtils;
import com.bralero.flower.tools.configParams;
import com.bralero.flower.tools.paramsDataBean;
import com.bralero.flower.tools.parmsA;
import com.bralero.flower.tools.utils.Config;
import com.bralero.flower.uifragment.Customizes;
import com.bralero.flower.uifragment.classify;
import com.bralero.flower.uifragment.homepage;
import com.bralero.flower.uifragment.myCart;
import com.bralero.flower.uifragment.personalCenter;
import com.bralero.flower.uifragment.uidialog.shenji;
import com.mob.MobSDK;
import com.mob.OperationCallback;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.DownloadProgressCallBack;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主界面
 */
public class MainActivity extends BaseActivity_ implements MessageCallback {

    /**
     * Each tab i has an image, a text and a clickable container; the selected state of the image
     * and text is what shows a tab as current.
     */
    @BindView(R.id.ima_1)
    ImageView ima1;
    @BindView(R.id.te_1)
    TextView te1;
    @BindView(R.id.lin1)
    LinearLayout lin1;
    @BindView(R.id.ima_2)
    ImageView ima2;
    @BindView(R.id.te_2)
    TextView te2;
    @BindView(R.id.lin2)
    LinearLayout lin2;
    @BindView(R.id.ima_3)
    ImageView ima3;
    @BindView(R.id.te_3)
    TextView te3;
    /**
     * The third container is a RelativeLayout, unlike the others; the binding class casts the view
     * to this exact type.
     */
    @BindView(R.id.lin3)
    RelativeLayout lin3;
    @BindView(R.id.ima_4)
    ImageView ima4;
    @BindView(R.id.te_4)
    TextView te4;
    @BindView(R.id.lin4)
    LinearLayout lin4;
    @BindView(R.id.ima_5)
    ImageView ima5;
    @BindView(R.id.te_5)
    TextView te5;
    @BindView(R.id.lin5)
    LinearLayout lin5;
    /**
     * Holds the five pages; its page change listener feeds changeTab.
     */
    @BindView(R.id.vpager)
    Cannotscroll_viewpager viewpager;
    /**
     * The order of this list fixes page positions 0 to 4, which changeTab maps to tabs 1 to 5 and
     * to lin1 to lin5.
     */
    private List<Fragment> fragment = new ArrayList<Fragment>();
    /**
     * The views highlighted now; changeTab clears these first, so they must be set before any page
     * change, as AddView does with tab 1.
     */
    ImageView ivCurrent;
    TextView tvCurrent;
    /**
     * One dialog instance is reused; AddView checks isAdded before showing it so it is never shown
     * twice.
     */
    shenji shenji = new shenji();
    parmsA parms = new parmsA();
    /**
     * Last position reported by onPageSelected; exit reads it to decide whether Back returns to
     * the first tab.
     */
    int vppos = 0;
    /**
     * Asked for at startup by quanxian(); write access is checked again before a download.
     */
    private String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
    /**
     * Time of the last "press again" prompt; starting at 0 makes the first Back on tab 1 always
     * prompt.
     */
    private long exitTime = 0;

    @Override
    protected void SetViewListen() {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void AddView() {
        // Status bar colour, dark icons and window fitting come from ImmersionBar.
        ImmersionBar.with(this)
                .statusBarColor(R.color.FFD)
                .statusBarDarkFont(true, 0f)
                .fitsSystemWindows(true)
                .init();
        try {
            ApplicationInfo appInfo = getPackageManager()
                    .getApplicationInfo(getPackageName(),
                            PackageManager.GET_META_DATA);
            // The channel value is only printed; concatenating with "" turns an absent key into
            // the text "null".
            String msg = appInfo.metaData.get("UMENG_CHANNEL") + "";
            System.out.println("UMLog  " + msg);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Applies the chat screen settings and then starts the chat login.
        initChart();
        // Reports a granted policy result to MobSDK; both callbacks ignore the outcome.
        MobSDK.submitPolicyGrantResult(true, new OperationCallback<Void>() {
            @Override
            public void onComplete(Void data) {

            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
        quanxian();
        // Needed for getmess to receive paramsDataBean events.
        EventBus.getDefault().register(this);
        // openid comes from the stored cookie and uid from shared preferences; uid is read again
        // when the version reply arrives.
        App_.openid = App_.getInstance().getcookie("cookie");
        App_.uid = getSharePre("uid");

        // Version check: a POST with the parms values, a timestamp and a 10 s connect timeout. The
        // reply needs a data object with versionCode (a numeric string), android_url,
        // android_new_version_info.content, version and type; a missing key raises JSONException,
        // which is printed, and no dialog opens.
        EasyHttp.post("/index.html?act=app_version")
                .params(parms.getParms())
                .connectTimeout(1000 * 10)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        // A failed request only prints; no dialog opens and isshowHb keeps its
                        // value.
                        System.out.println("eee");
                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject data = new JSONObject(response).getJSONObject("data");
                            final int versionCode = Integer.valueOf(data.getString("versionCode"));
                            final String url = data.getString("android_url");
                            String txt = data.getJSONObject("android_new_version_info").getString("content");
                            App_.uid = getSharePre("uid");
                            // getVersionCode falls back to 1 on failure, so in that case any server
                            // versionCode above 1 opens the update dialog.
                            if (versionCode > getVersionCode()) {
                                // isshowHb becomes false while an update is offered and true when
                                // the app is current; it is static, so other code can read it.
                                isshowHb = false;
                                if (!shenji.isAdded()) {
                                    Bundle args = new Bundle();
                                    args.putString("url", url);
                                    // The dialog receives url, bbh, txt and type; bbh is "V" plus
                                    // the server's version string, so "2.1" becomes "V2.1".
                                    args.putString("bbh", "V" + data.getString("version"));

                                    args.putString("txt", txt);
                                    args.putString("type", data.getString("type"));
                                    shenji.setArguments(args);
                                    // The dialog's button passes the download url to
                                    // quanxian(String), which checks storage permission before
                                    // downloading.
                                    shenji.setShejiClick(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            quanxian(url);
                                        }
                                    }).show(getFragmentManager(), "bbgx");

                                }
                            } else {
                                isshowHb = true;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });


        fragment.add(new homepage());
        fragment.add(new classify());
        fragment.add(new Customizes());
        fragment.add(new myCart());
        fragment.add(new personalCenter());
        // Tab 1 starts highlighted to match page 0, and these references give changeTab something
        // to clear on its first call.
        ivCurrent = ima1;
        tvCurrent = te1;
        ima1.setSelected(true);
        te1.setSelected(true);
        // The adapter hands back the instances already in the list rather than creating new ones.
        viewpager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragment.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragment.get(position);
            }
        });
        // The limit equals the page count, 5, so every page stays alive while the user switches
        // tabs.
        viewpager.setOffscreenPageLimit(fragment.size());
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Recorded before changeTab so exit sees the page that is actually shown.
                vppos = position;
                changeTab(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Asks for all three permissions only when any of them is missing; the results are ignored.
     */
    public void quanxian() {
        if (!PermissionsUtil.hasPermission(this, permissions)) {

            PermissionsUtil.requestPermission(this, new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permissions) {
                }

                @Override
                public void permissionDenied(@NonNull String[] permissions) {
                }
            }, permissions);

        }
    }

    /**
     * Takes two kinds of input: 0 to 4 are page positions from onPageSelected, where the pager has
     * already moved, so only the highlight changes; R.id.lin1 to lin5 come from clicks, events and
     * Back, and also move the pager. Any other value only clears the current highlight.
     */
    private void changeTab(int position) {
        ivCurrent.setSelected(false);
        tvCurrent.setSelected(false);
        switch (position) {
            case 0:
                ima1.setSelected(true);
                ivCurrent = ima1;
                te1.setSelected(true);
                tvCurrent = te1;
                break;
            case 1:
                ima2.setSelected(true);
                ivCurrent = ima2;
                te2.setSelected(true);
                tvCurrent = te2;
                break;
            case 2:
                ima3.setSelected(true);
                ivCurrent = ima3;
                te3.setSelected(true);
                tvCurrent = te3;
                break;
            case 3:
                ima4.setSelected(true);
                ivCurrent = ima4;
                te4.setSelected(true);
                tvCurrent = te4;
                break;
            case 4:
                ima5.setSelected(true);
                ivCurrent = ima5;
                te5.setSelected(true);
                tvCurrent = te5;
                break;
            case R.id.lin1:
                // Jumps with no animation. For a ViewPager this also fires onPageSelected, which
                // sets vppos and calls changeTab(0); both paths select the same views, so the end
                // state is the same.
                viewpager.setCurrentItem(0, false);
                ima1.setSelected(true);
                ivCurrent = ima1;
                te1.setSelected(true);
                tvCurrent = te1;
                break;
            case R.id.lin2:
                viewpager.setCurrentItem(1, false);
                ima2.setSelected(true);
                ivCurrent = ima2;
                te2.setSelected(true);
                tvCurrent = te2;
                break;
            case R.id.lin3:
                viewpager.setCurrentItem(2, false);
                ima3.setSelected(true);
                ivCurrent = ima3;
                te3.setSelected(true);
                tvCurrent = te3;
                break;
            case R.id.lin4:
                viewpager.setCurrentItem(3, false);
                ima4.setSelected(true);
                ivCurrent = ima4;
                te4.setSelected(true);
                tvCurrent = te4;
                break;
            case R.id.lin5:
                viewpager.setCurrentItem(4, false);
                ima5.setSelected(true);
                ivCurrent = ima5;
                te5.setSelected(true);
                tvCurrent = te5;
                break;
        }
    }


    /**
     * A click on the tab that is already selected does nothing; otherwise the container id goes to
     * changeTab, which moves the pager.
     */
    @OnClick({R.id.lin1, R.id.lin2, R.id.lin3, R.id.lin4, R.id.lin5})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lin1:
                if (ima1.isSelected()) {
                    return;
                }
                changeTab(R.id.lin1);
                break;
            case R.id.lin2:
                if (ima2.isSelected()) {
                    return;
                }
                changeTab(R.id.lin2);
                break;
            case R.id.lin3:
                if (ima3.isSelected()) {
                    return;
                }
                changeTab(R.id.lin3);

                break;
            case R.id.lin4:
                if (ima4.isSelected()) {
                    return;
                }
                changeTab(R.id.lin4);

                break;
            case R.id.lin5:
                if (ima5.isSelected()) {
                    return;
                }
                changeTab(R.id.lin5);


                break;
        }
    }

    /**
     * Returns the installed versionCode, or 1 if the lookup throws.
     */
    public int getVersionCode() {
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            return info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 1;
    }


    /**
     * With write permission already granted it downloads straight away; otherwise it asks first,
     * downloads only on grant and shows a message on denial.
     */
    public void quanxian(final String url) {
        if (PermissionsUtil.hasPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (shenji != null) {
                shenji.setPro("正在下载中");
            }
            download(url);
        } else {
            PermissionsUtil.requestPermission(MainActivity.this, new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permissions) {
                    shenji.setPro("正在下载中");
                    download(url);
                }

                @Override
                public void permissionDenied(@NonNull String[] permissions) {

                    toaste_ut("你没有开启存储权限，无法更新下载");

                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    /**
     * Saves to a fixed folder and file name, shows progress in the dialog and, on completion,
     * checks the file before starting the installer.
     */
    public void download(String url) {
        EasyHttp.downLoad(url)
                .savePath("/sdcard/test/QQ")
                .saveName("release_10000484.apk")
                .execute(new DownloadProgressCallBack<String>() {
                    @Override
                    public void update(long bytesRead, long contentLength, boolean done) {
                        // Multiply before dividing so integer division keeps precision. For
                        // example, 512 of 2048 bytes gives 512*100/2048 = 25, while dividing first
                        // would give 0. Without a content length (0 or -1) it shows 0 until done.
                        int progress = contentLength > 0 ? (int) (bytesRead * 100 / contentLength) : (done ? 100 : 0);
                        System.out.println(progress + "  ddd");
                        if (MainActivity.this.shenji != null) {
                            MainActivity.this.shenji.setPro(progress + "%");
                        }
                        if (done) {
                            toaste_ut("下载完成开始安装");
                        }
                    }

                    @Override
                    public void onStart() {

                        toaste_ut("开始下载安装包");
                    }

                    @Override
                    public void onComplete(String path) {
                        File file = new File(path);//这是文件
                        // A file that fails the check is deleted and never handed to the
                        // installer.
                        if (!isSignedAsThisApp(file)) {
                            file.delete();
                            toaste_ut("安装包校验失败，无法安装");
                            return;
                        }
                        toaste_ut("下载完成开始安装");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            Uri uri = FileProvider.getUriForFile(MainActivity.this, "com.bralero.flower.fileprovider", file);//7.0以上
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            intent.setDataAndType(uri, "application/vnd.android.package-archive");
                            MainActivity.this.startActivity(intent);
                        } else {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                            MainActivity.this.startActivity(intent);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                    }

                });
    }

    /**
     * True only when the archive parses, declares this app's package name, carries signatures and
     * its signature array equals the installed one element by element in the same order. A lookup
     * failure gives false.
     */
    private boolean isSignedAsThisApp(File file) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || !getPackageName().equals(archive.packageName) || archive.signatures == null) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isshowHb = false;

    /**
     * Delivered on the main thread. fenlei switches to tab 2 and home to tab 1; any other message,
     * including the unread count this class posts itself, is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getmess(paramsDataBean event) {
        if (event == null) {
            return;
        }
        if (event.getMsg().equals(configParams.fenlei)) {
            System.out.println("dddddddddddddddd");
            changeTab(R.id.lin2);
        } else if (event.getMsg().equals(configParams.home)) {
            changeTab(R.id.lin1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back skips super, so the default handling never finishes the activity on its own; exit
        // decides.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    // do back
    public void exit() {
        // The 2000 ms window is checked before the tab. Prompt at t=10000 with exitTime 0 gives
        // exitTime 10000; a press at 11500 (1500 ms later) quits, while one at 12500 prompts
        // again. Within the window the app quits even from another tab.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            if (vppos != 0) {
                changeTab(R.id.lin1);

            } else {
                toaste_ut("再按一次，退出APP");
                exitTime = System.currentTimeMillis();
            }

        } else {
            // The chat service is closed before the activities are closed and this one finishes.
            VP53Manager.getInstance().quitService(null);
            ActivityCollector.getInstance().exitApp();
            finish();
        }
    }

    /**
     * 初始化聊天室配置
     */
    private void initChart() {
        // Builder-style chat settings, which take effect in apply(); login starts only after that.
        VP53Manager.getInstance()
                .getChatConfigManager()
                //------------------------基础设置--------------------------------
                // 设置状态栏颜色
                .setStatusBarColor(getResources().getColor(R.color.white))

                // 设置toolbar是否显示
                .setToolbarVisible(true)

                // 设置title返回按钮图片
                .setTitleBackImage(R.drawable.ic_arrow_back_20dp)

                // 设置title背景色
                .setTitleBackgroundColor(getResources().getColor(R.color.white))
                .setTitleTheme(TitleTheme.black)

                // title阴影
                .setTitleElevationHeight(1)

                /***************************************聊天设置**************************************/

                // 聊天提示背景和文字颜色
                .setSystemTipsBackgroundColor(getResources().getColor(R.color.system_tips_background))
                .setSystemTipsTextColor(getResources().getColor(R.color.system_tips_text))

                // 右边聊天气泡背景和文字颜色
                .setRightChatBubbleBackgroundColor(getResources().getColor(R.color.ee))
                .setRightChatTextColor(Color.BLACK)

                // 右边聊天气泡背景圆角半径
                .setRightChatBubbleRadius(5)

                // 左边聊天气泡背景和文字颜色
                .setLeftChatBubbleBackgroundColor(getResources().getColor(R.color.light_gray))
                .setLeftChatTextColor(Color.BLACK)

                // 左边聊天气泡背景圆角半径
                .setLeftChatBubbleRadius(5)

                // 下拉刷新
                .setRefreshingHeaderText("下拉刷新")
                .setRefreshingNoMoreHeaderText("没有更多消息啦")

                // 设置欢迎用语
                .setWelcomeText("欢迎您的咨询，期待为您服务")

                // 下拉刷新文字颜色
                .setRefreshingHeaderTextColor(getResources().getColor(R.color.ee))
        .apply();
        loginService();
    }

    /**
     * Coordinates two callbacks that may come in either order. If load finishes before a visitor
     * id is stored, this flag lets onLoginSuccess load the list; if login comes first,
     * onLoadFinish finds the saved id and loads it. In the usual case the list loads once.
     */
    boolean isLoadFinish = false;

    /**
     * 登录聊天接口
     */
    private void loginService() {
        // The key adds Config.arg to a fixed prefix; "" is returned when nothing is stored yet.
        final String visitor = String.valueOf(
                SPUtils.get("single_visitorID" + Config.arg, ""));
        Log.i("chromium_library_demo", "LoginService: " + visitor);
        /*
         * @param String 传User标识
         * @param LoginCallback 登录之后的回调, 成功或者失败
         */
        VP53Manager.getInstance().loginService(visitor, new LoginCallback() {
            @Override
            public void onLoadFinish() {
                Log.i("chromium_library_demo", "onLoadFinish");
                // Read again, because onLoginSuccess may have saved an id since login started.
                final String visitor = String.valueOf(
                        SPUtils.get("single_visitorID" + Config.arg, ""));
                if (!visitor.isEmpty()) {
                    VP53Manager.getInstance().loadChatList(visitor, MainActivity.this);
                } else {
                    isLoadFinish = true;
                }
            }

            @Override
            public void onLoginSuccess(String visitorId) {
                Log.i("chromium_library_demo", "登录服务成功 visitorId: " + visitorId);
                // A null or empty id is neither saved nor used to load the list.
                if (visitorId != null && !visitorId.isEmpty()) {
                    SPUtils.save("single_visitorID" + Config.arg, visitorId);
                    if (isLoadFinish) {
                        VP53Manager.getInstance().loadChatList(visitorId, MainActivity.this);
                    }
                }
            }

            @Override
            public void onLoginError(String error) {
                Log.i("chromium_library_demo", "登录服务失败: " + error);
                // Failure is shown to the user; the login is not retried.
                Toast.makeText(MainActivity.this, "登录服务失败- "+error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 上次打开客服以来的新消息数，首页客服角标显示它
     */
    int unreadNum = 0;

    /**
     * The message text is not used; only the count goes up.
     */
    @Override
    public void onNewMessage(String message) {
        // 有新消息进来
        unreadNum++;
        postUnreadNum();
    }

    @Override
    public void onUnreadMessageClear(String message) {
        // Resets the count and posts 0 so the badge can hide.
        unreadNum = 0;
        postUnreadNum();
    }

    /**
     * 把未读数发给首页客服角标，0 时角标隐藏
     */
    private void postUnreadNum() {
        // Posted as a getmqianum message with the count in T; getmess here receives it too but
        // takes no action.
        paramsDataBean dataBean = new paramsDataBean();
        dataBean.setMsg(configParams.getmqianum);
        dataBean.setT(unreadNum);
        EventBus.getDefault().post(dataBean);
    }
}
