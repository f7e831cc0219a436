/*
 * Runs the agency screen around one chosen invite code held in GroupViewModel. onCreate wires the
 * buttons and two list adapters, selects the code passed in the intent and opens the code tab.
 * showTab swaps the RecyclerView's adapter and calls loadList, which fetches that tab's first page
 * through first; each adapter's load-more listener fetches later pages through more. select stores
 * the code in the view model, fills the code, link and QR views, and posts the code on EventBus.
 * If no code was passed in, the first code loaded is chosen.
 */
package com.quavavel.ob2s2.ui.index.my.group;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.obs.applibrary.http.Status;
import com.example.obs.applibrary.http.WebResponse;
import com.example.obs.applibrary.util.AppUtil;
import com.quavavel.ob2s2.util.GlideUtils;
import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.data.db.entity.group.CodeEntity;
import com.quavavel.ob2s2.data.db.entity.group.MemberEntity;
import com.quavavel.ob2s2.view.PlayerActivity;
import com.quavavel.ob2s2.widget.TitleBarView;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * The agency hub: the chosen invite code (extra "CodeEntity") with its link and QR image, the
 * code list (a tap chooses a code and hands it to the promotion screen, a long tap deletes it),
 * the members (a tap opens MemberDetailsActivity), new codes (AddCodeActivity) and the
 * explanation page.
 */
public class GeneralizeActivity extends PlayerActivity {
    /**
     * Request code for AddCodeActivity, matched in onActivityResult.
     */
    private static final int ADD_CODE = 1;
    private GroupViewModel viewModel;
    private TextView emptyView, tabCodes, tabMembers;
    /**
     * Which tab is showing. loadList and onActivityResult read it to pick the list to load.
     */
    private boolean showMembers;

    private final BaseQuickAdapter<CodeEntity.RowsBean, BaseViewHolder> codeAdapter = new BaseQuickAdapter<CodeEntity.RowsBean, BaseViewHolder>(R.layout.view_item_row) {
        @Override
        protected void convert(BaseViewHolder helper, CodeEntity.RowsBean item) {
            helper.setText(R.id.view_text1, item.getInviteCode())
                    .setText(R.id.view_text2, getString(R.string.screens_code_row, item.getCRebate(), item.getRegisterNum()))
                    .setText(R.id.view_text3, "");
            helper.itemView.setOnClickListener(v -> select(item));
            helper.itemView.setOnLongClickListener(v -> {
                new AlertDialog.Builder(GeneralizeActivity.this).setMessage(R.string.screens_delete_code)
                        .setNegativeButton(R.string.cancel, null)
                        .setPositiveButton(R.string.confirm, (d, w) -> viewModel.deleteUserInviteCode(item.getId()).observe(GeneralizeActivity.this, response -> {
                            if (response.getStatus() == Status.LOADING) return;
                            if (response.isSuccess()) {
                                loadList();
                            } else {
                                showToast(response.getMessage());
                            }
                        })).show();
                // Returning true consumes the long tap, so the click listener does not also fire
                // and select the code.
                return true;
            });
        }
    };

    private final BaseQuickAdapter<MemberEntity.RowsBean, BaseViewHolder> memberAdapter = new BaseQuickAdapter<MemberEntity.RowsBean, BaseViewHolder>(R.layout.view_item_row) {
        @Override
        protected void convert(BaseViewHolder helper, MemberEntity.RowsBean item) {
            helper.setText(R.id.view_text1, item.getNickname())
                    .setText(R.id.view_text2, item.getUsername())
                    .setText(R.id.view_text3, item.getCreateTime());
            helper.itemView.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                // MemberDetailsActivity finds the member by the "userId" extra.
                bundle.putString("userId", item.getUserId());
                toActivity(MemberDetailsActivity.class, bundle);
            });
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screens_generalize);
        viewModel = ViewModelProviders.of(this).get(GroupViewModel.class);
        ((TitleBarView) findViewById(R.id.screens_title)).setRightTextListener(v -> toActivity(ExplainWebViewActivity.class));
        findViewById(R.id.screens_copy).setOnClickListener(v -> {
            // Copy does nothing until a code is chosen.
            if (viewModel.getSelect() != null) {
                AppUtil.copyText(this, viewModel.getSelect().getUrl());
                showToast(getString(R.string.copy_success));
            }
        });
        // Started for a result, so the new code can be chosen on return.
        findViewById(R.id.screens_submit).setOnClickListener(v -> startActivityForResult(new Intent(this, AddCodeActivity.class), ADD_CODE));
        emptyView = findViewById(R.id.screens_empty);
        tabCodes = findViewById(R.id.screens_tab_codes);
        tabMembers = findViewById(R.id.screens_tab_members);
        tabCodes.setOnClickListener(v -> showTab(false));
        tabMembers.setOnClickListener(v -> showTab(true));
        RecyclerView list = findViewById(R.id.screens_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        // Later pages of codes come from addcodeList and pass through more. A failed response
        // passes null rows, which ends loading more.
        codeAdapter.setOnLoadMoreListener(() -> viewModel.addcodeList(null, null).observe(this, response -> more(response.getStatus(), response.isSuccess() ? response.getBody().getRows() : null, codeAdapter)), list);
        // Later pages of members work the same way through getMembersForaddPage.
        memberAdapter.setOnLoadMoreListener(() -> viewModel.getMembersForaddPage(null).observe(this, response -> more(response.getStatus(), response.isSuccess() ? response.getBody().getRows() : null, memberAdapter)), list);
        // A null extra leaves nothing chosen; loadList then chooses the first code loaded.
        select((CodeEntity.RowsBean) getIntent().getSerializableExtra("CodeEntity"));
        // Opens on the codes tab, which also sends the first load.
        showTab(false);
    }

    /** Shows the code and hands it on (YouQianActivity takes it as its invite code). */
    private void select(CodeEntity.RowsBean code) {
        // A null code returns at once, so a missing extra or result keeps the current choice.
        if (code == null) return;
        // The view model holds the choice, so the copy button and loadList can read it.
        viewModel.setSelect(code);
        ((TextView) findViewById(R.id.screens_code)).setText(getString(R.string.screens_code_format, code.getInviteCode()));
        ((TextView) findViewById(R.id.screens_link)).setText(code.getUrl());
        GlideUtils.load(code.getImg(), (ImageView) findViewById(R.id.screens_qr));
        // Posted as a plain event on the default bus, so only subscribers registered at that
        // moment receive it.
        EventBus.getDefault().post(code);
    }

    private void showTab(boolean members) {
        showMembers = members;
        // The chosen tab's text takes the red color and the other tab's text takes the dark one.
        tabCodes.setTextColor(members ? Color.parseColor("#1C1C1C") : Color.parseColor("#E5384B"));
        tabMembers.setTextColor(members ? Color.parseColor("#E5384B") : Color.parseColor("#1C1C1C"));
        ((RecyclerView) findViewById(R.id.screens_list)).setAdapter(members ? memberAdapter : codeAdapter);
        // Every switch reloads the first page and replaces what the adapter held.
        loadList();
    }

    private void loadList() {
        if (showMembers) {
            // A failed response yields null rows, but first returns on failure before it uses
            // them.
            viewModel.getMembersForPage(null).observe(this, response -> first(response.getStatus(), response, response.isSuccess() ? response.getBody().getRows() : null, memberAdapter));
        } else {
            LiveData<WebResponse<CodeEntity>> data = viewModel.codeList(null, null);
            data.observe(this, response -> {
                first(response.getStatus(), response, response.isSuccess() ? response.getBody().getRows() : null, codeAdapter);
                // The first code becomes the choice only while nothing is chosen, for example when
                // no extra came in; later reloads keep the user's choice.
                if (response.isSuccess() && viewModel.getSelect() == null && !codeAdapter.getData().isEmpty()) {
                    select(codeAdapter.getData().get(0));
                }
            });
        }
    }

    /**
     * Shared first-page handler for both tabs. It skips LOADING. On failure it shows the server's
     * message and keeps the old rows; otherwise it replaces the rows and shows the empty view when
     * none came back.
     */
    private <T> void first(Status status, WebResponse<?> response, List<T> rows, BaseQuickAdapter<T, BaseViewHolder> adapter) {
        if (status == Status.LOADING) return;
        if (!response.isSuccess()) {
            showToast(response.getMessage());
            return;
        }
        adapter.setNewData(rows);
        emptyView.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Shared next-page handler. Null or empty rows end load-more so the footer stops asking;
     * otherwise the rows are appended and loading is marked done so the next page can be
     * requested.
     */
    private <T> void more(Status status, List<T> rows, BaseQuickAdapter<T, BaseViewHolder> adapter) {
        if (status == Status.LOADING) return;
        if (rows == null || rows.isEmpty()) {
            adapter.loadMoreEnd();
        } else {
            adapter.addData(rows);
            adapter.loadMoreComplete();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return carrying data acts, and its "CodeSidEntity" becomes the choice.
        if (requestCode == ADD_CODE && resultCode == RESULT_OK && data != null) {
            select((CodeEntity.RowsBean) data.getSerializableExtra("CodeSidEntity"));
            // The code list reloads only if it is showing; switching back from the members tab
            // reloads it through showTab.
            if (!showMembers) loadList();
        }
    }
}
