/*
 * Screen for creating an invite code. It first loads the user's rebate from the server. That
 * rebate sets the slider's range and the example-earnings texts, and it triggers the first fetch
 * of the odds list. When the user releases the slider, the chosen value is stored and the odds
 * list is fetched again for the remaining rebate. The footer button sends the code type, remaining
 * rebate and chosen value, and a success returns the created row to the caller. getCRebate stays
 * null until the rebate response has arrived.
 */
package com.quavavel.ob2s2.ui.index.my.group;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.base.NoMoreClickListener;
import com.quavavel.ob2s2.bean.RebateBean;
import com.quavavel.ob2s2.data.db.entity.group.CodeEntity;
import com.quavavel.ob2s2.data.db.entity.group.GamesList;
import com.quavavel.ob2s2.databinding.ActivityAddCodeBinding;
import com.quavavel.ob2s2.view.PlayerActivity;
import com.quavavel.ob2s2.view.adapter.group.AddCodeAdapter;
import com.example.obs.applibrary.http.Status;
import com.example.obs.applibrary.http.WebResponse;
import com.example.obs.applibrary.log.LogHelper;
import com.example.obs.applibrary.util.NumberUtils;
import com.example.obs.applibrary.util.ResourceUtils;
import com.example.obs.applibrary.view.helper.QMUIDisplayHelper;

import java.util.List;

public class AddCodeActivity extends PlayerActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

  /**
   * Slider choice as a decimal string "0.N". It starts at "0.1" to match the delayed
   * setProgress(1), and becomes "0" when the rebate is too small for the slider.
   */
  private String selectValue = "0.1";
  private ActivityAddCodeBinding aacbinding;
  private AddCodeViewModel viewModel;
  private AddCodeAdapter adapter;
  private String type;
  private String rebate;
  /**
   * Five times the game-type-1 rebate from the server, used as the multiplier in the earnings
   * texts. It stays 0 until rebateObserver runs.
   */
  private double kyCRebate;

  /**
   * Remaining rebate, i.e. the loaded rebate minus the chosen value. For example, rebate "0.5" and
   * selectValue "0.2" pass about 0.3 to NumberUtils.fommatTwo.
   */
  private String getCRebate() {
    if (rebate == null)
      return null;
    return NumberUtils.fommatTwo(Float.parseFloat(rebate) - Float.parseFloat(selectValue));
  }

  private void initView() {

    // The default "2" is the value rb_1 maps to and rb_2 maps to "1"; any other checked id leaves
    // type unchanged.
    type = "2";
    aacbinding.rg1.setOnCheckedChangeListener((group, checkedId) -> {
      switch (checkedId) {
        case R.id.rb_1:
          type = "2";
          break;
        case R.id.rb_2:
          type = "1";
          break;
      }
    });
    adapter = new AddCodeAdapter(getContext());
    View footer = getLayoutInflater().inflate(R.layout.add_code_footer, null);
    // The footer is added here, before the adapter is first set in oddsObserver, as ListView
    // expects.
    aacbinding.listView.addFooterView(footer);
    aacbinding.listView.setFooterDividersEnabled(false);
    footer.findViewById(R.id.add_button).setOnClickListener(new NoMoreClickListener() {
      @Override protected void onMoreClick(View v) {
        // Sends type, remaining rebate and chosen value; if tapped before the rebate loads, the
        // remaining rebate argument is null.
        viewModel.addUserInviteCode(type, getCRebate(), selectValue).observe(AddCodeActivity.this, addCodeObserver);
      }

      @Override protected void onMoreErrorClick() {

      }
    });
    aacbinding.seekBar.setOnSeekBarChangeListener(this);
    // The rebate response sets the slider maximum and starts the first odds fetch.
    viewModel.loadUserGamesRebates().observe(this, rebateObserver);
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.explain:
        toActivity(ExplainWebViewActivity.class);
        break;
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    aacbinding = DataBindingUtil.setContentView(this, R.layout.activity_add_code);
    aacbinding.setLifecycleOwner(this);

    viewModel = ViewModelProviders.of(this).get(AddCodeViewModel.class);
    aacbinding.explain.setOnClickListener(this);
    initView();
    // A programmatic setProgress fires onProgressChanged (fromUser false) but not
    // onStopTrackingTouch, so only the hint and texts move, and selectValue keeps its "0.1" start
    // value.
    new Handler().postDelayed(() -> {
      aacbinding.seekBar.setProgress(1);
    }, 200);
  }

  /**
   * LOADING shows a loading toast; any final status clears it. Success returns the created row
   * under "CodeSidEntity" with RESULT_OK and closes the screen, while failure shows the server
   * message.
   */
  private Observer<WebResponse<CodeEntity.RowsBean>> addCodeObserver = response -> {
    if (response.getStatus() == Status.LOADING) {
      showLoadToast(ResourceUtils.getInstance().getString(R.string.format_loading_1));
      return;
    }
    cancelLoadToast();
    if (response.getStatus() == Status.LOADING) return;
    if (response.isSuccess()) {
      showToast(ResourceUtils.getInstance().getString(R.string.added_success));
      Intent intent = new Intent();
      // 把返回数据存入Intent
      intent.putExtra("CodeSidEntity", response.getBody());
      setResult(RESULT_OK, intent);
      finish();
    } else {
      showToast(response.getMessage());
    }
  };

  @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    int max = seekBar.getMax();
    // A maximum of 0 is set when the rebate is under 0.1; returning here avoids dividing by it
    // below.
    if (max == 0) return;
    // Pixel x of the thumb inside the track. For example, width 400, padding 20 on each side,
    // progress 2 and max 5 give 360*2/5+20 = 164, and the hint is then placed 17dp left of that.
    final int thumbPos = (seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight()) * seekBar.getProgress() / seekBar.getMax() + seekBar.getPaddingLeft();
    LogHelper.e("addCode", "thumbPos:" + thumbPos);
    LogHelper.e("addCode", "left:" + aacbinding.tvHint.getLeft());
    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) aacbinding.tvHint.getLayoutParams();
    layoutParams.leftMargin = thumbPos - QMUIDisplayHelper.dpToPx(17);
    aacbinding.tvHint.requestLayout();
    // Progress is shown as tenths, e.g. progress 3 reads "0.3".
    aacbinding.tvHint.setText("0." + progress);
    String cpyx1 = ResourceUtils.getInstance().getString(R.string.sentence_every_1000_by_low_will_receive_1);
    String cpyx2 = ResourceUtils.getInstance().getString(R.string.sentence_every_1000_by_low_will_receive_2);
    aacbinding.tvCpyx.setText(cpyx1 + NumberUtils.fommatTwo((double) progress) + cpyx2);
    String kyqp1 = ResourceUtils.getInstance().getString(R.string.sentence_every_5000_by_low_will_receive_1);
    String kyqp2 = ResourceUtils.getInstance().getString(R.string.sentence_every_5000_by_low_will_receive_2);
    // For example, a game-type-1 rebate of 0.2 gives kyCRebate 1.0, so progress 3 shows 3 here and
    // in the line below.
    aacbinding.tvKyqp.setText(kyqp1 + NumberUtils.fommatTwo(progress * kyCRebate) + kyqp2);
    String agyx1 = ResourceUtils.getInstance().getString(R.string.sentence_every_10000_by_low_will_receive_1);
    String agyx2 = ResourceUtils.getInstance().getString(R.string.sentence_every_10000_by_low_will_receive_2);
    aacbinding.tvAgyx.setText(agyx1 + NumberUtils.fommatTwo(progress * kyCRebate) + agyx2);
  }

  @Override public void onStartTrackingTouch(SeekBar seekBar) {

  }

  /**
   * The chosen value is stored and the odds refetched only on release, not on every step while
   * dragging.
   */
  @Override public void onStopTrackingTouch(SeekBar seekBar) {
    int progress = seekBar.getProgress();
    selectValue = "0." + progress;
    viewModel.getGamesOddsList(getCRebate()).observe(this, oddsObserver);
  }

  /**
   * On success, stores the list and attaches the adapter; this runs after initView has added the
   * footer. A failed response leaves the previous list in place.
   */
  private Observer<WebResponse<List<GamesList>>> oddsObserver = new Observer<WebResponse<List<GamesList>>>() {
    @Override public void onChanged(WebResponse<List<GamesList>> response) {
      if (response.getStatus() == Status.LOADING) return;
      if (response.isSuccess()) {
        List<GamesList> body = response.getBody();
        adapter.setListData(body);
        aacbinding.listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
      }
    }
  };

  private Observer<WebResponse<RebateBean>> rebateObserver = new Observer<WebResponse<RebateBean>>() {
    @Override public void onChanged(WebResponse<RebateBean> response) {
      if (response.getStatus() == Status.LOADING) return;
      if (response.isSuccess() && response.getBody() != null) {
        rebate = response.getBody().getCRebate();
        // Rebate in hundredths. The +0.1 absorbs float error before truncation, so "0.29" giving
        // 28.99998 still becomes 29.
        int maxCrebate = (int) (Float.parseFloat(rebate) * 100 + 0.1d);
        // Under 0.5, the rebate is shown as the maximum label. Under 0.1, the slider is disabled
        // with a "0" choice; otherwise max is hundredths/10, e.g. "0.35" gives 35 and max 3. At
        // 0.5 or more, the layout's own max stays.
        if (maxCrebate < 50) {
          aacbinding.tvMax.setText(rebate);
          if (maxCrebate < 10) {
            aacbinding.seekBar.setMax(0);
            aacbinding.seekBar.setProgress(0);
            selectValue = "0";
            String receive000 = ResourceUtils.getInstance().getString(R.string.sub_receive_000_for_every_1000_spent);
            aacbinding.tvCpyx.setText(receive000);
          } else {
            aacbinding.seekBar.setMax(maxCrebate / 10);
          }
        }
        List<RebateBean.GamesRebatesListBean> rebatesListBeans = response.getBody().getGamesRebatesList();
        for (RebateBean.GamesRebatesListBean rebatesListBean : rebatesListBeans) {
          if (rebatesListBean.getGameType() == 1) {
            kyCRebate = rebatesListBean.getCRebate() * 5;
            String rdyx1 = ResourceUtils.getInstance().getString(R.string.sentence_every_5000_by_low_will_receive_1);
            String rdyx2 = ResourceUtils.getInstance().getString(R.string.sentence_every_5000_by_low_will_receive_2);
            // selectValue*10 equals the slider step, so "0.1" shows 1 times kyCRebate.
            aacbinding.tvKyqp.setText(rdyx1 + NumberUtils.fommatTwo(Float.valueOf(selectValue) * 10 * kyCRebate) + rdyx2);
            String agyx1 = ResourceUtils.getInstance().getString(R.string.sentence_every_10000_by_low_will_receive_1);
            String agyx2 = ResourceUtils.getInstance().getString(R.string.sentence_every_10000_by_low_will_receive_2);
            aacbinding.tvAgyx.setText(agyx1 + NumberUtils.fommatTwo(Float.valueOf(selectValue) * 10 * kyCRebate) + agyx2);
          }
        }
        // Runs after rebate is set, so getCRebate passes a value rather than null.
        viewModel.getGamesOddsList(getCRebate()).observe(AddCodeActivity.this, oddsObserver);
      }
    }
  };


}
