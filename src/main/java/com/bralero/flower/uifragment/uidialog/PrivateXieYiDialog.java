/*
 * Shows the privacy policy page from the app server in a WebView, inside a dialog that outside
 * taps cannot close, with two buttons below it. addview configures the WebView and starts loading
 * the page. addviewlisten attaches the page client, the progress client and the button listeners.
 * The progress client sets the shared canonc flag once loading reaches 10, and both buttons ignore
 * taps until then. After that, each button calls its own method on the yiZhiDao listener and
 * closes the dialog.
 */
package com.bralero.flower.uifragment.uidialog;

import android.graphics.Bitmap;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.bralero.flower.App.App_;
import com.bralero.flower.R;
import com.bralero.flower.tools.basedialog;

public class PrivateXieYiDialog extends basedialog {

    /**
     * Only the progress client sets this, and nothing here resets it. Once one report reaches 10,
     * the buttons stay active for the rest of the dialog's life.
     */
    boolean canonc=false;
    @BindView(R.id.progressBar1)
    ProgressBar pbar;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.tev_know)
    TextView tevKnow;
    @BindView(R.id.tev_knowno)
    TextView tevKnowno;
    @Override
    protected int getlayoid() {
        return R.layout.privatexieyi;
    }

    @Override
    protected int getdialoglocation() {
        return Gravity.CENTER;
    }

    @Override
    protected void addview() {
        // Without a WebView, all setup is skipped and no page loads. The buttons then stay
        // inactive because no progress ever arrives.
        if (webview==null){
            return;
        }
        // With outside taps disabled, the two buttons are the only touch controls that close the
        // dialog.
        getDialog().setCanceledOnTouchOutside(false);
           WebSettings webSettings = webview.getSettings();
        //默认加载缓存
        webview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        //使用自适应
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //兼容https和http,是否支持http https，一般是不支持的，要支持自己设置一下
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webview.getSettings().setDomStorageEnabled(true);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setBlockNetworkImage(false);//解决图片不显示
        webview.setVerticalScrollBarEnabled(false);
        webview.setHorizontalScrollBarEnabled(false);
        webview.getSettings().setLoadWithOverviewMode(true);

        // The page name is appended directly to App_.server, so server has to end where a file
        // name can follow.
        webview.loadUrl(App_.server + "help-privacy_policy.html");
    }

    @Override
    protected void addviewlisten() {
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (webview==null){
                    return;
                }
                // Disables the WebView each time a page starts loading. Nothing in this class
                // enables it again.
                webview.setEnabled(false);

            }

                @Override
            public void onPageFinished(WebView view, String url) {
                //加载结束
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //重写此方法表明点击网页里面的链接还是在当前的webview里跳转，不跳到浏览器那边
                return false;
            }
        });

        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // A null bar ends the callback before canonc is set, so the buttons stay inactive.
                if (pbar==null){
                    return;
                }
                // Example: reports of 5, 12 and 100 set canonc at 12. A page that never gets past
                // 9 leaves both buttons inactive.
                if (newProgress>=10){
                    canonc=true;
                }
                // At 100 the bar is hidden. Any other value, such as 40, shows the bar and sets 40
                // as its progress.
                if (newProgress == 100) {
                    pbar.setVisibility(View.GONE);//加载完毕进度条消
                } else {
                    pbar.setVisibility(View.VISIBLE);
                    pbar.setProgress(newProgress);//设置进度值
                }
            }

        });
        tevKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before canonc is set does nothing, and the dialog stays open. After that,
                // setyizhidao must already have been called, because yiZhiDao is used here
                // directly.
                if(canonc){
                    yiZhiDao.yiZhiDaoi();
                    dismiss();
                }

            }
        });
        // Same gate as the first button, but it reports through yiZhiDaoino.
        tevKnowno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(canonc){
                    yiZhiDao.yiZhiDaoino();
                    dismiss();
                }

            }
        });
    }

    /**
     * Receives the button results. It is assigned only through setyizhidao.
     */
    yiZhiDao yiZhiDao;

    public interface yiZhiDao{
        void yiZhiDaoi();
        void yiZhiDaoino();
    }

    public void setyizhidao(yiZhiDao listener){

        yiZhiDao=listener;
    }
}
