/*
 * Shows reward messages in a list that addData and the timer keep to at most two rows, queuing
 * later ones in arrival order. addData either appends to the adapter data or queues the item, and
 * restarts a one-second Handler loop when the list was empty. Each tick drops rows older than
 * three seconds, refills from the queue, refreshes, and stops rescheduling once the list is empty.
 * convert hands each item's needAnimation flag to its holder so onViewAttachedToWindow plays the
 * slide-in for that bind only, and stop() cancels the loop.
 */
package com.quavavel.ob2s2.ui.player;

import android.animation.Animator;
import android.os.Handler;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.animation.SlideInRightAnimation;
import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.bean.AnchorRewardBean;
import com.example.obs.applibrary.log.LogHelper;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Shows reward messages; addData shows one at once only while fewer than two are visible, and
 * later ones wait in waitingList for the timer.
 */
public class RewardAdapter extends BaseQuickAdapter<AnchorRewardBean, RewardAdapter.MyHolder> {

    /**
     * FIFO of rewards that arrived while two rows were showing; the timer takes from its head and
     * stamps each on the way in.
     */
    private LinkedList<AnchorRewardBean> waitingList = new LinkedList<>();
    /**
     * Built with no Looper argument, so it posts runnable to the looper of the thread that creates
     * the adapter.
     */
    private Handler handler = new Handler();
    private SlideInRightAnimation animation = new SlideInRightAnimation();

    public RewardAdapter() {
        super(R.layout.item_reward, new ArrayList<>());
    }

    @Override
    public void addData(AnchorRewardBean data) {
        if (mData.isEmpty()) {
            // Removing first keeps one pending tick, so restarting on an empty list never stacks a
            // second loop.
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 1000);
        }
        if (mData.size() < 2) {
            // Starts this row's three-second display window that runnable checks.
            data.time = System.currentTimeMillis();
            super.addData(data);
        } else {
            waitingList.add(data);
        }
    }

    @Override
    protected void convert(MyHolder helper, AnchorRewardBean item) {
        helper.setText(R.id.tv_content, item.msg);
        // Moving the flag to the holder and clearing it on the item means a later rebind of the
        // same item does not replay the slide-in.
        helper.needAnimation = item.needAnimation;
        item.needAnimation = false;
    }

    @Override
    public void onViewAttachedToWindow(MyHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder.needAnimation) {
            Animator[] animators = animation.getAnimators(holder.itemView);
            for (Animator animator : animators) {
                startAnim(animator, holder.getLayoutPosition());
            }
        }
    }

    public void stop() {
        // A null token removes every pending callback, ending the loop; the next addData on an
        // empty list starts it again.
        handler.removeCallbacksAndMessages(null);
    }

    static class MyHolder extends BaseViewHolder {
        public boolean needAnimation;

        public MyHolder(View view) {
            super(view);
        }
    }

    // Drops rewards shown for more than 3 seconds and refills from the waiting queue, once per second.
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            LogHelper.e("RewardAdapter", "--------------------------------------------------------");
            boolean needRefresh = false;
            if (!mData.isEmpty()) {
                int i = 0;
                int size = mData.size();
                // Runs size times but always checks index 0, so it drops expired rows from the
                // head only; with ages 3.5s and 1s, the first pass removes the old row and the
                // second keeps the new head.
                while (i < size) {
                    long current = System.currentTimeMillis();
                    LogHelper.e("RewardAdapter", (current - mData.get(0).time) + "");
                    if (current - mData.get(0).time > 3_000) {
                        mData.remove(0);
                        needRefresh = true;
                    }
                    i++;
                }
            }
            if (mData.size() < 2 && !waitingList.isEmpty()) {
                int i = 0;
                int k = waitingList.size();
                // Moves queued items in only until two are visible.
                k = (k > 2 - mData.size()) ? 2 - mData.size() : k;
                while (i < k) {
                    // Stamped before poll, which removes this same head element, so the moved row
                    // gets a fresh three seconds.
                    waitingList.getFirst().time = System.currentTimeMillis();
                    mData.add(waitingList.poll());
                    needRefresh = true;
                    i++;
                }
            }
            if (needRefresh) {
                // The removals and inserts above go straight to mData without row notifications,
                // so one full refresh covers them.
                notifyDataSetChanged();
            }
            // An empty list ends the loop here, and addData restarts it; otherwise the next tick
            // is posted one second later.
            if (mData.isEmpty()) {
                handler.removeCallbacksAndMessages(null);
            } else {
                handler.postDelayed(runnable, 1000);
            }
        }
    };
}
