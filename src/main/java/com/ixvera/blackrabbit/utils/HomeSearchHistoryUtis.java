package com.ixvera.blackrabbit.utils;

import com.example.framwork.utils.JSONUtils;
import com.example.framwork.utils.SPUtils;
import com.ixvera.blackrabbit.AppApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * The search history, kept in the app's preferences as a JSON array, oldest first. A word saved
 * again moves to the end, so saving a list's words one by one keeps its order.
 */
public class HomeSearchHistoryUtis {
    private static final String KEY = "searchHistory";

    /** The stored words, or null when there are none. */
    public static List<String> getSearchHistory() {
        String json = (String) SPUtils.getInstance().get(AppApplication.getInstance(), KEY, "");
        return JSONUtils.jsonString2Beans(json, String.class);
    }

    public static void saveSearchHistory(String word) {
        List<String> history = getSearchHistory();
        if (history == null) {
            history = new ArrayList<>();
        }
        history.remove(word);
        history.add(word);
        SPUtils.getInstance().put(AppApplication.getInstance(), KEY, JSONUtils.toJsonStr(history));
    }

    public static void onClearAllSearchHistory() {
        SPUtils.getInstance().put(AppApplication.getInstance(), KEY, null);
    }
}
