package com.quavavel.ob2s2.view.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.obs.applibrary.http.Status;
import com.quavavel.ob2s2.util.GlideUtils;
import com.example.obs.applibrary.view.dialog.CenterDialogFragment;
import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.bean.UserCardBean;
import com.quavavel.ob2s2.bean.UserInfoBean;
import com.quavavel.ob2s2.data.Webservice;

/**
 * A user's card in a live room (showUserInfo): head, name, level, area, fans; an anchor can be
 * followed or unfollowed. With a menu bean of a room manager (type 2) or the anchor (type 3),
 * "Manage" opens LiveUserMenuDialogBuilder, whose actions go to the menu listener.
 */
public class UserInfoDialog extends CenterDialogFragment {
    private UserInfoBean userInfoBean;
    private LiveUserMenuDialogBuilder.OnItemClickListener menuListener;
    private UserCardBean card;
    private boolean followed;

    public static UserInfoDialog newInstance(String anchorId, String targetId) {
        UserInfoDialog dialog = new UserInfoDialog();
        Bundle args = new Bundle();
        args.putString("anchorId", anchorId);
        args.putString("targetId", targetId);
        dialog.setArguments(args);
        return dialog;
    }

    public void setUserInfoBean(UserInfoBean userInfoBean) {
        this.userInfoBean = userInfoBean;
    }

    public void setOnMenuClickListener(LiveUserMenuDialogBuilder.OnItemClickListener menuListener) {
        this.menuListener = menuListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.screens_user_info, container, false);
        TextView follow = view.findViewById(R.id.screens_dialog_ok);
        TextView manage = view.findViewById(R.id.screens_dialog_cancel);
        follow.setVisibility(View.GONE);
        manage.setVisibility(userInfoBean != null && (userInfoBean.type == 2 || userInfoBean.type == 3) ? View.VISIBLE : View.GONE);
        manage.setOnClickListener(v -> new LiveUserMenuDialogBuilder(this, userInfoBean, card != null && "1".equals(card.getIa()))
                .setOnItemClickListener(menuListener).build().show());
        Webservice.showUserInfo(getArguments().getString("anchorId"), getArguments().getString("targetId")).observe(this, response -> {
            if (response.getStatus() == Status.LOADING) return;
            if (!response.isSuccess() || response.getBody() == null) {
                showToast(response.getMessage());
                return;
            }
            card = response.getBody();
            GlideUtils.loadCircle(card.getHp(), (ImageView) view.findViewById(R.id.screens_head));
            ((TextView) view.findViewById(R.id.screens_name)).setText(card.getNn());
            ((TextView) view.findViewById(R.id.screens_info)).setText("Lv" + card.getVl() + "  " + (card.getAr() == null ? "" : card.getAr())
                    + "  " + getString(R.string.screens_fans, card.getFc()));
            if ("1".equals(card.getIa())) {
                follow.setVisibility(View.VISIBLE);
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
}
