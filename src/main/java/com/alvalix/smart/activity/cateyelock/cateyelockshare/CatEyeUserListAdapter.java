/*
 * Binds each CatEyeLockUserCell to a row that shows its title, role tag and account, plus an
 * avatar. A non-empty imgUrl is loaded with Glide, cached on disk, shown with the cell's icon as
 * placeholder and cut into a circle. Without a URL, the local icon resource is set instead, unless
 * iconSrcId is -1.
 */
package com.alvalix.smart.activity.cateyelock.cateyelockshare;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvalix.smart.R;
import com.alvalix.smart.view.GlideCircleTransform;

import java.util.List;

public class CatEyeUserListAdapter extends BaseQuickAdapter<CatEyeLockUserCell, BaseViewHolder> {
    public CatEyeUserListAdapter(List data) {
        super(R.layout.cell_view_cateyelock_user_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CatEyeLockUserCell item) {
        helper.setText(R.id.tv_title, item.title);
        helper.setText(R.id.tv_tag, item.tag);
        helper.setText(R.id.tv_account, item.account);
        ImageView imgUrlView = helper.getView(R.id.img_icon);
        if (!TextUtils.isEmpty(item.imgUrl)) {
            // The old image is cleared first so that a recycled row does not show the previous
            // user's avatar while the new one loads.
            imgUrlView.setImageDrawable(null);
            Glide.with(mContext).load(item.imgUrl).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(item
                    .iconSrcId).centerCrop().transform(new BitmapTransformation[]{new FitCenter(mContext), new
                    GlideCircleTransform(mContext)}).into(imgUrlView);
        } else if (item.iconSrcId != -1) {
            // With no URL, the local icon is shown. A cell whose iconSrcId is -1 leaves the image
            // view as it was.
            imgUrlView.setVisibility(View.VISIBLE);
            Glide.clear(imgUrlView);
            imgUrlView.setImageResource(item.iconSrcId);
        }
    }
}
