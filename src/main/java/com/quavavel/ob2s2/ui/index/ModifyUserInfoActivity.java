/*
 * Edits one user field, chosen by a modifyKey string, on a single-input screen.
 * toModifyUserInfoActivity packs the hints, title, key, default value and input type into extras,
 * and onCreate copies them into ModifyUserInfoViewModel and the views. A tap on the title's right
 * text removes every space from the input and runs checks for phone, qq, name, nickname or wechat.
 * It then sends the value through viewModel.modify(), keeps a successful nickname in
 * UserInfoManager and closes the screen.
 */
package com.quavavel.ob2s2.ui.index;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.databinding.ActivityModifyUserInfoBinding;
import com.quavavel.ob2s2.util.CheckRealNameUtil;
import com.quavavel.ob2s2.view.PlayerActivity;
import com.example.obs.applibrary.http.Status;
import com.example.obs.applibrary.http.WebResponse;
import com.example.obs.applibrary.use.UserInfoManager;
import com.example.obs.applibrary.util.CheckUtils;
import com.example.obs.applibrary.util.ResourceUtils;

import java.util.ArrayList;

/**
 * 修改用户信息
 */
public class ModifyUserInfoActivity extends PlayerActivity {
    private ModifyUserInfoViewModel viewModel;
    private ActivityModifyUserInfoBinding binding;

    /**
     * The bundle keys must match the extras read in onCreate; defaultVal only pre-fills the input
     * and is never stored in the ViewModel.
     */
    public static void toModifyUserInfoActivity(PlayerActivity playerActivity, String editHint, String hint, String modifyTitle, String modifyKey, String defaultVal, int inputType) {
        Bundle bundle = new Bundle();
        bundle.putString("editHint", editHint);
        bundle.putString("hint", hint);
        bundle.putString("modifyTitle", modifyTitle);
        bundle.putString("modifyKey", modifyKey);
        bundle.putInt("inputType", inputType);
        bundle.putString("defaultVal", defaultVal);
        playerActivity.toActivity(ModifyUserInfoActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = ViewModelProviders.of(this).get(ModifyUserInfoViewModel.class);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_modify_user_info);

        viewModel.setEditHint(getIntent().getStringExtra("editHint"));
        viewModel.setHint(getIntent().getStringExtra("hint"));
        viewModel.setModifyTitle(getIntent().getStringExtra("modifyTitle"));
        viewModel.setModifyKey(getIntent().getStringExtra("modifyKey"));
        // Falls back to plain text input when no inputType extra is present.
        viewModel.setInputType(getIntent().getIntExtra("inputType", InputType.TYPE_CLASS_TEXT));
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
        binding.title.setTitleText(viewModel.getModifyTitle());
        binding.editText.setInputType(viewModel.getInputType());
        binding.editText.setText(getIntent().getStringExtra("defaultVal"));
        Editable etext = binding.editText.getText();
        // Places the cursor after the pre-filled text so typing continues at its end.
        Selection.setSelection(etext, etext.length());

        binding.title.setRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 验证
                String text = binding.editText.getText().toString().replace(" ", "");
                //手机号
                if (viewModel.getModifyKey().equals("phone")) {
                    // Phone: after space removal the value must pass CheckUtils.isInteger() and be
                    // 11 to 20 characters long; for example "138 0013 8000" becomes 13800138000,
                    // exactly the 11-character minimum.
                    if (!CheckUtils.isInteger(text)) {
                        showToast(ResourceUtils.getInstance().getString(R.string.content_must_be_purely));
                        return;
                    }

                    if (text.length() < 11 || text.length() > 20) {
                        showToast(ResourceUtils.getInstance().getString(R.string.phone_number_wrong));
                        return;
                    }
                }
                //qq
                if (viewModel.getModifyKey().equals("qq")) {
                    // QQ: checked in this order, so the message shown depends on which check fails
                    // first; for example, a 16-letter string gets the length message, not the
                    // digits-only one.
                    if (TextUtils.isEmpty(text)) {
                        showToast(ResourceUtils.getInstance().getString(R.string.enter_qq_number));
                        return;
                    }

                    if (text.length() < 1 || text.length() > 15) {
                        showToast(ResourceUtils.getInstance().getString(R.string.qq_number_length_error));
                        return;
                    }


                    if (!CheckUtils.isInteger(text)) {
                        showToast(ResourceUtils.getInstance().getString(R.string.content_must_purely));
                        return;
                    }
                }
                // 真实姓名
                if (viewModel.getModifyKey().equals("name")) {
                    if (TextUtils.isEmpty(text)) {
                        showToast(ResourceUtils.getInstance().getString(R.string.real_name_be_2_13_words));
                        return;
                    }

                    // Name: empty input and input rejected by checkRealName2() show the same
                    // message.
                    if (!CheckRealNameUtil.checkRealName2(text)) {
                        showToast(ResourceUtils.getInstance().getString(R.string.real_name_be_2_13_words));
                        return;
                    }
                }
                // 昵称

                if (viewModel.getModifyKey().equals("nickname")) {
                    // Nickname: besides the space and empty checks, it is rejected if it contains
                    // any of four localised reserved words or "admin". contains() is
                    // case-sensitive, so "Admin" is accepted.
                    if (CheckUtils.containSpace(text)) {
                        showToast(ResourceUtils.getInstance().getString(R.string.nickname_cannot_contain_spaces));
                        return;
                    }

                    if (TextUtils.isEmpty(text)){
                        showToast("请输入昵称");
                        return;
                    }
                    // 系统默认
                    String management = ResourceUtils.getInstance().getString(R.string.management);
                    String employee = ResourceUtils.getInstance().getString(R.string.employee);
                    String system = ResourceUtils.getInstance().getString(R.string.system);
                    String customer_service = ResourceUtils.getInstance().getString(R.string.customer_service);
                    ArrayList<String> names = new ArrayList<>();
                    names.add(management);
                    names.add(employee);
                    names.add(system);
                    names.add(customer_service);
                    names.add("admin");
                    for (int j = 0; j < names.size(); j++) {
                        if (text.contains(names.get(j))) {
                            showToast(ResourceUtils.getInstance().getString(R.string.illegal_nickname_re_enter));
                            return;
                        }
                    }

                }
                //微信
                if (viewModel.getModifyKey().equals("wechat")) {
                    // WeChat: the account must be 1 to 25 characters long, with no character-type
                    // check.
                    if (TextUtils.isEmpty(text)) {
                        showToast(ResourceUtils.getInstance().getString(R.string.enter_wechat));
                        return;
                    }

                    if (text.length() < 1 || text.length() > 25) {
                        showToast(ResourceUtils.getInstance().getString(R.string.wechat_account_length_wrong));
                        return;
                    }
                }
                // Keys other than the five above reach this point without any check.
                showLoadToast(ResourceUtils.getInstance().getString(R.string.format_under_revision));
                viewModel.modify(text).observe(ModifyUserInfoActivity.this, new Observer<WebResponse<String>>() {
                    @Override
                    public void onChanged(WebResponse<String> webResponse) {

                        if (webResponse.getStatus() == Status.LOADING) {
                            return;
                        }

                        // The loading toast is cancelled only for final states, because LOADING
                        // returned above.
                        cancelLoadToast();

                        if (webResponse.getStatus() == Status.SUCCESS) {
                            // Of the editable fields, only the nickname is cached locally, so
                            // other headers show the new name without reloading the profile.
                            if (viewModel.getModifyKey().equals("nickname")) {
                                UserInfoManager.setNickName(getContext(), text);
                            }

                            showToast(ResourceUtils.getInstance().getString(R.string.modified_success));
                            finish();
                        } else {
                            showToast(webResponse.getMessage());
                        }
                    }
                });
            }
        });
    }
}
