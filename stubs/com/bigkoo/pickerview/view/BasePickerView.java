// Stand-in for Android-PickerView (not served by any registry): a bottom panel with cancel, title and submit over the wheels, on the page or in a dialog.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

public abstract class BasePickerView {

    protected final PickerOptions mOptions;
    private View mRoot;
    private Dialog mDialog;

    protected BasePickerView(PickerOptions options) {
        mOptions = options;
    }

    protected abstract View createContent(Context context);

    protected abstract void onSubmit();

    /**
     * The wheels here are platform NumberPickers, whereas Android-PickerView draws its own
     * WheelView. The content text size is applied only on API 29 and up, where
     * NumberPicker.setTextSize exists.
     */
    protected NumberPicker createWheel(Context context) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(false);
        if (Build.VERSION.SDK_INT >= 29) {
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mOptions.textSizeContent,
                    context.getResources().getDisplayMetrics()));
        }
        return wheel;
    }

    private TextView text(Context context, String text, int color, int size) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(size);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    public void show() {
        if (isShowing()) {
            return;
        }
        Context context = mOptions.context;
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setClickable(true);
        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(mOptions.bgColorTitle);
        TextView cancel = text(context, mOptions.textCancel, mOptions.colorCancel, mOptions.textSizeSubmitCancel);
        cancel.setOnClickListener(v -> dismiss());
        TextView submit = text(context, mOptions.textSubmit, mOptions.colorSubmit, mOptions.textSizeSubmitCancel);
        submit.setOnClickListener(v -> {
            onSubmit();
            dismiss();
        });
        bar.addView(cancel);
        bar.addView(text(context, mOptions.textTitle, mOptions.colorTitle, mOptions.textSizeTitle),
                new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        bar.addView(submit);
        panel.addView(bar);
        View content = createContent(context);
        content.setBackgroundColor(mOptions.bgColorWheel);
        panel.addView(content);
        if (mOptions.isDialog) {
            mDialog = new Dialog(context);
            mDialog.setContentView(panel);
            mDialog.show();
            return;
        }
        ViewGroup decor = mOptions.decorView;
        Context base = context;
        while (decor == null && base instanceof ContextWrapper) {
            if (base instanceof Activity) {
                decor = ((Activity) base).findViewById(android.R.id.content);
            }
            base = ((ContextWrapper) base).getBaseContext();
        }
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(0x60000000);
        root.setOnClickListener(v -> dismiss());
        root.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        decor.addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mRoot = root;
    }

    public boolean isShowing() {
        return mRoot != null || (mDialog != null && mDialog.isShowing());
    }

    /**
     * The panel or dialog is removed at once in this stub, whereas Android-PickerView plays an
     * exit animation before removing the panel.
     */
    public void dismiss() {
        if (mRoot != null) {
            ((ViewGroup) mRoot.getParent()).removeView(mRoot);
            mRoot = null;
        }
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }
}
