/*
 * Shows one web page inside the app, with the title from the "name" intent extra and the address
 * from the "url" extra. AddView sets up the WebView and starts the load. SetViewListen attaches
 * clients that disable the view while a page loads and drive a progress bar until loading
 * completes.
 */
package com.bralero.flower.uiActivity;

import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.bralero.flower.App.BaseActivity_;
import com.bralero.flower.R;
import com.bralero.flower.tools.DaoHang_top;

public class OtherWeb extends BaseActivity_ {
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.progressBar1)
    ProgressBar pbar;
    @BindView(R.id.dh_)
    DaoHang_top dh;


    @Override
    protected int getLayout() {
        return R.layout.activity_other_web;
    }

    @Override
    protected void AddView() {

        // The title comes from the "name" extra, and the page address from the "url" extra is
        // loaded at the end of this method.
        dh.settext_(getIntent().getStringExtra("name")); //dhtop  为标题 使用到了自定义的组件
        webview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        WebSettings settings = webview.getSettings();
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From API 21 on, HTTP content inside an HTTPS page is blocked. Older versions keep
            // the platform default.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // DOM storage and JavaScript are turned on for pages that need them to run.
        webview.getSettings().setDomStorageEnabled(true);
        webview.getSettings().setJavaScriptEnabled(true);//支持js
        webview.getSettings().setBlockNetworkImage(false);
        webview.setVerticalScrollBarEnabled(false);//网页的右边缘没有滚动条
        webview.setHorizontalScrollBarEnabled(false);//网页的下边缘没有滚动条
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void SetViewListen() {
        webview.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The view is disabled between page start and page finish and re-enabled when the
                // page finishes.
                webview.setEnabled(false);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                webview.setEnabled(true);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView open links itself, so navigation stays inside
                // this activity.
                return false;
            }

        });
        webview.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int progress) {
                // pbar is bound by id and may be null when a progress event arrives, so the
                // callback then does nothing.
                if (pbar == null) {
                    return;
                }
                // At 100 the bar is hidden. Any lower value shows it at that value, for example 40
                // shows 40.
                if (progress == 100) {
                    pbar.setVisibility(View.GONE);
                } else {
                    pbar.setVisibility(View.VISIBLE);
                    pbar.setProgress(progress);
                }
            }

        });
    }
}
