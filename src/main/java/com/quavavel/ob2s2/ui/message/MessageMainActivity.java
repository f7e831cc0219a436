package com.quavavel.ob2s2.ui.message;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.bean.LoadMassageIndexBean;
import com.quavavel.ob2s2.bean.MessageMainBean;
import com.quavavel.ob2s2.databinding.ActivityMessageMainBinding;
import com.quavavel.ob2s2.global.Constant;
import com.quavavel.ob2s2.ui.index.my.group.WebViewActivity;
import com.quavavel.ob2s2.view.PlayerActivity;
import com.example.obs.applibrary.http.Status;
import com.example.obs.applibrary.http.WebResponse;
import com.example.obs.applibrary.use.UserInfoManager;
import com.example.obs.applibrary.util.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息
 */
public class MessageMainActivity extends PlayerActivity {
    private MessageViewModel viewModel;
    /**
     * Created with the field so it exists before initView() attaches it.
     */
    private MessageMainAdapter adapter = new MessageMainAdapter();
    private ActivityMessageMainBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_message_main);
        viewModel = ViewModelProviders.of(this).get(MessageViewModel.class);

        initView();
        loadData();
    }

    /**
     * Reloads on return from a detail screen so summaries and unread badges reflect the server
     * again.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        loadData();
    }

    /**
     * Copies the server's unread counts into the shared Constant fields that MessageMainAdapter
     * reads when it binds each row.
     */
    private void setUnreadCounts(LoadMassageIndexBean loadMassageIndexBean) {
        Constant.pnUnreadCount = loadMassageIndexBean.getPn().getNum();
        Constant.onUnreadCount = loadMassageIndexBean.getOn().getNum();
        Constant.anUnreadCount = loadMassageIndexBean.getAn().getNum();
    }

    /**
     * The entries must stay in the order pn, on, an. MessageMainAdapter maps positions 0, 1 and 2
     * to these same sources and counts.
     */
    private void initEntries(LoadMassageIndexBean loadMassageIndexBean) {
        List<MessageMainBean> list = new ArrayList<>();
        list.add(new MessageMainBean(R.mipmap.message01, getString(R.string.meesage_07), loadMassageIndexBean, v -> {
            if(noMoreClick()){
                return;
            }
            // Clears the shared count on tap so the badge hides if the row rebinds. The next
            // loadData() sets it from the server again.
            Constant.pnUnreadCount = 0;
            Bundle bundle = new Bundle();
            bundle.putString(EventNoticeActivity.TYPE, loadMassageIndexBean.getPn().getType());
            toActivity(EventNoticeActivity.class, bundle);
        }));
        list.add(new MessageMainBean(R.mipmap.message02, getString(R.string.meesage_02), loadMassageIndexBean, v -> {
            if(noMoreClick()){
                return;
            }
            Constant.onUnreadCount = 0;
            Bundle bundle = new Bundle();
            // This entry opens TradeDetailActivity. It reuses EventNoticeActivity.TYPE, which is
            // the same "type" key TradeDetailActivity reads.
            bundle.putString(EventNoticeActivity.TYPE, loadMassageIndexBean.getOn().getType());
            toActivity(TradeDetailActivity.class, bundle);
        }));
        list.add(new MessageMainBean(R.mipmap.message03, getString(R.string.meesage_06), loadMassageIndexBean, v -> {
            if(noMoreClick()){
                return;
            }
            Constant.anUnreadCount = 0;
            Bundle bundle = new Bundle();
            bundle.putString(EventNoticeActivity.TYPE, loadMassageIndexBean.getAn().getType());
            toActivity(EventNoticeActivity.class, bundle);
        }));
        adapter.setNewData(list);
    }

    private void initOnlineService(String url) {
        // Replaced on every successful load, so the tap always uses the latest returned url.
        binding.ll1.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            bundle.putString("userName", UserInfoManager.getUserName(MessageMainActivity.this));
            bundle.putString("title", ResourceUtils.getInstance().getString(R.string.meesage_08));
            toActivity(WebViewActivity.class, bundle);
        });
    }

    private void initView() {
        binding.groupList.setLayoutManager(new LinearLayoutManager(this));
        binding.groupList.setAdapter(adapter);
    }

    private void loadData() {
        showLoadToast();
        viewModel.loadMassageIndex().observe(this, new Observer<WebResponse<LoadMassageIndexBean>>() {
            @Override
            public void onChanged(WebResponse<LoadMassageIndexBean> response) {
                cancelLoadToast();
                if (response.getStatus() == Status.LOADING) {
                    return;
                } else if (response.getStatus() == Status.SUCCESS) {
                    LoadMassageIndexBean loadMassageIndexBean = response.getBody();
                    initEntries(loadMassageIndexBean);
                    initOnlineService(loadMassageIndexBean.getOs().getUrl());

                    setUnreadCounts(loadMassageIndexBean);
                } else {
                    showToast(response.getMessage());
                }
            }
        });
    }
}
