/*
 * Used by the banner library to build and fill each page: initView finds the image view once per
 * page, and updateUI loads the entry's image url into it through GlideUtils.
 */
package com.quavavel.ob2s2.view;

import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.quavavel.ob2s2.util.GlideUtils;
import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.data.db.entity.HomeInfoEntity;

/**
 * One page of the home banner: R.id.ivPost shows the entry's image.
 */
public class UrlImageHolderView extends Holder<HomeInfoEntity.TurnListBean> {

    private ImageView imageView;

    public UrlImageHolderView(View itemView) {
        super(itemView);
    }

    @Override
    protected void initView(View itemView) {
        // initView runs before updateUI, so imageView is set before any image is loaded.
        imageView = itemView.findViewById(R.id.ivPost);
    }

    @Override
    public void updateUI(HomeInfoEntity.TurnListBean data) {
        // getImgs is treated as a single image url.
        GlideUtils.load(data.getImgs(), imageView);
    }
}
