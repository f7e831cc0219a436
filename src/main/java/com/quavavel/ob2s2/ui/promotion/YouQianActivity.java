/*
 * Shows a promotion screen. On creation it gets three view models, binds the layout and observes
 * the activity-info LiveData; the observer fills the bound text views and keeps the response body
 * in mEntity. The buttons for copying the link, copying the invite code and sharing all read
 * mEntity, so they do nothing until a body has arrived. The screen registers with EventBus in
 * onCreate and unregisters in onDestroy, and in between onInviteCodeSelected can replace both the
 * shown and the cached invite code. When the loaded info has getOp() equal to "0", a dialog that
 * cannot be cancelled leaves the user only the option of closing the screen.
 */
package com.quavavel.ob2s2.ui.promotion;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.base.NoMoreClickListener;
import com.quavavel.ob2s2.data.db.entity.group.CodeEntity;
import com.quavavel.ob2s2.data.dto.LoadActivityInfoDto;
import com.quavavel.ob2s2.databinding.ActivityYouqianBinding;
import com.quavavel.ob2s2.global.Constant;
import com.quavavel.ob2s2.ui.index.my.group.GeneralizeActivity;
import com.quavavel.ob2s2.ui.index.my.group.GroupViewModel;
import com.quavavel.ob2s2.ui.index.my.proxy.ProxyMoneyActivity;
import com.quavavel.ob2s2.ui.player.fragment.PlayerViewModel;
import com.quavavel.ob2s2.util.ToastUtils;
import com.quavavel.ob2s2.view.PlayerActivity;
import com.quavavel.ob2s2.view.dialog.DescDialog;
import com.quavavel.ob2s2.view.dialog.LiveShareDialog;
import com.example.obs.applibrary.http.Status;
import com.example.obs.applibrary.http.WebResponse;
import com.example.obs.applibrary.use.UserInfoManager;
import com.example.obs.applibrary.util.AppUtil;
import com.example.obs.applibrary.util.FormatUtils;
import com.example.obs.applibrary.util.ResourceUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class YouQianActivity extends PlayerActivity {

    private ActivityYouqianBinding binding;
    private PlayerViewModel playerViewModel;
    private YouQianViewModel viewModel;
    private GroupViewModel groupViewModel;
    /**
     * Body of the latest non-loading activity-info response. It is assigned before the status is
     * checked, so a response with no body resets it to null and disables the copy and share
     * buttons again.
     */
    private LoadActivityInfoDto mEntity;

    private CodeEntity.RowsBean currentCode = null;

    private String mSaveMessage = ResourceUtils.getInstance().getString(R.string.fail);
    private ProgressDialog mSaveDialog = null;
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mSaveDialog.dismiss();
            showToast(mSaveMessage);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // ViewModelProviders.of(this) scopes each model to this activity, so the models outlive
        // configuration changes while the activity is alive.
        playerViewModel = ViewModelProviders.of(this).get(PlayerViewModel.class);
        viewModel = ViewModelProviders.of(this).get(YouQianViewModel.class);
        groupViewModel = ViewModelProviders.of(this).get(GroupViewModel.class);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_youqian);
        // Lets LiveData used inside the layout binding follow this activity's lifecycle.
        binding.setLifecycleOwner(this);

        // The observer is bound to this activity's lifecycle, so it gets no updates once the
        // activity is destroyed.
        viewModel.loadActivityInfo().observe(this, activityInfoObserver);

        initView();
        // Registering is what lets onInviteCodeSelected receive events. It must stay paired with
        // the unregister in onDestroy, or EventBus keeps a reference to the destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initView(){
        binding.bottom02.setOnClickListener(v -> {
            if (mEntity != null) {
                showShareDialog();
            }
        });
        binding.bottom01.setOnClickListener(v -> {
            if (mEntity != null) {
                // Copies the promotion link from getSt() to the clipboard.
                AppUtil.copyText(this, mEntity.getSt());
                ToastUtils.l(ResourceUtils.getInstance().getString(R.string.link_copied));
            }
        });
        binding.con32.setOnClickListener(v -> {
            if (mEntity != null) {
                // Copies the current invite code, which onInviteCodeSelected may have replaced
                // after loading.
                AppUtil.copyText(this, mEntity.getIc());
                ToastUtils.l(ResourceUtils.getInstance().getString(R.string.invitation_code_copied));
            }
        });
        binding.imageView33.setOnClickListener(new NoMoreClickListener() {
            @Override
            protected void onMoreClick(View v) {
                toActivity(ProxyMoneyActivity.class);
            }

            @Override
            protected void onMoreErrorClick() {

            }
        });
        // Both help icons open the same kind of DescDialog and differ only in the title and
        // content strings.
        binding.imageViewHe.setOnClickListener(v -> {
            String title = ResourceUtils.getInstance().getString(R.string.effective_friend_rules);
            String content = ResourceUtils.getInstance().getString(R.string.effective_friend_rules_content);
            DescDialog descDialog = new DescDialog();
            descDialog.setTitle(title);
            descDialog.setContent(content);
            descDialog.show(getSupportFragmentManager(), "");
        });
        binding.imageView22.setOnClickListener(v -> {
            String title = ResourceUtils.getInstance().getString(R.string.rule_of_activity);
            String content = ResourceUtils.getInstance().getString(R.string.rule_of_activity_content);
            DescDialog descDialog = new DescDialog();
            descDialog.setTitle(title);
            descDialog.setContent(content);
            descDialog.show(getSupportFragmentManager(), "");
        });

    }

    /**
     * 活动信息观察者
     * WebResponse 网络加载状态封装类
     * - loading 加载中，显示加载提示
     * - success 加载成功，填充活动信息
     */
    private Observer<WebResponse<LoadActivityInfoDto>> activityInfoObserver = response -> {
        // 响应状态为加载中
        if (response.getStatus() == Status.LOADING) {
            // While loading, a loading toast is shown. Every other status, success or error, hides
            // it first in the else branch.
            String msg = ResourceUtils.getInstance().getString(R.string.format_loading_1);
            showLoadToast(msg);
        } else {
            cancelLoadToast();
            mEntity = response.getBody();
            // 响应成功并且数据不为空
            if (response.getStatus() == Status.SUCCESS && mEntity != null) {
                binding.textView01.setText(mEntity.getActive().getBigTitle());
                binding.textView02.setText(mEntity.getActive().getSmallTitle());
                String invitationCodeFormat = ResourceUtils.getInstance().getString(R.string.format_invitation_code_1);
                // The label is the format prefix followed by the code. onInviteCodeSelected builds
                // it the same way, so both paths render the same text.
                binding.con31.setText(invitationCodeFormat + mEntity.getIc());
                binding.con43.setText(mEntity.getCp());
                binding.con47.setText(mEntity.getVp());
                binding.con53.setText(FormatUtils.formatMoney(mEntity.getYm()));
                binding.con57.setText(FormatUtils.formatMoney(mEntity.getReceivedMoney()));
                // The reward shows "0" when the string is empty or parses to zero, and a formatted
                // amount otherwise. For example, "0.00" parses to 0.0 and stays "0", while "12.5"
                // becomes formatMoney(12.5).
                String amount = "0";
                if (!TextUtils.isEmpty(mEntity.getActive().getRewardAmount())) {
                    double reward = Double.parseDouble(mEntity.getActive().getRewardAmount());
                    if (reward != 0) {
                        amount = FormatUtils.formatMoney(reward);
                    }
                }
                String tuijianrenshu = ResourceUtils.getInstance().getString(R.string.format_promote_person_1);
                String tuijianrenshu2 = ResourceUtils.getInstance().getString(R.string.format_promote_person_2);
                // Builds the promotion sentence as prefix + amount + suffix from two string
                // resources.
                binding.textView64.setText(tuijianrenshu + amount + tuijianrenshu2);
                binding.textView65.setText(mEntity.getActive().getRuleActivity());

                // "0" from getOp() means the event has ended. The dialog's OK handler records 0 in
                // the shared static Constant.YouQianOp and then finishes this activity.
                if ("0".equals(mEntity.getOp())) {
                    DescDialog descDialog = new DescDialog();
                    descDialog.setmOnListener(new DescDialog.OnListener() {
                        @Override
                        public void onOk() {
                            Constant.YouQianOp = 0;
                            finish();
                        }
                    });
                    String msgd = ResourceUtils.getInstance().getString(R.string.event_is_over);
                    String format_close = ResourceUtils.getInstance().getString(R.string.format_close);
                    descDialog.setTitle(msgd);
                    // A non-cancelable dialog cannot be dismissed with back or an outside tap, so
                    // the OK button is how the user leaves it.
                    descDialog.setCancelable(false);
                    descDialog.setContent("");
                    descDialog.setOk(format_close);
                    descDialog.show(getSupportFragmentManager(), "");
                }
            }
        }
    };

    private void showShareDialog() {
        // Each tap requests the share info again. The loader is hidden on any result, before
        // success is checked.
        showLoadToast();
        playerViewModel.userShareInfo().observe(this, response -> {
            cancelLoadToast();
            if (response.isSuccess() && response.getBody() != null) {
                // Before the share dialog is built, the cover is replaced with the current user's
                // head-portrait URL.
                response.getBody().setCover(UserInfoManager.getHeadPortraitUrl(getContext()));
                LiveShareDialog shareDialog = new LiveShareDialog(response.getBody());
                shareDialog.show(getSupportFragmentManager(), "");
            } else {
                // On failure or an empty body, the response message is shown instead of a dialog.
                showToast(response.getMessage());
            }
        });
    }

    private void tuiGuangHaiBao() {
        showLoadToast();
        groupViewModel.codeList(null, "8").observe(this, response -> {
            cancelLoadToast();
            if (response.isSuccess() && !response.getBody().getRows().isEmpty()) {
                currentCode = response.getBody().getRows().get(0);
                for (CodeEntity.RowsBean entity : response.getBody().getRows()) {
                    if (mEntity != null && mEntity.getIc() != null && mEntity.getIc().equals(entity.getInviteCode())) {
                        currentCode = entity;
                    }
                }
                if (currentCode != null) {
                    // 跳转到推广海报页面
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("CodeEntity", currentCode);
                    toActivity(GeneralizeActivity.class, bundle);
                }
            }
        });
    }


    /**
     * Runs on the main thread. It relabels the invite code and stores it in mEntity, so the copy
     * button then copies the new code. Before mEntity is loaded only the label changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInviteCodeSelected(CodeEntity.RowsBean entity) {
        String invitationCodeFormat = ResourceUtils.getInstance().getString(R.string.format_invitation_code_1);
        binding.con31.setText(invitationCodeFormat + entity.getInviteCode());
        if (mEntity != null) {
            mEntity.setIc(entity.getInviteCode());
        }
    }
}
