/*
 * Bottom sheet of income types read from a string array, one centered row each, with the row at
 * index select drawn red. Rows are built once in onCreate, which the dialog runs when first shown,
 * so setSelect only takes effect if called before that. A tap reports the row index and reset
 * calls onReset; both leave closing to the listener, while cancel closes the sheet itself.
 */
package com.quavavel.ob2s2.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.obs.applibrary.view.dialog.BottomSheetGridDialog;
import com.example.obs.applibrary.view.helper.QMUIDisplayHelper;
import com.quavavel.ob2s2.R;

/**
 * The account-details type filter: index 0 all, then the income types 1 to 14 (as the details
 * screen names them); -1 selects none.
 */
public class BottomIncomeTypeDialog extends BottomSheetGridDialog {
    private int select = -1;
    private IncomeSelectListener incomeSelectListener;

    public interface IncomeSelectListener {
        void onReset(Dialog bottomDailog);

        void onSelect(int index, Dialog bottomDailog);
    }

    public BottomIncomeTypeDialog(Context context) {
        super(context);
    }

    public void setSelect(int select) {
        this.select = select;
    }

    public void setIncomeSelectListener(IncomeSelectListener incomeSelectListener) {
        this.incomeSelectListener = incomeSelectListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screens_bottom_options);
        ((TextView) findViewById(R.id.screens_dialog_title)).setText(R.string.screens_income_type);
        View reset = findViewById(R.id.screens_reset);
        reset.setVisibility(View.VISIBLE);
        reset.setOnClickListener(v -> {
            if (incomeSelectListener != null) incomeSelectListener.onReset(this);
        });
        findViewById(R.id.screens_dialog_cancel).setOnClickListener(v -> dismiss());
        LinearLayout options = findViewById(R.id.screens_options);
        // The index passed to onSelect is the array position, so the array's order fixes what each
        // index means; for example, with select set to 3 the fourth name is red.
        String[] names = getContext().getResources().getStringArray(R.array.screens_income_types);
        int pad = QMUIDisplayHelper.dpToPx(14);
        for (int i = 0; i < names.length; i++) {
            TextView option = new TextView(getContext());
            option.setText(names[i]);
            option.setGravity(Gravity.CENTER);
            option.setPadding(pad, pad, pad, pad);
            option.setTextColor(Color.parseColor(i == select ? "#E5384B" : "#1C1C1C"));
            // Copied into a final local so each click lambda keeps its own row index.
            final int index = i;
            option.setOnClickListener(v -> {
                if (incomeSelectListener != null) incomeSelectListener.onSelect(index, this);
            });
            options.addView(option);
        }
    }
}
