/*
 * Collects the many views of a live player screen into typed fields found by id once in the
 * constructor. These cover anchor details, chat and reward lists, the gift panel and pager,
 * counters and a row of action buttons. Static inflate and bind helpers pass creation to
 * DataBindingUtil with the fragment_player_base layout, so callers get an instance without calling
 * the constructor directly. The binding keeps no data fields of its own, and every view is filled
 * and wired by the caller.
 */
package com.quavavel.ob2s2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.widget.CountView;

public class FragmentPlayerBaseBinding extends BaseBinding {
    public final ImageView anchorHead;
    public final TextView anchorName;
    public final TextView balanceTxt;
    public final RecyclerView chatList;
    public final TextView closeBt;
    public final LinearLayout countLayout;
    public final CountView countView;
    public final TextView focusBt;
    public final TextView gameBt;
    public final TextView gameName;
    public final TextView giftBt;
    public final TextView giftCountTextview;
    public final LinearLayout giftLayout;
    public final ViewPager giftPager;
    public final TextView hisBt;
    public final ImageView imageView8;
    public final TextView inputBt;
    public final TextView onlineCount;
    public final LinearLayout playerLayout;
    public final TextView rankingBt;
    public final TextView redPacketBt;
    public final TextView rewardBt;
    public final RecyclerView rewardList;
    public final TextView sendGiftBt;
    public final TextView shareBt;
    public final TextView streamView;

    /**
     * All twenty-six lookups run against root before anything else. An id absent from the layout
     * leaves its field null rather than failing here.
     */
    public FragmentPlayerBaseBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        anchorHead = root.findViewById(R.id.anchor_head);
        anchorName = root.findViewById(R.id.anchor_name);
        balanceTxt = root.findViewById(R.id.balance_txt);
        chatList = root.findViewById(R.id.chat_list);
        closeBt = root.findViewById(R.id.close_bt);
        countLayout = root.findViewById(R.id.count_layout);
        countView = root.findViewById(R.id.count_view);
        focusBt = root.findViewById(R.id.focus_bt);
        gameBt = root.findViewById(R.id.game_bt);
        gameName = root.findViewById(R.id.game_name);
        giftBt = root.findViewById(R.id.gift_bt);
        giftCountTextview = root.findViewById(R.id.gift_count_textview);
        giftLayout = root.findViewById(R.id.gift_layout);
        giftPager = root.findViewById(R.id.gift_pager);
        hisBt = root.findViewById(R.id.his_bt);
        imageView8 = root.findViewById(R.id.imageView8);
        inputBt = root.findViewById(R.id.input_bt);
        onlineCount = root.findViewById(R.id.online_count);
        playerLayout = root.findViewById(R.id.player_layout);
        rankingBt = root.findViewById(R.id.ranking_bt);
        redPacketBt = root.findViewById(R.id.red_packet_bt);
        rewardBt = root.findViewById(R.id.reward_bt);
        rewardList = root.findViewById(R.id.reward_list);
        sendGiftBt = root.findViewById(R.id.send_gift_bt);
        shareBt = root.findViewById(R.id.share_bt);
        streamView = root.findViewById(R.id.stream_view);
        // invalidateAll runs only after every field is assigned, so any rebind it triggers sees
        // the finished set of views rather than nulls.
        invalidateAll();
    }

    /**
     * Delegates to DataBindingUtil with the fragment_player_base layout. A null root is accepted,
     * and when attachToRoot is true the inflated view is added to root.
     */
    public static FragmentPlayerBaseBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_player_base, root, attachToRoot);
    }

    /**
     * Inflates with no parent and without attaching, so the caller adds the returned root view to
     * a container itself.
     */
    public static FragmentPlayerBaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Returns the binding for an already inflated view through DataBindingUtil instead of running
     * the constructor's lookups here.
     */
    public static FragmentPlayerBaseBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
