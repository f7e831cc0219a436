/*
 * Shows one recharge method's channels as a row of text tabs above a container, and puts the
 * chosen channel's fragment in that container. newInstance copies the method's channels into the
 * arguments. onCreateView reads them back and builds the tabs and a FrameLayout with id
 * screens_container. onViewCreated shows the first channel, and show recolors the tabs and
 * replaces the child fragment according to the channel's set.
 */
package com.quavavel.ob2s2.ui.index.my.recharge.method;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.example.obs.applibrary.view.helper.QMUIDisplayHelper;
import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.data.dto.RechargenDto;
import com.quavavel.ob2s2.ui.index.my.recharge.channel.RechargeFragment02;
import com.quavavel.ob2s2.ui.index.my.recharge.channel.RechargeFragment04;
import com.quavavel.ob2s2.ui.index.my.recharge.channel.RechargeFragment05;
import com.quavavel.ob2s2.view.PlayerBaseFragment;

import java.util.ArrayList;

/**
 * One recharge method: a row of its channels (shown when there are several) over the chosen
 * channel's fragment; set "2" is an account transfer (RechargeFragment04), "3" USDT
 * (RechargeFragment05), any other a QR or transfer channel (RechargeFragment02).
 */
public class RechargeMethodFragment extends PlayerBaseFragment {
    private ArrayList<RechargenDto.ChsBean> channels;
    private LinearLayout tabs;

    public static RechargeMethodFragment newInstance(RechargenDto dto) {
        RechargeMethodFragment fragment = new RechargeMethodFragment();
        Bundle args = new Bundle();
        // A null channel list is stored as an empty one, so onCreateView always reads a list.
        // Copying into an ArrayList makes the list Serializable for the bundle.
        args.putSerializable("chs", dto.getChs() == null ? new ArrayList<>() : new ArrayList<>(dto.getChs()));
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        channels = (ArrayList<RechargenDto.ChsBean>) getArguments().getSerializable("chs");
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        HorizontalScrollView scroll = new HorizontalScrollView(inflater.getContext());
        tabs = new LinearLayout(inflater.getContext());
        scroll.addView(tabs);
        // With one channel or none, the tab row is hidden because there is nothing to choose
        // between.
        scroll.setVisibility(channels.size() > 1 ? View.VISIBLE : View.GONE);
        root.addView(scroll);
        int pad = QMUIDisplayHelper.dpToPx(12);
        for (int i = 0; i < channels.size(); i++) {
            TextView tab = new TextView(inflater.getContext());
            tab.setText(channels.get(i).getCn());
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(pad, pad, pad, pad);
            // A final copy of the loop index for the click lambda. Tab i shows channel i because
            // tabs are added in list order, which show also relies on when it recolors by child
            // index.
            final int index = i;
            tab.setOnClickListener(v -> show(index));
            tabs.addView(tab);
        }
        FrameLayout frame = new FrameLayout(inflater.getContext());
        // This id lets show place child fragments in this container.
        frame.setId(R.id.screens_container);
        root.addView(frame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has built the tabs and the container that show needs. With no
        // channels, the container stays empty.
        if (!channels.isEmpty()) show(0);
    }

    private void show(int index) {
        // Every tab is recolored; the chosen one gets the red color.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            ((TextView) tabs.getChildAt(i)).setTextColor(Color.parseColor(i == index ? "#E5384B" : "#1C1C1C"));
        }
        RechargenDto.ChsBean channel = channels.get(index);
        Fragment fragment;
        // A set of "2" passes only the channel. "3" and every other value, including null, which
        // falls through to RechargeFragment02, also pass the channel count.
        if ("2".equals(channel.getSet())) {
            fragment = RechargeFragment04.newInstance(channel);
        } else if ("3".equals(channel.getSet())) {
            fragment = RechargeFragment05.newInstance(channel, channels.size());
        } else {
            fragment = RechargeFragment02.newInstance(channel, channels.size());
        }
        // replace drops the previous channel's fragment, so one channel shows at a time. Tapping
        // the tab already showing builds its fragment again.
        getChildFragmentManager().beginTransaction().replace(R.id.screens_container, fragment).commit();
    }
}
