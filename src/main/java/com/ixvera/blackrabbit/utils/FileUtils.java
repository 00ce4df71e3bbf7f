package com.ixvera.blackrabbit.utils;

/**
 * File path helpers.
 */
public class FileUtils {

    /** The name after the last "/" ("a/b/c.mp4" gives "c.mp4"). */
    public static String getFileName(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
