package com.zhouyou.http.request;

import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.DownloadProgressCallBack;
import com.zhouyou.http.exception.ApiException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 替身：代替 RxEasyHttp 的下载请求。GET 给定的完整地址，边收边写到 savePath/saveName，
 * 依次回调 onStart、update(已收字节, 总长, 是否完成)、onComplete(文件路径)，出错回调 onError，都在主线程。
 */
public class DownloadRequest {
    private final String url;
    private String savePath;
    private String saveName;

    public DownloadRequest(String url) {
        this.url = url;
    }

    public DownloadRequest savePath(String dir) {
        savePath = dir;
        return this;
    }

    public DownloadRequest saveName(String name) {
        saveName = name;
        return this;
    }

    public void execute(final DownloadProgressCallBack<String> callBack) {
        callBack.onStart();
        EasyHttp.client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callBack, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful()) {
                    response.close();
                    fail(callBack, new IOException("服务器返回 HTTP " + response.code()));
                    return;
                }
                // savePath and saveName are used exactly as given. A null savePath makes new File
                // throw NullPointerException on OkHttp's thread, outside the try, so no callback
                // runs. RxEasyHttp's download instead picks a download folder and a file name when
                // none is set.
                File dir = new File(savePath);
                dir.mkdirs();
                final File file = new File(dir, saveName);
                ResponseBody body = response.body();
                final long total = body.contentLength();
                long read = 0;
                try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                        read += n;
                        final long sofar = read;
                        EasyHttp.handler.post(() -> callBack.update(sofar, total, false));
                    }
                } catch (IOException e) {
                    fail(callBack, e);
                    return;
                }
                final long sofar = read;
                EasyHttp.handler.post(() -> {
                    callBack.update(sofar, total, true);
                    callBack.onComplete(file.getPath());
                });
            }
        });
    }

    private static void fail(final DownloadProgressCallBack<String> callBack, final IOException e) {
        EasyHttp.handler.post(() -> callBack.onError(new ApiException("下载失败: " + e.getMessage(), e)));
    }
}
