/*
 * Empty-state panel with an image, a title and an optional tip. The two-argument constructor
 * inflates it and fills it from XML attributes, and setters change it afterwards.
 */
package com.alvalix.smart.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvalix.smart.R;

/**
 * 空页面的自定义View
 *
 */
public class CommonEmptyListView extends LinearLayout {

    private ImageView empty_iv;
    private TextView empty_tv;
    private TextView emptyTip_tv;
    public CommonEmptyListView(Context context, AttributeSet attrs , int defStyleAttr) {
        super(context, attrs,defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.common_empty_list_view, this,true);
        empty_iv = findViewById(R.id.empty_iv);
        empty_tv = findViewById(R.id.empty_tv);
        emptyTip_tv = findViewById(R.id.emptyTip_tv);
    }

    public CommonEmptyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaching to this places the layout's children directly under this LinearLayout, where
        // the findViewById calls find them.
        LayoutInflater.from(context).inflate(R.layout.common_empty_list_view, this,true);
        empty_iv = findViewById(R.id.empty_iv);
        empty_tv = findViewById(R.id.empty_tv);
        emptyTip_tv = findViewById(R.id.emptyTip_tv);
        // 获取自定义View的属性
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonEmptyListView);
        // Indices are positions in R.styleable.CommonEmptyListView, 0 the image, 2 the title and 1
        // the tip, so they must change along with that array.
        Drawable image = mTypedArray.getDrawable(0);
        String emptyText = mTypedArray.getString(2);
        String emptyTipText = mTypedArray.getString(1);
        empty_iv.setImageDrawable(image);
        empty_tv.setText(emptyText);
        // A missing or empty tip attribute leaves whatever text the layout already holds.
        if (emptyTipText!=null&&emptyTipText.length()>0){
            emptyTip_tv.setText(emptyTipText);
        }

        //释放资源，避免再次利用是还出现之前的保留属性
        mTypedArray.recycle();
    }

    public void setEmptyTipGone(){
        emptyTip_tv.setVisibility(View.GONE);
    }

    public void setImageDrawable(Drawable drawable){
        empty_iv.setImageDrawable(drawable);
    }

    public void setTitleText(String title){
        empty_tv.setText(title);
    }

    public void setSubtitleText(String subTitle){
        // Null or empty input is ignored, so this cannot blank the tip; setEmptyTipGone hides it
        // instead.
        if (subTitle!=null&&subTitle.length()>0){
            emptyTip_tv.setText(subTitle);
        }
    }
}
