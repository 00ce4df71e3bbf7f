package com.example.framwork.utils;

import android.content.Context;

import java.io.File;

public class FileUtil {
    private static final FileUtil INSTANCE = new FileUtil();

    public static FileUtil getInstance() {
        return INSTANCE;
    }

    /** Size in bytes of a local file; 0 when it does not exist. */
    public long getFileSizeL(Context context, String path) {
        File file = new File(path);
        return file.exists() ? file.length() : 0;
    }
}
