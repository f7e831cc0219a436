/*
 * Exposes the header views of a hot listing page: a banner carousel, a tvNotice view inside its
 * notice layout, a game list with its container, and a more button, all found by id at
 * construction. The binding binds nothing itself, so the banner pages, notice text, game list
 * adapter and button click are supplied by the caller.
 */
package com.quavavel.ob2s2.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.widget.MarqueeView;

public class FrgHotHeadBinding extends BaseBinding {
    public final TextView btnMore;
    public final LinearLayout clGame;
    public final ConvenientBanner convenientBanner;
    public final RecyclerView gameList;
    public final LinearLayout noticeLayout;
    public final MarqueeView tvNotice;

    public FrgHotHeadBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        btnMore = root.findViewById(R.id.btn_more);
        clGame = root.findViewById(R.id.cl_game);
        convenientBanner = root.findViewById(R.id.convenient_banner);
        gameList = root.findViewById(R.id.game_list);
        noticeLayout = root.findViewById(R.id.notice_layout);
        tvNotice = root.findViewById(R.id.tv_notice);
    }
}
