/*
 * Thin AndroidViewModel that forwards each request to the one Webservice instance it creates and
 * returns that call's LiveData unchanged. The activity observes the results itself, so no state is
 * kept here besides the service. Because the model is kept across configuration changes, the same
 * Webservice object serves the screen for its whole lifetime.
 */
package com.quavavel.ob2s2.ui.index.my.group;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.quavavel.ob2s2.bean.RebateBean;
import com.quavavel.ob2s2.data.Webservice;
import com.quavavel.ob2s2.data.db.entity.group.AddCodeEntity;
import com.quavavel.ob2s2.data.db.entity.group.CodeEntity;
import com.quavavel.ob2s2.data.db.entity.group.GamesList;
import com.example.obs.applibrary.http.WebResponse;

import java.util.List;

public class AddCodeViewModel extends AndroidViewModel {

  private Webservice webservice = new Webservice();

  public AddCodeViewModel(@NonNull Application application) {
    super(application);
  }

  public LiveData<WebResponse<AddCodeEntity>> getUserMessageBySessionId() {
    return webservice.getUserMessageBySessionId();
  }

  public LiveData<WebResponse<RebateBean>> loadUserGamesRebates() {
    return webservice.loadUserGamesRebates();
  }

  public LiveData<WebResponse<List<GamesList>>> getGamesOddsList(String cRebate) {
    return webservice.getGamesOddsList(cRebate);
  }
  /**
   * The activity passes the code type, the remaining rebate from getCRebate and the slider's
   * chosen value, in that order.
   */
  public LiveData<WebResponse<CodeEntity.RowsBean>> addUserInviteCode(String inviteCodeType, String crebate, String selectCrebate) {
    return webservice.addUserInviteCode(inviteCodeType, crebate, selectCrebate);
  }
}
