/*
 * Loads a user's card from the anchor and target ids in the arguments and fills in head, name and
 * an info line when it arrives. The follow and menu actions all use card, which stays null until
 * that load succeeds. Menu actions sent through the web service go through done, which shows the
 * outcome and closes the menu and this dialog only on success. The mute action goes through
 * PlayerMessageManager and closes both at once.
 */
package com.quavavel.ob2s2.view.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.lifecycle.LiveData;

import com.example.obs.applibrary.http.Status;
import com.example.obs.applibrary.http.WebResponse;
import com.example.obs.applibrary.view.dialog.BottomSheetGridDialog;
import com.quavavel.ob2s2.util.GlideUtils;
import com.example.obs.applibrary.view.dialog.CenterDialogFragment;
import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.bean.UserCardBean;
import com.quavavel.ob2s2.data.Webservice;
import com.quavavel.ob2s2.ui.player.PlayerMessageManager;

/**
 * A user's card in a live room (showUserInfo): head, name, level, area, fans; an anchor can be
 * followed or unfollowed. "Manage" opens LiveUserMenuDialogBuilder on the card, which carries the
 * viewer's role in the room (type 2 room manager, 3 anchor) and the target's state; its actions are
 * done here: mute over the room's socket (30002/30003), the others through the web service.
 */
public class UserInfoDialog extends CenterDialogFragment implements LiveUserMenuDialogBuilder.OnItemClickListener {
    private UserCardBean card;
    /**
     * Follow state as last confirmed by the server; it drives both the button text and which call
     * toggleFollow makes.
     */
    private boolean followed;

    /**
     * The ids are kept in the arguments so a recreated fragment can still reload the card.
     */
    public static UserInfoDialog newInstance(String anchorId, String targetId) {
        UserInfoDialog dialog = new UserInfoDialog();
        Bundle args = new Bundle();
        args.putString("anchorId", anchorId);
        args.putString("targetId", targetId);
        dialog.setArguments(args);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.screens_user_info, container, false);
        TextView follow = view.findViewById(R.id.screens_dialog_ok);
        TextView manage = view.findViewById(R.id.screens_dialog_cancel);
        follow.setVisibility(View.GONE);
        // The menu's third argument is the same ia test that shows the follow button.
        manage.setOnClickListener(v -> new LiveUserMenuDialogBuilder(this, card, "1".equals(card.getIa()))
                .setOnItemClickListener(this).build().show());
        Webservice.showUserInfo(getArguments().getString("anchorId"), getArguments().getString("targetId")).observe(this, response -> {
            // LOADING emissions are skipped. Any failure, or a success with no body, only shows
            // the server message and leaves card unset.
            if (response.getStatus() == Status.LOADING) return;
            if (!response.isSuccess() || response.getBody() == null) {
                showToast(response.getMessage());
                return;
            }
            card = response.getBody();
            manage.setVisibility(View.VISIBLE);
            GlideUtils.loadCircle(card.getHp(), (ImageView) view.findViewById(R.id.screens_head));
            ((TextView) view.findViewById(R.id.screens_name)).setText(card.getNn());
            ((TextView) view.findViewById(R.id.screens_info)).setText("Lv" + card.getVl() + "  " + (card.getAr() == null ? "" : card.getAr())
                    + "  " + getString(R.string.screens_fans, card.getFc()));
            if ("1".equals(card.getIa())) {
                follow.setVisibility(View.VISIBLE);
                // fo "1" means already followed; any other value starts as not followed.
                followed = "1".equals(card.getFo());
                follow.setText(followed ? R.string.screens_followed : R.string.screens_follow);
                follow.setOnClickListener(v -> toggleFollow(follow));
            }
        });
        return view;
    }

    private void toggleFollow(TextView follow) {
        (followed ? Webservice.cancelFocusOnAnchor(card.getId()) : Webservice.addFocusOnAnchor(card.getId())).observe(this, response -> {
            if (response.getStatus() == Status.LOADING) return;
            if (response.isSuccess()) {
                followed = !followed;
                follow.setText(followed ? R.string.screens_followed : R.string.screens_follow);
            } else {
                showToast(response.getMessage());
            }
        });
    }

    @Override
    public void onSetAdmin(BottomSheetGridDialog dialog) {
        // Sends "0" when uism is "1" and "1" otherwise, so the call reverses the target's current
        // uism state.
        done(Webservice.modifyRoomAdmin(getArguments().getString("anchorId"), card.getId(), "1".equals(card.uism) ? "0" : "1"), dialog);
    }

    @Override
    public void onReportClick(BottomSheetGridDialog dialog) {
        done(Webservice.reportUser(getArguments().getString("anchorId"), card.getId()), dialog);
    }

    @Override
    public void onBlackClick(BottomSheetGridDialog dialog) {
        // The flag is "0" when isDisable is "0" and "1" for any other value, null included.
        done(Webservice.modifyUserBlack(getArguments().getString("anchorId"), card.getId(), "0".equals(card.isDisable) ? "0" : "1"), dialog);
    }

    @Override
    public void onBannedClick(BottomSheetGridDialog dialog) {
        // isf "1" calls cancelBanned and anything else calls bannedUser. No reply is awaited, so
        // both dialogs close at once.
        if ("1".equals(card.isf)) {
            PlayerMessageManager.getInstance().cancelBanned(card.getId());
        } else {
            PlayerMessageManager.getInstance().bannedUser(card.getId());
        }
        dialog.dismiss();
        dismiss();
    }

    private void done(LiveData<WebResponse<String>> call, BottomSheetGridDialog dialog) {
        call.observe(this, response -> {
            if (response.getStatus() == Status.LOADING) return;
            // On failure the server message is shown and both dialogs stay open for another try.
            showToast(response.isSuccess() ? getString(R.string.send_success) : response.getMessage());
            if (response.isSuccess()) {
                dialog.dismiss();
                dismiss();
            }
        });
    }
}
