/*
 * Runs one anchor's live room screen. onCreateView wires the buttons, observes the activity-scoped
 * PlayerViewModel's room and gift data, and calls enterRoom. onIntoRoom fills the header and
 * balance from the answer and hands over to checkRoom, which leads through the password and pay
 * dialogs to watch. watch connects the shared PlayerMessageManager once the stored login arrives,
 * then starts the draw countdown and a layout timer. The watching flag stops a second start and
 * lets late callbacks see that the room was left.
 */
package com.quavavel.ob2s2.ui.player.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.obs.applibrary.http.Status;
import com.example.obs.applibrary.http.WebResponse;
import com.example.obs.applibrary.use.UserInfoManager;
import com.example.obs.applibrary.util.AppUtil;
import com.example.obs.applibrary.util.FormatUtils;
import com.quavavel.ob2s2.util.GlideUtils;
import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.bean.AnchorRewardBean;
import com.quavavel.ob2s2.bean.ChangeFeeBean;
import com.quavavel.ob2s2.bean.ErrorBean;
import com.quavavel.ob2s2.bean.IntoRoomBean;
import com.quavavel.ob2s2.bean.LiveShareBean;
import com.quavavel.ob2s2.bean.NextIssueBean;
import com.quavavel.ob2s2.bean.danmu.AmountBean;
import com.quavavel.ob2s2.bean.danmu.AnchorCardBean;
import com.quavavel.ob2s2.bean.danmu.CancelAdminBean;
import com.quavavel.ob2s2.bean.danmu.ChangeBean;
import com.quavavel.ob2s2.bean.danmu.ChatUserBean;
import com.quavavel.ob2s2.bean.danmu.DanmuBean;
import com.quavavel.ob2s2.bean.danmu.FocusBean;
import com.quavavel.ob2s2.bean.danmu.GameOrderBean;
import com.quavavel.ob2s2.bean.danmu.GiftBean;
import com.quavavel.ob2s2.bean.danmu.MyWinBean;
import com.quavavel.ob2s2.bean.danmu.OpenLotteryBean;
import com.quavavel.ob2s2.bean.danmu.RoomInfoBean;
import com.quavavel.ob2s2.bean.danmu.RoomUsersBean;
import com.quavavel.ob2s2.bean.danmu.SetAdminBean;
import com.quavavel.ob2s2.bean.danmu.SystemBean;
import com.quavavel.ob2s2.bean.danmu.WinningBean;
import com.quavavel.ob2s2.data.AppRepository;
import com.quavavel.ob2s2.data.db.entity.LoginInfoEntity;
import com.quavavel.ob2s2.data.dto.GiftListDto;
import com.quavavel.ob2s2.databinding.FragmentPlayerBaseBinding;
import com.quavavel.ob2s2.ui.index.my.recharge.RechargeActivity;
import com.quavavel.ob2s2.ui.player.PlayerMessageManager;
import com.quavavel.ob2s2.ui.player.RewardAdapter;
import com.quavavel.ob2s2.ui.player.fragment.game.BeiJingSaiCheGameDialog;
import com.quavavel.ob2s2.ui.player.fragment.game.DialogGiveReward;
import com.quavavel.ob2s2.ui.player.fragment.game.DialogHisSelect;
import com.quavavel.ob2s2.ui.player.fragment.game.DialogLoadRanking;
import com.quavavel.ob2s2.ui.player.fragment.game.PlayerGameSelectDialog;
import com.quavavel.ob2s2.ui.promotion.YouQianActivity;
import com.quavavel.ob2s2.view.adapter.GiftViewPagerAdapter;
import com.quavavel.ob2s2.view.dialog.AnchorContaceDialog;
import com.quavavel.ob2s2.view.dialog.BottomMessageInputDialog;
import com.quavavel.ob2s2.view.dialog.BottomShareDialogFragment;
import com.quavavel.ob2s2.view.dialog.GiftCountDialog;
import com.quavavel.ob2s2.view.dialog.LiveShareDialog;
import com.quavavel.ob2s2.view.dialog.PlayerPayDialog;
import com.quavavel.ob2s2.view.dialog.RedPacketDialog;
import com.quavavel.ob2s2.view.dialog.RoomPasswordInputDialog;
import com.quavavel.ob2s2.view.dialog.TipCustomGiftCountDialog;
import com.quavavel.ob2s2.view.dialog.UserInfoDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The live room of one anchor: userIntoRoom gives the room, a locked room asks its password and a
 * paid room its fee before the chat socket connects. The stream address is shown as text: no
 * video is decoded. The socket's events arrive through EventBus.
 */
public class PlayerBaseFragment extends com.quavavel.ob2s2.view.PlayerBaseFragment {

    FragmentPlayerBaseBinding binding;
    /**
     * Set from the last successful userIntoRoom answer and replaced on each re-entry. It is null
     * before the first answer, so checkRoom, showGameSelect and the pay and password dialogs rely
     * on onIntoRoom having run.
     */
    IntoRoomBean roomInfo;
    NextIssueBean liveGameBean;
    /**
     * Gift count sent with each gift. It starts at 1 and is replaced by a valid custom count typed
     * by the user.
     */
    int sendGiftCount = 1;
    /**
     * Read by GiftAdapter to mark the chosen cell; sendGift refuses to send while it is null.
     */
    GiftListDto.RowsBean selectedGift;
    private PlayerViewModel viewModel;
    private DanmuAdapter danmuAdapter;
    private RewardAdapter rewardAdapter = new RewardAdapter();
    private List<GiftAdapter> giftPages = new ArrayList<>();
    /**
     * Replaced on each next-issue answer, with the old timer cancelled first so two timers never
     * tick together.
     */
    private GambingCountDownTimer countDownTimer;
    /**
     * Mirrors the server's follow flag and is flipped locally only after an add or cancel call
     * succeeds.
     */
    private boolean focused;
    /**
     * True from watch() until leaveRoom(). It guards against a second connect and tells late
     * callbacks whether the room is still open.
     */
    private boolean watching;
    /**
     * Order code of the last paid viewing; autoCheck updates auto-pay on the server only once this
     * is set.
     */
    private String orderCode;
    /**
     * leaveRoom clears every callback on this handler, which also stops salesCount.
     */
    private Handler handler = new Handler();
    // RedPacketDialog counts down one second per "SALES_COUNT".
    private Runnable salesCount = new Runnable() {
        @Override
        public void run() {
            EventBus.getDefault().post("SALES_COUNT");
            // Reposts itself, so the ticks continue until removeCallbacks or leaveRoom stops them.
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * The anchor id travels in the fragment arguments so it survives fragment recreation;
     * onCreateView reads it back.
     */
    public static PlayerBaseFragment newInstance(String anchorId) {
        PlayerBaseFragment fragment = new PlayerBaseFragment();
        Bundle args = new Bundle();
        args.putString("anchorId", anchorId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean needEvent() {
        return true;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_player_base, container, false);
        // The view model is scoped to the activity, so the anchor id, room id and accepted
        // password outlive this view.
        viewModel = ViewModelProviders.of(requireActivity()).get(PlayerViewModel.class);
        danmuAdapter = new DanmuAdapter(this);
        binding.chatList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.chatList.setAdapter(danmuAdapter);
        binding.rewardList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rewardList.setAdapter(rewardAdapter);
        binding.focusBt.setOnClickListener(new ChangeFocusClickListener(this));
        binding.closeBt.setOnClickListener(v -> requireActivity().finish());
        binding.anchorHead.setOnClickListener(v -> showUserInfo(viewModel.getAnchorId()));
        binding.inputBt.setOnClickListener(v -> showMessageInput());
        binding.giftBt.setOnClickListener(v -> binding.giftLayout.setVisibility(binding.giftLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        binding.countLayout.setOnClickListener(v -> showGiftCountDialog());
        binding.sendGiftBt.setOnClickListener(v -> sendGift());
        binding.gameBt.setOnClickListener(v -> showGameSelect());
        binding.hisBt.setOnClickListener(v -> {
            DialogHisSelect dialog = new DialogHisSelect();
            dialog.setmOnListener(new HisSelectListener(this, dialog));
            dialog.show(getChildFragmentManager(), "DialogHisSelect");
        });
        binding.rankingBt.setOnClickListener(v -> DialogLoadRanking.getDialogLoadRanking(viewModel.getRoomId()).show(getChildFragmentManager(), "DialogLoadRanking"));
        binding.rewardBt.setOnClickListener(v -> showReward());
        binding.redPacketBt.setOnClickListener(v -> showRedPacket());
        binding.shareBt.setOnClickListener(v -> showShare());
        // Both observers are tied to the view lifecycle and stop with onDestroyView.
        viewModel.getIntoRoomData().observe(getViewLifecycleOwner(), this::onIntoRoom);
        viewModel.getGiftList().observe(getViewLifecycleOwner(), this::setGifts);
        // Every newly created view asks for the room again.
        enterRoom(getArguments().getString("anchorId"));
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Leaves before super, so the socket and timers are stopped while the fragment's fields
        // are still in place.
        leaveRoom();
        rewardAdapter.stop();
        super.onDestroyView();
    }

    /** A new anchor opened while the room is showing: leaves this room and enters that one. */
    public void onNewIntent(String anchorId) {
        // A null id or the same anchor does nothing, and the current room keeps running.
        if (anchorId == null || anchorId.equals(viewModel.getAnchorId())) {
            return;
        }
        leaveRoom();
        // The old room's chat is cleared and the player layout hidden before the new room is
        // requested.
        danmuAdapter.setNewData(new ArrayList<>());
        binding.playerLayout.setVisibility(View.INVISIBLE);
        enterRoom(anchorId);
    }

    /** True lets the activity go back; an open gift panel is closed first. */
    public boolean onBackPressed() {
        // binding is null before onCreateView, so a back press at that point just lets the
        // activity go back.
        if (binding != null && binding.giftLayout.getVisibility() == View.VISIBLE) {
            binding.giftLayout.setVisibility(View.GONE);
            return false;
        }
        return true;
    }

    private void enterRoom(String anchorId) {
        viewModel.setAnchorId(anchorId);
        viewModel.userIntoRoom();
    }

    private void leaveRoom() {
        watching = false;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        handler.removeCallbacksAndMessages(null);
        if (PlayerMessageManager.getInstance() != null) {
            PlayerMessageManager.getInstance().closed();
        }
    }

    private void onIntoRoom(WebResponse<IntoRoomBean> response) {
        // LOADING answers are skipped here and in the observers below; only the final state acts.
        if (response.getStatus() == Status.LOADING) {
            return;
        }
        if (!response.isSuccess()) {
            showToast(response.getMessage());
            // A failure before the room was ever watched closes the screen. Once watching, for
            // example after a re-entry from onChangeFee, only the toast is shown and the room
            // stays open.
            if (!watching) {
                requireActivity().finish();
            }
            return;
        }
        roomInfo = response.getBody();
        IntoRoomBean.VmBean vm = roomInfo.getVm();
        viewModel.setRoomId(vm.getRi());
        viewModel.setVideoId(vm.getVi());
        viewModel.setInviteCode(roomInfo.getIc());
        binding.anchorName.setText(vm.getAn());
        binding.onlineCount.setText(getString(R.string.player_online, vm.getOn()));
        binding.streamView.setText(getString(R.string.player_stream, vm.getSu()));
        showBalance(roomInfo.getAm());
        GlideUtils.loadCircle(vm.getAh(), binding.anchorHead);
        // Only "1" means followed; any other value, null included, shows the follow state as off.
        focused = "1".equals(roomInfo.getFo());
        showFocusState();
        // The gift list is loaded once per view model, and re-entries reuse it.
        if (viewModel.getGiftList().getValue() == null) {
            viewModel.loadGiftList(roomInfo.getCi());
        }
        checkRoom();
    }

    /** A locked room needs its password, then a paid room its fee, before the room opens. */
    private void checkRoom() {
        IntoRoomBean.VmBean vm = roomInfo.getVm();
        // A password already accepted and kept in the view model skips the dialog, so a re-entry
        // goes straight to the pay check. Example: lk "1", pw "abc" and stored "abc" lead to pd
        // being checked next.
        if ("1".equals(vm.getLk()) && !TextUtils.equals(vm.getPw(), viewModel.getRoomPwd())) {
            showPasswordDialog();
        } else if ("1".equals(vm.getPd())) {
            showPayDialog();
        } else {
            watch();
        }
    }

    private void watch() {
        // A re-entry through onChangeFee or onRoomEvent can reach watch() again, and this guard
        // keeps the socket, countdown and layout timer from starting twice.
        if (watching) {
            return;
        }
        watching = true;
        LiveData<LoginInfoEntity> loginInfo = new AppRepository().loadDbLoginInfo();
        loginInfo.observe(getViewLifecycleOwner(), new Observer<LoginInfoEntity>() {
            @Override
            public void onChanged(LoginInfoEntity entity) {
                // The stored login is read once: the observer removes itself on the first value so
                // later database changes do not reconnect.
                loginInfo.removeObserver(this);
                // watching is checked again because the room may have been left before the
                // database answered.
                if (entity != null && watching) {
                    // Builds and connects the shared manager. The no-argument getInstance() used
                    // elsewhere is null-checked, because it may return null before this runs.
                    PlayerMessageManager.getInstance(entity, roomInfo.getUrl(), roomInfo.getGap(), viewModel.getRoomId()).connect();
                }
            }
        });
        startCount();
        new PlayerLayoutShowTimer(this, 500, 500).start();
    }

    /** Loads the next draw of the room's game and counts down to it; the timer's end loads the next. */
    void startCount() {
        viewModel.getNextIssue().observe(getViewLifecycleOwner(), response -> {
            if (response.getStatus() == Status.LOADING || !response.isSuccess() || !watching) {
                return;
            }
            liveGameBean = response.getBody();
            binding.gameName.setText(getString(R.string.player_game_period, liveGameBean.getGoodsName(), liveGameBean.getPeriods()));
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            // A negative time is clamped to 0 and one extra second is added so the timer still
            // ticks at least once. Example: time 5000 gives a 6000 ms timer ticking each 1000 ms.
            countDownTimer = new GambingCountDownTimer(this, Math.max(liveGameBean.getTime(), 0) + 1000, 1000);
            countDownTimer.start();
        });
    }

    void changeFocusState() {
        // The call is chosen from the current state, and focused flips only on success, so a
        // failed call leaves the button unchanged.
        LiveData<WebResponse<String>> call = focused ? viewModel.cancelFocus() : viewModel.addFocus();
        call.observe(getViewLifecycleOwner(), response -> {
            if (response.getStatus() == Status.LOADING) {
                return;
            }
            if (!response.isSuccess()) {
                showToast(response.getMessage());
                return;
            }
            focused = !focused;
            showFocusState();
            showToast(getString(focused ? R.string.follow_success : R.string.unfollow_success));
            // Only a new follow is announced to the room; an unfollow is silent.
            if (focused && PlayerMessageManager.getInstance() != null) {
                PlayerMessageManager.getInstance().sendFocus();
            }
        });
    }

    private void showFocusState() {
        binding.focusBt.setText(focused ? R.string.followed : R.string.follow);
    }

    private void showBalance(String amount) {
        binding.balanceTxt.setText(getString(R.string.format_balance_1) + FormatUtils.formatMoney(amount));
    }

    void showUserInfo(String userId) {
        // Always passes the room's anchor id together with the id of the user whose card is shown.
        UserInfoDialog.newInstance(viewModel.getAnchorId(), userId).show(getChildFragmentManager(), "UserInfoDialog");
    }

    private void showMessageInput() {
        new BottomMessageInputDialog().setOnMessageListener((dialog, message) -> {
            // A whitespace-only message sends nothing and leaves the dialog open.
            if (TextUtils.isEmpty(message.trim())) {
                return;
            }
            if (PlayerMessageManager.getInstance() != null) {
                PlayerMessageManager.getInstance().sendGroupMessage(message);
            }
            dialog.dismiss();
        }).show(getChildFragmentManager(), "BottomMessageInputDialog");
    }

    private void setGifts(List<GiftListDto.RowsBean> gifts) {
        // Old page adapters are dropped so selectGift refreshes only the pages now shown.
        giftPages.clear();
        List<RecyclerView> pages = new ArrayList<>();
        // 8 gifts a page, 4 a row
        for (int i = 0; i < gifts.size(); i += 8) {
            RecyclerView page = new RecyclerView(requireContext());
            page.setLayoutManager(new GridLayoutManager(getContext(), 4));
            // The last page takes the remainder. Example: 19 gifts make pages starting at 0, 8 and
            // 16 holding 8, 8 and 3 gifts. The sublist is copied, but the gift objects are the
            // same ones, which keeps GiftAdapter's reference check working.
            GiftAdapter adapter = new GiftAdapter(this, new ArrayList<>(gifts.subList(i, Math.min(i + 8, gifts.size()))));
            page.setAdapter(adapter);
            giftPages.add(adapter);
            pages.add(page);
        }
        GiftViewPagerAdapter pagerAdapter = new GiftViewPagerAdapter();
        pagerAdapter.setList(pages);
        binding.giftPager.setAdapter(pagerAdapter);
    }

    void selectGift(GiftListDto.RowsBean gift) {
        selectedGift = gift;
        for (GiftAdapter page : giftPages) {
            // Every page is redrawn because the previously selected gift may sit on a different
            // page.
            page.notifyDataSetChanged();
        }
    }

    private void sendGift() {
        if (selectedGift == null) {
            showToast(getString(R.string.player_choose_gift));
            return;
        }
        if (PlayerMessageManager.getInstance() != null) {
            // Without a manager instance the tap sends nothing and shows no message.
            PlayerMessageManager.getInstance().sendGift(selectedGift.getId(), sendGiftCount);
        }
    }

    private void showGiftCountDialog() {
        GiftCountDialog dialog = new GiftCountDialog().setViewUp(binding.countLayout).setSendGiftCount(sendGiftCount)
                .setDismissEvent(new GiftCountDismissListener(this));
        dialog.setCountEvent(new GiftCountClickListener(this, dialog));
        dialog.show(getChildFragmentManager(), "GiftCountDialog");
        // The count icon is swapped while the count dialog is open.
        binding.imageView8.setImageResource(R.drawable.player_count_down);
    }

    /** A count of 1 to 9999 typed by the user; anything else is refused with a tip. */
    void showGiftCountCustomDialog() {
        new BottomMessageInputDialog().setOnMessageListener((dialog, message) -> {
            dialog.dismiss();
            // Allows leading zeros, then 1 to 4 digits with a non-zero first digit. Example:
            // "0012" gives 12 and "9999" passes, while "0" and "10000" are refused. The input
            // dialog is dismissed first in either case.
            if (!message.trim().matches("0*[1-9]\\d{0,3}")) {
                new TipCustomGiftCountDialog(requireContext()).setTitle(getString(R.string.player_custom_count_range))
                        .hideLeftBt().setRightBtText(getString(android.R.string.ok))
                        .setTipOnClickListener(new TipCustomGiftCountDialog.TipOnClickListener() {
                            @Override
                            public void onYes(Dialog tip) {
                                tip.dismiss();
                            }

                            @Override
                            public void onCancel(Dialog tip) {
                                tip.dismiss();
                            }
                        }).show();
                return;
            }
            // The pattern allows at most four significant digits, so parseInt cannot overflow
            // here.
            sendGiftCount = Integer.parseInt(message.trim());
            binding.giftCountTextview.setText(String.valueOf(sendGiftCount));
        }).show(getChildFragmentManager(), "GiftCountCustom");
    }

    private void showGameSelect() {
        PlayerGameSelectDialog dialog = new PlayerGameSelectDialog(requireContext());
        // Reads roomInfo, so this works only after onIntoRoom has set it.
        dialog.setGameData(roomInfo.getGoods());
        dialog.setItemOnClickListener((goods, position) -> {
            dialog.dismiss();
            BeiJingSaiCheGameDialog.getInstance(goods.getGi(), goods.getGn(), viewModel.getRoomId(), viewModel.getVideoId())
                    .show(getChildFragmentManager(), "BeiJingSaiCheGameDialog");
        });
        dialog.show();
    }

    private void showReward() {
        String[] amounts = getResources().getStringArray(R.array.player_reward_amounts);
        // The first four resource amounts feed the four buttons, and each button passes its own
        // amount to reward.
        DialogGiveReward dialog = DialogGiveReward.getDialog(amounts[0], amounts[1], amounts[2], amounts[3]);
        dialog.setmOnListener(new DialogGiveReward.OnListener() {
            @Override
            public void click01(String amount) {
                reward(dialog, amount);
            }

            @Override
            public void click02(String amount) {
                reward(dialog, amount);
            }

            @Override
            public void click03(String amount) {
                reward(dialog, amount);
            }

            @Override
            public void click04(String amount) {
                reward(dialog, amount);
            }
        });
        dialog.show(getChildFragmentManager(), "DialogGiveReward");
    }

    private void reward(DialogGiveReward dialog, String amount) {
        // The dialog stays open on failure so another amount can be picked. On success it closes
        // and the balance from the answer is shown.
        viewModel.addRewardInfo("1", null, amount, getString(R.string.player_reward_text)).observe(getViewLifecycleOwner(), response -> {
            if (response.getStatus() == Status.LOADING) {
                return;
            }
            if (!response.isSuccess()) {
                showToast(response.getMessage());
                return;
            }
            dialog.dismiss();
            showBalance(response.getBody().getAm());
        });
    }

    private void showRedPacket() {
        // The room id is used as the packet id, the dialog's aid and its id.
        String packetId = viewModel.getRoomId();
        viewModel.loadRedPacketStatus(packetId).observe(getViewLifecycleOwner(), response -> {
            if (response.getStatus() == Status.LOADING) {
                return;
            }
            if (!response.isSuccess()) {
                showToast(response.getMessage());
                return;
            }
            RedPacketDialog dialog = new RedPacketDialog();
            dialog.setBean(response.getBody());
            dialog.setAid(packetId);
            dialog.setId(packetId);
            // Claiming stops the countdown before the request. The answer's message is toasted
            // whether the request succeeded or failed.
            dialog.setListener((aid, id) -> {
                dialog.dismiss();
                handler.removeCallbacks(salesCount);
                viewModel.getRedPackets(id).observe(getViewLifecycleOwner(), packets -> {
                    if (packets.getStatus() != Status.LOADING) {
                        showToast(packets.getMessage());
                    }
                });
            });
            dialog.show(getChildFragmentManager(), "RedPacketDialog");
            // The tick is removed before it is posted again, so opening the dialog twice does not
            // double its rate.
            handler.removeCallbacks(salesCount);
            handler.postDelayed(salesCount, 1000);
        });
    }

    private void showShare() {
        viewModel.userShareInfo().observe(getViewLifecycleOwner(), response -> {
            if (response.getStatus() == Status.LOADING) {
                return;
            }
            if (!response.isSuccess()) {
                showToast(response.getMessage());
                return;
            }
            LiveShareBean share = response.getBody();
            BottomShareDialogFragment dialog = new BottomShareDialogFragment();
            dialog.setOnClickCopyLinkListener(v -> copy(share.getVList().get(0).getIvu()))
                    .setOnClickCopyCodeListener(v -> copy(viewModel.getInviteCode()))
                    .setOnClickPosterListener(v -> {
                        dialog.dismiss();
                        new LiveShareDialog(share).show(getChildFragmentManager(), "LiveShareDialog");
                    });
            dialog.show(getChildFragmentManager(), "BottomShareDialogFragment");
        });
    }

    private void copy(String text) {
        AppUtil.copyText(requireContext(), text);
        showToast(getString(R.string.copy_success));
    }

    private void showPasswordDialog() {
        RoomPasswordInputDialog dialog = new RoomPasswordInputDialog(requireContext()).setOnPasswordCall(new RoomPasswordInputDialog.OnPasswordCall() {
            @Override
            public void onCancel(Dialog dialog) {
                dialog.dismiss();
                requireActivity().finish();
            }

            @Override
            public void onPasswordCall(String password, Dialog dialog) {
                // The password is checked locally against the one in the room answer; a match is
                // stored so checkRoom moves on.
                if (!password.equals(roomInfo.getVm().getPw())) {
                    showToast(getString(R.string.player_wrong_password));
                    return;
                }
                viewModel.setRoomPwd(password);
                dialog.dismiss();
                // Running checkRoom again lets a locked, paid room go on to the pay dialog.
                checkRoom();
            }
        });
        // Cancelling by back or an outside tap also closes the screen, so this dialog only leads
        // to watching through a matching password.
        dialog.setOnCancelListener(d -> requireActivity().finish());
        dialog.show();
    }

    private void showPayDialog() {
        IntoRoomBean.VmBean vm = roomInfo.getVm();
        PlayerPayDialog dialog = new PlayerPayDialog(requireActivity());
        dialog.setTitle(vm.getVn());
        dialog.setPrice(getString(R.string.player_pay_price, FormatUtils.formatMoney(vm.getPr())));
        dialog.setExcess(FormatUtils.formatMoney(roomInfo.getAm()));
        dialog.setOnPlayerPayListener(new PlayerPayDialog.OnPlayerPayListener() {
            @Override
            public void onPay(Dialog payDialog) {
                // Sends the stored auto-fee choice with the payment. On success the order code is
                // kept for later autoCheck changes.
                viewModel.payVideo(vm.getVi(), UserInfoManager.getAutoFee(requireContext())).observe(getViewLifecycleOwner(), response -> {
                    if (response.getStatus() == Status.LOADING) {
                        return;
                    }
                    if (!response.isSuccess()) {
                        showToast(response.getMessage());
                        return;
                    }
                    orderCode = response.getBody().getOc();
                    showBalance(response.getBody().getAm());
                    payDialog.dismiss();
                    // The room is watched only after a successful payment; on failure the pay
                    // dialog stays open.
                    watch();
                });
            }

            @Override
            public void onExcess(Dialog payDialog) {
                toActivity(RechargeActivity.class);
            }

            @Override
            public void goTuiGuang(Dialog payDialog) {
                toActivity(YouQianActivity.class);
            }

            @Override
            public void autoCheck(boolean autoCheck) {
                UserInfoManager.setAutoFee(requireContext(), autoCheck);
                // Before any payment, only the local preference changes.
                if (orderCode != null) {
                    viewModel.modifyAutoPay(orderCode, autoCheck).observe(getViewLifecycleOwner(), response -> {
                        // Only FAILED shows a toast; success and loading are ignored.
                        if (response.getStatus() == Status.FAILED) {
                            showToast(response.getMessage());
                        }
                    });
                }
            }
        });
        dialog.show();
    }

    private void addNotice(String text) {
        // Empty or null texts, such as a room update without a notice, add no row.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        DanmuBean notice = new DanmuBean();
        notice.setMessage(text);
        // Item type NOTICE gives the row the accent color and no user-card tap.
        notice.setItemType(DanmuAdapter.NOTICE);
        onDanmu(notice);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDanmu(DanmuBean bean) {
        danmuAdapter.addData(bean);
        // Scrolls to the newest row after each addition.
        binding.chatList.scrollToPosition(danmuAdapter.getItemCount() - 1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSystem(SystemBean bean) {
        addNotice(bean.msg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomInfo(RoomInfoBean bean) {
        addNotice(bean.getNotice());
        // The online count comes from the room update, overriding the one set when entering.
        binding.onlineCount.setText(getString(R.string.player_online, bean.getOnline()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomUsers(RoomUsersBean bean) {
        binding.onlineCount.setText(getString(R.string.player_online, bean.getCount()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatUser(ChatUserBean bean) {
        addNotice(getString(R.string.player_entered, bean.getNickName()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFocus(FocusBean bean) {
        addNotice(getString(R.string.player_followed, bean.getNickName()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGift(GiftBean bean) {
        addNotice(getString(R.string.player_gift_line, bean.getNickName(), bean.getGiftName(), bean.getNum()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGameOrder(GameOrderBean bean) {
        addNotice(getString(R.string.player_bet_line, bean.getNickName(), bean.getAmount(), bean.getGameName()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenLottery(OpenLotteryBean bean) {
        addNotice(getString(R.string.player_draw_line, bean.getGoodsName(), bean.getPeriods(), bean.getOpenNum()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWinning(WinningBean bean) {
        addNotice(getString(R.string.player_win_line, bean.getNickName(), FormatUtils.formatMoney(bean.getPrize()), bean.getGoodsName()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMyWin(MyWinBean bean) {
        showToast(getString(R.string.player_my_win, FormatUtils.formatMoney(bean.getPrize()), bean.getGoodsName(), bean.getPeriods()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetAdmin(SetAdminBean bean) {
        addNotice(getString(R.string.player_admin_set, bean.getNickName()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCancelAdmin(CancelAdminBean bean) {
        addNotice(getString(R.string.player_admin_unset, bean.getNickName()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAmount(AmountBean bean) {
        showBalance(bean.getAmount());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChange(ChangeBean bean) {
        // Only the shown stream text changes; the room is not entered again.
        binding.streamView.setText(getString(R.string.player_stream, bean.getSu()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnchorCard(AnchorCardBean bean) {
        new AnchorContaceDialog(bean.getWx()).show(getChildFragmentManager(), "AnchorContaceDialog");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReward(AnchorRewardBean bean) {
        // Room reward events go to the reward list rather than the chat.
        rewardAdapter.addData(bean);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onError(ErrorBean bean) {
        // Every ErrorBean is shown as the insufficient-balance prompt, and its contents are not
        // read.
        showToast(getString(R.string.prompt_insufficient_balance_add_credit));
    }

    /** A fee change or a room turned paid enters the room again, which asks for the fee. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeFee(ChangeFeeBean bean) {
        // Fetching the room again runs onIntoRoom and checkRoom. Because watching is already true,
        // watch() does not reconnect.
        viewModel.userIntoRoom();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomEvent(String cmd) {
        // "11007" adds the anchor-offline notice and "11015" fetches the room again like
        // onChangeFee. Every other string, including the "SALES_COUNT" ticks posted by salesCount,
        // is ignored here.
        if ("11007".equals(cmd)) {
            addNotice(getString(R.string.player_anchor_offline));
        } else if ("11015".equals(cmd)) {
            viewModel.userIntoRoom();
        }
    }
}
