/*
 * Holds the views of a user-center screen, found by id in the constructor, and binds one
 * UserCenterEntity onto them. setUser stores the entity and runs apply. apply loads the getHp
 * value into imageView3 through BindingAdapters.loadImage and fills the tv_nickname and tv_level
 * texts. The banner, the lists, the buttons and the refresh layout are only exposed as fields for
 * the fragment to wire.
 */
package com.quavavel.ob2s2.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.data.db.entity.UserCenterEntity;
import com.quavavel.ob2s2.global.BindingAdapters;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserCenterFragment2Binding extends BaseBinding {
    public final TextView btnEdit;
    public final TextView btnExchange;
    public final TextView btnMakeMoney;
    public final TextView btnRecharge;
    public final TextView btnWithdraw;
    public final LinearLayout conHead;
    public final LinearLayout conHead2;
    public final ConvenientBanner convenientBanner;
    public final TextView imageView252;
    public final ImageView imageView3;
    public final TextView imageView32;
    public final ImageView imageview4;
    public final NestedScrollView main;
    public final TextView message;
    public final TextView platformId;
    public final TextView platformIdcopy;
    public final RecyclerView recyclerView;
    public final RecyclerView recyclerView2;
    public final SmartRefreshLayout refreshLayout;
    /**
     * The last entity passed to setUser; apply reads it, so a later setUser replaces all three
     * bound values together.
     */
    private UserCenterEntity user;

    public UserCenterFragment2Binding(DataBindingComponent component, View root) {
        super(component, root, 0);
        btnEdit = root.findViewById(R.id.btn_edit);
        btnExchange = root.findViewById(R.id.btn_exchange);
        btnMakeMoney = root.findViewById(R.id.btn_make_money);
        btnRecharge = root.findViewById(R.id.btn_recharge);
        btnWithdraw = root.findViewById(R.id.btn_withdraw);
        conHead = root.findViewById(R.id.con_head);
        conHead2 = root.findViewById(R.id.con_head2);
        convenientBanner = root.findViewById(R.id.convenient_banner);
        imageView252 = root.findViewById(R.id.imageView252);
        imageView3 = root.findViewById(R.id.imageView3);
        imageView32 = root.findViewById(R.id.imageView32);
        imageview4 = root.findViewById(R.id.imageview4);
        main = root.findViewById(R.id.main);
        message = root.findViewById(R.id.message);
        platformId = root.findViewById(R.id.platform_id);
        platformIdcopy = root.findViewById(R.id.platform_idcopy);
        recyclerView = root.findViewById(R.id.recycler_view);
        recyclerView2 = root.findViewById(R.id.recycler_view2);
        refreshLayout = root.findViewById(R.id.refresh_layout);
    }

    /**
     * Each call rebinds at once and touches views, so it must run on the main thread like any
     * Android view update.
     */
    public void setUser(UserCenterEntity user) {
        this.user = user;
        apply();
    }

    @Override
    protected void apply() {
        // Until a user is set, apply writes nothing, so the avatar and the texts keep whatever the
        // layout shows.
        if (user == null) return;
        // The level line below puts a prefix before the getVl value, so a value of 3 is shown as
        // "VIP 3".
        BindingAdapters.loadImage(imageView3, user.getHp(), null, true);
        ((TextView) getRoot().findViewById(R.id.tv_nickname)).setText(user.getNn());
        ((TextView) getRoot().findViewById(R.id.tv_level)).setText("VIP " + user.getVl());
    }
}
