package com.chat.assistant.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 图片加载工具类
 */
public class ImageUtil {

    /**
     * Loads the image at url (a URL or a local file path) into the view.
     *
     * @param type 2: plain image, no placeholder (the only value the callers pass)
     */
    public static void showPic(Context context, String url, ImageView imageView, int type) {
        Glide.with(context).load(url).into(imageView);
    }
}
