/*
 * Shows a bottom dialog listing pending bet orders with their total stake, and lets the user place
 * them, clear them or close the dialog. The order list travels as JSON in the fragment arguments:
 * getInstance serializes it and onCreate parses it back into the orders field, so the list
 * survives re-creation of the fragment. showOrders renders that list into one TextView.
 * notifyPeriods rewrites every order's period and re-renders once the view exists. addOrder sends
 * the whole list as JSON and reports success to the OnGameOrderListener set by the host.
 */
package com.quavavel.ob2s2.ui.game;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.data.Webservice;
import com.quavavel.ob2s2.data.dto.PlayerGameOrderDto;
import com.example.obs.applibrary.http.Status;
import com.example.obs.applibrary.view.dialog.BottomDialogFragment;

import java.util.List;

/**
 * 确认订单: the bets of the orders, their total, and confirm (places them for their period),
 * clear all or cancel.
 */
public class GameOrderDialogFragment extends BottomDialogFragment {

    /**
     * One shared Gson instance handles both the argument JSON and the request body sent by
     * addOrder.
     */
    private static final Gson gson = new Gson();
    private List<PlayerGameOrderDto> orders;
    private OnGameOrderListener onGameOrderListener;
    private TextView ordersView;

    public static GameOrderDialogFragment getInstance(List<PlayerGameOrderDto> orders, int type) {
        GameOrderDialogFragment fragment = new GameOrderDialogFragment();
        Bundle bundle = new Bundle();
        // The list is stored as a plain JSON string under "orders", the key onCreate reads back.
        bundle.putString("orders", gson.toJson(orders));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The TypeToken keeps the generic element type, so Gson builds PlayerGameOrderDto items
        // rather than untyped maps; the result is a fresh list, separate from the one the caller
        // passed in.
        orders = gson.fromJson(getArguments().getString("orders"), new TypeToken<List<PlayerGameOrderDto>>() {}.getType());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_game_order, container, false);
        ordersView = view.findViewById(R.id.game_order_list);
        // ordersView must be assigned before this call because showOrders writes straight into it.
        showOrders();
        view.findViewById(R.id.game_order_cancel).setOnClickListener(v -> dismiss());
        // Clear tells the host to drop all orders and then closes; with no listener set it only
        // closes.
        view.findViewById(R.id.game_order_clear).setOnClickListener(v -> {
            if (onGameOrderListener != null) {
                onGameOrderListener.onClearAllOrder();
            }
            dismiss();
        });
        view.findViewById(R.id.game_order_confirm).setOnClickListener(v -> addOrder());
        return view;
    }

    private void showOrders() {
        StringBuilder text = new StringBuilder();
        int total = 0;
        // Each order adds a title line with its game name and period, then one line per product.
        // For example, two products paying 5 and 10 add 15 to the total.
        for (PlayerGameOrderDto order : orders) {
            text.append(getString(R.string.game_order_title, order.getOrderArr().getGoodName(), order.getOrderArr().getPeriods()));
            for (PlayerGameOrderDto.OrderArrBean.ProductListBean product : order.getOrderArr().getProductList()) {
                text.append('\n').append(getString(R.string.game_order_row, product.getGroupName(), product.getProductName(),
                        product.getBetNum(), product.getPayMoney()));
                total += product.getPayMoney();
            }
            text.append('\n');
        }
        // The total line comes last, summed over every product of every order.
        text.append(getString(R.string.game_order_total, total));
        ordersView.setText(text);
    }

    /**
     * The period moved on: the orders go to the new one.
     */
    public void notifyPeriods(String periods) {
        // Only the parsed copies held here are changed. The view check lets this run before
        // onCreateView, and the new period is drawn once the view is built.
        for (PlayerGameOrderDto order : orders) {
            order.getOrderArr().setPeriods(periods);
        }
        if (ordersView != null) {
            showOrders();
        }
    }

    private void addOrder() {
        // The observer is bound to this fragment's lifecycle. LOADING shows a wait toast and
        // returns, and any later status first removes it. Success notifies the host and closes the
        // dialog; any other status keeps the dialog open and shows the server message.
        Webservice.addOrder(gson.toJson(orders)).observe(this, response -> {
            if (response.getStatus() == Status.LOADING) {
                showLoadToast(getString(R.string.format_please_wait));
                return;
            }
            cancelLoadToast();
            if (response.getStatus() == Status.SUCCESS) {
                if (onGameOrderListener != null) {
                    onGameOrderListener.onAddOrderSuccess();
                }
                dismiss();
            } else {
                showToast(response.getMessage());
            }
        });
    }

    public void setOnGameOrderListener(OnGameOrderListener onGameOrderListener) {
        this.onGameOrderListener = onGameOrderListener;
    }

    public interface OnGameOrderListener {
        void onAddOrderSuccess();

        void onClearAllOrder();
    }
}
