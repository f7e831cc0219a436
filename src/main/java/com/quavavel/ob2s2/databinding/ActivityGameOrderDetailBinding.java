/*
 * Exposes a game order detail screen's copy button and seven value labels as final text view
 * fields, each found by id once in the constructor.
 */
package com.quavavel.ob2s2.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.quavavel.ob2s2.R;

public class ActivityGameOrderDetailBinding extends BaseBinding {
    public final TextView btnCopy;
    public final TextView tvAmount;
    public final TextView tvChair;
    public final TextView tvGameName;
    public final TextView tvOrderNumber;
    public final TextView tvRoom;
    public final TextView tvTime;
    public final TextView tvWinning;

    public ActivityGameOrderDetailBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        // All eight fields are TextView, so even the copy button takes only a listener set by the
        // caller; none is set here.
        btnCopy = root.findViewById(R.id.btn_copy);
        tvAmount = root.findViewById(R.id.tv_amount);
        tvChair = root.findViewById(R.id.tv_chair);
        tvGameName = root.findViewById(R.id.tv_game_name);
        tvOrderNumber = root.findViewById(R.id.tv_order_number);
        tvRoom = root.findViewById(R.id.tv_room);
        tvTime = root.findViewById(R.id.tv_time);
        tvWinning = root.findViewById(R.id.tv_winning);
    }
}
