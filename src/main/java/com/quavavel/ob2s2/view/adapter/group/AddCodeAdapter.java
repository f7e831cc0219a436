/*
 * Lists GamesList entries as rows of game name and odds for an adapter-backed list widget; the
 * list is replaced whole through setListData and rows reuse convertView.
 */
package com.quavavel.ob2s2.view.adapter.group;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.data.db.entity.group.GamesList;

import java.util.ArrayList;
import java.util.List;

/**
 * The odds each game gets at the chosen rebate.
 */
public class AddCodeAdapter extends BaseAdapter {

    private final Context context;
    private List<GamesList> listData = new ArrayList<>();

    public AddCodeAdapter(Context context) {
        this.context = context;
    }

    public void setListData(List<GamesList> listData) {
        // A null list becomes empty, so getCount never fails. This does not notify, so the caller
        // must call notifyDataSetChanged afterwards.
        this.listData = listData == null ? new ArrayList<>() : listData;
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public GamesList getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an id names a slot, not a game.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused when one is given. Both texts are set every time, so no old
        // values remain.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.view_item_row, parent, false);
        ((TextView) view.findViewById(R.id.view_text1)).setText(getItem(position).getGameName());
        ((TextView) view.findViewById(R.id.view_text2)).setText(getItem(position).getOdds());
        return view;
    }
}
