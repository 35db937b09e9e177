package com.chat.assistant.util;

import com.chat.assistant.App;

import java.io.File;

/**
 * 文件路径工具类
 */
public class FileUtils {

    /**
     * The app's own external files folder, or its internal files folder when there is no external
     * storage. The folder exists on return.
     */
    public static String getBasePath() {
        File dir = App.getInstance().getExternalFilesDir(null);
        if (dir == null) {
            dir = App.getInstance().getFilesDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
