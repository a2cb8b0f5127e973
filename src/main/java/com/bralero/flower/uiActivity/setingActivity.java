/*
 * Runs a settings screen that shows the version name and the image cache size, with rows for
 * checking updates, clearing the cache, sharing, logging out, opening bandingActivity and deleting
 * the account. Which rows show depends on the stored uid. For updates, getAppUpdate compares the
 * server's version code with the installed one and offers the shenji dialog; its click goes
 * through quanxian for storage permission, then download, then isSignedLikeThisApp before an
 * install intent is started. The cache label comes from getFolderSize and getFormatSize, and
 * clearCacheDiskSelf refreshes it. Logout and a successful account deletion both set the stored
 * uid and App_.uid to "0" and open loginActivity with type "2".
 */
package com.bralero.flower.uiActivity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.bralero.flower.App.App_;
import com.bralero.flower.App.BaseActivity_;
import com.bralero.flower.R;
import com.bralero.flower.tools.DaoHang_top;
import com.bralero.flower.tools.parmsA;
import com.bralero.flower.uifragment.uidialog.ZhuXiaoZZDialog;
import com.bralero.flower.uifragment.uidialog.quitLoginDialog;
import com.bralero.flower.uifragment.uidialog.sharecmdialog;
import com.bralero.flower.uifragment.uidialog.shenji;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.DownloadProgressCallBack;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.io.File;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;

public class setingActivity extends BaseActivity_ {

    @BindView(R.id.dh_)
    DaoHang_top dh;
    @BindView(R.id.tev_version)
    TextView tevVersion;
    @BindView(R.id.tev_update)
    LinearLayout tevUpdate;
    @BindView(R.id.lin_cleanercash)
    LinearLayout linCleanercash;
    @BindView(R.id.lin_share)
    LinearLayout linShare;
    @BindView(R.id.tev_quit)
    TextView tevQuit;
    @BindView(R.id.tev_cashsize)
    TextView tevCaches;
    @BindView(R.id.lin_bangdingwx)
    LinearLayout linBDSJH;
    @BindView(R.id.lin_zxzh)
    LinearLayout linZXZH;

    @Override
    protected int getLayout() {
        return R.layout.activity_seting;
    }

    /**
     * Dialogs are created with the activity. shenji and quitLoginDialog are reused, so their
     * isAdded checks can stop a second show. zhuXiaoZZDialog and sharecmdialog are replaced with
     * fresh instances on each tap.
     */
    sharecmdialog sharecmdialog = new sharecmdialog();
    shenji shenji = new shenji();
    quitLoginDialog quitLoginDialog =new quitLoginDialog();
    ZhuXiaoZZDialog zhuXiaoZZDialog=new ZhuXiaoZZDialog();


    @Override
    protected void AddView() {
        dh.settext_("设置");
        tevCaches.setText(getCacheSize());
        tevVersion.setText(getVersionName());
        // A uid of "0" means no logged-in user: then only the bind and delete rows are hidden and
        // tevQuit keeps its layout visibility. Otherwise the logout and delete rows are shown, and
        // the bind row appears unless is_wechat_binding_account is "1".
        if(!getSharePre("uid").equals("0")) {
            tevQuit.setVisibility(View.VISIBLE);
            linZXZH.setVisibility(View.VISIBLE);
            if(!getSharePre("is_wechat_binding_account").equals("1")){
                linBDSJH.setVisibility(View.VISIBLE);
            }else{
                linBDSJH.setVisibility(View.GONE);
            }
        }else{
            linBDSJH.setVisibility(View.GONE);
            linZXZH.setVisibility(View.GONE);
        }
    }

    @Override
    protected void SetViewListen() {
        // The confirm callback sends the logout request and, without waiting for its reply, resets
        // the stored and in-memory uid and opens loginActivity with type "2".
        quitLoginDialog.setdetelInterface(new quitLoginDialog.deteleGoodsDia() {
            @Override
            public void deteleGoodsDial(String cartid) {
                quitLogin();
                sharePre("uid","0");
                Bundle bundle=new Bundle();
                bundle.putString("type","2");
                App_.uid = "0";
                startActivityByIntent(setingActivity.this, loginActivity.class,bundle);
            }
        });
        linBDSJH.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityByIntent(setingActivity.this,bandingActivity.class,null);
            }
        });
        linZXZH.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built for each tap, so the callback set below belongs to the
                // instance that is actually shown.
                zhuXiaoZZDialog =new ZhuXiaoZZDialog();
                zhuXiaoZZDialog.setdetelInterface(new ZhuXiaoZZDialog.zhuxiaozhangh() {
                    @Override
                    public void zhuxiaozhanghl() {
                         zhuxiao();
                    }
                });
                zhuXiaoZZDialog.show(getSupportFragmentManager(),"zxzz");
            }
        });
    }

    /**
     * Posts the del_user action with the shared parameters from parmsA, a 10-second connect
     * timeout and a timestamp. A network error is only printed.
     */
    private void zhuxiao() {
        EasyHttp.post("/my.html?act=del_user").params(parmsA.getParms()).connectTimeout(10000).timeStamp(true).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                System.out.println("eee");
            }

            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jsonObject=new JSONObject(s);
                    // Only status "1" ends the session here. Any other status shows the reply's
                    // msg, and a reply that is not valid JSON is only printed, leaving the user
                    // logged in.
                    if(jsonObject.getString("status").equals("1")){
                        sharePre("uid","0");
                        Bundle bundle=new Bundle();
                        bundle.putString("type","2");
                        App_.uid = "0";
                        startActivityByIntent(setingActivity.this, loginActivity.class,bundle);
                    }else
                    {
                        toaste_ut(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The reply is not read, because the dialog callback resets the local session on its own.
     */
    private void quitLogin() {
        EasyHttp.post("/my.html?act=logout").params(parmsA.getParms()).connectTimeout(10000).timeStamp(true).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                System.out.println("eee");
            }

            @Override
            public void onSuccess(String s) {


            }
        });
    }


    /**
     * Setting up setingActivity_ViewBinding routes the four ids here. The update and cache actions
     * run only when fastClick returns true.
     */
    @OnClick({R.id.tev_update, R.id.lin_cleanercash, R.id.lin_share,R.id.tev_quit})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.tev_update:
                if (fastClick())
                    getAppUpdate();
                break;
            case R.id.lin_cleanercash:
                if (fastClick())
                    clearCacheDiskSelf();
                break;
            case R.id.lin_share:
                // A fresh sharecmdialog is built per tap and receives the share link, picture and
                // title as arguments before it is shown.
                if (sharecmdialog != null) {
                    sharecmdialog = new sharecmdialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("url1", "https://app.shop.example/");
                    bundle.putString("pic", "https://app.shop.example/");
                    bundle.putString("tit", "示例APP");
                    sharecmdialog.setArguments(bundle);
                    sharecmdialog.show(getSupportFragmentManager(), "dff");
                }
                break;
            case R.id.tev_quit:
                // isAdded keeps the single quitLoginDialog instance from being shown again while
                // it is attached.
                if(!quitLoginDialog.isAdded()){
                    quitLoginDialog.show(getSupportFragmentManager(),"quit");
                }
                break;
        }
    }

    /*版本更新*/
    public void getAppUpdate() {
        // showjdt here is matched by dissjdt in both callbacks, so whatever it shows is removed
        // however the request ends.
        showjdt();
        EasyHttp.post("/index.html?act=app_version").params(parmsA.getParms()).connectTimeout(10000).timeStamp(true).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                System.out.println("eee");
                dissjdt();
            }

            @Override
            public void onSuccess(String s) {
                dissjdt();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    JSONObject data = jsonObject.getJSONObject("data");
                    // The server sends versionCode as a string. It is compared with
                    // getVersionCode: for example 12 against an installed 11 offers the update,
                    // while 11 against 11 shows the already-latest toast.
                    int version = Integer.valueOf(data.getString("versionCode"));
                    // url is final because the click listener below captures it and hands it to
                    // quanxian.
                    final String url = data.getString("android_url");
                    String txt = data.getJSONObject("android_new_version_info").getString("content");
                    if (version > getVersionCode()) {
                        // isAdded stops the same shenji instance from being shown twice. Its
                        // bundle carries the download url, the version label prefixed with V (for
                        // example "V2.1"), the change text and the server's type field.
                        if (!shenji.isAdded()) {
                            String bbh = "V" + data.getString("version");
                            Bundle bundle = new Bundle();
                            bundle.putString("url", url);
                            bundle.putString("bbh", bbh);
                            bundle.putString("txt", txt);
                            bundle.putString("type",data.getString("type"));
                            shenji.setArguments(bundle);
                            shenji.setShejiClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    quanxian(url);
                                }
                            }).show(getFragmentManager(), "bbgx");
                        }
                    } else {
                        toaste_ut("当前已是最新版本");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Reads the installed package's versionCode. If the lookup throws, 1 is returned, so any
     * server version above 1 then counts as newer.
     */
    public int getVersionCode() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(),
                    0);
            return info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 1;
    }

    /**
     * Same lookup as getVersionCode but returns versionName, falling back to "1.0.0" when it
     * fails.
     */
    public String getVersionName() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(),
                    0);
            return info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "1.0.0";
    }


    /**
     * Downloads at once when external storage write permission is already held. Otherwise it asks
     * through PermissionsUtil and downloads only from the granted callback; a denial shows a toast
     * instead.
     */
    public void quanxian(final String url) {
        if (PermissionsUtil.hasPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            download(url);
        } else {
            PermissionsUtil.requestPermission(this, new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permissions) {
                    //权限请求成功
                    download(url);
                }

                @Override
                public void permissionDenied(@NonNull String[] permissions) {
                    //权限请求失败
                    toaste_ut("你没有开启存储权限，无法更新下载");
                }
            }, "android.permission.WRITE_EXTERNAL_STORAGE");

        }
    }

    public void download(String url) {
        //下载路径
        final String path = "/sdcard/test/QQ";
        //进行下载
        showjdt();
        // The save folder and file name are fixed, so every update download targets the same file.
        // What showjdt shows is dismissed in onStart once the transfer begins, or in onError.
        EasyHttp.downLoad(url)
                .savePath(path)
                .saveName("release_10000484.apk")
                .execute(new DownloadProgressCallBack<String>() {
                    @Override
                    public void update(long bytesRead, long contentLength, boolean done) {
                        // Multiplies in long before the int cast, so large files do not overflow.
                        // For example, 512000 of 1024000 bytes gives 50. Without a content length
                        // (0 or -1) it shows 0 until done.
                        int progress = contentLength > 0 ? (int) (bytesRead * 100 / contentLength) : (done ? 100 : 0);
                        if (shenji != null)
                            shenji.setPro(progress + "%");
                        if (done) {
                            toaste_ut("下载完成开始安装");
                        }
                    }

                    @Override
                    public void onStart() {
                        dissjdt();
                        toaste_ut("开始下载安装包");
                    }

                    @Override
                    public void onComplete(String path) {
                        File file = new File(path);
                        // Here path is the saved file reported by the callback, not the folder
                        // above. A package that fails the signature check is deleted and no
                        // installer is started.
                        if (!isSignedLikeThisApp(file)) {
                            file.delete();
                            toaste_ut("安装包校验失败");
                            return;
                        }
                        toaste_ut("下载完成开始安装");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            Uri apkUri = FileProvider.getUriForFile(setingActivity.this, "com.bralero.flower" + ".fileprovider",  file);//在AndroidManifest中的android:authorities值
                            Intent install = new Intent(Intent.ACTION_VIEW);
                            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            install.setDataAndType(apkUri, "application/vnd.android.package-archive");
                            startActivity(install);


                        } else {
                            Intent install = new Intent(Intent.ACTION_VIEW);
                            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                            startActivity(install);
                        }

                    }

                    @Override
                    public void onError(ApiException e) {
                        dissjdt();

                    }
                });

    }

    /**
     * Returns true only if the archive parses, names this app's package and has signers, and if
     * the installed app also has signers. Missing data or any exception gives false.
     */
    private boolean isSignedLikeThisApp(File file) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            // The signer sets are compared as HashSets, so order is ignored. Signers [A,B] match
            // [B,A], but [A] does not match [A,B].
            return new HashSet<Signature>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Measures the image_manager_disk_cache folder in the app cache dir, which is Glide's default
     * disk cache folder, and formats the byte total. Any exception shows the failure text instead.
     */
    public String getCacheSize() {
        try {
            File tmp = new File(App_.getInstance().getCacheDir() + "/image_manager_disk_cache");
            long cacheSize = getFolderSize(tmp);
            return getFormatSize(cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
            return "获取失败";
        }

    }

    /**
     * Adds file lengths and recurses into subfolders. If listFiles returns null, for example when
     * the folder does not exist yet, the loop throws, the catch prints it, and the size gathered
     * so far (0) is returned.
     */
    private long getFolderSize(File file) throws Exception {
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            for (File aFileList : fileList) {
                if (aFileList.isDirectory()) {
                    size = size + getFolderSize(aFileList);
                } else {
                    size = size + aFileList.length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return size;
    }

    /**
     * Divides by 1024 at each step and stops at the first unit whose value is below 1024, rounding
     * half up to two decimals. For example 1536 bytes gives kiloByte 1.5 and megaByte under 1, so
     * the result is "1.50KB". 500 bytes prints "500.0B" because size is a double.
     */
    private static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return size + "B";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Passing Double.toString to BigDecimal rounds the double's short decimal text rather
            // than its full binary expansion.
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "KB";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "MB";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                + "TB";
    }

    public boolean clearCacheDiskSelf() {
        showjdt();
        boolean res = false;
        try {
            // Glide's clearDiskCache must not run on the main thread. From the main looper it
            // moves to a new thread; elsewhere it runs inline.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(App_.getInstance()).clearDiskCache();

                    }
                }).start();
            } else {
                Glide.get(App_.getInstance()).clearDiskCache();
            }
            // The label is refreshed after a fixed one-second delay, not when the clear finishes.
            // The success toast and dissjdt run in the same delayed task.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dissjdt();
                    toaste_ut("清除缓存成功");
                    tevCaches.setText(getCacheSize());
                }
            },1000);

            // res only reports that the clear was started without an exception, not that it has
            // finished.
            res = true;
        } catch (Exception e) {
            e.printStackTrace();
            res = false;
        }
        return res;
    }

}
