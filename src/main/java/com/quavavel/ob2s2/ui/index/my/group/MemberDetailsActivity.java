/*
 * Shows one member's profile and a paged list of that member's order-money records, using the
 * "userId" intent extra. onCreate requests the profile and page 1 of the list. A pull-up calls
 * addOrderMoneyForPage, which advances the view model's page counter, and addListObserver appends
 * the rows. A refresh calls getOrderMoneyForPage, which resets the counter to 1, and listObserver
 * replaces the rows. Both list observers give the adapter the offset between the device clock and
 * the server's nowTime. Tapping the explain view opens an HTML dialog.
 */
package com.quavavel.ob2s2.ui.index.my.group;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.data.db.entity.group.ItmeMeberEntity;
import com.quavavel.ob2s2.data.db.entity.group.MemberDetailsItemEntity;
import com.quavavel.ob2s2.databinding.ActivityMemberDetailsBinding;
import com.quavavel.ob2s2.global.Constant;
import com.quavavel.ob2s2.ui.sys.LoadAllBaseHtmlUrlDialogFragment;
import com.quavavel.ob2s2.util.MyItmeDecoration;
import com.quavavel.ob2s2.view.PlayerActivity;
import com.quavavel.ob2s2.view.adapter.group.MemberDetailsAdapter;
import com.example.obs.applibrary.http.Status;
import com.example.obs.applibrary.http.WebResponse;
import com.example.obs.applibrary.util.DateTimeUtil;
import com.quavavel.ob2s2.util.GlideUtils;
import com.example.obs.applibrary.util.NumberUtils;
import com.example.obs.applibrary.util.ResourceUtils;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.Calendar;

public class MemberDetailsActivity extends PlayerActivity implements View.OnClickListener
{
    private ActivityMemberDetailsBinding amdbinding;

    private MemberDetailsViewModel viewModel;
    private MemberDetailsAdapter adapter;
    private String userId;

    private Observer<WebResponse<ItmeMeberEntity>> observer = new Observer<WebResponse<ItmeMeberEntity>>() {
        @Override
        public void onChanged(WebResponse<ItmeMeberEntity> response)
        {
            // LOADING emissions are skipped, so the views change only on a final status, and only
            // when it is a success.
            if(response.getStatus() == Status.LOADING)
                return;
            if(response.isSuccess()){
                ItmeMeberEntity entity = response.getBody();
                amdbinding.textContext.setText(entity.getNickname());
                GlideUtils.loadCircle(entity.getHeadPortrait(),amdbinding.userHeadImage);
                // Float.parseFloat needs rebates to be a numeric string. A null value throws
                // NullPointerException, and non-numeric text throws NumberFormatException.
                amdbinding.bet.setText(NumberUtils.fommatTwo(Float.parseFloat(entity.getRebates())) + "%" );
                // Null, empty and the literal text "null" all fall back to "0". Any other value is
                // divided by 100, so "150" is shown as "1.5".
                if(entity.getParentRebates() != null && entity.getParentRebates().length() != 0 && !"null".equals(entity.getParentRebates())){
                    amdbinding.rebates.setText(String.valueOf(Float.parseFloat(entity.getParentRebates())/100));
                }else{
                    amdbinding.rebates.setText("0");
                }
                String str = ResourceUtils.getInstance().getString(R.string.join);
                // The join-label string resource is appended directly after the creation time.
                amdbinding.textView52.setText(entity.getCreateTime() + str);
                amdbinding.textView51.setText(entity.getUsername());
            }
        }
    };

    private Observer<WebResponse<MemberDetailsItemEntity>> listObserver = new Observer<WebResponse<MemberDetailsItemEntity>>() {
        @Override
        public void onChanged(WebResponse<MemberDetailsItemEntity> response)
        {
            if(response.getStatus() == Status.LOADING)
                return;
            if(response.isSuccess()){
                MemberDetailsItemEntity entity = response.getBody();
                // A null body or an empty rows list clears the adapter and shows the empty-state
                // iconLayout.
                if(entity != null && entity.getRows().size() != 0){

                    Calendar calendar = Calendar.getInstance();
                    String str = "yyyy-MM-dd HH:mm:ss";
                    // The nowTime of the first row is parsed with the same "yyyy-MM-dd HH:mm:ss"
                    // pattern. For example, a device time of 12:00:05 and a server time of
                    // 12:00:00 give an offset of 5000 ms.
                    Calendar rightNow = DateTimeUtil.strToCalendar(entity.getRows().get(0).getNowTime(), str);
                    adapter.setDateTime(calendar.getTimeInMillis() - rightNow.getTimeInMillis());

                    amdbinding.iconLayout.setVisibility(View.GONE);
                    adapter.setDataList(entity.getRows());
                }else{
                    adapter.setDataList(null);
                    amdbinding.iconLayout.setVisibility(View.VISIBLE);
                }

                // Runs for both branches, so both the cleared list and the filled list are
                // redrawn.
                adapter.notifyDataSetChanged();
            }
            // Closes the header or footer on any final status so that another pull can start.
            amdbinding.ptrLayout.refreshComplete();
        }
    };

    private Observer<WebResponse<MemberDetailsItemEntity>> addListObserver = new Observer<WebResponse<MemberDetailsItemEntity> >()
    {
        @Override
        public void onChanged(WebResponse<MemberDetailsItemEntity> response)
        {
            if(response.getStatus() == Status.LOADING)
                return;
            if(response.isSuccess()){
                MemberDetailsItemEntity entity = response.getBody();
                // On load-more, an empty page keeps the rows already shown and shows a
                // no_more_data toast instead. The view model's page number has still been
                // advanced.
                if(entity != null && entity.getRows().size() != 0){
                    Calendar calendar = Calendar.getInstance();
                    String str = "yyyy-MM-dd HH:mm:ss";
                    Calendar rightNow = DateTimeUtil.strToCalendar(entity.getRows().get(0).getNowTime(), str);
                    adapter.setDateTime(calendar.getTimeInMillis() - rightNow.getTimeInMillis());

                    amdbinding.iconLayout.setVisibility(View.GONE);
                    // The whole entity is passed to addDataList, unlike setDataList, which takes
                    // only the rows.
                    adapter.addDataList(entity);
                }else{
                    String str = ResourceUtils.getInstance().getString(R.string.no_more_data);
                    showToast(str);
                }
                adapter.notifyDataSetChanged();
            }
            // Called on failure as well as success, so the footer closes and load-more can be
            // triggered again.
            amdbinding.ptrLayout.refreshComplete();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        amdbinding = DataBindingUtil.setContentView(this, R.layout.activity_member_details);
        amdbinding.setLifecycleOwner(this);

        viewModel = ViewModelProviders.of(this).get(MemberDetailsViewModel.class);
        userId = getIntent().getStringExtra("userId");
        // The profile request is separate from the list, so its observer only updates the header
        // views.
        viewModel.getUserMessage(userId).observe(this,observer);

        adapter = new MemberDetailsAdapter(getContext());
        amdbinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        amdbinding.recyclerView.addItemDecoration(new MyItmeDecoration());
        amdbinding.recyclerView.setAdapter(adapter);

        // Page size 10 is used for the first load, refresh and load-more alike.
        viewModel.getOrderMoneyForPage(userId, 10).observe(this,listObserver);



        amdbinding.ptrLayout.setLastUpdateTimeRelateObject(this);
        amdbinding.ptrLayout.setMode(PtrFrameLayout.Mode.BOTH);

        amdbinding.explain.setOnClickListener(this);


        amdbinding.ptrLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View header) {
                // The RecyclerView is checked in place of the content view passed in, so the
                // list's scroll position decides whether load-more may start.
                return super.checkCanDoLoadMore(frame, amdbinding.recyclerView, header);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame)
            {
                // Each load-more call observes a new LiveData with the same addListObserver.
                viewModel.addOrderMoneyForPage(userId, 10).observe(MemberDetailsActivity.this, addListObserver);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return super.checkCanDoRefresh(frame, amdbinding.recyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame)
            {
                // Resets the view model's page number to 1, and listObserver then replaces the
                // list contents.
                viewModel.getOrderMoneyForPage(userId, 10).observe(MemberDetailsActivity.this, listObserver);
            }
        });

        amdbinding.ptrLayout.setResistance(1.7f);
        amdbinding.ptrLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        amdbinding.ptrLayout.setPullToRefresh(true);
        // setMode and setPullToRefresh are each called twice in onCreate. The later calls,
        // LOAD_MORE here and false below, are the values in effect.
        amdbinding.ptrLayout.setMode(PtrFrameLayout.Mode.LOAD_MORE);
        amdbinding.ptrLayout.setDurationToClose(1000);
        amdbinding.ptrLayout.setPullToRefresh(false);
        amdbinding.ptrLayout.disableWhenHorizontalMove(true);
        amdbinding.ptrLayout.setKeepHeaderWhenRefresh(true);
    }

    @Override
    public void onClick(View v)
    {
        // Only the explain view registers this activity as its click listener.
        if(v.getId() == R.id.explain)
        {
            // The dialog is given the PRIVACY_INFO key and an empty second argument.
            LoadAllBaseHtmlUrlDialogFragment fragment = LoadAllBaseHtmlUrlDialogFragment.getInstance(Constant.AllBaseHtmlUrl.PRIVACY_INFO,"");
            fragment.setCloseClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The close button dismisses the same fragment instance that was created
                    // above.
                    fragment.dismiss();
                }
            });
            fragment.show(getSupportFragmentManager(),"");
        }
    }
}
