/*
 * Shows a picker of gift-send counts positioned just above an anchor view, colours the row that
 * matches the current count, and passes each tapped row to a caller-supplied listener. Callers
 * chain setViewUp, setSendGiftCount, setCountEvent and setDismissEvent before the dialog is shown,
 * because onCreateView immediately calls initView, which reads positionView and sendGiftCount.
 * selectedView holds the highlighted row across taps, so each new tap can first restore the old
 * row's colour. Both cancel and dismiss report to the DismissEvent callback.
 */
package com.quavavel.ob2s2.view.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.base.BaseCenterDialog;
import com.quavavel.ob2s2.databinding.DialogGiftCountBinding;
import com.example.obs.applibrary.view.helper.QMUIDisplayHelper;

/**
 * Count picker anchored above positionView. The current count's row is highlighted, and selectedView
 * remembers the highlighted view so the next tap can reset its colour.
 */
public class GiftCountDialog extends BaseCenterDialog {

    private DialogGiftCountBinding binding;
    private View positionView; // 依附view显示
    private DismissEvent dismissEvent;
    public CountOnClickListener countOnClickListener; //点击事件
    private int sendGiftCount;
    /**
     * The row currently shown in the selected colour; setDefaultSelect sets it before any tap, and
     * each tap replaces it.
     */
    private View selectedView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView runs here, so the anchor view and send count must already be set.
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_gift_count, container, false);
        initView();
        return binding.getRoot();
    }

    public GiftCountDialog setViewUp(View positionView) {
        this.positionView = positionView;
        return this;
    }

    public GiftCountDialog setSendGiftCount(int currentSendCount) {
        this.sendGiftCount = currentSendCount;
        return this;
    }

    public void initView() {
        for (int i = 0; i < binding.linearLayout5.getChildCount(); i++) {
            View childAt = binding.linearLayout5.getChildAt(i);
            // Only direct children that are LinearLayout or TextView become tappable; any other
            // child type gets no listener.
            if (childAt instanceof LinearLayout || childAt instanceof TextView) {
                childAt.setOnClickListener(v -> {
                    //先回复上次改变的颜色
                    recoverTextColor();
                    selectTextColor(v);
                    // countOnClickListener has no null check, so setCountEvent must be called
                    // before the user taps a row.
                    countOnClickListener.clickEvent(v);
                    selectedView = v;
                });
            }
        }
        Window window = getDialog().getWindow();
        // With TOP|LEFT gravity, the x and y values below are offsets from the window's top-left
        // corner.
        window.setGravity(Gravity.TOP | Gravity.LEFT);
        int loc[] = new int[2];
        positionView.getLocationInWindow(loc);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.x = loc[0];
        // Lifts the dialog 295dp above the anchor's top edge. For example, with an anchor at
        // y=1500px and a display scale of 3, y becomes 1500 - 885 = 615.
        layoutParams.y = loc[1] - QMUIDisplayHelper.dp2px(getContext(), 295);
        window.setAttributes(layoutParams);
        // Runs after the listeners are attached, and overwrites selectedView with the row that
        // matches sendGiftCount.
        setDefaultSelect();
    }

    // 回复上一次选中的颜色
    private void recoverTextColor() {
        if (selectedView != null) {
            int defaultColor = getResources().getColor(R.color.gift_count_default);
            if (selectedView instanceof TextView) {
                ((TextView) selectedView).setTextColor(defaultColor);
            } else if (selectedView instanceof LinearLayout) {
                for (int j = 0; j < ((LinearLayout) selectedView).getChildCount(); j++) {
                    // Casts every child of a row to TextView, so a row that holds any other kind
                    // of view throws ClassCastException here and in selectTextColor.
                    TextView textView = (TextView) ((LinearLayout) selectedView).getChildAt(j);
                    textView.setTextColor(defaultColor);
                }
            }
        }
    }

    // 设置当前选中颜色
    private void selectTextColor(View v) {
        if (v != null) {
            int selectColor = getResources().getColor(R.color.gift_count_select);
            if (v instanceof TextView) {
                ((TextView) v).setTextColor(selectColor);
            } else if (v instanceof LinearLayout) {
                int childCount = ((LinearLayout) v).getChildCount();
                for (int j = 0; j < childCount; j++) {
                    TextView textView = (TextView) ((LinearLayout) v).getChildAt(j);
                    textView.setTextColor(selectColor);
                }
            }
        }
    }

    private void setDefaultSelect() {
        // Starts with the custom-count entry, so a count outside the fixed set (for example 5)
        // highlights the custom entry.
        selectedView = binding.customCountTextview;
        switch (sendGiftCount) {
            case 1:
                selectedView = binding.count1Linear;
                break;
            case 10:
                selectedView = binding.count10Linear;
                break;
            case 30:
                selectedView = binding.count30Linear;
                break;
            case 66:
                selectedView = binding.count66Linear;
                break;
            case 188:
                selectedView = binding.count188Linear;
                break;
            case 520:
                selectedView = binding.count520Linear;
                break;
            case 1314:
                selectedView = binding.count1314Linear;
                break;
            default:
                break;
        }
        selectTextColor(selectedView);
    }

    public interface CountOnClickListener {
        void clickEvent(View v);
    }

    public GiftCountDialog setDismissEvent(DismissEvent dismissEvent) {
        this.dismissEvent = dismissEvent;
        return this;
    }

    public void setCountEvent(CountOnClickListener countOnClickListener) {
        this.countOnClickListener = countOnClickListener;

    }

    public interface DismissEvent {
        void onDismiss();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // dismissEvent is called without a null check, so setDismissEvent is required before the
        // dialog is cancelled or dismissed.
        dismissEvent.onDismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        dismissEvent.onDismiss();
    }
}
