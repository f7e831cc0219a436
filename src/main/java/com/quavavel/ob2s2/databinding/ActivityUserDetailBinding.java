/*
 * Binds a UserDetailViewModel's user-details LiveData to the profile views. setViewModel registers
 * that LiveData as observed field 0 and fills the views at once. Each later change marks
 * BaseBinding dirty, and the resulting rebind calls apply() again. apply() unwraps the WebResponse
 * body and writes the head image and the text fields; it does nothing while any link in that chain
 * is null.
 */
package com.quavavel.ob2s2.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.example.obs.applibrary.http.WebResponse;
import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.data.dto.UserDetailsDto;
import com.quavavel.ob2s2.global.BindingAdapters;
import com.quavavel.ob2s2.ui.index.UserDetailViewModel;

public class ActivityUserDetailBinding extends BaseBinding {
    public final LinearLayout headPortrait;
    public final LinearLayout name;
    public final TextView nameVal;
    public final TextView nickNameVal;
    public final LinearLayout phone;
    public final TextView phoneVal;
    public final LinearLayout qq;
    public final TextView qqVal;
    public final TextView textView27;
    public final LinearLayout userName;
    public final LinearLayout userNickname;
    public final LinearLayout wechat;
    public final TextView wechatVal;
    private UserDetailViewModel viewModel;

    public ActivityUserDetailBinding(DataBindingComponent component, View root) {
        // One local field slot, used by the LiveData registered in setViewModel.
        super(component, root, 1);
        headPortrait = root.findViewById(R.id.head_portrait);
        name = root.findViewById(R.id.name);
        nameVal = root.findViewById(R.id.name_val);
        nickNameVal = root.findViewById(R.id.nick_name_val);
        phone = root.findViewById(R.id.phone);
        phoneVal = root.findViewById(R.id.phone_val);
        qq = root.findViewById(R.id.qq);
        qqVal = root.findViewById(R.id.qq_val);
        textView27 = root.findViewById(R.id.textView27);
        userName = root.findViewById(R.id.user_name);
        userNickname = root.findViewById(R.id.user_nickname);
        wechat = root.findViewById(R.id.wechat);
        wechatVal = root.findViewById(R.id.wechat_val);
    }

    public void setViewModel(UserDetailViewModel viewModel) {
        this.viewModel = viewModel;
        // Replaces any earlier registration in slot 0, and passing null unregisters it. LiveData
        // changes reach onFieldChange only once a LifecycleOwner is set on the binding.
        updateLiveDataRegistration(0, viewModel == null ? null : viewModel.getUserDetails());
        // Fills the views now instead of waiting for the scheduled rebind.
        apply();
    }

    @Override
    protected void apply() {
        WebResponse<UserDetailsDto> response = viewModel == null ? null : viewModel.getUserDetails().getValue();
        UserDetailsDto details = response == null ? null : response.getBody();
        // With no view model, no response yet or an empty body, the views keep whatever they
        // showed before.
        if (details == null) return;
        // iv_head has no field, so it is looked up again on each apply.
        BindingAdapters.loadImage((ImageView) getRoot().findViewById(R.id.iv_head), details.getHeadPortrait(), null, true);
        textView27.setText(details.getUserName());
        nickNameVal.setText(details.getNickname());
        nameVal.setText(details.getName());
        phoneVal.setText(details.getPhone());
        wechatVal.setText(details.getWechat());
        qqVal.setText(details.getQq());
    }
}
