/*
 * Shows one recharge channel and lets the user place a recharge order through it. The channel bean
 * and the channel count come from the arguments; loadData fills the preset grid, the interval, fee
 * or bonus text, notice, instructions and QR code from that bean. Both the amount field and the
 * preset taps write into the view model's money LiveData, whose observer rebuilds the "you will
 * receive" line and picks a long or short fee text. The submit button posts an order through the
 * view model. A failed order with code "3077" opens verification, and the verification result
 * comes back as a VerifyEvent that onVerityEvent sends on to the view model.
 */
package com.quavavel.ob2s2.ui.index.my.recharge.channel;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.bean.addRechargeOrderNewBean;
import com.quavavel.ob2s2.bean.event.VerifyEvent;
import com.quavavel.ob2s2.data.dto.RechargenDto;
import com.quavavel.ob2s2.databinding.Recharge2FragmentBinding;
import com.quavavel.ob2s2.ui.index.my.recharge.RechargeFragmentViewModel;
import com.quavavel.ob2s2.ui.index.my.recharge.RechargeResultActivity;
import com.quavavel.ob2s2.util.ThumbnailUtils;
import com.quavavel.ob2s2.view.PlayerBaseFragment;
import com.quavavel.ob2s2.view.RecyclerViewSpacesItemDecoration;
import com.quavavel.ob2s2.view.dialog.TipDialog4;
import com.example.obs.applibrary.http.Status;
import com.example.obs.applibrary.http.WebResponse;
import com.example.obs.applibrary.use.UserInfoManager;
import com.example.obs.applibrary.util.FormatUtils;
import com.example.obs.applibrary.util.GlideApp;
import com.example.obs.applibrary.util.ResourceUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RechargeFragment02 extends PlayerBaseFragment {

    private Recharge2FragmentBinding binding;
    private RechargeFragmentViewModel mViewModel;
    private RechargeAdapter03 mRechargeAdapter03;
    /**
     * The channel that every label, calculation and order request reads; when it is null, loadData
     * returns without filling anything.
     */
    private RechargenDto.ChsBean mChsBean;
    /**
     * When this is above 1, the single-payment range line is shown; at 1 or less, that line and
     * text11 are hidden.
     */
    private int mChanelCount;

    /**
     * Several of these strings are overwritten from mChsBean on every submit in
     * addRechargeOrderNew, and insideName and sysBankId are reset to empty each time.
     */
    private String insideBankId = "";// 内置银行编号
    private String rechargeChannelNewId = "";// 充值通道编号
    private String insideName = "";// 内置银行真实名字
    private String insideBankName = "";
    private String insideRemake = "";
    private String rechargeTypeNewId = ""; //充值类型编号
    private String rechargeType = "";//充值渠道编号
    private String sysBankId = "";  //客服银行编号
    /**
     * Stays null until Glide delivers the QR bitmap; the save button checks it to tell a finished
     * load from one still in progress.
     */
    private Bitmap qrCode;

    /**
     * Returns true; onVerityEvent below is an EventBus subscriber that waits for VerifyEvent.
     */
    @Override
    protected boolean needEvent() {
        return true;
    }

    /**
     * The keys "chsBean" and "chanelCount" must match the ones read in onActivityCreated, and the
     * channel must be Serializable to go into the Bundle.
     */
    public static RechargeFragment02 newInstance(RechargenDto.ChsBean channel, int count) {
        RechargeFragment02 fragment = new RechargeFragment02();
        Bundle args = new Bundle();
        args.putSerializable("chsBean", channel);
        args.putInt("chanelCount", count);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.recharge2_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The arguments are read only while the field is still null. They are kept, so a fragment
        // recreated from its saved state reads the same channel.
        if (mChsBean == null) {
            // Assumes the fragment was built with newInstance; without arguments getArguments() is
            // null and this line throws.
            mChsBean = (RechargenDto.ChsBean) getArguments().getSerializable("chsBean");
            mChanelCount = getArguments().getInt("chanelCount");
        }
        // Scoped to this fragment, so the money LiveData and the request calls live as long as the
        // fragment does, not just its view.
        mViewModel = ViewModelProviders.of(this).get(RechargeFragmentViewModel.class);
        // initView must run first: it creates mRechargeAdapter03 and the money observer, and
        // loadData calls setNewData on that adapter.
        initView();
        loadData();
    }

    private void loadData() {
        if (mChsBean == null) {
            return;
        }
        //金额自动填充
        String s = mChsBean.getSel();
        if (!TextUtils.isEmpty(s)) {
            // Comma-separated preset amounts, one grid cell each; for example "100,200,500" gives
            // three buttons. An empty value leaves the adapter with no data.
            String[] split = s.split(",");
            List<String> list = new ArrayList<>();
            for (int i = 0; i < split.length; i++) {
                list.add(split[i]);
            }
            mRechargeAdapter03.setNewData(list);
        }

        // Only the value 1 shows con1; any other value hides it.
        if (mChsBean.getIsh() == 1) { //1显示 其他隐藏
            binding.con1.setVisibility(View.VISIBLE);
        } else {
            binding.con1.setVisibility(View.GONE);
        }

        //可充值区间
        String addCredit1 = ResourceUtils.getInstance().getString(R.string.rechargeable_interval_1);
        String addCredit2 = ResourceUtils.getInstance().getString(R.string.rechargeable_interval_2);
        // Builds the text as prefix, min, "-", max, suffix, with both bounds formatted through
        // FormatUtils.formatMoney.
        binding.textView02.setText(addCredit1 + FormatUtils.formatMoney(mChsBean.getMin()) + "-" + FormatUtils.formatMoney(mChsBean.getMax()) + addCredit2);
        if (mChanelCount > 1) {
            String singlePayment1 = ResourceUtils.getInstance().getString(R.string.sentence_single_payment_1);
            String singlePayment2 = ResourceUtils.getInstance().getString(R.string.sentence_single_payment_2);
            binding.textView22.setText(singlePayment1 + FormatUtils.formatMoney(mChsBean.getMin()) + "-" + FormatUtils.formatMoney(mChsBean.getMax()) + singlePayment2);
        } else {
            binding.textView22.setVisibility(View.GONE);
            binding.text11.setVisibility(View.GONE);
        }
        // Mode 1 describes a fee return built from din, die and dim. Mode 2 describes a din
        // percent bonus capped at dim. Any other mode hides the whole block. The money observer
        // rewrites textView03 later with the same pieces.
        if (mChsBean.getDit() == 1) { // 充值手续费
            binding.relativeLayout.setVisibility(View.VISIBLE);
            String ss1 = ResourceUtils.getInstance().getString(R.string.sentence_add_credit_1);
            String ss2 = ResourceUtils.getInstance().getString(R.string.sentence_add_credit_2);
            String ss3 = ResourceUtils.getInstance().getString(R.string.sentence_add_credit_3);
            String ss4 = ResourceUtils.getInstance().getString(R.string.sentence_add_credit_4);
            binding.textView03.setText(ss1 + mChsBean.getDin() + ss2 + FormatUtils.formatMoney(mChsBean.getDie()) +
                    ss3 + FormatUtils.formatMoney(mChsBean.getDim()) + ss4);
        } else if (mChsBean.getDit() == 2) { // 加赠
            binding.relativeLayout.setVisibility(View.VISIBLE);
            String ss1 = ResourceUtils.getInstance().getString(R.string.sentence_add_credit_bonus_1);
            String ss2 = ResourceUtils.getInstance().getString(R.string.sentence_add_credit_bonus_2);
            String ss3 = ResourceUtils.getInstance().getString(R.string.sentence_add_credit_bonus_3);
            binding.textView03.setText(ss1 + mChsBean.getDin() + "%" + ss2 + FormatUtils.formatMoney(mChsBean.getDim()) +
                    ss3);
        } else {
            binding.relativeLayout.setVisibility(View.GONE);
        }
        //须知
        if (TextUtils.isEmpty(mChsBean.getSlo())) {
            binding.textView09.setVisibility(View.GONE);
        } else {
            binding.textView09.setVisibility(View.VISIBLE);
            // The notice is padded with a space on each side before display.
            binding.textView09.setText(" " + mChsBean.getSlo() + " ");
        }
        //充值说明
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) {
            binding.textView101.setText(Html.fromHtml(mChsBean.getCot()));
        } else {
            ViewStub viewStub = binding.textView10.getViewStub();
            WebView webView = viewStub.inflate().findViewById(R.id.webView);
            webView.loadDataWithBaseURL(null, mChsBean.getCot(), "text/html", "UTF-8", null);
        }

        //充值
        binding.textView11.setOnClickListener(v -> {
            // noMoreClick2 comes from the base class and ends the click early when it returns
            // true. Clearing the field stores "0.00" rather than empty, so this empty check only
            // blocks a tap made before any money value was set.
            if (noMoreClick2()) return;
            if (TextUtils.isEmpty(mViewModel.getMoney().getValue())) {
                showToast(ResourceUtils.getInstance().getString(R.string.add_credit_amount_cannot_be_empty));
                return;
            }
            addRechargeOrderNew();
        });

        // The bitmap is stored in qrCode before it is shown, so saving works only after this
        // callback has fired.
        GlideApp.with(binding.qrCode).asBitmap().load(mChsBean.getQrc()).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                qrCode = resource;
                binding.qrCode.setImageBitmap(qrCode);
            }
        });

        String s2 = ResourceUtils.getInstance().getString(R.string.format_remark_information);
        // The remark label is the format prefix followed by the logged-in user name.
        binding.userRemarks.setText(s2 + UserInfoManager.getUserName(getActivity()));
    }

    /**
     * Each tap starts a new request LiveData and attaches the same shared observer to it, tied to
     * the fragment's lifecycle rather than its view. The typed remark comes from textView08 and is
     * trimmed. The ret value is turned into a string by concatenation, and the last argument is
     * passed as a literal empty string.
     */
    private void addRechargeOrderNew() {
        rechargeChannelNewId = mChsBean.getSid();
        insideName = "";
        insideRemake = binding.textView08.getText().toString().trim();
        rechargeTypeNewId = mChsBean.getSet();
        rechargeType = mChsBean.getRet() + "";
        sysBankId = "";
        mViewModel.addRechargeOrderNew(rechargeChannelNewId, insideName, insideRemake,
                rechargeTypeNewId, rechargeType, "")
                .observe(this, addRechargeOrderNewBeanObserver);
    }

    /**
     * A LOADING status only shows the loading toast and returns. Every other status clears that
     * toast first, so it stays visible until the request finishes.
     */
    Observer<WebResponse<addRechargeOrderNewBean>> addRechargeOrderNewBeanObserver = new Observer<WebResponse<addRechargeOrderNewBean>>() {
        @Override
        public void onChanged(@Nullable WebResponse<addRechargeOrderNewBean> addRechargeOrderNewBeanWebResponse) {
            if (addRechargeOrderNewBeanWebResponse.getStatus() == Status.LOADING) {
                String s1 = ResourceUtils.getInstance().getString(R.string.format_loading_1);
                showLoadToast(s1);
                return;
            }
            cancelLoadToast();
            if (addRechargeOrderNewBeanWebResponse.getStatus() == Status.SUCCESS) {
                String import_hint_add_credit_before_order = ResourceUtils.getInstance().getString(R.string.import_hint_add_credit_before_order);
                String not_add_credit = ResourceUtils.getInstance().getString(R.string.not_add_credit);
                String add_credit_completed = ResourceUtils.getInstance().getString(R.string.add_credit_completed);
                // Confirming the dialog closes it, opens RechargeResultActivity and finishes the
                // host activity, so the user cannot return to this form.
                TipDialog4 dialog4 = new TipDialog4(import_hint_add_credit_before_order, not_add_credit, add_credit_completed);
                dialog4.setmOnClickListener(() -> {
                    if (dialog4 != null)
                        dialog4.dismiss();
                    toActivity(RechargeResultActivity.class);
                    getActivity().finish();
                });
                dialog4.show(getChildFragmentManager(), "");
            } else {
                // The "3077" code starts verification, but the server message is still shown as a
                // toast afterwards in every failure case.
                if ("3077".equals(addRechargeOrderNewBeanWebResponse.getCode())) {
                    toVerifyCode();
                }
                showToast(addRechargeOrderNewBeanWebResponse.getMessage());
            }
        }
    };

    /**
     * Runs after each text change, so the submit button is enabled exactly when the amount field
     * holds any text.
     */
    private void checkButton() {
        if (TextUtils.isEmpty(binding.editText.getText().toString())) {
            binding.textView11.setEnabled(false);
        } else {
            binding.textView11.setEnabled(true);
        }
    }


    private void initView() {
        mRechargeAdapter03 = new RechargeAdapter03();
        // setText triggers the text watcher below, which already calls setMoney; the explicit
        // setMoney afterwards sends the same value a second time.
        mRechargeAdapter03.setmOnClickListener((position, data) -> {
            binding.editText.setText(data);
            mViewModel.setMoney(data);
        });
        // Four fixed columns with scrolling turned off in both directions, so the grid does not
        // scroll on its own.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        binding.recyclerView.setLayoutManager(manager);
        binding.recyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(getContext()));
        binding.recyclerView.setAdapter(mRechargeAdapter03);

        binding.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //删除“.”后面超过2位后的数据
                if (s.toString().contains(".")) {
                    // Keeps at most two digits after the dot. For "12.345", the length is 6 and
                    // the dot is at index 2, so 6 - 1 - 2 = 3 > 2 and the text is cut to
                    // subSequence(0, 5) = "12.34". The setText call re-enters this watcher, but
                    // the shorter text fails the check, so it stops there.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 2 + 1);
                        binding.editText.setText(s);
                        // Moves the cursor to the end, because setText would otherwise leave it at
                        // the start.
                        binding.editText.setSelection(s.length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field or a lone "." cannot be parsed, so both store "0.00", which keeps
                // the observer's parseDouble from failing.
                if (!TextUtils.isEmpty(s.toString()) && !".".equals(s.toString())) {
                    // Above the channel maximum, the code only shows a toast naming the max; the
                    // typed value is stored either way.
                    if (Double.parseDouble(s.toString()) > FormatUtils.formatMoneyToDouble(mChsBean.getMax())) {
                        String max_add_credit_value = ResourceUtils.getInstance().getString(R.string.max_add_credit_value);
                        showToast(max_add_credit_value + FormatUtils.formatMoney(mChsBean.getMax()));
                        mViewModel.setMoney(binding.editText.getText().toString());
                    } else {
                        mViewModel.setMoney(binding.editText.getText().toString());
                    }
                } else {
                    mViewModel.setMoney("0.00");
                }
                checkButton();
            }
        });

        // Every value set on money arrives here and must parse as a double; "0.00" stands for an
        // empty field.
        mViewModel.getMoney().observe(getViewLifecycleOwner(), s -> {
            if (mChsBean == null) {
                showToast(ResourceUtils.getInstance().getString(R.string.error_message_add_credit_channel_load_fail));
                return;
            }
            double dim = FormatUtils.formatMoneyToDouble(mChsBean.getDim());
            double din = FormatUtils.formatMoney4ToDouble(mChsBean.getDin());
            double die = FormatUtils.formatMoneyToDouble(mChsBean.getDie()); //返还手续费
            double v = Double.parseDouble(s);
            BigDecimal refund = null;


            String s1 = ResourceUtils.getInstance().getString(R.string.sentence_you_will_receive_1);
            String s2 = ResourceUtils.getInstance().getString(R.string.sentence_you_will_receive_2);
            if (mChsBean != null && mChsBean.getDit() == 2) {
                // For mode 2, the bonus is din multiplied by the amount through FormatUtils, then
                // capped at dim. If the bonus works out to 60 and dim is 50, the line shows 50.
                double bonus = FormatUtils.formatMoneyToDouble2(FormatUtils.multipleTwoToDouble4(mChsBean.getDin(), s) + "");
                //充值金额达到条件后，可返赠送金额
                if (bonus > dim) {
                    binding.textView04.setText(s1 + dim + s2);
                } else {
                    binding.textView04.setText(s1 + bonus + s2);
                }

            } else if (mChsBean != null && mChsBean.getDit() == 1) {
                // Below din the receive line is hidden. At or above it, the amount is divided by
                // din and truncated, then divided by 100 in integer math. For example, 25000 with
                // din at 100 gives 250 and then 2, so the refund is 2 × die, capped at dim.
                if (v < Double.parseDouble(mChsBean.getDin())) {
                    binding.textView04.setVisibility(View.GONE);
                } else {
                    int i = (int) (v / din);
                    i = i / 100;
                    refund = FormatUtils.formatMoneyToDouble(FormatUtils.multipleTwoToDouble2(i, mChsBean.getDie()));

                    if (refund.doubleValue() > dim) {
                        binding.textView04.setText(s1 + dim + s2);
                    } else {
                        binding.textView04.setText(s1 + refund + s2);
                    }
                    // Only this branch makes textView04 visible again after a lower amount hid it;
                    // mode 2 changes the text but not the visibility.
                    binding.textView04.setVisibility(View.VISIBLE);
                }
            }

            String addCredit1 = ResourceUtils.getInstance().getString(R.string.sentence_add_credit_1);
            String addCredit2 = ResourceUtils.getInstance().getString(R.string.sentence_add_credit_2);
            String addCredit3 = ResourceUtils.getInstance().getString(R.string.sentence_add_credit_3);
            String addCredit4 = ResourceUtils.getInstance().getString(R.string.sentence_add_credit_4);
            String ss1 = ResourceUtils.getInstance().getString(R.string.sentence_add_credit_bonus_1);
            String ss2 = ResourceUtils.getInstance().getString(R.string.sentence_add_credit_bonus_2);
            String ss3 = ResourceUtils.getInstance().getString(R.string.sentence_add_credit_bonus_3);

            // 未显示到账金额时显示完整说明，否则显示简短说明
            if (TextUtils.isEmpty(binding.textView04.getText().toString()) || binding.textView04.getVisibility() == View.GONE) {
                // For modes other than 1 and 2, textView03 is left untouched, since loadData
                // already hid its container.
                if (mChsBean.getDit() == 1) {
                    binding.textView03.setText(addCredit1 + mChsBean.getDin() + addCredit2 + FormatUtils.formatMoney(mChsBean.getDie()) +
                            addCredit3 + FormatUtils.formatMoney(mChsBean.getDim()) + addCredit4);

                } else if (mChsBean.getDit() == 2) {
                    binding.textView03.setText(ss1 + mChsBean.getDin() + "%" + ss2 + FormatUtils.formatMoney(mChsBean.getDim()) +
                            ss3);
                }
            } else {
                if (mChsBean.getDit() == 1) {
                    binding.textView03.setText(addCredit1 + mChsBean.getDin() + addCredit2 + FormatUtils.formatMoney(mChsBean.getDie()));

                } else if (mChsBean.getDit() == 2) {
                    binding.textView03.setText(ss1 + mChsBean.getDin() + "%");
                }
            }
        });
        binding.saveQrCode.setOnClickListener(view -> {
            if (qrCode == null) {
                showToast(ResourceUtils.getInstance().getString(R.string.loading_qr_code_wait));
                return;
            }
            // saveImageToGallery reports success as a boolean, and a false result is shown with
            // the permission hint.
            if (ThumbnailUtils.saveImageToGallery(getContext(), qrCode)) {
                showToast(ResourceUtils.getInstance().getString(R.string.save_success));
            } else {
                showToast(ResourceUtils.getInstance().getString(R.string.save_fail_check_permission_settings));
            }
        });
    }

    /**
     * The verification code from the event is sent through the view model. Only a failure gives
     * feedback beyond closing the loading toast; a success shows nothing further.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVerityEvent(VerifyEvent event) {
        // The observer is tied to this fragment's view, so it goes with the view.
        mViewModel.rechargeVerifyCode(event.code)
                .observe(getViewLifecycleOwner(), rechargeNewBeanWebResponse -> {
                    if (rechargeNewBeanWebResponse.getStatus() == Status.LOADING) {
                        String s = ResourceUtils.getInstance().getString(R.string.format_loading_1);
                        showLoadToast(s);
                        return;
                    }
                    cancelLoadToast();
                    if (rechargeNewBeanWebResponse.getStatus() != Status.SUCCESS) {
                        showToast(rechargeNewBeanWebResponse.getMessage());
                    }
                });
    }
}
