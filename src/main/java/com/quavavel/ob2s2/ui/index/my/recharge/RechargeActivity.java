/*
 * Deposit screen. It loads the recharge methods, shows them as a four-column grid of tiles, and
 * swaps a method fragment into R.id.fragment. load() builds two lists in the same order from one
 * DTO list, the adapter rows and the fragments, so the tile at position i opens fragments[i]. The
 * first fragment is shown after loading. An optional notice from the response is shown in a bar,
 * and tapping the bar opens the full text in a dialog. A verification code received by the screen
 * is posted on EventBus.
 */
package com.quavavel.ob2s2.ui.index.my.recharge;

import android.Manifest;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;

import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.bean.RechargeBean1;
import com.quavavel.ob2s2.bean.event.VerifyEvent;
import com.quavavel.ob2s2.data.dto.RechargenDto;
import com.quavavel.ob2s2.databinding.ActivityDepositBinding;
import com.quavavel.ob2s2.ui.index.my.recharge.method.RechargeMethodFragment;
import com.quavavel.ob2s2.view.PlayerActivity;
import com.quavavel.ob2s2.view.RecyclerViewSpacesItemDecoration;
import com.quavavel.ob2s2.view.dialog.TipDialog2;
import com.example.obs.applibrary.http.Status;
import com.example.obs.applibrary.util.ResourceUtils;
import com.example.obs.applibrary.view.OnPermissionRequestCallBack;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RechargeActivity extends PlayerActivity {

    private ActivityDepositBinding binding;
    private RechargeViewModel viewModel;
    /**
     * The typed method list from the last successful load.
     */
    private List<RechargenDto> mRechargenDtoList;

    private RechargeAdapter01 mRechargeAdapter01;

    private FragmentManager supportFragmentManager;
    private FragmentTransaction fragmentTransaction;

    /**
     * One fragment per DTO, in the same order as the adapter rows and indexed by tile position. It
     * is null until load succeeds.
     */
    private ArrayList<RechargeMethodFragment> fragments;

    /**
     * Replaces whatever R.id.fragment holds with the given fragment. Each call begins a new
     * transaction, because a transaction can be committed only once.
     */
    private void change(RechargeMethodFragment rechargeMethodFragment){
        supportFragmentManager = getSupportFragmentManager();
        fragmentTransaction = supportFragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment, rechargeMethodFragment).commit();
    }

    private void initView(){

        mRechargeAdapter01 = new RechargeAdapter01();

        // Uses the adapter position as the index into fragments.
        mRechargeAdapter01.setmOnClickListener(position -> {
            change(fragments.get(position));
        });

        // A four-column grid with scrolling turned off in both directions, so the grid itself
        // never scrolls.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };

        binding.liveList.setLayoutManager(layoutManager);
        binding.liveList.addItemDecoration(new RecyclerViewSpacesItemDecoration(getContext()));
        binding.liveList.setAdapter(mRechargeAdapter01);

        binding.alarmBt.setOnClickListener(view -> {
            // Each tap starts a new request for the service URL, handled by
            // loadOnlineServiceUrlObserver.
            viewModel.loadOnlineServiceUrl().observe(this, loadOnlineServiceUrlObserver);
        });

        binding.messageCon.setOnClickListener(view -> {

            String title = ResourceUtils.getInstance().getString(R.string.important_notice);

            // The dialog shows the text currently in the notice bar, which is the rt value from
            // load.
            TipDialog2 dialog = new TipDialog2(getContext(), title, binding.textView01.getText().toString());
            dialog.setTipOnClickListener(Dialog::dismiss).show();
        });
    }

    /**
     * Asks for the storage read and write permissions. Both callbacks are empty, so the result
     * does not change the screen.
     */
    public void checkPermission() {
        checkPermissionAndRequest(new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        }, new OnPermissionRequestCallBack() {
            @Override
            public void requestSuccess() {

            }

            @Override
            public void requestFailed(boolean neverAsk) {

            }
        });
    }

    public void load(){

        // The body is a map: "rt" holds the notice text and "nt" holds the raw method list.
        viewModel.loadRechargenList().observe(this, response -> {

            if (response.getStatus() == Status.LOADING) {
                showLoadToast(ResourceUtils.getInstance().getString(R.string.format_loading_1));
                return;
            }
            cancelLoadToast();

            if (response.getStatus() == Status.SUCCESS) {

                HashMap<String, Object> body = response.getBody();

                String rt = (String) body.get("rt");
                // A missing or empty rt hides the notice bar.
                if (TextUtils.isEmpty(rt)){
                    binding.messageCon.setVisibility(View.GONE);
                }else {
                    binding.messageCon.setVisibility(View.VISIBLE);

                    binding.textView01.setText(rt);
                    binding.textView01.setSelected(true);
                }

                List<RechargenDto> nt = (List<RechargenDto>) body.get("nt");

                // An empty list stops here, so no tiles are added and no fragment is shown.
                if (nt.size() == 0)
                    return;

                // Round-trip through JSON to convert the raw list into typed DTOs
                Gson gson = new Gson();
                String json = gson.toJson(nt);

                if (TextUtils.isEmpty(json)){
                    return;
                }

                // The TypeToken keeps the generic element type, so Gson builds RechargenDto
                // objects instead of the generic objects left in the map.
                mRechargenDtoList = gson.fromJson(json, new TypeToken<List<RechargenDto>>() {}.getType());

                fragments = new ArrayList<>();

                List<RechargeBean1> dataList = new ArrayList<>();

                for (int i = 0; i < mRechargenDtoList.size(); i++) {
                    RechargenDto dto = mRechargenDtoList.get(i);

                    // Maps the DTO onto the tile fields: mt to badgeType, icon, sn to name, re to
                    // description.
                    RechargeBean1 bean1 = new RechargeBean1();
                    bean1.badgeType = dto.getMt();
                    bean1.icon = dto.getIcon();
                    bean1.name = dto.getSn();
                    bean1.description = dto.getRe();
                    dataList.add(bean1);

                    RechargeMethodFragment rechargeMethodFragment = RechargeMethodFragment.newInstance(dto);
                    fragments.add(rechargeMethodFragment);
                }

                // Appends the rows. The fragments list was built in the same loop, so both stay in
                // step.
                mRechargeAdapter01.addData(dataList);

                // Shows the first method by default, which matches the adapter's initial
                // highlighted position 0.
                change(fragments.get(0));

            } else {
                showToast(response.getMessage());
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_deposit);

        viewModel = ViewModelProviders.of(this).get(RechargeViewModel.class);

        // initView runs before load, so the adapter and click handler exist before the load
        // observer adds data.
        initView();

        checkPermission();

        load();
    }

    @Override
    protected void onVerifySuccess(String code) {
        // Wraps the code in a VerifyEvent for any EventBus subscriber.
        EventBus.getDefault().post(new VerifyEvent(code));
    }
}
