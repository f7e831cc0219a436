/*
 * Shows the registration terms prompt, which cannot be cancelled. Its last six characters are
 * coloured and open a bundled terms page. Accepting stores the acceptance through UserInfoManager
 * and dismisses the dialog. Declining calls ActivityManager.removeAllActivity.
 */
package com.quavavel.ob2s2.view.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.base.BaseCenterDialog;
import com.quavavel.ob2s2.databinding.DlgRegisterProtocolBinding;
import com.quavavel.ob2s2.ui.index.my.group.WebViewActivity;
import com.example.obs.applibrary.use.UserInfoManager;
import com.example.obs.applibrary.util.ResourceUtils;
import com.example.obs.applibrary.view.ActivityManager;

/**
 * 注册协议提示窗口
 *
 */

public class RegisterProtocolDialog extends BaseCenterDialog {

    private DlgRegisterProtocolBinding binding;

    public RegisterProtocolDialog() {
    }

    //初始化view
    private void initView() {
        binding.btnCancel.setOnClickListener(v -> ActivityManager.removeAllActivity());
        binding.btnOk.setOnClickListener(v -> {
            // The stored flag is what records that the terms were accepted; dismissing alone
            // records nothing.
            UserInfoManager.setRegisterProtocol(getActivity(), true);
            dismiss();
        });

        // 设置片段
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(ResourceUtils.getInstance().getString(R.string.prompt_terms_of_service_1));
        // The span covers the last six characters of the resource string, so each translation must
        // end with the link text and be at least six characters long, or setSpan throws.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#54A8FE")),
                spannableStringBuilder.length()-6, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Bundle bundle = new Bundle();
                // Opens a page bundled in the app's assets and passes no "title" extra.
                bundle.putString("url","file:///android_asset/app/index.html");
                ActivityManager.toActivity(getActivity(), WebViewActivity.class, bundle);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Not calling super keeps the default link colour and underline off, so the colour
                // comes only from the foreground span.
                ds.setUnderlineText(false);
            }
        }, spannableStringBuilder.length()-6, spannableStringBuilder.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //可点击 必须要有
        binding.tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        // The movement method must be set for ClickableSpan taps to reach onClick; without it the
        // text is inert.
        binding.tvContent.setText(spannableStringBuilder);
        // 不可取消
        isCancelable = false;
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        //获取窗口对象
        Window window = dialog.getWindow();
        if (window != null) {
            // Gives the dialog window the ordinary application window type rather than whatever
            // the base class set.
            window.setType(WindowManager.LayoutParams.TYPE_BASE_APPLICATION);
        }
        return dialog;
    }



    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dlg_register_protocol, container, false);
        initView();
        return binding.getRoot();
    }


}
