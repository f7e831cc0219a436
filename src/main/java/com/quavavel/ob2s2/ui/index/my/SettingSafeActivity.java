/*
 * Lets the user choose a period of three, six or twelve months from a single-column wheel picker,
 * sends it to the server, and shows the accepted choice in textView18. The field mSelectPosition
 * is the shared state, an index of 0, 1 or 2. onResume loads it from UserInfoManager and renders
 * it. A picker selection overwrites it before the request is sent. The observer then either
 * persists it and updates the label on success, or reloads the saved value on failure, so the
 * stored index only changes after the server accepts.
 */
package com.quavavel.ob2s2.ui.index.my;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.databinding.ActivitySettingSafeBinding;
import com.quavavel.ob2s2.view.PlayerActivity;
import com.example.obs.applibrary.http.Status;
import com.example.obs.applibrary.http.WebResponse;
import com.example.obs.applibrary.use.UserInfoManager;
import com.example.obs.applibrary.util.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class SettingSafeActivity extends PlayerActivity {
    private ActivitySettingSafeBinding binding;
    private SettingSafeViewModel mViewModel;
    /**
     * Starts at index 1 (six months) only until onResume replaces it with the stored index.
     * select() also reads it as the picker's initial position.
     */
    private int mSelectPosition = 1;
    /**
     * A single observer instance is attached to the LiveData returned by every new request. It
     * reports results through toasts and reconciles mSelectPosition with storage.
     */
    Observer<WebResponse<String>> observer = new Observer<WebResponse<String>>() {
        @Override
        public void onChanged(WebResponse<String> stringWebResponse) {
            // While loading, it returns before cancelLoadToast so the loading toast stays up until
            // a SUCCESS or other final status arrives.
            if (stringWebResponse.getStatus() == Status.LOADING) {
                String msg = ResourceUtils.getInstance().getString(R.string.format_loading_1);
                SettingSafeActivity.this.showLoadToast(msg);
                return;
            }
            SettingSafeActivity.this.cancelLoadToast();
            if (stringWebResponse.getStatus() == Status.SUCCESS) {
                SettingSafeActivity.this.showToast(stringWebResponse.getMessage());
                SettingSafeActivity.this.setPositionUi();
                // Persist the chosen period only after the server accepted it
                UserInfoManager.setSelectMonth(SettingSafeActivity.this, SettingSafeActivity.this.mSelectPosition);
                return;
            }
            // A rejected period falls back to the one the server last accepted
            SettingSafeActivity.this.mSelectPosition = UserInfoManager.getSelectMonth(SettingSafeActivity.this);
            SettingSafeActivity.this.showToast(stringWebResponse.getMessage());
        }
    };

    /**
     * Builds the three labels in the order 3, 6, 12 months. Their list positions must match the
     * indices used by setPositionUi and SettingSafeViewModel.modifyUserExpireDate.
     */
    private void select() {
        String three = ResourceUtils.getInstance().getString(R.string.three_month);
        String six = ResourceUtils.getInstance().getString(R.string.six_months);
        String twelve = ResourceUtils.getInstance().getString(R.string.twelve_month);
        List<String> class1list = new ArrayList<>();
        class1list.add(three);
        class1list.add(six);
        class1list.add(twelve);
        String complete = ResourceUtils.getInstance().getString(R.string.complete);
        String cancel = ResourceUtils.getInstance().getString(R.string.cancel);
        String dateSelection = ResourceUtils.getInstance().getString(R.string.date_selection);
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is the position in class1list, for example 2 for twelve months. The
                // other option arguments are ignored because only one column is supplied.
                SettingSafeActivity.this.mSelectPosition = options1;
                LiveData<WebResponse<String>> data = SettingSafeActivity.this.mViewModel.modifyUserExpireDate(SettingSafeActivity.this.mSelectPosition);
                data.observe(SettingSafeActivity.this, SettingSafeActivity.this.observer);
            }
        }).setSubmitText(complete).setCancelText(cancel).setTitleText(dateSelection).setSubCalSize(16).setTitleSize(20).setTitleColor(Color.parseColor("#424242")).setSubmitColor(Color.parseColor("#1C1C1C")).setCancelColor(Color.parseColor("#888888")).setTitleBgColor(-1).setBgColor(-1).setContentTextSize(18).isCenterLabel(false).setSelectOptions(this.mSelectPosition).build();
        // Passing null for the second and third lists leaves the picker with just one column.
        pvOptions.setPicker(class1list, null, null);
        pvOptions.show();
    }

    /**
     * Turns the index into its label: 0 gives three months, 1 six and 2 twelve. Any other value
     * leaves the text unchanged.
     */
    private void setPositionUi() {
        switch (this.mSelectPosition) {
            case 0:
                String three = ResourceUtils.getInstance().getString(R.string.three_month);
                this.binding.textView18.setText(three);
                return;
            case 1:
                String six = ResourceUtils.getInstance().getString(R.string.six_months);
                this.binding.textView18.setText(six);
                return;
            case 2:
                String twelve = ResourceUtils.getInstance().getString(R.string.twelve_month);
                this.binding.textView18.setText(twelve);
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = (ActivitySettingSafeBinding) DataBindingUtil.setContentView(this, R.layout.activity_setting_safe);
        // ViewModelProviders scopes the view model to this activity, so it survives configuration
        // changes.
        this.mViewModel = ViewModelProviders.of(this).get(SettingSafeViewModel.class);
        this.binding.text2.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SettingSafeActivity.this.select();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The index is re-read on every resume, so the display always matches the last value the
        // server accepted and was stored.
        this.mSelectPosition = UserInfoManager.getSelectMonth(this);
        setPositionUi();
    }
}
