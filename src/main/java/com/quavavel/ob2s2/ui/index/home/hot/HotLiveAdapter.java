/*
 * Binds live room rows to the cells of the hot tab's two-column list, where the only item type is
 * LIVE. Each row gets its tag, fee label, city, viewer count, cover image and two text fields. A
 * throttled click asks the optional Listener whether to block, and otherwise opens the player for
 * that row's anchor id.
 */
package com.quavavel.ob2s2.ui.index.home.hot;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavavel.ob2s2.BuildConfig;
import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.bean.HotLiveBean;
import com.quavavel.ob2s2.data.dto.HomeLiveListDto;
import com.quavavel.ob2s2.ui.player.PlayerVideoActivity;
import com.quavavel.ob2s2.util.ClickUtil;
import com.quavavel.ob2s2.util.GlideUtils;
import com.example.obs.applibrary.util.ResourceUtils;
import com.example.obs.applibrary.view.ActivityManager;

import java.text.DecimalFormat;

public class HotLiveAdapter extends BaseMultiItemQuickAdapter<HotLiveBean, BaseViewHolder> {
    public static final int LIVE = 1;
    private int counter = 0;
    /**
     * -1 means "keep the layout's background". Because -1 as a color int is opaque white, setting
     * that value also leaves the background unchanged.
     */
    private int bgColor = -1;

    public HotLiveAdapter() {
        // Starts with no data; HotFragment supplies rows through setNewData and addData.
        super(null);
        addItemType(LIVE, R.layout.item_live_list);
    }

    @Override
    protected void convert(final BaseViewHolder helper, HotLiveBean item) {
        switch (helper.getItemViewType()) {
            case LIVE:

                final HomeLiveListDto.RowsBean rowsBean = (HomeLiveListDto.RowsBean) item.getItem();
                if (TextUtils.isEmpty(rowsBean.getGn())) {
                    helper.setGone(R.id.tv_tag, false);
                } else {
                    helper.setGone(R.id.tv_tag, true);
                    helper.setText(R.id.tv_tag, rowsBean.getGn());
                    // The tag shows only when gn is non-empty and the build's openGame flag is on;
                    // this call replaces the visibility set two lines above.
                    helper.setGone(R.id.tv_tag, BuildConfig.openGame);
                }
                // The charges label shows only for rows whose fe value is 2.
                helper.setGone(R.id.tv_charges, (rowsBean.getFe() == 2));

                if (TextUtils.isEmpty(rowsBean.getAr())) {
                    helper.setGone(R.id.tv_city, false);
                } else {
                    helper.setGone(R.id.tv_city, true);
                    helper.setText(R.id.tv_city, rowsBean.getAr());
                }
                // The on value must be numeric text. Counts above 10000 are divided by 10000 and
                // shown with one decimal plus the thousand string resource, e.g. "25000" becomes
                // "2.5" with that suffix; 10000 or less is shown as is.
                if (Long.parseLong(rowsBean.getOn()) > 10000) {
                    helper.setText(R.id.tv_viewer_num, new DecimalFormat("0.0").format(Long.parseLong(rowsBean.getOn()) / 10000f) + ResourceUtils.getInstance().getString(R.string.thousand));
                } else {
                    helper.setText(R.id.tv_viewer_num, rowsBean.getOn());
                }
                GlideUtils.loadWithPlaceholder(rowsBean.getCu(), helper.getView(R.id.img_live_cover), R.mipmap.live_placeholder);
                // After a click is handled, further clicks within 1000 ms are dropped, so a double
                // tap opens one player.
                ClickUtil.clicks(helper.itemView).throttleFirst(1000L).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            if (mListener.check()) {
                                return;
                            }
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("anchorId", rowsBean.getAid());
                        ActivityManager.toActivity(mContext, PlayerVideoActivity.class, bundle);
                    }
                });
                helper.setText(R.id.textView01, rowsBean.getVn());
                helper.setText(R.id.textView02, rowsBean.getAn());
                //位置交错
                if (helper.getLayoutPosition() % 2 == 0) {
                    ((LinearLayout) helper.itemView).setGravity(Gravity.START);
                } else {
                    ((LinearLayout) helper.itemView).setGravity(Gravity.RIGHT);
                }
                if (bgColor != -1) {
                    helper.itemView.setBackgroundColor(bgColor);
                }
                break;
            default:
                break;
        }
    }

    /**
     * check returns true to stop the click before the player opens; with no listener set, clicks
     * always open it.
     */
    interface Listener {
        boolean check();
    }

    private Listener mListener;

    public void setmListener(Listener mListener) {
        this.mListener = mListener;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }
}
