/*
 * Hosts the main screen's five bottom tabs and swaps them by showing and hiding fragments inside
 * R.id.container. Each tab click goes through checkUnLogin() and then IndexViewModel.setIndex().
 * Its LiveData feeds change(), which adds a fragment on first use under a fixed tag, hides the
 * others and sets every tab icon in one synchronous transaction. Creation also does several jobs:
 * for a logged-in user it loads the profile and checks the stored login record, it loads the VIP
 * list into Constant, it seeds system poker chips and it asks for storage permission. onResume and
 * onNewIntent can jump to the game tab, and back must be pressed twice within two seconds to exit.
 */
package com.quavavel.ob2s2.ui.index;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Debug;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.quavavel.ob2s2.BuildConfig;
import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.bean.LoadDistrbutorConfigBean;
import com.quavavel.ob2s2.config.AppUtil;
import com.quavavel.ob2s2.data.AppRepository;
import com.quavavel.ob2s2.data.db.entity.LoginInfoEntity;
import com.quavavel.ob2s2.databinding.IndexActivityBinding;
import com.quavavel.ob2s2.global.Constant;
import com.quavavel.ob2s2.global.LogService;
import com.quavavel.ob2s2.ui.index.game.IndexGameFragment;
import com.quavavel.ob2s2.ui.index.home.HomeFragment;
import com.quavavel.ob2s2.ui.index.live.LiveFragment;
import com.quavavel.ob2s2.ui.index.my.UserCenterFragment;
import com.quavavel.ob2s2.ui.index.my.UserCenterViewModel;
import com.quavavel.ob2s2.ui.index.niuren.NiuRenFragment;
import com.quavavel.ob2s2.ui.player.fragment.game.PokerChipSelectViewModel;
import com.quavavel.ob2s2.util.GlideUtils;
import com.quavavel.ob2s2.view.PlayerActivity;
import com.quavavel.ob2s2.view.dialog.DialogUserRebate;
import com.example.obs.applibrary.http.NetworkConfig;
import com.example.obs.applibrary.http.Status;
import com.example.obs.applibrary.log.LogHelper;
import com.example.obs.applibrary.use.UserInfoManager;
import com.example.obs.applibrary.util.MD5Util;
import com.example.obs.applibrary.util.ResourceUtils;
import com.example.obs.applibrary.view.ActivityManager;
import com.example.obs.applibrary.view.eyes.Eyes;

/**
 * 首页
 */
public class IndexActivity extends PlayerActivity {
    /**
     * Tab index last passed to change(): 1 home, 2 game, 3 genius plans, 4 user centre, 5 live. It is saved under
     * "TAG" so the same tab comes back after recreation.
     */
    private int selectedIndex;

    private IndexActivityBinding binding;
    private IndexViewModel viewModel;
    /**
     * Fragment references stay null until change() first adds them or onCreate finds them again by
     * tag; while one is null, change() creates and adds a new instance instead of showing it.
     */
    private HomeFragment homeFragment;
    private IndexGameFragment indexGameFragment;
    private NiuRenFragment niuRenFragment;
    private UserCenterFragment userCenterFragment;
    private LiveFragment liveFragment;
    private  UserCenterViewModel mUserCenterViewModel;

    /**
     * Time of the last back press that showed the exit hint; 0 means none yet, so the first press
     * always shows the hint.
     */
    private long exitTime = 0;

    /**
     * Used only to seed the system poker chips when the player's chip list is short.
     */
    AppRepository appRepository = new AppRepository();

    /**
     * Set from Constant in onCreate; change() reads icon URLs from it for four of the tabs, so it
     * has to be assigned before the first tab switch.
     */
    private LoadDistrbutorConfigBean mLoadDistrbutorConfigBean =null;

    /**
     * Fetches the current user's profile. On success with a body it caches nickname and head
     * portrait in UserInfoManager and puts the id into LogService.uid; any other final status
     * shows the server message.
     */
    private void loadUser() {
        mUserCenterViewModel = ViewModelProviders.of(this).get(UserCenterViewModel.class);

        mUserCenterViewModel.getUser().observe(this, (resource) -> {
            // Intermediate LOADING states are skipped so only the final result is acted on.
            if (resource.getStatus() == Status.LOADING) {
                return;
            }

            if (resource.getStatus() == Status.SUCCESS) {
                if (resource.getBody() != null) {
                    UserInfoManager.setNickName(getContext(), resource.getBody().getNn());
                    UserInfoManager.setHeadPortraitUrl(getContext(), resource.getBody().getHp());
                    LogService.uid = resource.getBody().getId();

                    // The MD5 of the user name is only logged; any exception is swallowed so a
                    // logging failure never stops the observer.
                    try {
                        LogHelper.e("userNameMd5","md5结果："+ MD5Util.md5(UserInfoManager.getUserName(this)));

                    }catch (Exception e){

                    }
                }

            } else {
                showToast(resource.getMessage());
            }
        });

        mUserCenterViewModel.load();
    }

    /**
     * Shows DialogUserRebate on any response, whatever its status; the dialog's button dismisses
     * it and then finishes this activity.
     */
    private void modifyUserRebate() {
        viewModel.modifyUserRebate().observe(this, (response) -> {

            String content = ResourceUtils.getInstance().getString(R.string.select_bank_transfer_than_submit_order);
            String cancel = ResourceUtils.getInstance().getString(R.string.not_add_credit);
            String ok = ResourceUtils.getInstance().getString(R.string.add_credit_completed);
            DialogUserRebate dialogUserRebate = new DialogUserRebate(content, cancel, ok);
            dialogUserRebate.setmOnClickListener(() -> {
                if (dialogUserRebate != null) {
                    dialogUserRebate.dismiss();
                }
                finish();
            });
            dialogUserRebate.show(getSupportFragmentManager(), "");
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ViewModel has to exist before the layout is bound, because setViewModel() hands it
        // to the binding a few lines later.
        viewModel = ViewModelProviders.of(this).get(IndexViewModel.class);
        Eyes.translucentStatusBar(this, true);
        binding = DataBindingUtil.setContentView(this, R.layout.index_activity);


        //分站配置
        mLoadDistrbutorConfigBean =Constant.loadDistrbutorConfigBean;

        binding.setViewModel(viewModel);
        // A LiveData observer tied to a lifecycle owner is only called while the owner is started,
        // so the setIndex() calls made later in onCreate reach change() once the activity starts.
        viewModel.getIndex().observe(this, this::change);

        AppUtil.checkAppUpdate();

        // Each tab returns early when checkUnLogin() reports no login, so a tap without login
        // never switches tabs.
        binding.bottomHome.setOnClickListener(v -> {
            if (checkUnLogin()) {
                return;
            }
            viewModel.setIndex(1);
        });

        binding.bottomGame.setOnClickListener(v -> {
            if (checkUnLogin()) {
                return;
            }
            viewModel.setIndex(2);
        });

        binding.bottomNiuren.setOnClickListener(v -> {
            if (checkUnLogin()) {
                return;
            }
            viewModel.setIndex(3);
        });

        binding.bottomMy.setOnClickListener(v -> {
            if (checkUnLogin()) {
                return;
            }
            viewModel.setIndex(4);
        });

        binding.bottomLive.setOnClickListener(v -> {
            if (checkUnLogin()) {
                return;
            }
            viewModel.setIndex(5);
        });

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // After recreation the FragmentManager has already restored the fragments; finding them by
        // the tags change() uses keeps it from adding a second copy of each.
        if (savedInstanceState != null) {
            homeFragment = (HomeFragment) supportFragmentManager.findFragmentByTag("home");
            indexGameFragment = (IndexGameFragment) supportFragmentManager.findFragmentByTag("game");
            niuRenFragment = (NiuRenFragment) supportFragmentManager.findFragmentByTag("niuren");
            userCenterFragment = (UserCenterFragment) supportFragmentManager.findFragmentByTag("userCenter");
            liveFragment = (LiveFragment) supportFragmentManager.findFragmentByTag("live");
            int index = savedInstanceState.getInt("TAG");
            viewModel.setIndex(index);
        } else {
            viewModel.setIndex(1);
        }


        // When logged in, the stored login record is read once; the observer removes itself on its
        // first value, and a null record logs the user out and opens the login screen.
        if (UserInfoManager.isLogin(this)) {
            loadUser();

            LiveData<LoginInfoEntity> loginInfo = new AppRepository().loadDbLoginInfo();
            loginInfo.observe(this, new Observer<LoginInfoEntity>() {
                @Override
                public void onChanged(LoginInfoEntity loginInfoEntity) {
                    loginInfo.removeObserver(this);

                    if (loginInfoEntity == null) {
                        UserInfoManager.quitLogin(IndexActivity.this);
                        toLoginActivity();
                    }
                }
            });
        }


        // Shown by onResume only when nobody is logged in.
        binding.loginBt.setOnClickListener(v -> {
            toLoginActivity();
            cancelOverridePendingTransition();
        });

        // 加载VIP等级
        viewModel.loadVipList().observe(this, (response) -> {
            if (response.getStatus() == Status.LOADING) {
                return;
            }

            if (response.isSuccess()) {
                Constant.setVipList(response.getBody());
            }
        });

        // Whenever the player's chip list has fewer than 8 entries, the repository seeds the
        // system chips; for example, a list of 5 triggers initSystemPokerChip().
        ViewModelProviders.of(this).get(PokerChipSelectViewModel.class).getPlayerPokerChipList().observe(this, (list) -> {
            if(list.size()<8){
                appRepository.initSystemPokerChip();
            }
        });

        verifyStoragePermissions();

        //关闭游戏相关按钮
        if(BuildConfig.openGame){
            binding.bottomGame.setVisibility(View.VISIBLE);
        }else{
            binding.bottomGame.setVisibility(View.GONE);
        }

    }


    /*

    判断是否是可调试包或已连接调试器
     */
    public void checkDebug() {
        // 判断是否为可调试包
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            // Closes this activity when the app is built debuggable; because onResume calls this,
            // the check runs every time the screen comes back.
            finish();
            return;
        }

        // Also closes when a debugger is attached at the moment of the check.
        if (android.os.Debug.isDebuggerConnected()) {
            finish();
            return;
        }
    }

    public void verifyStoragePermissions() {
        // Only the write permission is checked; if it is missing, read and write are requested
        // together with request code 1, and any exception is printed rather than rethrown.
        try {
            //检测是否有写的权限
            int permission_write = ActivityCompat.checkSelfPermission(this,
                    "android.permission.WRITE_EXTERNAL_STORAGE");

            if (permission_write != PackageManager.PERMISSION_GRANTED) {
                // 没有写的权限，去申请写的权限，会弹出对话框
                ActivityCompat.requestPermissions(this,
                        new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                                "android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Empties the shared Constant map when this screen is destroyed, so other screens see it
        // empty afterwards.
        Constant.playerGameBeiJingSaiCheDtoHashMap.clear();
    }

    public void change(Integer index) {
        // Null, and 2 while games are off, are dropped before selectedIndex is updated, so the saved tab is
        // always one that was actually shown.
        if (index == null||(2 ==index && !BuildConfig.openGame)) {
            return;
        }
        // Worked case: change(3) after home was shown hides the home fragment, adds NiuRenFragment
        // under "niuren" the first time (later it is shown and refreshed), and sets the genius
        // icon to its selected drawable while the others load their unselected URLs.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        selectedIndex = index;
        // Home, game and genius plans are refreshed when shown again; user centre and live are only shown.
        if (1 == index) {
            if (homeFragment == null) {
                homeFragment = HomeFragment.newInstance();
                transaction.add(R.id.container, homeFragment, "home");
            } else {
                transaction.show(homeFragment);
                homeFragment.refreshData();
            }
            // The home icon uses the config's getHd() URL while selected and getHn() otherwise,
            // with a local drawable as placeholder; the game, user centre and live tabs follow the
            // same pattern.
            GlideUtils.loadWithPlaceholder(mLoadDistrbutorConfigBean.getHd(), binding.homeImg, R.drawable.bottom_home_ico1);
        } else {
            if (homeFragment != null) {
                transaction.hide(homeFragment);
            }
            GlideUtils.loadWithPlaceholder(mLoadDistrbutorConfigBean.getHn(), binding.homeImg, R.drawable.bottom_home_ico);
        }

        if (2 == index) {
            if (indexGameFragment == null) {
                indexGameFragment = IndexGameFragment.newInstance();
                transaction.add(R.id.container, indexGameFragment, "game");
            } else {
                transaction.show(indexGameFragment);
                indexGameFragment.refreshData();
            }
            GlideUtils.loadWithPlaceholder(mLoadDistrbutorConfigBean.getGd(), binding.gameImg, R.drawable.bottom_game_ico1);
        } else {
            if (indexGameFragment != null) {
                transaction.hide(indexGameFragment);
            }
            GlideUtils.loadWithPlaceholder(mLoadDistrbutorConfigBean.getGn(), binding.gameImg, R.drawable.bottom_game_ico);
        }

        if (3 == index) {
            if (niuRenFragment == null) {
                niuRenFragment = NiuRenFragment.newInstance();
                transaction.add(R.id.container, niuRenFragment, "niuren");
            } else {
                transaction.show(niuRenFragment);
                niuRenFragment.refreshData();
            }
            // The genius plans tab uses only local drawables, not the distributor config.
            binding.niurenImg.setImageResource(R.drawable.bottom_niuren_ico1);
        } else {
            if (niuRenFragment != null) {
                transaction.hide(niuRenFragment);
            }
            binding.niurenImg.setImageResource(R.drawable.bottom_niuren_ico);
        }


        if (4 == index) {
            if (userCenterFragment == null) {
                userCenterFragment = UserCenterFragment.newInstance();
                transaction.add(R.id.container, userCenterFragment, "userCenter");
            } else {
                transaction.show(userCenterFragment);
            }
            GlideUtils.loadWithPlaceholder(mLoadDistrbutorConfigBean.getMd(), binding.myImg, R.drawable.bottom_person_ico1);
        } else {
            if (userCenterFragment != null) {
                transaction.hide(userCenterFragment);
            }
            GlideUtils.loadWithPlaceholder(mLoadDistrbutorConfigBean.getMn(), binding.myImg, R.drawable.bottom_person_ico);
        }


        if (5 == index) {
            if (liveFragment == null) {
                // LiveFragment is built with its constructor; the other four tabs use
                // newInstance().
                liveFragment = new LiveFragment();
                transaction.add(R.id.container, liveFragment, "live");
            } else {
                transaction.show(liveFragment);
            }
            GlideUtils.loadWithPlaceholder(mLoadDistrbutorConfigBean.getKd(), binding.liveImg, R.drawable.bottom_live_ico1);
        } else {
            if (liveFragment != null) {
                transaction.hide(liveFragment);
            }
            GlideUtils.loadWithPlaceholder(mLoadDistrbutorConfigBean.getKn(), binding.liveImg, R.drawable.bottom_live_ico);
        }
        // commitNow() applies the adds, shows and hides before change() returns, so a second tab
        // switch made right away sees the fragments already in place.
        transaction.commitNow();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Example: presses 1500 ms apart exit the app; presses 2500 ms apart show the hint again
        // and restart the two-second window.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) { //System.currentTimeMillis()无论何时调用，肯定大于2000
                showToast(ResourceUtils.getInstance().getString(R.string.press_again_to_exit_program));
                exitTime = System.currentTimeMillis();
            } else {
                // Exiting clears the stored user IP, closes every activity tracked by
                // ActivityManager and then this one; the key is consumed either way.
                NetworkConfig.getInstance().setUserIP("");
                ActivityManager.removeAllActivity();
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 加载客服地址
     */
    public void loadOnlineServiceUrl() {
        // The result goes to loadOnlineServiceUrlObserver, which this class inherits.
        viewModel.loadOnlineServiceUrl().observe(this, loadOnlineServiceUrlObserver);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Log.i("IndexActivity......", "onNewIntent");
        super.onNewIntent(intent);
        // setIntent() makes getIntent() return the new intent; without it the "position" extra
        // below would be read from the intent that first started the activity.
        setIntent(intent);

        // A "position" of "4" opens the user centre and "2" opens the game tab; any other value is
        // ignored. performClick() goes through the login check, so a logged-out user stays on the
        // current tab.
        String rPosition = getIntent().getStringExtra("position");
        if (rPosition != null) {
            if ("4".equals(rPosition)) {
                binding.bottomMy.performClick();
            } else if ("2".equals(rPosition)) {
                binding.bottomGame.performClick();
            }
        }

        toFragment2();
        // Repeats the login-record check from onCreate for each new intent.
        if (UserInfoManager.isLogin(this)) {
            loadUser();

            LiveData<LoginInfoEntity> loginInfo = new AppRepository().loadDbLoginInfo();
            loginInfo.observe(this, new Observer<LoginInfoEntity>() {
                @Override
                public void onChanged(LoginInfoEntity loginInfoEntity) {
                    loginInfo.removeObserver(this);

                    if (loginInfoEntity == null) {
                        UserInfoManager.quitLogin(IndexActivity.this);
                        toLoginActivity();
                    }
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i("IndexActivity......", "onResume");
        // Runs the game-tab redirect and the debug check on every resume.
        toFragment2();
        checkDebug();

        if (UserInfoManager.isLogin(this)) {
            binding.loginBt.setVisibility(View.GONE);
        } else {
            binding.loginBt.setVisibility(View.VISIBLE);
        }

        // Calls homeFragment on every resume, so that fragment has to exist by the time the
        // activity resumes.
        homeFragment.refreshRedPoint();
    }

    /**
     * 前往投注页面
     */
    private void toFragment2() {
        // Constant.IndexPosition == 2 selects the game tab through its click handler, so the login
        // check applies. Nothing here resets the value, so the redirect repeats on each resume
        // while it stays 2.
        if (Constant.IndexPosition == 2) {
            binding.bottomGame.performClick();
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Read back under the same key in onCreate to restore the selected tab.
        outState.putInt("TAG", selectedIndex);
    }

    @Override
    public void finish() {
        super.finish();
        // Runs for every finish, including the double-back exit and the rebate dialog.
        cancelOverridePendingTransition();
    }
}
