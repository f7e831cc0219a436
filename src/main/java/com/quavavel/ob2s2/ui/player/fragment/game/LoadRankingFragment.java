/*
 * One ranking page: loads the ranking list for a time frame and a room and shows the user's own
 * entry with it. newInstance stores both values as arguments. onCreateView only inflates the
 * binding; onActivityCreated runs afterwards, copies the arguments into LoadRankingViewModel, sets
 * up the list and calls refresh. refresh fills the adapter from the response list and sets the
 * own-entry text and images from the oneself bean.
 */
package com.quavavel.ob2s2.ui.player.fragment.game;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.data.dto.LoadRankingDto;
import com.quavavel.ob2s2.databinding.LoadRankingFragmentBinding;
import com.quavavel.ob2s2.global.Constant;
import com.quavavel.ob2s2.view.PlayerBaseFragment;
import com.quavavel.ob2s2.view.adapter.LoadRankingAdapter;
import com.example.obs.applibrary.http.Status;
import com.example.obs.applibrary.http.WebResponse;
import com.example.obs.applibrary.util.FormatUtils;
import com.example.obs.applibrary.util.ResourceUtils;

public class LoadRankingFragment extends PlayerBaseFragment {

    private LoadRankingViewModel mViewModel;
    private LoadRankingFragmentBinding binding;
    private LoadRankingAdapter adapter;

    private void initView() {
        adapter = new LoadRankingAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Both values are read back in onActivityCreated.
     */
    public static LoadRankingFragment newInstance(String timeFrame, String roomId) {
        LoadRankingFragment f = new LoadRankingFragment();
        Bundle b = new Bundle();
        b.putString("timeFrame", timeFrame);
        b.putString("roomId", roomId);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mViewModel = ViewModelProviders.of(this).get(LoadRankingViewModel.class);
        // A missing key falls back to "0".
        mViewModel.setTimeFrame(getArguments().getString("timeFrame", "0"));
        mViewModel.setRoomId(getArguments().getString("roomId", "0"));
        // Runs here because onCreateView has already created the binding and refresh needs the
        // view model set just above.
        initView();
        refresh();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.load_ranking_fragment, container, false);
        return binding.getRoot();
    }

    public void refresh() {
        // The toast is shown before observing and stays up until the first result that is not
        // LOADING.
        showLoadToast();
        mViewModel.refresh().observe(this, new Observer<WebResponse<LoadRankingDto>>() {
            @Override
            public void onChanged(WebResponse<LoadRankingDto> response) {
                // LOADING updates are skipped so the toast is not cancelled early.
                if (response.getStatus() == Status.LOADING) {
                    return;
                }
                cancelLoadToast();
                if (response.getStatus() == Status.SUCCESS) {
                    LoadRankingDto loadRankingDto = response.getBody();
                    // Replaces the whole list with the response rows.
                    adapter.setNewData(loadRankingDto.getList());
                    // Without a oneself entry these views keep whatever an earlier refresh put in
                    // them.
                    if (loadRankingDto.getOneself() != null) {
                        LoadRankingDto.OneselfBean oneselfBean = loadRankingDto.getOneself();
                        binding.textView01.setText(oneselfBean.getN());
                        binding.textView02.setText(FormatUtils.formatMoney2(oneselfBean.getSc()));
                        // The image URL for img04 is built from getL through Constant.getVipImg,
                        // and getHi is loaded into img02 with a circle crop.
                        String url = Constant.getVipImg(oneselfBean.getL());
                        Glide.with(getContext()).load(url).into(binding.img04);

                        Glide.with(getActivity()).load(oneselfBean.getHi()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(binding.img02);

                        // getSt values 1, 2 and 3 show the fixed images photos1, photos2 and
                        // photos3 and hide the text; -1 shows the not_on_the_list text; any other
                        // value is written out as text, so 7 shows "7".
                        if (oneselfBean.getSt() == 1) {
                            binding.img01.setImageResource(R.mipmap.photos1);
                            binding.img01.setVisibility(View.VISIBLE);
                            binding.textView03.setVisibility(View.GONE);
                        } else if (oneselfBean.getSt() == 2) {
                            binding.img01.setImageResource(R.mipmap.photos2);
                            binding.img01.setVisibility(View.VISIBLE);
                            binding.textView03.setVisibility(View.GONE);
                        } else if (oneselfBean.getSt() == 3) {
                            binding.img01.setImageResource(R.mipmap.photos3);
                            binding.img01.setVisibility(View.VISIBLE);
                            binding.textView03.setVisibility(View.GONE);
                        } else if (oneselfBean.getSt() == -1) {
                            binding.img01.setVisibility(View.GONE);
                            binding.textView03.setVisibility(View.VISIBLE);
                            binding.textView03.setText(ResourceUtils.getInstance().getString(R.string.not_on_the_list));
                        } else {
                            binding.img01.setVisibility(View.GONE);
                            binding.textView03.setVisibility(View.VISIBLE);
                            // Concatenating with "" turns the number into text before it reaches
                            // setText.
                            binding.textView03.setText("" + oneselfBean.getSt());
                        }
                    }
                } else {
                    showToast(response.getMessage());
                }
                // The placeholder follows the adapter's data, so a failed refresh keeps earlier
                // rows visible.
                if (adapter.getData() == null || adapter.getData().size() < 1) {
                    binding.noDataLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.noDataLayout.setVisibility(View.GONE);
                }
            }
        });
    }

}
