/*
 * Loads url into iv with Glide using its default request options, binding the request to mContext.
 */
package com.bralero.flower.tools;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlidePics {
    public static void glidepic(Context mContext,String url,ImageView iv){
        Glide.with(mContext)
                .load(url)
                .into(iv);

    }

}
