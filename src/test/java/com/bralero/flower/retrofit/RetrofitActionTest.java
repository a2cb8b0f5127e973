/*
 * Checks how RetrofitAction routes answers: getData sends a Call under an integer type, reports
 * success or failure to the baseResPonse callback with that type, and tracks pending calls in map,
 * which must be empty once calls finish or are cancelled. Requests go to the test shop server,
 * except in the HTTP-error test, which starts its own local server.
 */
package com.bralero.flower.retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bralero.flower.AppTest;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Retrofit;

/** RetrofitAction：status 为 "200" 的回答交给 netsuccessul，其他的把 msg 交给 netfail；cancelnet 取消进行中的请求 */
@RunWith(RobolectricTestRunner.class)
public class RetrofitActionTest extends AppTest {
    /**
     * Filled from the callbacks and read by waitFor polling, so a thread-safe list is used.
     */
    final List<String> got = new CopyOnWriteArrayList<>();
    final RetrofitAction action = new RetrofitAction(new baseResPonse() {
        @Override
        public void netsuccessul(int type, Object data) {
            got.add(type + " ok " + data);
        }

        @Override
        public void netfail(int type, Object msg) {
            got.add(type + " fail " + msg);
        }
    });

    @Test
    public void statusDecidesSuccessOrFail() throws Exception {
        action.getData(1, null, action.getcode(new JSONObject(), "token1"));
        RequestBody missing = RequestBody.create(MediaType.parse("application/json"), "{\"goods_id\":\"999999\"}");
        // No goods 999999 exists, so the server answers with a failing status and msg 商品不存在.
        action.getData(2, null, retrofit_single.getInstence().getserivce().getshouchang(missing, "token1"));
        waitFor(() -> got.size() == 2);
        // Both calls run at once and may answer in either order, so the type-1 entry is picked by
        // its prefix.
        String ok = got.get(got.get(0).startsWith("1") ? 0 : 1);
        assertTrue(ok, ok.startsWith("1 ok ") && ok.contains("配送说明") && ok.contains("新人福利"));
        assertTrue(got.contains("2 fail 商品不存在"));
        assertTrue(action.map.isEmpty());
    }

    @Test
    public void cancelnetDropsTheCallInFlight() {
        Call<ResponseBody> call = action.getcode(new JSONObject(), "token1");
        action.getData(3, null, call);
        // Cancelled straight after getData, before the looper runs, so no callback fires and map
        // is emptied.
        action.cancelnet(3);
        settle();
        assertTrue(call.isCanceled());
        assertTrue(action.map.isEmpty());
        assertEquals(0, got.size());
    }

    @Test
    public void httpErrorAndRefusedConnectionReachNetfail() throws Exception {
        // Port 0 lets the system pick a free port; the handler answers 500 with no body (length
        // -1).
        HttpServer http = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        http.createContext("/", ex -> {
            ex.sendResponseHeaders(500, -1);
            ex.close();
        });
        http.start();
        retrofitApi api = new Retrofit.Builder().baseUrl("http://localhost:" + http.getAddress().getPort() + "/")
                .build().create(retrofitApi.class);
        action.getData(4, null, api.getmessalist(RequestBody.create(null, "{}"), "token1", ""));
        waitFor(() -> got.size() == 1);
        // 服务停了：连接被拒
        http.stop(0);
        action.getData(5, null, api.getmessalist(RequestBody.create(null, "{}"), "token1", ""));
        waitFor(() -> got.size() == 2);
        // A 500 status and a refused connection both end in the same netfail message.
        assertEquals(Arrays.asList("4 fail 网络连接错误", "5 fail 网络连接错误"), got);
    }
}
