/*
 * Copies text to the system clipboard as plain-text ClipData labelled "text", then shows a short
 * toast. One init uses a fixed message and the other a caller-supplied one. The context given to
 * the constructor supplies both the clipboard service and the toast.
 */
package com.bralero.flower.tools;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

public class CopyButtonLibrary {
    private ClipboardManager myClipboard;
    private ClipData myClip;
    private Context context;
//    区分使用 this  或者   MainActivity.this
    public CopyButtonLibrary(Context context)
    {
        this.context=context;
    }
    public void init(String text)
    {
        myClipboard=(ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
        //文字需要自己写一个 Button 复制的时候 只需加入setOnClickListener 监听 调用它 把要复制的内容穿进去
            if (!text.isEmpty()) {
                myClip = ClipData.newPlainText("text", text);
                myClipboard.setPrimaryClip(myClip);
                Toast.makeText(context, " 复制成功", Toast.LENGTH_SHORT).show();
            }

    }
    public void init(String text, String strtoast)
    {
        myClipboard=(ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
        //文字需要自己写一个 Button 复制的时候 只需加入setOnClickListener 监听 调用它 把要复制的内容穿进去
        if (!text.isEmpty()) {
            myClip = ClipData.newPlainText("text", text);
            myClipboard.setPrimaryClip(myClip);
            Toast.makeText(context, strtoast, Toast.LENGTH_SHORT).show();
        }

    }
}
