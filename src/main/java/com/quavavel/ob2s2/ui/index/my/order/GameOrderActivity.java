/*
 * Shows a paged list of one platform's game orders, grouped under day headers, with a month
 * filter. onCreate reads the platform id, initView builds the list, pull handlers and picker, and
 * then page one is loaded. Pulling down and picking a month both reset pageNum and call loadData,
 * which replaces the adapter's list. Pulling up calls loadDataMore, which appends to it. Both
 * loaders share pageNum, mTime, platformId and lastData. pageNum advances only after a non-empty
 * page, and lastData holds the last header added, so a day that spans two pages is not headed
 * twice.
 */
package com.quavavel.ob2s2.ui.index.my.order;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.bean.H5GameOrderBean;
import com.quavavel.ob2s2.data.Webservice;
import com.quavavel.ob2s2.databinding.ActivityGameOrderBinding;
import com.quavavel.ob2s2.view.PlayerActivity;
import com.example.obs.applibrary.util.ResourceUtils;
import com.example.obs.applibrary.view.ActivityManager;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GameOrderActivity extends PlayerActivity {

    private ActivityGameOrderBinding binding;
    private Webservice  webservice=new Webservice();
    private H5GameOrderAdapter adapter;
    /**
     * Next page to request; it starts at 1 and returns to 1 on refresh or on a month pick.
     */
    private int pageNum=1;
    private TimePickerView pvTime;
    //平台id
    private String platformId;
    //月份
    private String mTime;
    //当前时间
    private Date curDate;
    //月份格式
    private SimpleDateFormat formatter;
    //上一条数据
    private H5GameOrderBean.RowsBean lastData;

    /**
     * The id goes under the key "platformId", the same key onCreate reads back.
     */
    public static void start(Context context, String platformId) {
        Bundle bundle=new Bundle();
        bundle.putString("platformId",platformId);
        ActivityManager.toActivity(context, GameOrderActivity.class,bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding= DataBindingUtil.setContentView(this, R.layout.activity_game_order);
        binding.setLifecycleOwner(this);

        // This value is sent unchanged with every list request made by both loaders.
        platformId=getIntent().getStringExtra("platformId");

        initView();
        loadData();
    }

    private void initView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter=new H5GameOrderAdapter(getContext());
        binding.recyclerView.setAdapter(adapter);

        binding.ptrLayout.setLastUpdateTimeRelateObject(this);
        binding.ptrLayout.disableWhenHorizontalMove(true);
        binding.ptrLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                loadDataMore();
            }
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh also clears the month, so pulling down drops back to the unfiltered
                // list rather than the picked month.
                pageNum=1;
                mTime="";
                loadData();
            }
        });

        curDate=new Date(System.currentTimeMillis());//获取当前时间
        // Picked dates become a four-digit year, a dash and a two-digit month. An empty mTime is
        // sent as is, and the empty-page header labels it as this month.
        formatter = new SimpleDateFormat("yyyy-MM");
        mTime="";
        // The picker is built only once. Its setType flags show only the year and month columns.
        if(pvTime==null){
            String complete= ResourceUtils.getInstance().getString(R.string.complete);
            //时间选择器
            pvTime = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // A pick restarts at page 1 through loadData, so earlier pages are replaced,
                    // not appended.
                    mTime=formatter.format(date);
                    pageNum=1;
                    loadData();
                }
            })
                    .setDecorView((ViewGroup) getWindow().getDecorView())
                    .isDialog(false)
                    .setType(new boolean[]{true,true,false,false,false,false})
                    .setSubmitText(complete)
                    .build();
        }

        // Only the header at position 0 shows the icon that carries this listener, so there is one
        // entry point to the picker.
        adapter.setDateTimeOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pvTime.show();
            }
        });
    }

    private void loadData() {
        webservice.loadOrderList(pageNum+"",mTime,platformId).observe(this, response -> {
            // The pull indicator is stopped before the result is checked, so it also stops when
            // the request fails.
            binding.ptrLayout.refreshComplete();
            if (response.isSuccess()) {
                H5GameOrderBean body = response.getBody();
                // Rows are flattened into one list: each RowsBean header is followed by its
                // DatasBean entries, and the adapter tells them apart by class.
                List<Object> data=new ArrayList<>();
                if(body.getRows().size()>0){

                    for (H5GameOrderBean.RowsBean bean : body.getRows()) {
                        // After the loop, lastData is the last row of this page, so loadDataMore
                        // can tell whether the next page continues the same day.
                        lastData=bean;
                        data.add(bean);
                        if(bean.getDatas()!=null&&bean.getDatas().size()>0){
                            for (H5GameOrderBean.RowsBean.DatasBean datasBean : bean.getDatas()) {
                                data.add(datasBean);
                            }
                        }
                    }
                    pageNum++;
                }else{
                    //无数据就补上标题
                    H5GameOrderBean.RowsBean rowsBean=new H5GameOrderBean.RowsBean();
                    // An empty page still gets one header with zero totals, so the month title and
                    // picker icon stay reachable. With mTime empty the label is the this_month
                    // string and both totals read "0.00".
                    rowsBean.setDayTime(mTime);
                    if(TextUtils.isEmpty(mTime)){
                        rowsBean.setDayName(ResourceUtils.getInstance().getString(R.string.this_month));
                    }else{
                        rowsBean.setDayName(mTime);
                    }
                    rowsBean.setTotalBet("0.00");
                    rowsBean.setTotalPrice("0.00");
                    data.add(rowsBean);
                }

                // setData swaps in the new list, dropping everything shown before.
                adapter.setData(data);
                adapter.notifyDataSetChanged();
            } else {
                showToast(response.getMessage());
            }
        });
    }

    private void loadDataMore() {
        // This sends the same request as loadData with the current pageNum, but its result is
        // appended.
        webservice.loadOrderList(pageNum+"",mTime,platformId).observe(this, response -> {
            binding.ptrLayout.refreshComplete();
            if (response.isSuccess()){
                H5GameOrderBean body = response.getBody();
                List<Object> data=new ArrayList<>();
                if(body.getRows().size()>0){
                    for (H5GameOrderBean.RowsBean bean : body.getRows()) {
                        if(lastData==null){
                            data.add(bean);
                            lastData=bean;
                        }else{
                            // A row whose dayTime matches the last header is not added again. Its
                            // entries are still added, so they continue under the header already
                            // shown.
                            if(!bean.getDayTime().equals(lastData.getDayTime())){
                                data.add(bean);
                                lastData=bean;
                            }
                        }
                        if(bean.getDatas()!=null&&bean.getDatas().size()>0){
                            for (H5GameOrderBean.RowsBean.DatasBean datasBean : bean.getDatas()) {
                                data.add(datasBean);
                            }
                        }
                    }
                    // This runs only for a non-empty page. An empty page appends nothing and
                    // leaves pageNum unchanged, so the next pull asks for the same page again.
                    adapter.appEndData(data);
                    adapter.notifyDataSetChanged();
                    pageNum++;
                }
            } else {
                showToast(response.getMessage());
            }
        });
    }

}
