/*
 * Shows one recharge channel, given as a serialized bean through newInstance, and lets the user
 * enter an amount and submit a recharge order. The framework calls onCreateView first to inflate
 * the binding. onActivityCreated then reads the bean, gets the view model and calls initView
 * before loadData, because loadData fills the adapter that initView creates. Typed amounts go to
 * both the view model and the adapter. The adapter's tip click submits the order, and a
 * VerifyEvent from EventBus sends a code through the same view model.
 */
package com.quavavel.ob2s2.ui.index.my.recharge.channel;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.bean.addRechargeOrderNewBean;
import com.quavavel.ob2s2.bean.event.VerifyEvent;
import com.quavavel.ob2s2.data.dto.RechargenDto;
import com.quavavel.ob2s2.databinding.FragmentRecharge04Binding;
import com.quavavel.ob2s2.ui.index.my.recharge.RechargeFragmentViewModel;
import com.quavavel.ob2s2.util.ToastUtils;
import com.quavavel.ob2s2.view.PlayerBaseFragment;
import com.quavavel.ob2s2.view.adapter.RechargeModeAdapter;
import com.quavavel.ob2s2.view.dialog.Desc2Dialog;
import com.example.obs.applibrary.http.Status;
import com.example.obs.applibrary.http.WebResponse;
import com.example.obs.applibrary.util.AppUtil;
import com.example.obs.applibrary.util.ResourceUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RechargeFragment04 extends PlayerBaseFragment {

    private FragmentRecharge04Binding binding;
    private String insideBankId = "";
    /**
     * rechargeChannelNewId, insideName, insideRemake, rechargeTypeNewId, rechargeType and
     * sysBankId are overwritten on every addRechargeOrderNew call, from mChsBean or with empty
     * strings, and then passed as its request arguments.
     */
    private String rechargeChannelNewId = "";
    private String insideName = "";
    private String insideBankName = "";
    private String insideRemake = "";
    private String rechargeTypeNewId = "";
    private String rechargeType = "";
    private String sysBankId = "";
    private RechargeFragmentViewModel mViewModel;

    private RechargeModeAdapter mRechargeModeAdapter;
    /**
     * Stays null until onActivityCreated reads it from the arguments; initView dereferences it
     * without a check.
     */
    private RechargenDto.ChsBean mChsBean;

    private void loadData() {
        // Guards loadData only; initView has already used the bean by the time this runs.
        if (mChsBean == null)
            return;
        String user = mChsBean.getUser();

        String format_your_add_credit_account = ResourceUtils.getInstance().getString(R.string.format_your_add_credit_account);
        binding.textView011.setText(format_your_add_credit_account + user);

        // The lambda captures user, so copying gives the account shown when loadData ran.
        binding.textView021.setOnClickListener(v -> {
            AppUtil.copyText(getActivity(), user);
            ToastUtils.l(ResourceUtils.getInstance().getString(R.string.add_credit_account_has_copied));
        });

        mRechargeModeAdapter.setDataList(mChsBean.getUsers());

        // An empty or null slo hides the label; otherwise it is shown padded with one space on
        // each side.
        if(TextUtils.isEmpty(mChsBean.getSlo()))
            binding.textView09.setVisibility(View.GONE);
        else{
            binding.textView09.setVisibility(View.VISIBLE);
            binding.textView09.setText(" "+mChsBean.getSlo()+" ");
        }
        binding.textView10.setText(mChsBean.getCot());
    }

    private void addRechargeOrderNew() {
        // Channel and type ids come from the bean, while the inside and bank values are blank for
        // this channel.
        rechargeChannelNewId =  mChsBean.getSid();
        insideName = "";
        insideRemake = "";
        rechargeTypeNewId =  mChsBean.getSet();
        // Concatenating with "" turns getRet's value into the string the request takes.
        rechargeType = "" + mChsBean.getRet();
        sysBankId = "";
        mViewModel.addRechargeOrderNew(rechargeChannelNewId,
                insideName, insideRemake,
                rechargeTypeNewId,
                rechargeType, sysBankId)
                .observe(this, addRechargeOrderNewBeanObserver);
    }

    /**
     * One observer instance is reused, and each submit attaches it to a fresh LiveData owned by
     * the fragment rather than by its view.
     */
    Observer<WebResponse<addRechargeOrderNewBean>> addRechargeOrderNewBeanObserver = new Observer<WebResponse<addRechargeOrderNewBean>>() {
        @Override
        public void onChanged(WebResponse<addRechargeOrderNewBean> webResponse) {
            // LOADING shows the loading toast, and any other status first cancels it before the
            // result is handled.
            if (webResponse.getStatus() == Status.LOADING) {
                String format_loading_1 = ResourceUtils.getInstance().getString(R.string.format_loading_1);
                showLoadToast(format_loading_1);
            } else {
                cancelLoadToast();
                if (webResponse.getStatus() == Status.SUCCESS) {
                    if (mRechargeModeAdapter != null)
                        mRechargeModeAdapter.showTipDialog();
                } else if ("3077".equals(webResponse.getCode())) {
                    // Code 3077 goes to toVerifyCode instead of showing the message.
                    toVerifyCode();
                } else if ("9961".equals(webResponse.getCode()) || "4004".equals(webResponse.getCode())) {
                    // Codes 9961 and 4004 show the server message in a dialog, while any other
                    // failure shows it as a toast.
                    Desc2Dialog dialog = new Desc2Dialog();
                    dialog.setContent(webResponse.getMessage());
                    dialog.show(getChildFragmentManager(), "");
                } else {
                    showToast(webResponse.getMessage());
                }
            }
        }
    };

    private void initView() {
        // Needs mChsBean already read and an attached activity, since both are dereferenced here.
        mRechargeModeAdapter = new RechargeModeAdapter(getContext(), getActivity().getLayoutInflater(), mChsBean.getRat());
        // Submits only when the stored amount is neither empty nor the "0.00" that a cleared field
        // writes.
        mRechargeModeAdapter.setmTipOnClickListener(() -> {
            // A cleared field leaves "0.00", which counts as empty too.
            if (TextUtils.isEmpty(mViewModel.getMoney().getValue()) || "0.00".equals(mViewModel.getMoney().getValue())) {
                showToast(ResourceUtils.getInstance().getString(R.string.add_credit_amount_cannot_be_empty));
            } else
                addRechargeOrderNew();
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        binding.recyclerView2.setLayoutManager(layoutManager);
        binding.recyclerView2.setAdapter(mRechargeModeAdapter);

        binding.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // keep at most two digits after the decimal point
                if (s.toString().contains(".")) {
                    // Counts the characters after the first dot. For "12.345": 6 - 1 - 2 = 3 > 2,
                    // so it keeps subSequence(0, 5), "12.34". setText fires the watcher again, but
                    // that pass finds two decimals and stops.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 2 + 1);
                        binding.editText.setText(s);
                        // setText would otherwise leave the cursor at the start.
                        binding.editText.setSelection(s.length());
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field or a lone "." would make parseDouble throw, so both fall to the
                // zero branch.
                if (!TextUtils.isEmpty(s.toString()) && !".".equals(s.toString())) {
                    mViewModel.setMoney(s.toString());
                    mRechargeModeAdapter.setMoney(Double.parseDouble(s.toString()));
                    // A full refresh, because a new amount can change every row the adapter shows.
                    mRechargeModeAdapter.notifyDataSetChanged();
                } else {
                    // Resets the view model and the adapter together so both agree on zero.
                    mViewModel.setMoney("0.00");
                    mRechargeModeAdapter.setMoney(0);
                    mRechargeModeAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them; the bean
     * travels in the arguments instead.
     */
    public RechargeFragment04() {
    }

    public static RechargeFragment04 newInstance(RechargenDto.ChsBean chsBean) {
        RechargeFragment04 fragment = new RechargeFragment04();
        Bundle bundle = new Bundle();
        // The key must match the one read in onActivityCreated.
        bundle.putSerializable("chsBean", chsBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected boolean needEvent() {
        return true;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (mChsBean == null) {
            // Arguments are read once and kept for a recreated fragment; the null check keeps the
            // bean already held when the view is rebuilt.
            mChsBean = (RechargenDto.ChsBean) getArguments().getSerializable("chsBean");
        }
        // Scoped to this fragment, so every request here goes through one view model instance.
        mViewModel = ViewModelProviders.of(this).get(RechargeFragmentViewModel.class);
        initView();
        loadData();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_recharge04, container, false);
        return binding.getRoot();
    }


    /**
     * EventBus delivers on the main thread. Each event starts a new verification request, and a
     * success needs no action here beyond closing the loading toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVerityEvent(VerifyEvent event) {
        // Observed with this fragment's view as owner, so this observer goes with the view.
        mViewModel.rechargeVerifyCode(event.code).observe(getViewLifecycleOwner(), webResponse -> {
            if (webResponse.getStatus() == Status.LOADING) {
                String format_loading_1 = ResourceUtils.getInstance().getString(R.string.format_loading_1);
                showLoadToast(format_loading_1);
            } else {
                cancelLoadToast();
                if (webResponse.getStatus() != Status.SUCCESS) {
                    showToast(webResponse.getMessage());
                }
            }
        });
    }
}
