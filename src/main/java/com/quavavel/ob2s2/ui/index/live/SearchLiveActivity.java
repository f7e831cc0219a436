/*
 * Searches live rooms by text and shows the results in a two-column grid that loads further pages
 * as the user scrolls. Typing schedules runnable, which resets paging, starts a new query and
 * calls search. search fetches the current pageNum through Webservice and sends the response to a
 * shared observer. The observer updates the empty view, the total page count and the adapter's
 * load-more state. pageNum, mTotalPages and query are shared by runnable, the load-more listener
 * and the observer.
 */
package com.quavavel.ob2s2.ui.index.live;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.data.Webservice;
import com.quavavel.ob2s2.data.dto.HomeLiveListDto;
import com.quavavel.ob2s2.databinding.ActivitySearchLiveBinding;
import com.quavavel.ob2s2.ui.index.home.hot.HotLiveAdapter;
import com.quavavel.ob2s2.util.EntityUtils;
import com.quavavel.ob2s2.view.PlayerActivity;
import com.example.obs.applibrary.http.Status;
import com.example.obs.applibrary.http.WebResponse;

public class SearchLiveActivity extends PlayerActivity {
    private ActivitySearchLiveBinding binding;
    private HotLiveAdapter liveAdapter;
    /**
     * 1-based number of the page most recently requested. The load-more listener raises it, and
     * the observer lowers it again when a page fails.
     */
    private int pageNum=1;
    /**
     * Total page count from the last successful response; it stays 0 until one arrives.
     */
    private int mTotalPages;
    private String searchText;
    private Handler handler=new Handler();
    /** Counts the queries; a response of an earlier one is dropped. */
    private int query;
    /**
     * Clearing the adapter before searching makes the new results replace the old ones instead of
     * being appended to them. Raising query makes search drop any response still in flight from
     * the previous text.
     */
    private Runnable runnable=()->{
        pageNum=1;
        query++;
        liveAdapter.setNewData(null);
        search();
    };
    private void initEvent(){
    binding.btBack.setOnClickListener(v->{finish();});
    binding.btCancel.setOnClickListener(v->{
         finish();
    });
    binding.etSearch.addTextChangedListener(new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // debounce: search one second after the last change
            searchText=binding.etSearch.getText().toString().trim();
            // Removing the pending runnable first leaves only one search queued, timed from the
            // latest keystroke.
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable,1000);
        }
    });
    }
    private void initView(){
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this,2));
        liveAdapter=new HotLiveAdapter();
        binding.recyclerView.setAdapter(liveAdapter);
        liveAdapter.setOnLoadMoreListener(()->{
                    // With totalPages 3 and pageNum 3, the footer is ended. With pageNum 2, page 3
                    // is requested.
                    if (mTotalPages <= pageNum) {
                        liveAdapter.loadMoreEnd();
                    } else {
                        pageNum++;
                        search();
                    }
                }
                , binding.recyclerView);
        liveAdapter.setPreLoadNumber(4);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding= DataBindingUtil.setContentView(this,R.layout.activity_search_live);
        initView();
        initEvent();
    }

    @Override
    protected void onDestroy() {
        // Drops a search that is still waiting, so runnable cannot reach the adapter after the
        // activity is destroyed.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    private void search(){
        // Each call observes a new LiveData, passing on to the same observer only while its query
        // is the latest. The page number is sent as a string.
        int asked=query;
        // A blank searchText is still sent, so clearing the field runs a search as well.
        Webservice.loadVideoLikeList(""+pageNum,searchText).observe(this,response->{
            if (asked==query) observer.onChanged(response);
        });
    }
    private Observer<WebResponse<HomeLiveListDto>> observer=response->{
        // Called first so the footer leaves its loading state whichever branch follows.
        liveAdapter.loadMoreComplete();
        if (response.isSuccess()){
            if (response.getBody()!=null&&response.getBody().getRows()!=null){
                mTotalPages=response.getBody().getTotalPages();
                // The empty view shows only when page 1 comes back with no rows. An empty later
                // page leaves the results already shown in place.
                if (response.getBody().getPageNum()==1&&response.getBody().getRows().isEmpty()){
                    binding.llEmpty.setVisibility(View.VISIBLE);
                    binding.result.setVisibility(View.GONE);
                }else {
                    binding.llEmpty.setVisibility(View.GONE);
                    binding.result.setVisibility(View.VISIBLE);
                }
                // Judged against the page just loaded, so the last page ends paging instead of
                // offering another load.
                if (mTotalPages<=pageNum){
                    liveAdapter.loadMoreEnd();
                }else {
                    liveAdapter.loadMoreComplete();
                }
                liveAdapter.addData(EntityUtils.converHotLiveBean(response.getBody().getRows()));

            }else {
                // A successful response with no body or no rows stops further loading.
                liveAdapter.loadMoreEnd();
            }
        }else {
            // A failed page is asked for again when the footer is tapped.
            if (response.getStatus()==Status.FAILED&&pageNum>1) {
                pageNum--;
                liveAdapter.loadMoreFail();
            }
            // The message is shown as a toast for every unsuccessful response, whether or not
            // pageNum was rolled back.
            showToast(response.getMessage());
        }
    };
}
