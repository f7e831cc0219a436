/*
 * Loads one bet order by the "orderId" extra and writes all its fields into a single TextView
 * through one format string. A loading toast shows while the request runs.
 */
package com.quavavel.ob2s2.ui.index.my.record;

import android.os.Bundle;
import android.widget.TextView;

import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.data.Webservice;
import com.quavavel.ob2s2.view.PlayerActivity;
import com.example.obs.applibrary.http.Status;
import com.example.obs.applibrary.util.FormatUtils;

import java.util.HashMap;

/**
 * 注单详情: the bet orderId, its pick, stake, draw and result.
 */
public class UserOrderDetailsActivity extends PlayerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_order_details);
        TextView details = findViewById(R.id.order_details);
        Webservice.loadUserOrderInfo(getExtras().getString("orderId")).observe(this, response -> {
            if (response.getStatus() == Status.LOADING) {
                showLoadToast();
                return;
            }
            cancelLoadToast();
            // Only SUCCESS fills the text; any other final state shows the server's message.
            if (response.getStatus() == Status.SUCCESS) {
                HashMap<String, String> order = response.getBody();
                // The status value picks the result label: "2" means won, "1" means lost, and
                // anything else, including a missing value, means not drawn yet.
                String status = "2".equals(order.get("status")) ? getString(R.string.winning)
                        : "1".equals(order.get("status")) ? getString(R.string.game_order_lost) : getString(R.string.not_draw);
                // These arguments must stay in the order of the placeholders in
                // game_order_details. payMoney and prize go through formatMoney2 as money text;
                // the other fields are shown as the server sent them.
                details.setText(getString(R.string.game_order_details, order.get("goodsName"), order.get("periods"),
                        order.get("orderNum"), order.get("groupName"), order.get("productName"), order.get("odds"),
                        order.get("betNum"), FormatUtils.formatMoney2(order.get("payMoney")), order.get("openNum"), status,
                        FormatUtils.formatMoney2(order.get("prize")),
                        order.get("nowTime")));
            } else {
                showToast(response.getMessage());
            }
        });
    }
}
