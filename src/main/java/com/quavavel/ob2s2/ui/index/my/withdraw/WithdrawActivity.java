/*
 * Drives the bank-card withdrawal screen: it loads the withdrawal limits, the bound bank cards and
 * user info through WithdrawViewModel, shows them, and checks an entered amount before submitting.
 * A button tap runs onMoreClick, then one of two tip dialogs or withdrawCheck, then an optional
 * ConfirmDialog, then withdraw, which on success opens WithdrawResultActivity and finishes. The
 * selected card is kept in the view model and set by setSelectBank, either from the default card
 * when the list loads or from the bottom selection dialog. The bank list reloads on every
 * onResume, so cards bound on another screen appear on return.
 */
package com.quavavel.ob2s2.ui.index.my.withdraw;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.base.NoMoreClickListener;
import com.quavavel.ob2s2.bean.WithdrawInfoBean;
import com.quavavel.ob2s2.data.db.entity.UserCenterEntity;
import com.quavavel.ob2s2.data.dto.UserBankListDto;
import com.quavavel.ob2s2.databinding.ActivityWithdrawBinding;
import com.quavavel.ob2s2.global.TextDataUtil;
import com.quavavel.ob2s2.ui.index.my.bank.BindBankActivity;
import com.quavavel.ob2s2.view.PlayerActivity;
import com.quavavel.ob2s2.view.dialog.BottomUserBankSelectDialogBuilder;
import com.quavavel.ob2s2.view.dialog.ConfirmDialog;
import com.quavavel.ob2s2.view.dialog.TipDialog5;
import com.quavavel.ob2s2.view.dialog.TipDialog6;
import com.example.obs.applibrary.http.Status;
import com.example.obs.applibrary.http.WebResponse;
import com.example.obs.applibrary.util.FormatUtils;
import com.quavavel.ob2s2.util.GlideUtils;
import com.example.obs.applibrary.util.ResourceUtils;
import com.example.obs.applibrary.view.UiUtil;

public class WithdrawActivity extends PlayerActivity {

    private WithdrawViewModel viewModel;
    private ActivityWithdrawBinding binding;
    /**
     * Null until loadWithDrawMin succeeds, and the withdraw button refuses to go on while it is
     * null. Holds the getUn value and the money values, which withdrawCheck divides by 100 before
     * comparing them with the entered amount.
     */
    private WithdrawInfoBean withdrawInfo;

    /**
     * Wires the audit link, the bank row and the withdraw button. It is called once from onCreate,
     * after the binding exists.
     */
    private void initEvent() {

        binding.txClick.setOnClickListener(view -> toActivity(AuditActivity.class));

        binding.bank.setOnClickListener(view -> {
            // With no card selected the row leads to binding a card; otherwise it opens the picker
            // over the loaded list.
            if(viewModel.getBank()==null){
                toActivity(BindBankActivity.class);
            }else{
                showUserBankSelectDialog();
            }
        });

        binding.withdrawBt.setOnClickListener(new NoMoreClickListener() {
            @Override
            protected void onMoreClick(View view) {
                if(withdrawInfo==null){
                    showToast( ResourceUtils.getInstance().getString(R.string.reading_data_wait) );
                    return;
                }
                // Branches on getUn. A value of 0 or less shows a dialog that can only be
                // dismissed, so no withdrawal is sent. A value from 1 to 3 warns and continues on
                // submit, and 4 or more goes straight to the checks. For example, getUn() == 2
                // opens showTipDialog1 with 2 shown in red.
                if(withdrawInfo.getUn()<=0){
                    showTipDialog2();
                }else if(withdrawInfo.getUn()<=3) {
                    showTipDialog1();
                }else{
                    withdrawCheck();
                }
            }

            @Override
            protected void onMoreErrorClick() {

            }
        });
    }

    /**
     * Builds the warning text by placing the getUn value in a colored font tag between two
     * resource strings. Its submit action dismisses the dialog and continues into withdrawCheck.
     */
    private void showTipDialog1() {
        String tips = ResourceUtils.getInstance().getString(R.string.tips_order_improve_efficiency_1);
        String tips1 = ResourceUtils.getInstance().getString(R.string.tips_order_improve_efficiency_2);
        String content = tips+"<font color='#EA4063'>"+withdrawInfo.getUn()+"</font>"+tips1;

        String title = ResourceUtils.getInstance().getString(R.string.tips_withdrawal);
        String cancel = ResourceUtils.getInstance().getString(R.string.format_cancel);
        String enter = ResourceUtils.getInstance().getString(R.string.format_submit);

        TipDialog6 tipDialog6 = new TipDialog6(title,content,cancel,enter);
        tipDialog6.setmOnClickListener(() -> {
            if(tipDialog6!=null)tipDialog6.dismiss();
            withdrawCheck();
        });
        tipDialog6.show(getSupportFragmentManager(),"");
    }

    /**
     * Validates in a fixed order and stops at the first failure: amount present, card selected,
     * password present, then the server limits. Spaces are stripped from the amount before it is
     * parsed.
     */
    private void withdrawCheck() {
        String amount = binding.amount.getText().toString().replace(" ", "");
        if (TextUtils.isEmpty(amount)) {
            showToast( ResourceUtils.getInstance().getString(R.string.enter_withdrawal_amount));
            UiUtil.openSoftInputFormEditText(this,binding.amount);
            return;
        }
        // With no card selected, a loaded list that has cards opens the picker, while an empty or
        // unloaded list only asks the user to bind a card.
        if(viewModel.getBank()==null){
            if(viewModel.getUserBankListDto()!=null && viewModel.getUserBankListDto().getRows()!=null && viewModel.getUserBankListDto().getRows().size()>=1){
                showToast( ResourceUtils.getInstance().getString(R.string.select_bank_card_for_withdrawal) );
                showUserBankSelectDialog();
            }else{
                showToast( ResourceUtils.getInstance().getString(R.string.bind_bank_card_first) );
            }
            return;
        }
        String pwd = binding.payPassword.getText().toString();
        if (TextUtils.isEmpty(pwd)) {
            showToast( ResourceUtils.getInstance().getString(R.string.transaction_password_cannot_empty));
            UiUtil.openSoftInputFormEditText(this,binding.payPassword);
            return;
        }

        double number = Double.parseDouble(amount);
        // The limit checks run only once withdrawInfo has loaded. They go in order: minimum,
        // maximum, balance, then the getTxe threshold.
        if(withdrawInfo!=null) {
            // limits from the server are in hundredths of the entered unit
            if (number < withdrawInfo.getEmMix() / 100.0) {
                showToast( ResourceUtils.getInstance().getString(R.string.cash_withdrawal_amount_less_than_min_withdrawal) );
                UiUtil.openSoftInputFormEditText(this,binding.amount);
                return;
            }
            // Example: getEmMax() 500000 gives a cap of 5000.0, so entering 6000 is refused here
            // before the balance check.
            if (number > withdrawInfo.getEmMax() / 100.0) {
                showToast( ResourceUtils.getInstance().getString(R.string.cash_withdrawal_amount_greater_than_highest_withdrawal) );
                UiUtil.openSoftInputFormEditText(this,binding.amount);
                return;
            }
            if (number > withdrawInfo.getUm() / 100.0) {
                showToast(ResourceUtils.getInstance().getString(R.string.cash_withdraw_amount_greater_than_balance));
                UiUtil.openSoftInputFormEditText(this,binding.amount);
                return;
            }

            // An amount within the balance but above getTxe / 100 is not refused; instead it needs
            // confirmation, and the confirm button calls withdraw directly. Example: getUm() 50000
            // and getTxe() 30000 let 400 pass the balance check but raise this dialog.
            if(number > withdrawInfo.getTxe() /100.0){
                ConfirmDialog dialog = new ConfirmDialog();
                dialog.setContentTxt(ResourceUtils.getInstance().getString(R.string.cash_withdraw_amount_exceeds_cash_withdraw_amount_port_amount_fee)); //取现金额超过所设金额端口的取现额
                dialog.setOnRightClick(view -> {
                    withdraw(amount,pwd);
                });
                dialog.show(getSupportFragmentManager(),"");
                return;
            }
        }
        UiUtil.closeSoftInputFormEditText(this);
        withdraw(amount,pwd);
    }

    /**
     * Sends the amount after FormatUtils.multipleTwo with "100" (the same factor the limit checks
     * divide by), along with the password and the selected card's number and sub-bank name. It
     * needs viewModel.getBank() to be non-null, which withdrawCheck ensures.
     */
    private void withdraw(String amount,String pwd){
        showLoadToast();

        viewModel.withdraw(FormatUtils.multipleTwo(amount,"100"),pwd,""+viewModel.getBank().getCardNumber(),viewModel.getBank().getSubBankName()).observe(this, new Observer<WebResponse<String>>() {
            @Override
            public void onChanged(WebResponse<String> stringWebResponse) {
                // LOADING is skipped because the loading toast was already shown above. Any other
                // status closes that toast, and the server message is shown on both success and
                // failure.
                if(stringWebResponse.getStatus()==Status.LOADING)return;
                cancelLoadToast();
                if(stringWebResponse.getStatus()==Status.SUCCESS){
                    showToast(stringWebResponse.getMessage());
                    toActivity(WithdrawResultActivity.class);
                    finish();
                }else{
                    showToast(stringWebResponse.getMessage());
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = ViewModelProviders.of(this).get(WithdrawViewModel.class);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_withdraw);

        // Adding a card is allowed only while fewer than five are bound, and a null or unloaded
        // list also counts as room to add. subBankList blanks this title text at five cards.
        binding.title.setRightTextListener(view -> {
            if (viewModel.getUserBankListDto() == null) {
                toActivity(BindBankActivity.class);
            } else if (viewModel.getUserBankListDto().getRows() == null) {
                toActivity(BindBankActivity.class);
            } else if (viewModel.getUserBankListDto().getRows().size() < 5) {
                toActivity(BindBankActivity.class);
            } else {
                showToast(ResourceUtils.getInstance().getString(R.string.up_to_five_bank_cards));
            }
        });

        // The user info result is only stored in the view model, and failures appear as a toast.
        viewModel.getUserInfo().observe(this, (usrResponse) -> {
            if (usrResponse.getStatus() == Status.LOADING) return;
            if (usrResponse.getStatus() == Status.SUCCESS) {
                UserCenterEntity entity = usrResponse.getBody();
                viewModel.setUserCenterEntity(entity);
            } else {
                showToast(usrResponse.getMessage());
            }
        });

        initEvent();

        // Fills the limit hint, balance and getTxe labels by passing the raw values to
        // formatMoney, while withdrawCheck compares the same values after dividing by 100.
        viewModel.loadWithDrawMin().observe(this, response -> {
            if (response.getStatus() == Status.LOADING) {
                showLoadToast( ResourceUtils.getInstance().getString(R.string.loading_1) );
                return;
            }
            cancelLoadToast();
            if (response.getStatus() == Status.SUCCESS) {
                WithdrawInfoBean dtoData = response.getBody();
                withdrawInfo = dtoData;

                String tips1 = ResourceUtils.getInstance().getString(R.string.minimum_amount_of_cash_withdrawal_1);
                String tips2 = ResourceUtils.getInstance().getString(R.string.minimum_amount_of_cash_withdrawal_2);
                String tips3 = ResourceUtils.getInstance().getString(R.string.minimum_amount_of_cash_withdrawal_3);

                binding.textView13.setText(tips1 + FormatUtils.formatMoney(dtoData.getEmMix()) + tips2 + FormatUtils.formatMoney(dtoData.getEmMax()) + tips3);
                binding.tvBalance.setText("¥" + FormatUtils.formatMoney(dtoData.getUm()));
                binding.tvTx.setText("¥"+ FormatUtils.formatMoney(dtoData.getTxe()) );
            } else {
                showToast(response.getMessage());
            }
        });

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the soft keyboard whenever the screen leaves the foreground.
        UiUtil.closeSoftInputFormEditText(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here picks up cards bound in BindBankActivity when the user comes back. It
        // also runs on first start, after onCreate.
        subBankList();
    }

    /**
     * Stores the card as the selection and shows its image, its bank name and its card number
     * formatted by TextDataUtil. The number is turned into a string by concatenation first.
     */
    public void setSelectBank(UserBankListDto.RowsBean bank) {
        viewModel.setBank(bank);
        GlideUtils.load(bank.getBankImgUrl(), binding.bankImg);
        binding.bankName.setText(bank.getBank());
        binding.bankNum.setText(TextDataUtil.convertersBankText(bank.getCardNumber() + ""));
    }

    public void showTipDialog2() {

        String tips = ResourceUtils.getInstance().getString(R.string.tips_order_improve_efficiency_1);
        String tips1 = ResourceUtils.getInstance().getString(R.string.tips_order_improve_efficiency_2);
        // Uses the same message as showTipDialog1 but with a fixed 0, and its only action
        // dismisses the dialog, so this path never reaches withdrawCheck.
        String content = tips+"<font color='#EA4063'>"+0+"</font>"+tips1;

        String title = ResourceUtils.getInstance().getString(R.string.tips_withdrawal);

        new TipDialog5(getContext(),title ,content)
                .setTipOnClickListener(dialog -> {
                    dialog.dismiss();
                }).show();
    }

    /**
     * Expects the bank list to be loaded: it reads getRows() directly, and both callers open it
     * only when a card is selected or the list has rows. The current card is passed to
     * setSelected.
     */
    public void showUserBankSelectDialog() {
        new BottomUserBankSelectDialogBuilder(this)
                .setList(viewModel.getUserBankListDto().getRows())
                .setItemOnClickListener((model, position) -> {

                    // Cards with getIsBlacklist() == 1 cannot be chosen, and the previous
                    // selection stays.
                    if(model.getIsBlacklist()==1){
                        showToast( ResourceUtils.getInstance().getString(R.string.invalid_cards_cannot_be_switched) );
                        return;
                    }
                    showToast( ResourceUtils.getInstance().getString(R.string.bank_card_switch_was_success) );

                    setSelectBank(model);
                }).setSelected(viewModel.getBank()).builde().show();
    }


    /**
     * Each call observes a fresh LiveData from loadBankList. On success it stores the list,
     * toggles the add-card hint and the picker icon, and blanks the title's add text at five or
     * more cards.
     */
    public void subBankList() {
        viewModel.loadBankList().observe(this, (response) -> {
            if (response.getStatus() == Status.LOADING) {
                showLoadToast( ResourceUtils.getInstance().getString(R.string.loading_1) );
                return;
            }
            cancelLoadToast();
            if (response.getStatus() == Status.SUCCESS) {
                viewModel.setUserBankListDto(response.getBody());
                String text = ResourceUtils.getInstance().getString(R.string.add_new_bank_card);

                if (response.getBody().getRows() == null || response.getBody().getRows().size() < 1) {
                    binding.addBankTxt.setVisibility(View.VISIBLE);
                    binding.selectBankIco.setVisibility(View.GONE);
                    binding.title.setRightText(text);
                } else {
                    binding.addBankTxt.setVisibility(View.GONE);
                    binding.selectBankIco.setVisibility(View.VISIBLE);
                    if(response.getBody().getRows().size()>=5){
                        binding.title.setRightText("");
                    }else{
                        binding.title.setRightText(text);
                    }
                    // Auto-selection only fills an empty choice, so a card picked in the dialog
                    // survives the reload on each resume. Example: rows [A, B(default)] select B,
                    // while rows [A, C] with no default select A.
                    if(viewModel.getBank()==null){
                        // prefer the default card, else the first one
                        UserBankListDto.RowsBean select = null;
                        for(UserBankListDto.RowsBean rows:response.getBody().getRows()){
                            if(rows.getIsDefault()==1){
                                select =  rows;
                                break;
                            }
                        }
                        if(select==null){
                            select =  response.getBody().getRows().get(0);
                        }
                        setSelectBank(select);
                        viewModel.setBank(select);
                    }

                }
            } else {
                showToast(response.getMessage());
            }
        });


    }
}
