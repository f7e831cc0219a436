// Stand-in for Android-PickerView (not served by any registry): a wheel for each date field the type asks for, kept in the given range; submit hands the date to the listener.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Calendar mCalendar = Calendar.getInstance();
    private final NumberPicker[] mWheels = new NumberPicker[FIELDS.length];

    public TimePickerView(PickerOptions options) {
        super(options);
        if (options.date != null) {
            mCalendar.setTimeInMillis(options.date.getTimeInMillis());
        }
    }

    @Override
    protected View createContent(Context context) {
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < FIELDS.length; i++) {
            mWheels[i] = null;
            if (i < mOptions.type.length && mOptions.type[i]) {
                final int field = FIELDS[i];
                NumberPicker wheel = createWheel(context);
                if (field == Calendar.MONTH) {
                    wheel.setFormatter(value -> String.valueOf(value + 1));
                }
                wheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
                    int day = mCalendar.get(Calendar.DAY_OF_MONTH);
                    mCalendar.set(Calendar.DAY_OF_MONTH, 1);
                    mCalendar.set(field, newVal);
                    if (field != Calendar.DAY_OF_MONTH) {
                        mCalendar.set(Calendar.DAY_OF_MONTH, Math.min(day, mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
                    }
                    refresh();
                });
                mWheels[i] = wheel;
                row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
        }
        refresh();
        return row;
    }

    /** Clamps the date into the range, then limits each wheel to what the fields above it allow. */
    private void refresh() {
        Calendar start = mOptions.startDate;
        Calendar end = mOptions.endDate;
        if (start != null && mCalendar.before(start)) {
            mCalendar.setTimeInMillis(start.getTimeInMillis());
        }
        if (end != null && mCalendar.after(end)) {
            mCalendar.setTimeInMillis(end.getTimeInMillis());
        }
        boolean atStart = start != null;
        boolean atEnd = end != null;
        for (int i = 0; i < FIELDS.length; i++) {
            int field = FIELDS[i];
            int value = mCalendar.get(field);
            int min = atStart ? start.get(field) : (i == 0 ? 1900 : mCalendar.getActualMinimum(field));
            int max = atEnd ? end.get(field) : (i == 0 ? 2100 : mCalendar.getActualMaximum(field));
            if (mWheels[i] != null) {
                mWheels[i].setMinValue(min);
                mWheels[i].setMaxValue(max);
                mWheels[i].setValue(value);
            }
            atStart = atStart && value == start.get(field);
            atEnd = atEnd && value == end.get(field);
        }
    }

    @Override
    protected void onSubmit() {
        if (mOptions.timeSelectListener != null) {
            // The second argument is always null in this stub; the library's TimePickerView passes
            // the view that was clicked to submit.
            mOptions.timeSelectListener.onTimeSelect(mCalendar.getTime(), null);
        }
    }
}
