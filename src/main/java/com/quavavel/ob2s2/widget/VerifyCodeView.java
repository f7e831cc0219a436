/*
 * Shows a six-digit code as six framed boxes, while the digits are really typed into one EditText
 * laid over them with transparent text, no cursor and no background. Taps on the boxes therefore
 * reach the field. After every edit a TextWatcher copies the field's characters into the boxes one
 * by one. It then tells the listener whether exactly six are present. Callers read the code with
 * getEditContent.
 */
package com.quavavel.ob2s2.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The SMS code input: six boxes, one digit each, over one hidden field; a full code calls
 * inputComplete, a shorter one invalidContent.
 */
public class VerifyCodeView extends FrameLayout {

    /**
     * The box count, the field's length filter and the completeness check all use this value, so
     * changing it keeps the three in step.
     */
    private static final int LENGTH = 6;
    private final EditText editText;
    private final TextView[] boxes = new TextView[LENGTH];
    private InputCompleteListener inputCompleteListener;

    public interface InputCompleteListener {
        void inputComplete();

        void invalidContent();
    }

    public VerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            box.setTextColor(0xFF1C1C1C);
            GradientDrawable frame = new GradientDrawable();
            frame.setStroke((int) density, 0xFF8E8E93);
            frame.setCornerRadius(4 * density);
            box.setBackground(frame);
            // Width 0 with weight 1 gives each box an equal share of the row; each is 48 dp tall
            // with 4 dp on either side.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, (int) (48 * density), 1);
            params.setMargins((int) (4 * density), 0, (int) (4 * density), 0);
            row.addView(box, params);
            boxes[i] = box;
        }
        // The row is added before the field, so the field lies on top in the frame and receives
        // the touches.
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Input beyond six characters is cut off, so the watcher never sees more than LENGTH
        // characters.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        editText.setCursorVisible(false);
        editText.setBackground(null);
        // Colour 0 is fully transparent, so the digits show only through the boxes.
        editText.setTextColor(0);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = 0; i < LENGTH; i++) {
                    // Boxes past the current length are cleared, so deleting a digit empties its
                    // box.
                    boxes[i].setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
                }
                if (inputCompleteListener != null) {
                    // Runs on every change: the first five digits each report invalidContent, the
                    // sixth reports inputComplete, and deleting from six reports invalidContent
                    // again.
                    if (s.length() == LENGTH) {
                        inputCompleteListener.inputComplete();
                    } else {
                        inputCompleteListener.invalidContent();
                    }
                }
            }
        });
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }

    public String getEditContent() {
        return editText.getText().toString();
    }
}
