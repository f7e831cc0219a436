/*
 * Red-packet activity popup whose layout is chosen from the bean's type, with up to six variants
 * that show text, a countdown, a progress bar or a packet image. initView computes the remaining
 * time from two server times. EventBus "SALES_COUNT" string events then tick it down by 1000 ms
 * each. Progress and sales events from EventBus update the bar or report completion when their ids
 * match aid or id. setBean, setAid, setId and setListener must be called before the view is
 * created. The subscription starts in onCreateView and ends in onDestroy.
 */
package com.quavavel.ob2s2.view.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.base.BaseCenterDialog;
import com.quavavel.ob2s2.bean.SalesBean;
import com.quavavel.ob2s2.bean.danmu.ProgressChangeBean;
import com.quavavel.ob2s2.data.loadRedPacketStatusDto;
import com.quavavel.ob2s2.databinding.DialogRedPacketBinding;
import com.example.obs.applibrary.util.DateTimeUtil;
import com.example.obs.applibrary.util.ResourceUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 红包提示使用的窗口
 * 
 */

public class RedPacketDialog extends BaseCenterDialog {

    private DialogRedPacketBinding binding;
    private String aid;
    private String id;
    private loadRedPacketStatusDto bean;
    /**
     * Remaining time in milliseconds as countDown treats it; set once in initView and reduced by
     * each tick in onTag.
     */
    private long endDeltaT;
    private Listener listener;

    public RedPacketDialog() {
    }

    //倒计时
    private void countDown(long deltaT) {
        // Splits the milliseconds into two-digit fields: 3,725,000 ms gives 1 h, remainder 125,000
        // gives 2 min, remainder 5,000 gives 5 s, shown as 01, 02, 05.
        int Hours = (int) (deltaT / (60 * 60 * 1000));
        int Minutes = (int) (deltaT % (60 * 60 * 1000) / (60 * 1000));
        int Seconds = (int) (deltaT % (60 * 1000) / 1000);
        StringBuffer strHours = new StringBuffer();
        StringBuffer strMinutes = new StringBuffer();
        StringBuffer strSeconds = new StringBuffer();
        // Zero or negative values show "00", so a countdown that has run past zero never shows a
        // minus sign.
        if (Hours <= 0)
            strHours.append(0).append(0);
        else if (Hours <= 9)
            strHours = strHours.append(0).append(Hours);
        else strHours = strHours.append(Hours);

        if (Minutes <= 0)
            strMinutes.append(0).append(0);
        else if (Minutes <= 9)
            strMinutes = strMinutes.append(0).append(Minutes);
        else strMinutes = strMinutes.append(Minutes);

        if (Seconds <= 0)
            strSeconds.append(0).append(0);
        else if (Seconds <= 9)
            strSeconds = strSeconds.append(0).append(Seconds);

        else strSeconds = strSeconds.append(Seconds);
        // Only index 4 to 7 have countdown labels; any other index leaves the texts untouched.
        switch (binding.getIndex()) {
            case 4: {
                binding.include04.l43.setText(strHours.toString());
                binding.include04.l44.setText(strMinutes.toString());
                binding.include04.l45.setText(strSeconds.toString());
                break;
            }
            case 5: {
                binding.include05.l53.setText(strHours.toString());
                binding.include05.l54.setText(strMinutes.toString());
                binding.include05.l55.setText(strSeconds.toString());
                break;
            }
            case 6: {
                binding.include06.l63.setText(strHours.toString());
                binding.include06.l64.setText(strMinutes.toString());
                binding.include06.l65.setText(strSeconds.toString());
                break;
            }
            case 7: {
                binding.include07.l73.setText(strHours.toString());
                binding.include07.l74.setText(strMinutes.toString());
                binding.include07.l75.setText(strSeconds.toString());
                break;
            }
        }
    }

    private void initEvent() {
        // Close handlers exist only for variants 3, 4, 5 and 8; variants 6 and 7 get none here.
        binding.include03.b03.setOnClickListener(v -> dismiss());
        binding.include04.b04.setOnClickListener(v -> dismiss());
        binding.include05.b05.setOnClickListener(v -> dismiss());
        binding.include08.b08.setOnClickListener(v -> dismiss());
    }

    //初始化view
    private void initView() {
        if (bean == null) {
            return;
        }
        // Both times go through the same pattern, so their difference is the time from the
        // server's current time to the end time.
        long nt = DateTimeUtil.stampToTime(bean.getNt(), "yyyy-MM-dd HH:mm:ss");
        long ti = DateTimeUtil.stampToTime(bean.getTi(), "yyyy-MM-dd HH:mm:ss");
        endDeltaT = ti - nt;
        // A missing type leaves the binding index at its default, and none of the switches below
        // fill anything.
        if (TextUtils.isEmpty(bean.getTy())) {
            return;
        }
        // Type n selects index n+2: types 1 to 3 show the two text lines, types 2 to 5 start the
        // countdown, and types 4 to 6 show progress. An unknown type changes nothing.
        switch (bean.getTy()) {
            case "1":
                binding.setIndex(3);
                binding.include03.l31.setText(bean.getBti());
                binding.include03.l32.setText(bean.getSti());
                break;
            case "2":
                binding.setIndex(4);
                binding.include04.l41.setText(bean.getBti());
                binding.include04.l42.setText(bean.getSti());
                countDown(endDeltaT);
                break;
            case "3":
                binding.setIndex(5);
                binding.include05.l51.setText(bean.getBti());
                binding.include05.l52.setText(bean.getSti());
                countDown(endDeltaT);
                break;
            case "4":
                binding.setIndex(6);
                setProgress(bean.getRa());
                countDown(endDeltaT);
                break;
            case "5":
                binding.setIndex(7);
                setProgress(bean.getRa());
                countDown(endDeltaT);
                break;
            case "6":
                binding.setIndex(8);
                setProgress(bean.getRa());
                // Type 6 takes its packet image from the at field: 3 gives one image, any other
                // value gives the other.
                if (3 == bean.getAt()) {
                    binding.include08.l87.setImageResource(R.mipmap.red_packet04);
                } else {
                    binding.include08.l87.setImageResource(R.mipmap.red_packet03);
                }
                break;
        }


    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_red_packet, container, false);
        initView();
        initEvent();
        // Registered only after the views are filled, so events arriving in the meantime never see
        // a half-built binding.
        EventBus.getDefault().register(this);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProgressChange(ProgressChangeBean bean) {
        if (TextUtils.isEmpty(aid)) {
            return;
        }
        // Progress events for other activities are ignored; bar must be an integer string, or
        // parseInt throws.
        if (aid.equals(bean.getActId())) {
            //进度更新
            setProgress(Integer.parseInt(bean.getBar()));
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSalesBean(SalesBean bean) {
        if (TextUtils.isEmpty(id)) {
            return;
        }

        // A sales event with this packet's id reports completion using the event's aid and id, not
        // the fields of this dialog.
        if (id.equals(bean.id)) {
            if (listener != null) {
                listener.finish(bean.aid, bean.id);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTag(String tag) {
        if ("SALES_COUNT".equals(tag)) {
            // When time has run out, only variants 5, 6 and 7 report completion. The early return
            // leaves endDeltaT unchanged, so each later tick reports again.
            if (endDeltaT <= 0) {
                int index = binding.getIndex();

                if (index == 5 || index == 6 || index == 7) {
                    if (listener != null) {
                        listener.finish(aid, id);
                    }
                }
                return;
            }


            // Starting from 1500 ms: the first tick leaves 500 and shows 00:00:00. The next leaves
            // -500 and shows nothing. The tick after that reaches the branch above.
            endDeltaT = endDeltaT - 1000;
            if (endDeltaT >= 0) {
                countDown(endDeltaT);
            }
        }

    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setBean(loadRedPacketStatusDto bean) {
        this.bean = bean;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    //设置进度条信息
    public void setProgress(int progress) {
        String string = ResourceUtils.getInstance().getString(R.string.format_disassembly_progress);
        // Only index 6, 7 and 8 have progress views; for other variants the call does nothing.
        switch (binding.getIndex()) {
            case 6: {
                binding.include06.l61.setText(string + progress + "% ");
                binding.include06.l66.setProgress(progress);
                // Exactly 100 swaps to the full image; any other value, including above 100, shows
                // the normal one.
                if (progress == 100) {
                    binding.include06.l67.setImageResource(R.mipmap.red_packet06);
                } else {
                    binding.include06.l67.setImageResource(R.mipmap.red_packet05);
                }
                break;
            }
            case 7: {
                binding.include07.l71.setText(string + progress + "% ");
                binding.include07.l76.setProgress(progress);
                if (progress == 100) {
                    binding.include07.l77.setImageResource(R.mipmap.red_packet07);
                } else {
                    binding.include07.l77.setImageResource(R.mipmap.red_packet02);
                }

                break;
            }
            case 8: {
                binding.include08.l81.setText(string + progress + "% ");
                binding.include08.l86.setProgress(progress);
                break;
            }
        }
    }

    public interface Listener {
        void finish(String aid, String id);
    }


}
