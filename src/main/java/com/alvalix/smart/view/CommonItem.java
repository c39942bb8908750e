/*
 * Settings-style row with a left title, an optional left subtitle, a right value and an arrow. The
 * constructor fills it from XML attributes, and setters update the right text and the arrow
 * afterwards.
 */
package com.alvalix.smart.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvalix.smart.R;

/**
 * 自定义View 统一的Item  封装了跳转按钮
 *
 */
public class CommonItem extends LinearLayout {
    private ImageView arrow_iv;
    private TextView left_tv;
    private TextView left_sub_tv ;
    private TextView right_tv ;

    private Drawable leftDrawable;
    public CommonItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.common_item, this,true);
        left_tv = findViewById(R.id.left_tv);
        left_sub_tv = findViewById(R.id.left_sub_tv);
        right_tv = findViewById(R.id.right_tv);
        arrow_iv = findViewById(R.id.arrow);
        // 获取自定义View的属性
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonItem);

        // Positions in R.styleable.CommonItem: 3 is the title, 2 the subtitle, 4 the right text, 1
        // the arrow flag and 0 the left drawable, and they must follow that array.
        String leftText= mTypedArray.getString(3);
        String leftSubText= mTypedArray.getString(2);
        String rightText = mTypedArray.getString(4);
        // The arrow shows unless the attribute is explicitly false.
        boolean arrowVisible = mTypedArray.getBoolean(1,true);
        leftDrawable = mTypedArray.getDrawable(0);

        left_tv.setText(leftText);

        // A null or empty subtitle removes its view from the layout rather than leaving a blank
        // line.
        if (TextUtils.isEmpty(leftSubText)){
            left_sub_tv.setVisibility(View.GONE);
        }else{
            left_sub_tv.setVisibility(View.VISIBLE);
            left_sub_tv.setText(leftSubText);
        }

        right_tv.setText(rightText);
        if (arrowVisible){
            arrow_iv.setVisibility(View.VISIBLE);
        }else{
            arrow_iv.setVisibility(View.GONE);
        }

        //释放资源，避免再次利用是还出现之前的保留属性
        mTypedArray.recycle();
    }

    public void setRightText(String rightText){
        right_tv.setText(rightText);
    }
    public void setRightText(Spanned spanned){
        right_tv.setText(spanned);
    }

    public void setRightText(int resid){
        right_tv.setText(resid);
    }

    /**
     * setCompoundDrawables uses the drawable's existing bounds, so callers must call setBounds
     * first or nothing visible is drawn; the top, right and bottom slots are cleared.
     */
    public void setRightTextDrawableLeft(Drawable drawable){
        right_tv.setCompoundDrawables(drawable,null,null,null);
    }

    public TextView getRightTextView(){
        return right_tv;
    }

    public void setArrowGone(){
        arrow_iv.setVisibility(View.GONE);
    }

    public void setArrowVisible(){
        arrow_iv.setVisibility(View.VISIBLE);
    }

    public void setLeftDrawable(Drawable leftDrawable){
        // Only the field changes; this call updates no child view.
        this.leftDrawable = leftDrawable;
    }

}
