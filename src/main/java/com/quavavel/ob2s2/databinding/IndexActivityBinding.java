/*
 * Drives the selected state of a five-entry bottom bar from an index held in an IndexViewModel.
 * setViewModel stores the model, registers its index LiveData under id 0 and then calls apply,
 * which marks exactly one bar entry selected or none. The image and login fields are only looked
 * up and are not changed here.
 */
package com.quavavel.ob2s2.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.ui.index.IndexViewModel;

public class IndexActivityBinding extends BaseBinding {
    public final LinearLayout bottomGame;
    public final LinearLayout bottomHome;
    public final LinearLayout bottomLive;
    public final LinearLayout bottomMy;
    public final LinearLayout bottomNiuren;
    public final ImageView gameImg;
    public final ImageView homeImg;
    public final ImageView liveImg;
    public final TextView loginBt;
    public final ImageView myImg;
    public final ImageView niurenImg;
    private IndexViewModel viewModel;

    public IndexActivityBinding(DataBindingComponent component, View root) {
        // Passes 1 as the last argument, while setViewModel registers one LiveData under id 0.
        super(component, root, 1);
        bottomGame = root.findViewById(R.id.bottom_game);
        bottomHome = root.findViewById(R.id.bottom_home);
        bottomLive = root.findViewById(R.id.bottom_live);
        bottomMy = root.findViewById(R.id.bottom_my);
        bottomNiuren = root.findViewById(R.id.bottom_niuren);
        gameImg = root.findViewById(R.id.game_img);
        homeImg = root.findViewById(R.id.home_img);
        liveImg = root.findViewById(R.id.live_img);
        loginBt = root.findViewById(R.id.login_bt);
        myImg = root.findViewById(R.id.my_img);
        niurenImg = root.findViewById(R.id.niuren_img);
    }

    public void setViewModel(IndexViewModel viewModel) {
        this.viewModel = viewModel;
        updateLiveDataRegistration(0, viewModel == null ? null : viewModel.getIndex());
        apply();
    }

    @Override
    protected void apply() {
        // A missing model and an unset LiveData value both become 0, which matches no entry.
        Integer index = viewModel == null ? null : viewModel.getIndex().getValue();
        int i = index == null ? 0 : index;
        // Index values map as 1 home, 2 game, 3 niuren, 4 my and 5 live. For example, an index of
        // 4 selects only bottomMy and clears the other four, while any value outside 1 to 5 clears
        // all five.
        bottomHome.setSelected(i == 1);
        bottomGame.setSelected(i == 2);
        bottomNiuren.setSelected(i == 3);
        bottomMy.setSelected(i == 4);
        bottomLive.setSelected(i == 5);
    }
}
