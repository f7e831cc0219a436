/*
 * Holds the user-center request result for UserCenterFragment. load asks Webservice for user info
 * and posts each response into the MediatorLiveData that getUser exposes. On success it also
 * copies getVl() and getHu() into the static level and hu fields, so those values are shared
 * through the class rather than one instance.
 */
package com.quavavel.ob2s2.ui.index.my;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import com.quavavel.ob2s2.data.AppRepository;
import com.quavavel.ob2s2.data.Webservice;
import com.quavavel.ob2s2.data.db.entity.UserCenterEntity;
import com.example.obs.applibrary.http.Resource;
import com.example.obs.applibrary.http.WebResponse;

import java.util.HashMap;

public class UserCenterViewModel extends ViewModel implements LifecycleObserver {
  private AppRepository repository;
  private Webservice webservice;
  private MediatorLiveData<Resource<UserCenterEntity>> user;
  /**
   * 保存VIP等级
   */
  public static String level = "0";
  /**
   * Empty until a successful load sets it.
   */
  public static String hu = "";

  public UserCenterViewModel() {
    repository = new AppRepository();
    webservice = new Webservice();
    this.user = new MediatorLiveData<>();
  }

  public LiveData<Resource<UserCenterEntity>> getUser() {
    return user;
  }

  public void load() {
    // The LiveData is observed with observeForever, so responses are forwarded even while the
    // fragment is stopped. postValue delivers each response, LOADING included, on the main thread.
    webservice.loadUserInfo().observeForever(resp -> {
      user.postValue(resp);
      if (resp.isSuccess()) {
        level = resp.getBody().getVl();
        UserCenterViewModel.hu = resp.getBody().getHu();
      }
    });
  }

  /**
   * 游戏登陆
   */
  public LiveData<WebResponse<HashMap<String,String>>> loginGame(String authtoken,String pid ,String pn, String ot){
    return  webservice.loginGame(authtoken,pid, pn, ot);
  }

}
