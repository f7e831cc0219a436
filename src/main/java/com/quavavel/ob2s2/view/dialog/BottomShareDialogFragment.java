/*
 * Shows a live-room share sheet whose options depend on the logged-in user's type, and forwards
 * each tap to a click listener supplied by the caller. onCreateView inflates the layout and calls
 * initView, which observes the stored login info with the fragment as lifecycle owner and wires
 * the four option rows. The copy-link, poster and copy-code listeners are handed to their views
 * once, inside initView, so their setters must be called before the view is created; the program
 * listener is read at click time instead. setPlanName uses binding, so it works only after
 * onCreateView.
 */
package com.quavavel.ob2s2.view.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.base.NoMoreClickListener;
import com.quavavel.ob2s2.data.AppRepository;
import com.quavavel.ob2s2.databinding.DialogLiveShareBinding;
import com.example.obs.applibrary.view.dialog.BottomDialogFragment;

/**
 * 直播间分享对话款
 *
 */
public class BottomShareDialogFragment extends BottomDialogFragment {
    public DialogLiveShareBinding binding;
    private View.OnClickListener onClickProgramListener;
    private View.OnClickListener onClickPosterListener;
    private View.OnClickListener onClickCopyLinkListener;
    private View.OnClickListener onClickCopyCodeListener;

    private void initView() {
        // The switch runs on each emission of the login info. Type "1" hides the code row, the
        // program row and the txt label and shows tvWanjiaName; types "2", "3" and "4" show the
        // code row and hide tvWanjiaName; any other value leaves visibility unchanged.
        new AppRepository().loadDbLoginInfo().observe(BottomShareDialogFragment.this, loginInfoEntity -> {
            switch (loginInfoEntity.getUt()) {
                case "1":
                    binding.llCode.setVisibility(View.INVISIBLE);
                    binding.llProgram.setVisibility(View.GONE);
                    binding.txt.setVisibility(View.INVISIBLE);
                    binding.tvWanjiaName.setVisibility(View.VISIBLE);
                    break;
                case "4":
                    binding.llCode.setVisibility(View.VISIBLE);
                    binding.tvWanjiaName.setVisibility(View.GONE);
                    break;
                case "3":
                    binding.llCode.setVisibility(View.VISIBLE);
                    binding.tvWanjiaName.setVisibility(View.GONE);
                    break;
                case "2":
                    binding.llCode.setVisibility(View.VISIBLE);
                    binding.tvWanjiaName.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        });
        // The program row goes through NoMoreClickListener; onMoreClick forwards to the program
        // listener only when one is set, and onMoreErrorClick does nothing.
        binding.llProgram.setOnClickListener(new NoMoreClickListener() {
            @Override
            protected void onMoreClick(View v) {
                if (onClickProgramListener != null) {
                    onClickProgramListener.onClick(v);
                }
            }

            @Override
            protected void onMoreErrorClick() {

            }
        });
        // These three rows take the field values as they are now, so a listener still null here
        // leaves that row without a click handler, and a setter called later does not reach the
        // row.
        binding.llCopy.setOnClickListener(onClickCopyLinkListener);
        binding.llPoster.setOnClickListener(onClickPosterListener);
        binding.llCode.setOnClickListener(onClickCopyCodeListener);
    }

    public void setPlanName(String name) {
        binding.tvPlanName.setText(name);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_live_share, container, false);
        initView();
        return binding.getRoot();
    }


    public BottomShareDialogFragment setOnClickCopyCodeListener(View.OnClickListener onClickCopyCodeListener) {
        this.onClickCopyCodeListener = onClickCopyCodeListener;
        return this;
    }

    public BottomShareDialogFragment setOnClickCopyLinkListener(View.OnClickListener onClickCopyLinkListener) {
        this.onClickCopyLinkListener = onClickCopyLinkListener;
        return this;
    }

    public BottomShareDialogFragment setOnClickPosterListener(View.OnClickListener onClickPosterListener) {
        this.onClickPosterListener = onClickPosterListener;
        return this;
    }

    public BottomShareDialogFragment setOnClickProgramListener(View.OnClickListener onClickProgramListener) {
        this.onClickProgramListener = onClickProgramListener;
        return this;
    }
}
