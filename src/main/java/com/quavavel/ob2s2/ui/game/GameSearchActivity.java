/*
 * Lets the user filter the full game list by typing and open a match. onCreate sets up a
 * three-column grid and loads all games once through GameIndexViewModel into games. It reruns
 * search after that load and after every text change. search rebuilds both the adapter's display
 * beans and the parallel matched list in the same order. A tapped position therefore indexes
 * straight into matched, which decides whether the native game screen opens or an H5 game login
 * starts.
 */
package com.quavavel.ob2s2.ui.game;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.data.LoadGoodListByGroupIdDto;
import com.quavavel.ob2s2.data.dto.LoadGameListDto;
import com.quavavel.ob2s2.ui.index.game.GameIndexViewModel;
import com.quavavel.ob2s2.util.H5GameUtil;
import com.quavavel.ob2s2.view.PlayerActivity;
import com.quavavel.ob2s2.view.adapter.GoodsAdapter;
import com.example.obs.applibrary.http.Status;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 游戏搜索: the games whose name holds the typed text; a tap opens the game.
 */
public class GameSearchActivity extends PlayerActivity {

    private GameIndexViewModel mViewModel;
    private GoodsAdapter adapter;
    private EditText input;
    /**
     * Empty until the load succeeds, so any search before then shows nothing.
     */
    private List<LoadGameListDto> games = new ArrayList<>();
    /**
     * Kept index-aligned with the adapter's items; the click handler reads it by adapter position.
     */
    private final List<LoadGameListDto> matched = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_search);
        mViewModel = ViewModelProviders.of(this).get(GameIndexViewModel.class);
        input = findViewById(R.id.game_search_input);
        RecyclerView recyclerView = findViewById(R.id.game_search_list);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new GoodsAdapter(this);
        adapter.setBaseItemOnClickListener((bean, position) -> {
            if (noMoreClick()) return;
            LoadGameListDto game = matched.get(position);
            // Game type "0" opens GameMainActivity with the game id and show type. Every other
            // type goes through H5GameUtil.login with that type and its name.
            if ("0".equals(game.getGameType())) {
                Bundle bundle = new Bundle();
                bundle.putString("GoodsId", game.getGameId());
                bundle.putInt("showType", game.getShowType());
                toActivity(GameMainActivity.class, bundle);
            } else {
                H5GameUtil.login("", game.getGameType(), game.getTypeName(), "" + game.getGameId(), this);
            }
        });
        recyclerView.setAdapter(adapter);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                search();
            }
        });
        // LOADING is ignored. A successful non-null body replaces games and reapplies the current
        // text, so a query typed during loading still gets results.
        mViewModel.loadGameList().observe(this, response -> {
            if (response.getStatus() == Status.LOADING) {
                return;
            }
            if (response.getStatus() == Status.SUCCESS && response.getBody() != null) {
                games = response.getBody();
                search();
            } else {
                showToast(response.getMessage());
            }
        });
    }

    private void search() {
        // The key and each name are lower-cased with Locale.ROOT, so case is ignored the same way
        // under any device locale; for example, key "ba" matches "Baccarat". A blank key matches
        // nothing, which leaves the grid empty rather than showing every game.
        String key = input.getText().toString().trim().toLowerCase(Locale.ROOT);
        List<LoadGoodListByGroupIdDto.GameSortListBean> list = new ArrayList<>();
        // Cleared before the loop, so matched and list fill in step from empty.
        matched.clear();
        if (!key.isEmpty()) {
            for (LoadGameListDto game : games) {
                if (game.getShowName() != null && game.getShowName().toLowerCase(Locale.ROOT).contains(key)) {
                    LoadGoodListByGroupIdDto.GameSortListBean bean = new LoadGoodListByGroupIdDto.GameSortListBean();
                    bean.setGameId(game.getGameId());
                    bean.setShowName(game.getShowName());
                    bean.setUrl(game.getUrl());
                    bean.setShowType(game.getShowType());
                    bean.setGameType(game.getGameType());
                    list.add(bean);
                    matched.add(game);
                }
            }
        }
        // The whole grid is reloaded because the matching set can change arbitrarily with each
        // keystroke.
        adapter.setGoodsEntities(list);
        adapter.notifyDataSetChanged();
    }
}
