/*
 * Small helpers used across the app. They check lists for emptiness while tolerating null, style a
 * WheelView picker in one call, read the bundled area JSON from assets, and let an EditText scroll
 * inside a scrolling parent. They also mask the middle digits of a phone number.
 */
package com.ixvera.blackrabbit.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.contrarywind.view.WheelView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.List;

public class Util {

    /**
     * A null list and a list of size 0 count the same, so callers need no separate null check.
     */
    public static <T> boolean isEmpty(List<T> lst) {
        if (lst == null || lst.size() == 0) {
            return true;
        }

        return false;
    }
    public static <T> boolean noEmpty(List<T> lst) {
        return !isEmpty(lst);
    }

    public static void initWheel(WheelView wheel) {
        wheel.setDividerColor(Color.parseColor("#EEEEEE"));
        wheel.setCyclic(false);
        wheel.getItemHeight();
        wheel.setTextSize(18f);
        wheel.setLineSpacingMultiplier(3f);
        wheel.setDividerType(WheelView.DividerType.FILL);
        // The visible item count has no setter call here, so setItemsVisible writes it by
        // reflection at the end of the styling.
        setItemsVisible(wheel);

    }

    public static void hideShowKeyboard(Context mContext) {
    }

    /**
     * 通过打开assets的输入流获取到Json数据
     *
     * @return String
     */
    public static String getJson(Context mContext) {
        // Lines are appended without their line breaks, which JSON tolerates as whitespace between
        // tokens. On IOException, whatever was read so far is returned, possibly an empty string.
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = mContext.getAssets();
            InputStreamReader inputStreamReader = new InputStreamReader(
                    assetManager.open("areadata.json"), "utf-8");
            BufferedReader reader = new BufferedReader(inputStreamReader);
            String line = "";
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line);
            }

            reader.close();
            inputStreamReader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    public static void setItemsVisible(Object wheel) {
        try {
            // getDeclaredField looks only at the runtime class itself, so the field must be
            // declared there. Any failure just prints a stack trace and leaves the wheel
            // unchanged.
            Field itemsVisible = wheel.getClass().getDeclaredField("itemsVisible");
            itemsVisible.setAccessible(true);
            itemsVisible.set(wheel, 5);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setEditTextScroll(final EditText editAnnouncement) {
        editAnnouncement.setOnTouchListener(new MyOnTouchListener());
    }

    private static class MyOnTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Stops the parent, such as a ScrollView, from taking over the drag so the EditText's
            // own content can scroll. Returning false leaves the touch to the EditText's normal
            // handling.
            view.getParent().requestDisallowInterceptTouchEvent(true);
            return false;
        }
    }

    /**
     * 更换手机号码中间的星号
     **/
    public static String changPhoneNumber(String phone) {
        StringBuffer parterStr = new StringBuffer();
        // Needs at least 11 characters. It keeps the first three, puts four stars in place of
        // positions 3 to 6 and keeps positions 7 to 10, so "13812345678" becomes "138****5678".
        // Characters after the eleventh are dropped, and input of 10 or fewer characters yields an
        // empty string.
        if (phone.length() > 10) {
            //截取开头三位
            String starNum = phone.substring(0, 3);
            parterStr = parterStr.append(starNum);
            //截取中间四位并替换为星号
            String lastNum = phone.substring(3, 7);
            String s = lastNum.replace(lastNum, "****");
            parterStr.append(s);
            parterStr.append(phone.substring(7, 11));
            return parterStr.toString();
        } else {
            return "";
        }
    }
}
