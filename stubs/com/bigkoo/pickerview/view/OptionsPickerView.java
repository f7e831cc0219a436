// Stand-in for Android-PickerView (not served by any registry): one wheel of options; submit hands the chosen index to the listener.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private List<T> mOptions1 = new ArrayList<>();
    private NumberPicker mWheel;

    public OptionsPickerView(PickerOptions options) {
        super(options);
    }

    /** The app fills only the first level; the linked second and third levels are not kept. */
    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        mOptions1 = options1 == null ? new ArrayList<T>() : options1;
    }

    @Override
    protected View createContent(Context context) {
        mWheel = createWheel(context);
        String[] values = new String[Math.max(1, mOptions1.size())];
        values[0] = "";
        for (int i = 0; i < mOptions1.size(); i++) {
            values[i] = String.valueOf(mOptions1.get(i));
        }
        mWheel.setMinValue(0);
        mWheel.setMaxValue(values.length - 1);
        mWheel.setDisplayedValues(values);
        mWheel.setValue(Math.max(0, Math.min(mOptions.option1, values.length - 1)));
        return mWheel;
    }

    @Override
    protected void onSubmit() {
        if (mOptions1.isEmpty()) {
            return;
        }
        mOptions.option1 = mWheel.getValue();
        if (mOptions.optionsSelectListener != null) {
            mOptions.optionsSelectListener.onOptionsSelect(mWheel.getValue(), 0, 0, null);
        }
    }
}
