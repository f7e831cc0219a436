/*
 * Builds a bottom-sheet menu of moderation actions for a user in a live room: report, blacklist,
 * mute, admin and contact. The labels switch between "set" and "remove" depending on the flags in
 * UserInfoBean, and which buttons are shown depends on the user's type and the isAnchor flag. Each
 * action passes the bottom sheet to an optional OnItemClickListener, so the handler can dismiss
 * it. The contact button opens AnchorContaceDialog inside the host UserInfoDialog.
 */
package com.quavavel.ob2s2.view.dialog;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.base.NoMoreClickListener;
import com.quavavel.ob2s2.bean.UserInfoBean;
import com.example.obs.applibrary.util.ResourceUtils;
import com.example.obs.applibrary.view.dialog.BottomSheetGridDialog;

/**
 * 直播间用户操作菜单对话框建造类
 */
public class LiveUserMenuDialogBuilder {

    private final UserInfoBean userInfoBean;
    private final boolean isAnchor;
    private OnItemClickListener onItemClickListener;
    /**
     * The host fragment; it supplies the activity used for inflation and the child fragment
     * manager used for the contact dialog, so it must be attached when build is called.
     */
    private UserInfoDialog userInfoDialoig;

    public LiveUserMenuDialogBuilder(UserInfoDialog userInfoDialoig, UserInfoBean userInfoBean, boolean isAnchor) {
        this.userInfoDialoig = userInfoDialoig;
        this.userInfoBean = userInfoBean;
        this.isAnchor = isAnchor;
    }

    public BottomSheetGridDialog build() {
        BottomSheetGridDialog dialog = new BottomSheetGridDialog(userInfoDialoig.getActivity());
        View contentView = buildViews(dialog);
        dialog.setContentView(contentView);
        return dialog;
    }

    public View buildViews(BottomSheetGridDialog bottomSheetGridDialog) {
        View contentView = LayoutInflater.from(userInfoDialoig.getActivity()).inflate(R.layout.dialog_live_user_menu, null);
        // A click with no listener set does nothing; otherwise the listener gets the sheet so it
        // can close it.
        contentView.findViewById(R.id.btn_report).setOnClickListener(new NoMoreClickListener() {
            @Override
            protected void onMoreClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onReportClick(bottomSheetGridDialog);
                }
            }
        });

        TextView blackBtn = contentView.findViewById(R.id.btn_black);
        // isDisable "0" switches the label to cancel-blacklist; any other value, including null,
        // keeps the label from the layout.
        if ("0".equals(userInfoBean.isDisable)) {
            blackBtn.setText(ResourceUtils.getInstance().getString(R.string.cancel_black));
        }
        blackBtn.setOnClickListener(new NoMoreClickListener() {
            @Override
            protected void onMoreClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onBlackClick(bottomSheetGridDialog);
                }
            }
        });

        TextView bannedButton = contentView.findViewById(R.id.btn_banned);
        // isf "1" means the user is muted, so the button offers to lift the gag instead.
        if ("1".equals(userInfoBean.isf)) {//禁言中
            bannedButton.setText(ResourceUtils.getInstance().getString(R.string.lift_gag));//解除禁言
        }
        bannedButton.setOnClickListener(new NoMoreClickListener() {
            @Override
            protected void onMoreClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onBannedClick(bottomSheetGridDialog);
                }
            }
        });

        TextView setAdmin = contentView.findViewById(R.id.btn_set_admin);
        // uism "1" means the user is already an admin, so the button offers to remove that role.
        if ("1".equals(userInfoBean.uism)) {
            setAdmin.setText(ResourceUtils.getInstance().getString(R.string.release_housekeeping));//解除管理员
        }
        setAdmin.setOnClickListener(new NoMoreClickListener() {
            @Override
            protected void onMoreClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onSetAdmin(bottomSheetGridDialog);
                }
            }
        });

        TextView contactBtn = contentView.findViewById(R.id.btn_contact);
        // Only shown when anchorWX has text; a tap opens the contact dialog and closes this sheet.
        if (!TextUtils.isEmpty(userInfoBean.anchorWX)) {
            contactBtn.setVisibility(View.VISIBLE);
            contactBtn.setOnClickListener(v -> {
                AnchorContaceDialog anchorContaceDialog = new AnchorContaceDialog(userInfoBean.anchorWX);
                anchorContaceDialog.show(userInfoDialoig.getChildFragmentManager(), "");
                bottomSheetGridDialog.dismiss();
            });
        }
        // Type 2 shows only the mute button; type 3 shows blacklist, admin and mute; other types
        // keep the visibility set in the layout.
        switch (userInfoBean.type) {
            case 2:
                contentView.findViewById(R.id.btn_banned).setVisibility(View.VISIBLE);
                break;
            case 3:
                contentView.findViewById(R.id.btn_black).setVisibility(View.VISIBLE);
                contentView.findViewById(R.id.btn_set_admin).setVisibility(View.VISIBLE);
                contentView.findViewById(R.id.btn_banned).setVisibility(View.VISIBLE);
                break;
        }
        // Applied after the type switch, so it wins. For example, type 3 with isAnchor true leaves
        // blacklist visible but hides admin and mute.
        if (isAnchor) {
            contentView.findViewById(R.id.btn_set_admin).setVisibility(View.GONE);
            contentView.findViewById(R.id.btn_banned).setVisibility(View.GONE);
        }
        contentView.findViewById(R.id.btn_close).setOnClickListener(v -> bottomSheetGridDialog.dismiss());
        return contentView;
    }

    public LiveUserMenuDialogBuilder setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    public interface OnItemClickListener {
        void onSetAdmin(BottomSheetGridDialog dialog);

        void onReportClick(BottomSheetGridDialog dialog);

        void onBlackClick(BottomSheetGridDialog dialog);

        void onBannedClick(BottomSheetGridDialog dialog);
    }
}
