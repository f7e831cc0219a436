/*
 * Static helpers that convert dp to pixels and open or close the soft keyboard, either for one
 * edit text or for whatever view an activity has focused.
 */
package com.example.obs.applibrary.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class UiUtil {

    public static int dp2px(Context context, float dp) {
        // Rounds to the nearest pixel for non-negative dp, because adding 0.5 before the int cast
        // truncates: 10dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void openSoftInputFormEditText(Context context, EditText editText) {
        openSoftInputFormEditText(context, editText, 0);
    }

    public static void openSoftInputFormEditText(Context context, EditText editText, int flags) {
        // The field is made focusable and given focus before the show request, since the input
        // method shows the keyboard for the focused view.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, flags);
    }

    public static void closeSoftInputFormEditText(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public static void closeSoftInputFormEditText(Activity activity) {
        // Takes the window token from the focused view, or from the decor view when nothing has
        // focus, so the hide request always has a token from this activity's window.
        View view = activity.getCurrentFocus() != null ? activity.getCurrentFocus() : activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
