/*
 * Shows the user's withdrawal audit summary and per-entry audit list, loaded once when the screen
 * is created. On success, the response fills two amount fields, each shown with a ¥ sign and
 * formatted by FormatUtils.formatMoney, and its res list is handed to AuditAdapter. A failed
 * response only shows its message as a toast. A button opens DescDialog.
 */
package com.quavavel.ob2s2.ui.index.my.withdraw;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.data.Webservice;
import com.quavavel.ob2s2.databinding.ActivityAuditBinding;
import com.quavavel.ob2s2.view.PlayerActivity;
import com.quavavel.ob2s2.view.dialog.DescDialog;
import com.example.obs.applibrary.util.FormatUtils;

public class AuditActivity extends PlayerActivity {

    private ActivityAuditBinding binding;
    private Webservice webservice = new Webservice();
    private AuditAdapter auditAdapter = new AuditAdapter();

    private void initEvent() {
        binding.btnDesc.setOnClickListener(view -> new DescDialog().show(getSupportFragmentManager(), ""));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_audit);
        initEvent();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(auditAdapter);
        // The request is observed with this activity as lifecycle owner, so the callback updates
        // the views only while the activity is active.
        webservice.loadUserAuditList().observe(this, r -> {
            if (r.isSuccess()) {
                binding.tvTx.setText("¥" + FormatUtils.formatMoney(r.getBody().getTxe()));
                binding.tvBtx.setText("¥" + FormatUtils.formatMoney(r.getBody().getBtx()));
                auditAdapter.setNewData(r.getBody().getRes());
            } else {
                showToast(r.getMessage());
            }
        });

    }
}
