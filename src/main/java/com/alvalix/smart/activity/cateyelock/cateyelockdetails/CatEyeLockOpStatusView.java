/*
 * Status card in the header of the cat-eye lock details list (view_status). updateView shows a
 * title and an optional sub title (hidden when null), and a type code that picks the title colour:
 * 1 plain record, 2 and 3 normal events, 4 an alarm, 5 the live-video entry. For types 1 to 4 the
 * last argument is a drawable id of the event icon or -1 for none. For type 5 it is the request
 * state of the live-video entry instead: 1 while a view request is under way (the card is dimmed),
 * 0 when idle, -1 for a countdown text; the live-video entry shows no icon.
 */
package com.alvalix.smart.activity.cateyelock.cateyelockdetails;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.alvalix.smart.R;
import com.alvalix.smart.databinding.ViewCateyelockOperationStatusBinding;

public class CatEyeLockOpStatusView extends FrameLayout {

    public static final int TYPE_LIVE_VIDEO = 5;
    private static final int TYPE_ALARM = 4;

    private final ViewCateyelockOperationStatusBinding binding;

    public CatEyeLockOpStatusView(Context context) {
        this(context, null);
    }

    public CatEyeLockOpStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = ViewCateyelockOperationStatusBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void updateView(String title, String subTitle, int type, int iconOrState) {
        binding.tvTitle.setText(title);
        if (subTitle == null) {
            binding.tvSubTitle.setVisibility(View.GONE);
        } else {
            binding.tvSubTitle.setVisibility(View.VISIBLE);
            binding.tvSubTitle.setText(subTitle);
        }
        int colorId;
        if (type == TYPE_ALARM) {
            colorId = R.color.red_warning;
        } else if (type == TYPE_LIVE_VIDEO) {
            colorId = R.color.main_color;
        } else {
            colorId = R.color.text_primary;
        }
        binding.tvTitle.setTextColor(ContextCompat.getColor(getContext(), colorId));

        if (type == TYPE_LIVE_VIDEO) {
            binding.imgIcon.setVisibility(View.GONE);
            setAlpha(iconOrState == 1 ? 0.5f : 1f);
        } else {
            setAlpha(1f);
            if (iconOrState == -1) {
                binding.imgIcon.setVisibility(View.GONE);
            } else {
                binding.imgIcon.setVisibility(View.VISIBLE);
                binding.imgIcon.setImageResource(iconOrState);
            }
        }
    }
}
