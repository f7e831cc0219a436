/*
 * Shows an agency report for one invite code and one reporting period. onCreate requests the
 * user's invite codes. codeListObserver fills mCodeList and, once it holds a code, requests the
 * report. Two bottom pickers change mInvitePosition or mDayPosition, and each choice sends a new
 * report request. reportObserver then writes the code, the period label and three figures. Both
 * positions are indexes into shared lists, mCodeList and the four period labels, so they must stay
 * inside those lists.
 */
package com.quavavel.ob2s2.ui.index.my.proxy;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.data.db.entity.LoadUserInviteCodeEntity;
import com.quavavel.ob2s2.data.loadAgencyReportFormDto;
import com.quavavel.ob2s2.databinding.ActivityProxyMoneyBinding;
import com.quavavel.ob2s2.view.PlayerActivity;
import com.quavavel.ob2s2.view.dialog.Desc3Dialog;
import com.example.obs.applibrary.http.Status;
import com.example.obs.applibrary.http.WebResponse;
import com.example.obs.applibrary.util.FormatUtils;

import java.util.ArrayList;
import java.util.List;

public class ProxyMoneyActivity extends PlayerActivity {
    private ActivityProxyMoneyBinding binding;
    private ProxyMoneyViewModel mViewModel;
    /**
     * Index into mCodeList. It starts at 0, so the first code is used until the code picker
     * changes it.
     */
    private int mInvitePosition = 0;
    /**
     * Index 0 to 3 of the period picker entries and of setDayPositionUi. It is sent to the server
     * as the index plus one.
     */
    private int mDayPosition = 0;
    /**
     * Filled by setCodePositionUi with the non-null entries of the response, in order. Both the
     * code picker and every report request read it.
     */
    private List<String> mCodeList = new ArrayList<>();

    /**
     * Handles the invite-code response. An empty body or list, or a list of null entries only,
     * leaves the code line unset, and the report is never requested.
     */
    private Observer<WebResponse<LoadUserInviteCodeEntity>> codeListObserver = new Observer<WebResponse<LoadUserInviteCodeEntity>>() {
        @Override
        public void onChanged(WebResponse<LoadUserInviteCodeEntity> response) {
            // The loading toast shown in onCreate stays up while the request runs.
            if (response.getStatus() == Status.LOADING) {
                return;
            }
            // On a failed response the toast is closed, but no message is shown and no report is
            // requested.
            cancelLoadToast();
            if (response.isSuccess()) {
                LoadUserInviteCodeEntity body = response.getBody();
                if (body == null)
                    return;
                List<LoadUserInviteCodeEntity.ListBean> list = body.getList();
                if (list == null || list.size() == 0)
                    return;
                // If every entry is null, setCodePositionUi adds nothing. The check below guards
                // loadAgencyReportForm, which indexes mCodeList directly.
                setCodePositionUi(list);
                if (!mCodeList.isEmpty())
                    loadAgencyReportForm();
            }
        }
    };

    private void codeSelect() {
        // Passing null for the other two columns makes a single-wheel picker, so only options1
        // matters. It becomes the new code index, and the report reloads.
        OptionsPickerView pvNoLinkOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                mInvitePosition = options1;
                loadAgencyReportForm();
            }
        })
                .setSubmitText("完成")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText("邀请码")//标题
                .setSubCalSize(16)//确定和取消文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleColor(Color.parseColor("#000000"))//标题文字颜色
                .setSubmitColor(Color.parseColor("#222222"))//确定按钮文字颜色
                .setCancelColor(Color.parseColor("#888888"))//取消按钮文字颜色
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .setBgColor(Color.WHITE)//滚轮背景颜色
                .setContentTextSize(18)//滚轮文字大小
                .isCenterLabel(false)
                .setSelectOptions(mInvitePosition)
                .build();

        // Each call builds a new picker from the current mCodeList, and setSelectOptions above
        // preselects the last chosen code.
        pvNoLinkOptions.setPicker(mCodeList, null, null);
        pvNoLinkOptions.show();
    }

    private void daySelect() {
        // The order of these four labels fixes the day value sent: the index plus one.
        List<String> list = new ArrayList<>();
        list.add(getResources().getString(R.string.proxy_money08));
        list.add(getResources().getString(R.string.proxy_money09));
        list.add(getResources().getString(R.string.proxy_money10));
        list.add(getResources().getString(R.string.proxy_money11));

        OptionsPickerView pvNoLinkOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3,View v) {
                // For example, choosing the third label sets mDayPosition to 2, and
                // loadAgencyReportForm then sends day "3".
                mDayPosition = options1;
                loadAgencyReportForm();
            }
        })
                .setSubmitText("完成")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText("日期选择")//标题
                .setSubCalSize(16)//确定和取消文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleColor(Color.parseColor("#000000"))//标题文字颜色
                .setSubmitColor(Color.parseColor("#222222"))//确定按钮文字颜色
                .setCancelColor(Color.parseColor("#888888"))//取消按钮文字颜色
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .setBgColor(Color.WHITE)//滚轮背景颜色
                .setContentTextSize(18)//滚轮文字大小
                .isCenterLabel(false)
                .setSelectOptions(mDayPosition)
                .build();
        pvNoLinkOptions.setPicker(list, null, null);
        pvNoLinkOptions.show();
    }

    /**
     * Expects mCodeList to be non-empty and mInvitePosition to be inside it, or get throws. Each
     * call gets a new LiveData and observes it for the activity's lifecycle with reportObserver.
     */
    private void loadAgencyReportForm() {
        String inviteCode = mCodeList.get(mInvitePosition);
        showLoadToast();
        // The day is sent as text. For example, mDayPosition 0 is sent as "1" and mDayPosition 3
        // as "4".
        mViewModel.loadAgencyReportForm(String.valueOf(mDayPosition + 1),inviteCode).observe(this, reportObserver);
    }

    Observer<WebResponse<loadAgencyReportFormDto>> reportObserver = new Observer<WebResponse<loadAgencyReportFormDto>>() {
        @Override
        public void onChanged(WebResponse<loadAgencyReportFormDto> response) {
            // Unlike the code request, this request shows its own loading text while it runs.
            if (response.getStatus() == Status.LOADING) {
                showLoadToast("加载中...");
                return;
            }
            cancelLoadToast();
            if (response.getStatus() == Status.SUCCESS) {
                loadAgencyReportFormDto body = response.getBody();
                if (body == null)
                    return;
                // The period label and code label change only after a successful, non-null report,
                // so the labels always match the figures shown.
                setDayPositionUi();
                String inviteCode = mCodeList.get(mInvitePosition);
                // Rebuilt here because codeSelect changes mInvitePosition without touching t1.
                binding.t1.setText(getResources().getString(R.string.proxy_money07) + "：" + inviteCode);
                // n is shown as received. m and s are shown through FormatUtils.formatMoney.
                binding.t6.setText(body.getN());
                binding.t62.setText(FormatUtils.formatMoney(body.getM()));
                binding.t63.setText(FormatUtils.formatMoney(body.getS()));
            } else {
                // Any status other than LOADING or SUCCESS shows the server's message.
                showToast(response.getMessage());
            }
        }
    };

    /**
     * Appends the non-null codes to mCodeList and sets the code label. It shows the picker trigger
     * t2 only when two or more codes remain. For example, entries [null, "A", "B"] give mCodeList
     * ["A","B"], a visible t2, and the label for "A" at index 0.
     */
    private void setCodePositionUi(List<LoadUserInviteCodeEntity.ListBean> list) {
        if (list == null) {
            binding.t2.setVisibility(View.GONE);
            return;
        }

        if (list.size() <= 0) {
            binding.t2.setVisibility(View.GONE);
            return;
        }

        for (int i = 0; i < list.size(); i++) {
            LoadUserInviteCodeEntity.ListBean bean = list.get(i);
            if (bean != null) {
                mCodeList.add(bean.getInviteCode());
            }
        }
        if (mCodeList.isEmpty()) {
            binding.t2.setVisibility(View.GONE);
            return;
        }

        String inviteCode = "";
        // With one code there is nothing to choose, so the picker trigger stays hidden.
        if (mCodeList.size() == 1) {
            binding.t2.setVisibility(View.GONE);
            inviteCode = mCodeList.get(0);
        } else {
            binding.t2.setVisibility(View.VISIBLE);
            inviteCode = mCodeList.get(mInvitePosition);
        }
        binding.t1.setText(getResources().getString(R.string.proxy_money07) + "：" + inviteCode);
    }

    private void setDayPositionUi() {
        // Values outside 0 to 3 leave t3 unchanged.
        switch (mDayPosition) {
            case 0:
                binding.t3.setText(getResources().getString(R.string.proxy_money08));
                break;
            case 1:
                binding.t3.setText(getResources().getString(R.string.proxy_money09));
                break;
            case 2:
                binding.t3.setText(getResources().getString(R.string.proxy_money10));
                break;
            case 3:
                binding.t3.setText(getResources().getString(R.string.proxy_money11));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_proxy_money);
        mViewModel = ViewModelProviders.of(this).get(ProxyMoneyViewModel.class);

        // The info icon opens a dialog whose content is four strings, each ended by a newline.
        binding.imageView22.setOnClickListener(view -> {
            Desc3Dialog dialog = new Desc3Dialog();
            dialog.setTitle(getResources().getString(R.string.proxy_money02));
            String content = getResources().getString(R.string.proxy_money03) + "\n"
                    + getResources().getString(R.string.proxy_money04) + "\n"
                    + getResources().getString(R.string.proxy_money05) + "\n"
                    + getResources().getString(R.string.proxy_money06) + "\n";
            dialog.setContent(content);
            dialog.show(getSupportFragmentManager(), "");
        });

        binding.t4.setOnClickListener(view -> {
            daySelect();
        });

        binding.t2.setOnClickListener(view -> {
            codeSelect();
        });

        // The report request is chained from codeListObserver, so it never runs before the
        // invite codes have arrived.
        showLoadToast();
        mViewModel.loadUserInviteCode().observe(this, codeListObserver);
    }
}
