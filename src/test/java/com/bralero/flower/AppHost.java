/*
 * Runs the app in Robolectric as a host rather than a check: it uses server and launch from
 * AppTest, prints visible text, steps the main looper frame by frame while drawing so entry
 * animations finish, then writes a PNG. draw sets the attach-info drawing time before each frame
 * because animations read that time rather than the looper clock.
 */
package com.bralero.flower;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * 宿主（不是测试）：Robolectric 当手机，本机起商城和客服服务器的替身，从启动页打开应用，
 * 打印主界面上的文字，并把画面存成 target/screenshots/main.png。
 * 运行：mvn -B -q test -Dtest=AppHost
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost extends AppTest {

    @Test
    public void start() throws Exception {
        System.out.println("shop server: " + server.baseUrl() + "  demo phone: " + server.demoPhone());
        MainActivity main = launch();
        View root = main.getWindow().getDecorView();
        print(root);
        // Sized to the decor view, so the root must already be laid out with a nonzero size.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // 首页列表的入场动画（1 秒，从 70% 放大）在第一次画时开始：像屏幕那样每 16ms 画一帧，让主线程的钟走过它再存图，
        // 不然页头画得缩小了
        for (int frame = 0; frame < 100; frame++) {
            draw(root, bitmap);
            // Moves the paused main looper clock on by 16 ms and runs what comes due; 100 frames
            // cover 1.6 s, past the 1 s animation.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        // One last draw at the final clock time is the one saved.
        draw(root, bitmap);
        new File("target/screenshots").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screenshots/main.png")) {
            // Quality 100 is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/screenshots/main.png");
    }

    /** 像 ViewRootImpl 每一帧那样先记下这一帧的时间（动画按它走），再画到图上 */
    private static void draw(View root, Bitmap bitmap) {
        // Sets mDrawingTime on the hidden mAttachInfo by reflection; View.getDrawingTime returns
        // it and animations step by it.
        ReflectionHelpers.setField(ReflectionHelpers.getField(root, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
        root.draw(new Canvas(bitmap));
    }

    /** 只打印屏幕上看得见的文字 */
    private static void print(View v) {
        // getGlobalVisibleRect is false for a view fully clipped off screen, and skipping a view
        // also skips its whole subtree.
        if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(new Rect())) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) System.out.println(((TextView) v).getText());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
        }
    }
}
