package com.quavavel.ob2s2.ui.index.game;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.data.LoadGoodJsonInfoDto;
import com.quavavel.ob2s2.data.LoadGoodListByGroupIdDto;
import com.quavavel.ob2s2.data.db.entity.GameSortListEntity;
import com.quavavel.ob2s2.data.dto.GoodsTypeListDto;
import com.quavavel.ob2s2.databinding.GameFragmentBinding;
import com.quavavel.ob2s2.global.AppCache;
import com.quavavel.ob2s2.global.Constant;
import com.quavavel.ob2s2.ui.game.GameMainActivity;
import com.quavavel.ob2s2.ui.game.GameSearchActivity;
import com.quavavel.ob2s2.util.H5GameUtil;
import com.quavavel.ob2s2.view.PlayerBaseFragment;
import com.quavavel.ob2s2.view.adapter.BaseItemOnClickListener;
import com.quavavel.ob2s2.view.adapter.GoodsListAdapter;
import com.quavavel.ob2s2.view.adapter.GoodsTypeAdapter;
import com.example.obs.applibrary.http.Status;
import com.example.obs.applibrary.http.WebResponse;
import com.example.obs.applibrary.use.UserInfoManager;
import com.example.obs.applibrary.util.ResourceUtils;
import com.example.obs.applibrary.view.ActivityManager;
import com.example.obs.applibrary.view.eyes.Eyes;

import java.util.ArrayList;
import java.util.List;

/**
 * Left list shows categories, right list shows that category's game sections.
 */
public class IndexGameFragment extends PlayerBaseFragment {

    private GameIndexViewModel mViewModel;
    private GameFragmentBinding binding;
    /**
     * Incremented on each successful category load.
     */
    private int mRefreshCount=0;
    private String userName;
    /**
     * Set to the category auto-selected on the first successful load.
     */
    private GoodsTypeListDto mFirstGoodsTypeListDto;

    private GoodsTypeAdapter goodsTypeAdapter;
    private GoodsListAdapter goodsListAdapter;

    /**
     * Sections for the current category, filled by downLoadJson or loadGamesById and read by
     * getReadLottery; each fill clears it first, so sections from an earlier category do not
     * linger.
     */
    private List<GoodsListAdapter.GoodsListModel> mListModels=new ArrayList<>();
    @Override
    public void changeBar() {
        Eyes.setBarTextColorBlack(getActivity());
    }
    public static IndexGameFragment newInstance() {
        return new IndexGameFragment();
    }
    /**
     * Uses whichever activity ActivityManager reports as current rather than this fragment's own
     * host.
     */
    public void loginGame(String userName, String gameType, String gameCode, String  gameId){

        H5GameUtil.login(  userName,   gameType,   gameCode,   gameId,   ActivityManager.getCurrentActivity());
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding= DataBindingUtil.inflate(inflater,R.layout.game_fragment,container,false);
        return binding.getRoot();
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mViewModel = ViewModelProviders.of(this).get(GameIndexViewModel.class);
        // The flag is consumed here: only the first creation after it is set to 2 shows the back
        // button, and it is reset to 0 so later creations hide it.
        if (Constant.IndexPosition==2) {
            Constant.IndexPosition=0;
            binding.back.setVisibility(View.VISIBLE);
        } else {
            binding.back.setVisibility(View.GONE);
        }
        // initView must run first, because the observers registered by subData and
        // getGoodsTypeSelect call into the adapters it creates.
        changeBar();
        initView();
        subData();
        getGoodsTypeSelect();
    }



    private void getGoodsTypeSelect() {
        mViewModel.getGoodsTypeSelect().observe(this, new Observer<GoodsTypeListDto>() {
            @Override
            public void onChanged(GoodsTypeListDto rowsBean) {
                // The highlight is updated even for null, so clearing the selection also clears
                // the highlighted row.
                goodsTypeAdapter.setSelect(rowsBean);
                goodsTypeAdapter.notifyDataSetChanged();
                if (rowsBean==null) return;


                // A new observer is added for each selection change, owned by the fragment itself
                // rather than its view.
                mViewModel.loadGoodJsonInfo(rowsBean.getId()).observe(IndexGameFragment.this, new Observer<WebResponse<LoadGoodJsonInfoDto>>() {
                    @Override
                    public void onChanged(WebResponse<LoadGoodJsonInfoDto> response) {
                        // The loading toast stays up until a non-loading status arrives, which
                        // cancels it on both success and failure.
                        if (response.getStatus()== Status.LOADING){
                            showLoadToast(ResourceUtils.getInstance().getString(R.string.format_loading_1));
                            return;
                        }
                        cancelLoadToast();
                        if (response.getStatus()==Status.SUCCESS){
                            LoadGoodJsonInfoDto loadGoodJsonInfoDto=response.getBody();
                            // The category id is passed along so later callbacks can check that
                            // the result still belongs to the selection.
                            downLoadJson(loadGoodJsonInfoDto,rowsBean.getId());

                        } else {
                            showToast(response.getMessage());
                        }
                    }
                });

            }
        });
    }

    /**
     * Needs both U and V from the info response. If either is empty, for example U is "", the
     * sections are cleared and only the history section, or nothing, is shown.
     */
    private void downLoadJson(LoadGoodJsonInfoDto loadGoodJsonInfoDto,String id  ) {
        if (TextUtils.isEmpty(loadGoodJsonInfoDto.getU())||
                TextUtils.isEmpty(loadGoodJsonInfoDto.getV())){
            mListModels.clear();
            getReadLottery();
            return;
        }
        // Bound to the view, so this observer is removed when the view is destroyed.
        AppCache.loadGame(loadGoodJsonInfoDto.getU(),id,loadGoodJsonInfoDto.getV()).observe(getViewLifecycleOwner(), new Observer<List<LoadGoodListByGroupIdDto>>() {
            @Override
            public void onChanged(List<LoadGoodListByGroupIdDto> rowsBeans) {
                // The games of a category the user has since left are dropped.
                if (!TextUtils.equals(id, mViewModel.getGoodsTypeSelect().getValue().getId())) return;
                // A null list from AppCache means no cached content, so the sections are fetched
                // from the network instead.
                if (rowsBeans != null) {

                    mListModels.clear();
                    for (int i =0 ; i<rowsBeans.size();i++){
                        LoadGoodListByGroupIdDto loadGoodListByGroupIdDto=rowsBeans.get(i);
                        GoodsListAdapter.GoodsListModel goodsListModel=new GoodsListAdapter.GoodsListModel();
                        goodsListModel.setTitle(loadGoodListByGroupIdDto.getModuleName());
                        goodsListModel.setList(loadGoodListByGroupIdDto.getGameSortList());
                        mListModels.add(goodsListModel);
                    }
                    getReadLottery();
                } else {
                    loadGamesById(id);
                }
            }
        });
    }
    private void loadGamesById(String id) {
        // Like the info request, this observer is owned by the fragment, not the view.
        mViewModel.loadGoodListByGroupId(id).observe(this, new Observer<WebResponse<List<LoadGoodListByGroupIdDto>>>() {
            @Override
            public void onChanged(WebResponse<List<LoadGoodListByGroupIdDto>> response) {
                if (response.getStatus()== Status.LOADING){
                    showLoadToast(ResourceUtils.getInstance().getString(R.string.format_loading_1));
                    return;
                }
                cancelLoadToast();
                if (response.getStatus()==Status.SUCCESS){
                    // The body is read as non-null on success, and each group becomes one titled
                    // section in order.
                    List<LoadGoodListByGroupIdDto> rowsBeans=response.getBody();
                    mListModels.clear();
                    for (int i =0 ; i<rowsBeans.size();i++){
                        LoadGoodListByGroupIdDto loadGoodListByGroupIdDto=rowsBeans.get(i);
                        GoodsListAdapter.GoodsListModel goodsListModel=new GoodsListAdapter.GoodsListModel();
                        goodsListModel.setTitle(loadGoodListByGroupIdDto.getModuleName());
                        goodsListModel.setList(loadGoodListByGroupIdDto.getGameSortList());
                        mListModels.add(goodsListModel);
                    }
                    getReadLottery();
                } else {
                    showToast(response.getMessage());
                }
            }
        });
    }
    /**
     * Renders mListModels into the right list. For the recommended category, a history section is
     * prepended: with 3 stored games and 2 modules, the adapter receives 3 sections, history
     * first; with no stored games it receives only the 2 modules.
     */
    private void getReadLottery() {

        String recommendedToYou=ResourceUtils.getInstance().getString(R.string.recommended_to_you);
        if ( mViewModel.getGoodsTypeSelect().getValue()!=null&&
                recommendedToYou.equals(  mViewModel.getGoodsTypeSelect().getValue().getTypeName())){
            // Observed with the view as owner, so the observer ends with this fragment's view.
            mViewModel.getReadLottery2(userName).observe(getViewLifecycleOwner(), new Observer<List<GameSortListEntity>>() {
                @Override
                public void onChanged(List<GameSortListEntity> goodsEntities) {
                    // History LiveData can emit again after the user switches category, so the
                    // check is repeated before the list is overwritten.
                    if (!(mViewModel.getGoodsTypeSelect().getValue()!=null&&
                            recommendedToYou.equals(  mViewModel.getGoodsTypeSelect().getValue().getTypeName()))) return;
                    List<GoodsListAdapter.GoodsListModel> sections =new ArrayList<>(  );
                    GoodsListAdapter.GoodsListModel goodsListModel=new GoodsListAdapter.GoodsListModel();
                    goodsListModel.setTitle(ResourceUtils.getInstance().getString( R.string.browsing_history));
                    List<LoadGoodListByGroupIdDto.GameSortListBean> listBeans=new ArrayList<>(  );
                    for (int i=0;i<goodsEntities.size();i++){
                        GameSortListEntity gameSortListEntity=goodsEntities.get(i);
                        LoadGoodListByGroupIdDto.GameSortListBean gameSortListBean=new LoadGoodListByGroupIdDto.GameSortListBean();

                        gameSortListBean.setGameId( gameSortListEntity.getGameId());
                        gameSortListBean.setShowName(gameSortListEntity.getShowName() );
                        gameSortListBean.setUrl( gameSortListEntity.getUrl());
                        gameSortListBean.setShowType( gameSortListEntity.getShowType());
                        gameSortListBean.setGameType(gameSortListEntity.getGameType() );
                        listBeans.add(gameSortListBean);
                    }
                    goodsListModel.setList( listBeans);
                    // An empty history produces no header section at all.
                    if (  listBeans.size()>0){
                        sections.add(goodsListModel);
                    }
                    sections.addAll( mListModels);
                    goodsListAdapter.setGoodsListDtoList(sections);
                    goodsListAdapter.notifyDataSetChanged();

                }
            });

        } else{
            // Outside the recommended category the shared list is handed to the adapter directly,
            // so later clears of mListModels affect the adapter's data.
            goodsListAdapter.setGoodsListDtoList(mListModels);
            goodsListAdapter.notifyDataSetChanged();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Re-renders on return to the screen, so games opened meanwhile show up in the history
        // section.
        getReadLottery();
    }
    public void refreshData(){
        // Before onActivityCreated there is no view model, so calls made that early are ignored.
        if (mViewModel ==null) return;
        mViewModel.loadGoodsTypeList();
    }
    public void subData(){
        mViewModel.loadGoodsTypeList().observe(this, new Observer<WebResponse<List<GoodsTypeListDto>>>() {
            @Override
            public void onChanged(WebResponse<List<GoodsTypeListDto>> response) {
                // Loading states are ignored here, so no toast is shown for this request.
                if (response.getStatus()==Status.LOADING) {
                    return;
                }
                if (response.getStatus()==Status.SUCCESS) {
                    mRefreshCount++;
                    List<GoodsTypeListDto> listGoodsTypeListDto=response.getBody();
                    // An existing selection is kept across reloads; only the first successful load
                    // picks a default.
                    if (mViewModel.getGoodsTypeSelect().getValue()==null) {
                        listGoodsTypeListDto=response.getBody();
                        if (listGoodsTypeListDto.size()>0){//默认选中第一个
                            mFirstGoodsTypeListDto=listGoodsTypeListDto.get(0);
                            mViewModel.setGoodsTypeSelect(listGoodsTypeListDto.get(0));
                        }

                    }
                    // The adapter gets the full list even when it is empty, which clears the left
                    // pane.
                    goodsTypeAdapter.setData(listGoodsTypeListDto);
                    goodsTypeAdapter.notifyDataSetChanged();
                } else {
                    showToast(response.getMessage());
                }

            }
        });
    }

    private void initView() {
        binding.back.setOnClickListener(v->{
                getActivity().finish();
        });
        binding.title.getRightIcoView().setOnClickListener(v->{
            // The right icon of the title bar opens the game search screen.
            toActivity(GameSearchActivity.class);
        });

        userName= UserInfoManager.getUserName(getActivity());
        goodsTypeAdapter= new GoodsTypeAdapter(getActivity());
        // Clicks only set the selection; loading happens in the selection observer.
        goodsTypeAdapter.setBaseItemOnClickListener(new BaseItemOnClickListener<GoodsTypeListDto>() {
            @Override
            public void onItemOnClick(GoodsTypeListDto rowsBean, int position) {
                mViewModel.setGoodsTypeSelect(rowsBean);

            }
        });
        LinearLayoutManager leftLinearLayoutManager=new LinearLayoutManager(getActivity());
        binding.leftRecycler.setLayoutManager(leftLinearLayoutManager);
        binding.leftRecycler.setAdapter(goodsTypeAdapter);

        LinearLayoutManager rightLinearLayoutManager=new LinearLayoutManager(getActivity());
        binding.rightRecycler.setLayoutManager(rightLinearLayoutManager);
        goodsListAdapter= new GoodsListAdapter(getActivity());
        goodsListAdapter.setBaseItemOnClickListener(new BaseItemOnClickListener<LoadGoodListByGroupIdDto.GameSortListBean>() {
            @Override
            public void onItemOnClick(LoadGoodListByGroupIdDto.GameSortListBean bean, int position) {
                // Returns early when noMoreClick2 reports true, so nothing is recorded or opened
                // for that click.
                if (noMoreClick2())return;

                // Each click is stored for the current user before navigating, so it feeds the
                // history section.
                GameSortListEntity gameSortListEntity=new GameSortListEntity();
                gameSortListEntity.setUserName(  UserInfoManager.getUserName(getActivity()));
                gameSortListEntity.setGameId( bean.getGameId());
                gameSortListEntity.setShowName(bean.getShowName() );
                gameSortListEntity.setUrl(bean.getUrl() );
                gameSortListEntity.setShowType(bean.getShowType() );
                gameSortListEntity.setGameType( bean.getGameType());
                mViewModel.saveReadLottery2(gameSortListEntity);

                // Game type "0" opens the in-app game screen; any other type goes through the H5
                // login with the bean's type name as the game code.
                if ("0".equals(bean.getGameType())){
                    Bundle bundle=new Bundle();
                    // A null game id falls back to a fixed GoodsId value.
                    if (bean.getGameId()==null){
                        bundle.putString("GoodsId", "180204113800013");
                    } else {
                        bundle.putString("GoodsId", bean.getGameId());
                    }

                    bundle.putInt("showType", bean.getShowType());
                    toActivity(GameMainActivity.class,bundle);
                } else {
                    // An empty user name is passed, and the id is turned into a string by
                    // concatenation, so a null id becomes "null".
                    loginGame("",bean.getGameType(),bean.getTypeName(),""+bean.getGameId());
                }
            }
        });
        binding.rightRecycler.setAdapter(goodsListAdapter);

    }


}
