/*
 * Shows a single PlayerBaseFragment for the anchor named by the "anchorId" extra, placed in the
 * vertical_viewpager container. On first creation the fragment is built and added; after
 * recreation the restored one is looked up. New intents pass their anchorId to that same fragment,
 * and back presses are offered to it first.
 */
package com.quavavel.ob2s2.ui.player;

import android.content.Intent;
import android.os.Bundle;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.bean.LiveRoomBean;
import com.quavavel.ob2s2.data.Webservice;
import com.quavavel.ob2s2.ui.player.fragment.PlayerBaseFragment;
import com.quavavel.ob2s2.view.PlayerActivity;
import com.example.obs.applibrary.view.OnPermissionRequestCallBack;
import com.example.obs.applibrary.view.eyes.Eyes;

import java.util.ArrayList;
import java.util.List;

public class PlayerVideoActivity extends PlayerActivity {

    private Webservice webservice = new Webservice();
    private Animation animation;
    private FrameLayout verticalViewPager;
    private PlayerBaseFragment fragment;

    private List<LiveRoomBean> mLiveList = new ArrayList<>();
    private String videoId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        toIndexIfLastActivity = true;
        super.onCreate(savedInstanceState);
        Eyes.translucentStatusBar(this, true);
        setContentView(R.layout.player_video_activity);
        verticalViewPager = findViewById(R.id.vertical_viewpager);
        Bundle extras = getIntent().getExtras();
        // The fragment is added only on first creation; after recreation, the fragment manager
        // restores the earlier one, which is looked up again.
        if (null == savedInstanceState) {
            // The bean carries only the anchor id from the extras, so extras must contain the
            // intent's data on a first launch.
            LiveRoomBean liveRoomBean = new LiveRoomBean();
            liveRoomBean.setAnchorId(extras.getString("anchorId"));
            videoId = liveRoomBean.getSid();
            fragment = PlayerBaseFragment.newInstance(liveRoomBean.getAnchorId());
            getSupportFragmentManager().beginTransaction().add(R.id.vertical_viewpager, fragment).commit();
        } else {
            fragment = (PlayerBaseFragment) getSupportFragmentManager().findFragmentById(R.id.vertical_viewpager);
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Switches the existing fragment to the new anchor instead of creating another one. This
        // relies on onCreate having assigned fragment.
        fragment.onNewIntent(intent.getStringExtra("anchorId"));
    }

    @Override
    public void onBackPressed() {
        // The activity's default back handling runs only when there is no fragment or the fragment
        // returns true. A false return means the fragment handled the press.
        if (fragment == null || fragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void requestPermission(String[] permissions, OnPermissionRequestCallBack onPermissionRequestCallBack) {
        super.requestPermission(permissions, onPermissionRequestCallBack);
    }

}
