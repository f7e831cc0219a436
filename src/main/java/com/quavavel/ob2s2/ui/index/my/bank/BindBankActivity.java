/*
 * Collects bank, card number, holder and an optional branch, and sends them to the server. On
 * success the screen closes, so the card list, which reloads on resume, shows the new card.
 */
package com.quavavel.ob2s2.ui.index.my.bank;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.example.obs.applibrary.http.Status;
import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.data.Webservice;
import com.quavavel.ob2s2.view.PlayerActivity;

/** Binds a bank card: bank, branch, card number and holder; the stand-in allows 5 cards. */
public class BindBankActivity extends PlayerActivity {

    /**
     * Reads an EditText's text with surrounding spaces trimmed, so input made only of spaces
     * counts as empty.
     */
    private String text(int id) {
        return ((EditText) findViewById(id)).getText().toString().trim();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screens_bind_bank);
        findViewById(R.id.screens_submit).setOnClickListener(v -> {
            String bank = text(R.id.screens_bank), number = text(R.id.screens_card_number), holder = text(R.id.screens_holder);
            // The branch is not checked and may be sent empty.
            if (TextUtils.isEmpty(bank) || TextUtils.isEmpty(number) || TextUtils.isEmpty(holder)) {
                showToast(getString(R.string.screens_fill_all));
                return;
            }
            // The click guard comes after validation, so only a complete form reaches it and sends
            // a request.
            if (noMoreClick()) return;
            Webservice.addUserBank(number, bank, text(R.id.screens_sub_bank), holder).observe(this, response -> {
                // While LOADING, a loading toast shows; every later state cancels it before
                // acting.
                if (response.getStatus() == Status.LOADING) {
                    showLoadToast();
                    return;
                }
                cancelLoadToast();
                if (response.isSuccess()) {
                    finish();
                } else {
                    showToast(response.getMessage());
                }
            });
        });
    }
}
