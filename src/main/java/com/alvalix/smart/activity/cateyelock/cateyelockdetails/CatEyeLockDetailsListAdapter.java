/*
 * Binds the day-sectioned log list of a cat-eye lock. Section headers show the day text. Log rows
 * show the title in its colour, the message, the coloured dot and the type icon; a row with a
 * photo URL shows the photo (Glide, the placeholder while it loads) with the video mark when the
 * log has a video, and a row counting down a remote-unlock request shows the seconds left.
 */
package com.alvalix.smart.activity.cateyelock.cateyelockdetails;

import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvalix.smart.databinding.CellViewCateyelockLogBinding;

import java.util.List;

public class CatEyeLockDetailsListAdapter extends BaseSectionQuickAdapter<CatEyeLockLogCell, BaseViewHolder> {

    public CatEyeLockDetailsListAdapter(int layoutResId, int sectionHeadResId, List<CatEyeLockLogCell> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, CatEyeLockLogCell item) {
        helper.setText(com.alvalix.smart.R.id.tv_title, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, CatEyeLockLogCell item) {
        CellViewCateyelockLogBinding binding = CellViewCateyelockLogBinding.bind(helper.itemView);
        binding.tvTitle.setText(item.title);
        binding.tvTitle.setTextColor(item.titleColorId);
        binding.tvDetails.setText(item.message);
        if (item.pointColorId != -1) {
            binding.viewPoint.setBackgroundResource(item.pointColorId);
        }
        if (item.iconImgSrcId != -1) {
            binding.imgIcon.setVisibility(View.VISIBLE);
            binding.imgIcon.setImageResource(item.iconImgSrcId);
        } else {
            binding.imgIcon.setVisibility(View.GONE);
        }

        if (item.countdownSecond > 0) {
            // 远程开锁请求倒计时中，不显示图片
            binding.tvCountdown.setVisibility(View.VISIBLE);
            binding.tvCountdown.setText(item.countdownSecond + "s");
            binding.clImg.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(item.photoImgUrl)) {
            binding.tvCountdown.setVisibility(View.GONE);
            binding.clImg.setVisibility(View.VISIBLE);
            binding.iconVideo.setVisibility(item.isVideo ? View.VISIBLE : View.GONE);
            // 先清掉旧图，避免复用的行在加载时显示上一条记录的图片
            binding.imgPhoto.setImageDrawable(null);
            if (item.photoImgPlaceholderSrcId != -1) {
                Glide.with(mContext).load(item.photoImgUrl).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(item.photoImgPlaceholderSrcId).centerCrop().into(binding.imgPhoto);
            } else {
                Glide.with(mContext).load(item.photoImgUrl).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .centerCrop().into(binding.imgPhoto);
            }
        } else {
            binding.tvCountdown.setVisibility(View.GONE);
            binding.clImg.setVisibility(View.GONE);
        }
    }
}
