/*
 * Tells whether a path names a video by its last extension, compared case-insensitively against a
 * fixed list.
 */
package com.ixvera.blackrabbit.utils;

import java.util.Arrays;
import java.util.List;

/**
 * Media kind of a file, by its extension.
 */
public class MediaFile {
    private static final List<String> VIDEO = Arrays.asList("mp4", "3gp", "3gpp", "avi", "mkv", "mov", "wmv",
            "flv", "webm", "m4v", "ts", "mpeg", "mpg");

    public static boolean isVideoFileType(String path) {
        // A null path or one with no dot gives -1 and false; "clip.MP4" yields "mp4" and true.
        int dot = path == null ? -1 : path.lastIndexOf('.');
        return dot >= 0 && VIDEO.contains(path.substring(dot + 1).toLowerCase());
    }
}
