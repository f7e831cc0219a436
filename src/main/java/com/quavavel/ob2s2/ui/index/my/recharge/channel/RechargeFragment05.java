/*
 * Shows one top-up channel and turns the amount the user picks or types into a pair of amounts for
 * the next screen. newInstance puts the channel bean and channel count into the arguments.
 * onActivityCreated reads them, gets the ViewModel, and runs initView and then loadData to build
 * the controls and fill them in. Every amount source (grid tap, typing, currency toggle) goes
 * through changeToR_money, which writes money and digital money into the ViewModel. The money
 * observer then refreshes the converted line, the submit state and the bonus texts, while the
 * shared isUSDT flag decides which side the typed amount is on.
 */
package com.quavavel.ob2s2.ui.index.my.recharge.channel;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.data.dto.RechargenDto;
import com.quavavel.ob2s2.databinding.Recharge5FragmentBinding;
import com.quavavel.ob2s2.ui.index.my.recharge.RechargeFragmentViewModel;
import com.quavavel.ob2s2.ui.index.my.recharge.UploadScreenShotActivity;
import com.quavavel.ob2s2.view.PlayerBaseFragment;
import com.quavavel.ob2s2.view.RecyclerViewSpacesItemDecoration;
import com.example.obs.applibrary.util.AppUtil;
import com.example.obs.applibrary.util.FormatUtils;
import com.example.obs.applibrary.util.GlideApp;
import com.example.obs.applibrary.util.ResourceUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RechargeFragment05 extends PlayerBaseFragment {

    /**
     * Channel bean from the arguments. loadData returns early while it is null, and the money
     * observer shows a load-failure toast instead of computing.
     */
    private RechargenDto.ChsBean mChsBean;

    private RechargeFragmentViewModel mViewModel;

    private Recharge5FragmentBinding binding;

    /**
     * Holds the last bitmap Glide delivered for the QR image.
     */
    private Bitmap qrCode;

    /**
     * These six fields keep their empty defaults until changeToUploadPicture fills them, just
     * before the bundle is built.
     */
    private String rechargeChannelNewId = "";//外层渠道类型id
    private String insideName = "";
    private String usdtAddress = "";
    private String rechargeTypeNewId = "";//充值方式id
    private String rechargeType = "";
    private String sysBankId = "";

    /**
     * Above 1, the per-payment range line is shown; 0 or 1 hides both textView22 and text11.
     */
    private int mChanelCount;

    private RechargeAdapter05 mRechargeAdapter05;
    /**
     * When false, the typed amount is the money and the digital amount is derived by multiplying
     * by getEr; when true it is the reverse. btnChange toggles it, and changeToR_money,
     * checkButton and setChangeMoneyText all read it.
     */
    private boolean isUSDT = false;
    private void loadData(){
        if(mChsBean == null){
            return;
        }

        //显示充值金额列表
        String sel = mChsBean.getSel();
        // getSel is a comma-separated list of preset amounts, so "100,200,500" gives three grid
        // cells. An empty value leaves the adapter's data as it was. The list is copied because
        // Arrays.asList returns a fixed-size list.
        if(!TextUtils.isEmpty(sel)){
            String[] split = sel.split(",");
            List<String> strings = new ArrayList<>(Arrays.asList(split));
            mRechargeAdapter05.setNewData(strings);
        }
        mRechargeAdapter05.setIconUrl(mChsBean.getCiu());
        // Only an getIsh value of 1 shows con1; every other value hides it.
        if(mChsBean.getIsh() == 1){
            binding.con1.setVisibility(View.VISIBLE);
        }else{
            binding.con1.setVisibility(View.GONE);
        }

        //充值金额范围
        String textview02 = ResourceUtils.getInstance().getString(R.string.rechargeable_interval_1);
        String textview021 = ResourceUtils.getInstance().getString(R.string.rechargeable_interval_2);
        binding.textView02.setText(textview02 + FormatUtils.formatMoney(mChsBean.getMin()) + "-" + FormatUtils.formatMoney(mChsBean.getMax()) + textview021);
        //单笔充值金额范围:
        if(mChanelCount>1){
            //当渠道多于一条的时候，就展示
            String textview22_1 = ResourceUtils.getInstance().getString(R.string.sentence_single_payment_1);
            String textview22_2 = ResourceUtils.getInstance().getString(R.string.sentence_single_payment_2);
            binding.textView22.setText(textview22_1 + FormatUtils.formatMoney(mChsBean.getMin()) + "-" + FormatUtils.formatMoney(mChsBean.getMax()) + textview22_2);
        }else{
            binding.textView22.setVisibility(View.GONE);
            binding.text11.setVisibility(View.GONE);
        }

        //渠道充值提示
        binding.tips.setVisibility(TextUtils.isEmpty(mChsBean.getTips()) ? View.GONE : View.VISIBLE);
        binding. tipsFlag.setVisibility(TextUtils.isEmpty(mChsBean.getTips()) ? View.GONE : View.VISIBLE);
        binding.tips.setText(TextUtils.isEmpty(mChsBean.getTips()) ? "" : mChsBean.getTips());

        //设置充值提示
        if(mChsBean.getDit()  == 1){
            binding.relativeLayout.setVisibility(View.VISIBLE);
            String textview03_1 = ResourceUtils.getInstance().getString(R.string.sentence_add_credit_1);
            String textview03_2 = ResourceUtils.getInstance().getString(R.string.sentence_add_credit_2);
            String textview03_3 = ResourceUtils.getInstance().getString(R.string.sentence_add_credit_3);
            String textview03_4 = ResourceUtils.getInstance().getString(R.string.sentence_add_credit_4);
            binding.textView03.setText(textview03_1+mChsBean.getDin()+textview03_2+FormatUtils.formatMoney(mChsBean.getDie())+textview03_3 +FormatUtils.formatMoney(mChsBean.getDim())+textview03_4);
        }else if(mChsBean.getDit()  == 2){
            binding.relativeLayout.setVisibility(View.VISIBLE);
            String textview03_1 = ResourceUtils.getInstance().getString(R.string.sentence_add_credit_bonus_1);
            String textview03_2 = ResourceUtils.getInstance().getString(R.string.sentence_add_credit_bonus_2);
            String textview03_3 = ResourceUtils.getInstance().getString(R.string.sentence_add_credit_bonus_3);
            binding.textView03.setText(textview03_1+mChsBean.getDin()+"%"+textview03_2+FormatUtils.formatMoney(mChsBean.getDim())+textview03_3);
        }else{
            binding.relativeLayout.setVisibility(View.GONE);
        }

        //加载充值描述(富文本)
        if(Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1){
            binding.textView101.setText(Html.fromHtml(mChsBean.getCot()));
        }else{
            WebView webView = binding.textView10.getViewStub().inflate().findViewById(R.id.webView);
            webView.loadDataWithBaseURL(null, mChsBean.getCot(), "text/html", "UTF-8", null);
        }

        //提交按钮
        binding.textView11.setOnClickListener(v -> {
            if (noMoreClick2()) return;
            if (TextUtils.isEmpty(mViewModel.getMoney().getValue())) {
                showToast(ResourceUtils.getInstance().getString(R.string.add_credit_amount_cannot_be_empty));
                return;
            }
            changeToUploadPicture();
        });

        //加载二维码
        GlideApp.with(binding.qrCode)
                .asBitmap()
                .load(mChsBean.getWqu())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        qrCode = resource;
                        binding.qrCode.setImageBitmap(qrCode);
                    }
                });
        //加载Logo
        GlideApp.with(binding.imgLogo)
                .asBitmap()
                .load(mChsBean.getCiu())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        binding.imgLogo.setImageBitmap(resource);
                    }
                });

        //设置人民币转化data
        setChangeMoneyText(mViewModel.getMoney().getValue());
        binding.exchangeRateTextView.setText(mChsBean.getErd());

        //虚拟币信息
        binding.textView07.setText(mChsBean.getCn()+"地址");
        binding.textView08.setText(mChsBean.getWu());
        binding.btnCopy.setOnClickListener(v -> {
            if (noMoreClick()) return;
            CharSequence text = binding.textView08.getText();
            AppUtil.copyText(getActivity(), text.toString());
            showToast(getString(R.string.toast_recharge_virtual_currency_copy_success));
        });

        // Toggling the mode redraws every adapter cell and swaps textView01 for imgLogo: in USDT
        // mode the logo shows and textView01 hides. The checked preset is then converted again
        // under the new mode.
        binding.btnChange.setOnClickListener(v -> {
            if (noMoreClick()) return;
            isUSDT = !isUSDT;
            mRechargeAdapter05.changeUsdt(isUSDT);
            mRechargeAdapter05.notifyDataSetChanged();
            int type01 = View.GONE;
            int type02 = View.GONE;
            if(isUSDT){
                type01 = View.GONE;
                type02 = View.VISIBLE;
            }else{
                type01 = View.VISIBLE;
                type02 = View.GONE;
            }
            binding.textView01.setVisibility(type01);
            binding.imgLogo.setVisibility(type02);
            int checkPosition = mRechargeAdapter05.getCheckPosition();
            String item = mRechargeAdapter05.getItem(checkPosition);
            // If the checked position yields no item, the ViewModel keeps the pair computed under
            // the previous mode.
            if(!TextUtils.isEmpty(item)){
                changeToR_money(FormatUtils.formatMoney(item));
            }
        });
    }
    /**
     * Example with getEr = "7" and amount "100": outside USDT mode, money is "100" and digital is
     * multipleTwo2("100","7"); in USDT mode, digital is "100" and money is
     * divideTwoToDouble("100","7"). Any exception, such as a non-numeric amount or rate, is
     * printed and leaves the ViewModel unchanged.
     */
    private void changeToR_money(String amount){
        try {
            String digitalMoney;
            String money;
            if(isUSDT) {
                digitalMoney = amount;
                money = FormatUtils.divideTwoToDouble(amount,mChsBean.getEr());
            } else {
                digitalMoney = FormatUtils.multipleTwo2(amount,mChsBean.getEr());
                money = amount;
            }
            mViewModel.setMoney(money);
            mViewModel.setDigitalMoney(digitalMoney);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 保存数据，跳到上传截图页面
     */
    private void changeToUploadPicture() {

        rechargeChannelNewId = mChsBean.getSid();
        insideName = "";
        usdtAddress = binding.textView08.getText().toString().trim();
        rechargeTypeNewId = mChsBean.getSet();
        // getRet is concatenated with "" so it can be stored as a string extra.
        rechargeType = mChsBean.getRet() +"";
        sysBankId = "";

        // Both amounts come from the ViewModel, not from the edit text. In USDT mode "amount" is
        // therefore the converted money, not the typed value.
        String amount = mViewModel.getMoney().getValue();
        String digitalAmount = mViewModel.getDigitalMoney().getValue();

        Bundle bundle = new Bundle();

        bundle.putString("rechargeChannelNewId", rechargeChannelNewId);
        bundle.putString("usdtAddress", usdtAddress);

        bundle.putString("rechargeTypeNewId", rechargeTypeNewId);
        bundle.putString("rechargeType", rechargeType);

        bundle.putString("amount", amount);
        //虚拟币金额
        bundle.putString("digitalAmount", digitalAmount);

        toActivity(UploadScreenShotActivity.class, bundle);
        getActivity().finish();
    }
    /**
     * Called only from the money observer, so it runs after every money change.
     */
    private void checkButton(){
        if (TextUtils.isEmpty(binding.editText.getText().toString())) {
            binding.textView01.setTextColor(Color.parseColor("#888888"));
            binding.textView11.setEnabled(false);
        } else {
            binding.textView01.setTextColor(Color.parseColor("#0D0043"));
            binding.textView11.setEnabled(true);
        }
        // This block overrides the emptiness check above. Submit is enabled only for a number
        // within [min, max], bounds included. Empty or unparseable text throws and lands in the
        // catch, which disables submit. In USDT mode the text is the digital amount, so the money
        // it converts to is checked.
        try {
            // Example with min "10" and max "5000": typing "5000" enables submit, while "5000.01"
            // or "9.99" disables it.
            double max = FormatUtils.formatMoneyToDouble(mChsBean.getMax());
            double min = FormatUtils.formatMoneyToDouble(mChsBean.getMin());
            double money  = Double.parseDouble(binding.editText.getText().toString());
            if (isUSDT) money = Double.parseDouble(mViewModel.getMoney().getValue());
            if(!(money <= max && money >= min)){
                binding.textView01.setTextColor(Color.parseColor("#888888"));
                binding.textView11.setEnabled(false);
            }else{
                binding.textView01.setTextColor(Color.parseColor("#0D0043"));
                binding.textView11.setEnabled(true);
            }
        }catch (Exception e){
            binding.textView01.setTextColor(Color.parseColor("#888888"));
            binding.textView11.setEnabled(false);
        }
    }
    private void initView(){
        mRechargeAdapter05 = new RechargeAdapter05();
        // A tap sets the edit text, which fires the TextWatcher and its own changeToR_money call,
        // then converts again directly with the same text.
        mRechargeAdapter05.setmOnClickListener((position, text) -> {
            binding.editText.setText(text);
            changeToR_money(text);
        });
        // Four columns, with scrolling off in both directions so the grid does not scroll on its
        // own.
        GridLayoutManager manager  = new GridLayoutManager(getActivity(),4){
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
        binding.recyclerView.setAdapter(mRechargeAdapter05);

        binding.editText.addTextChangedListener(new TextWatcher() {
           @Override
           public void beforeTextChanged(CharSequence s, int start, int count, int after) {
           }
           @Override
           public void onTextChanged(CharSequence s, int start, int before, int count) {
               //最多保留两位小数
               if (s.toString().contains(".")) {
                   // Keeps at most two decimals. For "12.345", the dot is at index 2 and 6 - 1 - 2
                   // = 3 > 2, so the text becomes subSequence(0, 5) = "12.34". setText re-enters
                   // the watcher, but the trimmed text passes the check, and the cursor moves to
                   // the end.
                   if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                       CharSequence s1 = s.toString().subSequence(0,
                               s.toString().indexOf(".") + 2 + 1);
                       binding.editText.setText(s1);
                       binding.editText.setSelection(s1.length());
                   }
               }
           }
           @Override
           public void afterTextChanged(Editable s) {
               // Empty text or a lone "." converts as "0.00". Forms like "1." or ".5" reach
               // parseDouble, which accepts them.
               if(TextUtils.isEmpty(s.toString()) || ".".equals(s.toString())){
                   changeToR_money("0.00");
                   return;
               }
               double amount = Double.parseDouble(s.toString());
               double max = FormatUtils.formatMoneyToDouble(mChsBean.getMax());
               // Both branches convert the same text. Going over max only adds a toast with the
               // formatted max; the value is not clamped, and checkButton then disables submit.
               if(amount>max){
                   String textViewA = ResourceUtils.getInstance().getString(R.string.max_add_credit_value);
                   showToast(textViewA+FormatUtils.formatMoney(mChsBean.getMax()));
                   changeToR_money(binding.editText.getText().toString());
               }else{
                   changeToR_money(binding.editText.getText().toString());
               }
           }
        });

        // The observer is bound to this fragment's view lifecycle and recomputes the bonus texts
        // on every money change.
        mViewModel.getMoney().observe(getViewLifecycleOwner(),s->{
            if(mChsBean==null){
                showToast(ResourceUtils.getInstance().getString(R.string.error_message_add_credit_channel_load_fail));
                return;
            }
            setChangeMoneyText(s);
            checkButton();

            double dim = FormatUtils.formatMoneyToDouble(mChsBean.getDim());
            double din = FormatUtils.formatMoney4ToDouble(mChsBean.getDin());//本次返点
            double die = FormatUtils.formatMoneyToDouble(mChsBean.getDie());
            // s is the money value written by changeToR_money, for example "0.00" when the field
            // is empty.
            double amount = Double.parseDouble(s);
            String textView04_1 = ResourceUtils.getInstance().getString(R.string.sentence_you_will_receive_1);
            String textView04_2 = ResourceUtils.getInstance().getString(R.string.sentence_you_will_receive_2);
            if(mChsBean!=null && mChsBean.getDit()==2){
                // For getDit 2 the bonus is getDin times the money, via multipleTwoToDouble4 and
                // formatMoneyToDouble2, capped at getDim.
                double bonus = FormatUtils.formatMoneyToDouble2(FormatUtils.multipleTwoToDouble4(mChsBean.getDin(), s)+"");
                if(bonus > dim){
                    binding.textView04.setText(textView04_1 + dim + textView04_2);
                }else{
                    binding.textView04.setText(textView04_1 + bonus + textView04_2);
                }
            }else if(mChsBean!=null && mChsBean.getDit()==1){
                // For getDit 1, money below getDin hides the line. Otherwise common uses integer
                // truncation: amount 25000 with din 100 gives (int)250 / 100 = 2, so the bonus is
                // 2 times getDie, capped at getDim. The branch then makes the line visible again.
                if(amount < Double.parseDouble(mChsBean.getDin())){
                    binding.textView04.setVisibility(View.GONE);
                }else {
                    int common = (int)(amount/din)/100;
                    //转化小数点
                    BigDecimal bigDecimal = FormatUtils.formatMoneyToDouble(FormatUtils.multipleTwoToDouble2(common,mChsBean.getDie()));
                    if(bigDecimal.doubleValue() > dim){
                        binding.textView04.setText(textView04_1 + dim +textView04_2);
                    }else {
                        binding.textView04.setText(textView04_1 + bigDecimal +textView04_2);
                    }
                    binding.textView04.setVisibility(View.VISIBLE);
                }
            }
            String textView03_1 = "";
            String textView03_3 = ResourceUtils.getInstance().getString(R.string.sentence_add_credit_1);
            String textView03_4 = ResourceUtils.getInstance().getString(R.string.sentence_add_credit_2);
            String textView03_5 = ResourceUtils.getInstance().getString(R.string.sentence_add_credit_3);
            String textView03_6 = ResourceUtils.getInstance().getString(R.string.sentence_add_credit_4);
            String textView03_7 = ResourceUtils.getInstance().getString(R.string.sentence_add_credit_bonus_1);
            String textView03_8 = ResourceUtils.getInstance().getString(R.string.sentence_add_credit_bonus_2);
            String textView03_9 = ResourceUtils.getInstance().getString(R.string.sentence_add_credit_bonus_3);
            // While the receive line is empty or hidden, the full template including the getDim
            // cap is shown. Otherwise a short form without the cap is shown, because textView04
            // already shows the capped value.
            if(TextUtils.isEmpty(binding.textView04.getText().toString()) || binding.textView04.getVisibility() == View.GONE){
                if(mChsBean.getDit()  == 1){
                    textView03_1 = textView03_3+this.mChsBean.getDin()+textView03_4+FormatUtils.formatMoney(this.mChsBean.getDie())+textView03_5 + FormatUtils.formatMoney(this.mChsBean.getDim())+textView03_6;
                    binding.textView03.setText(textView03_1);
                }else if(mChsBean.getDit()  == 2){
                    textView03_1 = textView03_7 + this.mChsBean.getDin()+"%"+textView03_8 + FormatUtils.formatMoney(this.mChsBean.getDim())+textView03_9;
                    binding.textView03.setText(textView03_1);
                }
            }else{
                if(mChsBean.getDit()  == 1){
                    textView03_1 = textView03_3+this.mChsBean.getDin()+textView03_4+FormatUtils.formatMoney(this.mChsBean.getDie());
                    binding.textView03.setText(textView03_1);
                }else if(mChsBean.getDit()  == 2){
                    textView03_1 = textView03_7 + this.mChsBean.getDin()+"%";
                    binding.textView03.setText(textView03_1);
                }
            }


        });
    }

    /**
     * The bean goes in as Serializable, so it must implement Serializable. The count is read back
     * with getInt.
     */
    public static RechargeFragment05 newInstance(RechargenDto.ChsBean param1, int param2) {
        RechargeFragment05 fragment = new RechargeFragment05();
        Bundle bundle = new Bundle();
        bundle.putSerializable("chsBean",param1);
        bundle.putInt("chanelCount",param2);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Arguments are read only while no channel is held, and kept for a recreated fragment.
        if(mChsBean==null){
            mChsBean = (RechargenDto.ChsBean) getArguments().getSerializable("chsBean");
            mChanelCount = getArguments().getInt("chanelCount");
        }
        // ViewModelProviders.of(this) scopes the ViewModel to this fragment. It must exist before
        // initView, which registers the money observer on it.
        mViewModel = ViewModelProviders.of(this).get(RechargeFragmentViewModel.class);
        // initView must run before loadData, which uses the adapter and the money observer created
        // there.
        initView();
        loadData();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.recharge5_fragment, container, false);
        return binding.getRoot();
    }

    /**
     * Outside USDT mode the line shows getCn, "：" and the amount multiplied by getEr via
     * multipleTwo2; in USDT mode it shows "¥：" and the amount as given. When the amount is empty,
     * only the prefix is shown.
     */
    private void setChangeMoneyText(String amountContext) {
        boolean isEmpty = TextUtils.isEmpty(amountContext);
        String text = isEmpty ? (isUSDT ?"¥：":mChsBean.getCn()+"：") : (isUSDT ? "¥："+ (amountContext) : (mChsBean.getCn()+"："+ FormatUtils.multipleTwo2(amountContext,mChsBean.getEr())));
        binding.exchangeRateCurrency.setText(text);
    }
}
