// Stand-in for Android-PickerView's com.bigkoo.pickerview.view.TimePickerView: a date/time picker
// laid over the activity's content (show adds it, dismiss removes it; with setOutSideCancelable a
// tap outside the panel dismisses it). The panel is the custom layout from setLayoutRes. Its
// wheels are the WheelViews with the ids year, month, day, hour, min, second inside the
// LinearLayout "timepicker", as in the real library; any the layout lacks are made and added there.
// The wheels hold the range from setRangDate (months and days follow the chosen year and month)
// and start at setDate; returnData hands the chosen date to the OnTimeSelectListener.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimePickerView {
    private static final String[] WHEEL_IDS = {"year", "month", "day", "hour", "min", "second"};
    private static final int YEAR = 0, MONTH = 1, DAY = 2;

    private final PickerOptions options;
    private final FrameLayout rootView;
    private final WheelView[] wheels = new WheelView[6];
    /** The value of each wheel's first item: wheel value = min + current index. */
    private final int[] mins = new int[6];
    private final int[] start = new int[6];
    private final int[] end = new int[6];

    public TimePickerView(PickerOptions options) {
        this.options = options;
        Context context = options.context;
        rootView = new FrameLayout(context);
        rootView.setBackgroundColor(0x60000000);
        rootView.setClickable(true);
        if (options.cancelable) {
            rootView.setOnClickListener(v -> dismiss());
        }
        FrameLayout content = new FrameLayout(context);
        content.setClickable(true);
        rootView.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // With no layoutRes the library inflates its own panel with cancel and confirm buttons;
        // this stub then shows only a plain white row of wheels, so only a call to returnData
        // reports a date.
        if (options.layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(options.layoutRes, content);
            if (options.customListener != null) {
                options.customListener.customLayout(custom);
            }
        }
        View picker = findById(content, "timepicker");
        ViewGroup wheelParent = picker instanceof ViewGroup ? (ViewGroup) picker : null;
        if (wheelParent == null) {
            LinearLayout row = new LinearLayout(context);
            row.setBackgroundColor(Color.WHITE);
            content.addView(row);
            wheelParent = row;
        }
        for (int i = 0; i < 6; i++) {
            View found = findById(content, WHEEL_IDS[i]);
            WheelView wheel;
            if (found instanceof WheelView) {
                wheel = (WheelView) found;
            } else {
                wheel = new WheelView(context);
                wheelParent.addView(wheel, new LinearLayout.LayoutParams(0,
                        ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            wheel.setCyclic(false);
            wheel.setTextColorOut(options.textColorOut);
            wheel.setDividerColor(options.dividerColor);
            wheel.setLabel(options.labels[i]);
            wheel.setVisibility(options.type[i] ? View.VISIBLE : View.GONE);
            wheels[i] = wheel;
        }
        initRange();
    }

    private View findById(View root, String name) {
        Context context = options.context;
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        return id == 0 ? null : root.findViewById(id);
    }

    private static int[] fields(Calendar c) {
        return new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND)};
    }

    private void initRange() {
        Calendar startDate = options.startDate;
        if (startDate == null) {
            startDate = Calendar.getInstance();
            startDate.set(1900, Calendar.JANUARY, 1, 0, 0, 0);
        }
        Calendar endDate = options.endDate;
        if (endDate == null) {
            endDate = Calendar.getInstance();
            endDate.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        }
        Calendar date = options.date == null ? Calendar.getInstance() : (Calendar) options.date.clone();
        if (date.before(startDate)) {
            date = (Calendar) startDate.clone();
        } else if (date.after(endDate)) {
            date = (Calendar) endDate.clone();
        }
        System.arraycopy(fields(startDate), 0, start, 0, 6);
        System.arraycopy(fields(endDate), 0, end, 0, 6);
        int[] chosen = fields(date);
        fill(YEAR, start[YEAR], end[YEAR], chosen[YEAR]);
        fillMonthAndDay(chosen[MONTH], chosen[DAY]);
        fill(3, 0, 23, chosen[3]);
        fill(4, 0, 59, chosen[4]);
        fill(5, 0, 59, chosen[5]);
        wheels[YEAR].setOnItemSelectedListener(index -> fillMonthAndDay(value(MONTH), value(DAY)));
        wheels[MONTH].setOnItemSelectedListener(index -> fillMonthAndDay(value(MONTH), value(DAY)));
    }

    /** Months and days allowed for the chosen year (and month), keeping the choice when it fits. */
    private void fillMonthAndDay(int month, int day) {
        int year = value(YEAR);
        fill(MONTH, year == start[YEAR] ? start[MONTH] : 1, year == end[YEAR] ? end[MONTH] : 12, month);
        month = value(MONTH);
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        int maxDay = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        int minDay = year == start[YEAR] && month == start[MONTH] ? start[DAY] : 1;
        if (year == end[YEAR] && month == end[MONTH]) {
            maxDay = end[DAY];
        }
        fill(DAY, minDay, maxDay, day);
    }

    private void fill(int wheel, int min, int max, int wanted) {
        List<Integer> items = new ArrayList<>();
        for (int v = min; v <= max; v++) {
            items.add(v);
        }
        mins[wheel] = min;
        wheels[wheel].setAdapter(new ArrayWheelAdapter<>(items));
        wheels[wheel].setCurrentItem(Math.max(min, Math.min(max, wanted)) - min);
    }

    private int value(int wheel) {
        return mins[wheel] + wheels[wheel].getCurrentItem();
    }

    /**
     * The library slides the panel in and out with animations; this stub adds it over
     * android.R.id.content at once, and dismiss removes it at once, so a second show while it is
     * shown does nothing.
     */
    public void show() {
        if (rootView.getParent() != null) {
            return;
        }
        ViewGroup decor = ((Activity) options.context).getWindow().getDecorView()
                .findViewById(android.R.id.content);
        decor.addView(rootView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void dismiss() {
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    /** Calls the OnTimeSelectListener with the date the wheels show. */
    public void returnData() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(value(YEAR), value(MONTH) - 1, value(DAY), value(3), value(4), value(5));
        options.timeSelectListener.onTimeSelect(c.getTime(), null);
    }
}
