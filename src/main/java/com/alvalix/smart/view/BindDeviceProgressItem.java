/*
 * Renders one row of a pairing progress list: a title, a bracketed subtitle and either a spinner,
 * a result icon or neither. Each of the four setters stores one field and then calls
 * invalidateTextPaintAndMeasurements, which re-applies the whole state to the inflated child
 * views. Setters can therefore be called in any order, and the last values win.
 */
package com.alvalix.smart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alvalix.smart.R;

/**
 * 设备配网、绑定版本设备的进度指示条
 *
 */
public class BindDeviceProgressItem extends LinearLayout {

    /**
     * Values for setProgressDone; they only take effect while setProgressIng(true) is in force.
     */
    public static final int SUCCESS = 0;
    public static final int FAIL = 1;
    public static final int LOADING = 2;

    private float mSubTextDimension = 16; //默认字体大小
    private float mTextDimension = 16;
    private String contentString = "";
    private String subString = "";
    /**
     * Starts as LOADING, so turning isProgressIng on before any setProgressDone call shows the
     * spinner.
     */
    private int isProgressDone = LOADING;
    private boolean isProgressIng = false;

    private ProgressBar bindItemProgress;
    private ImageView bindItemImg;
    private TextView bindItemText;
    private TextView bindItemSubText;

    public BindDeviceProgressItem(Context context) {
        super(context);
        init(context, null, 0);
    }

    public BindDeviceProgressItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public BindDeviceProgressItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {

        LayoutInflater inflater = LayoutInflater.from(context);
        // With a non-null root the layout is attached under this LinearLayout and the returned
        // view is this, so the lookups below search the new children.
        View view =  inflater.inflate(R.layout.bind_device_item_progress, this);

        bindItemImg = view.findViewById(R.id.bind_item_img);
        bindItemProgress = view.findViewById(R.id.bind_item_progress);
        bindItemText = view.findViewById(R.id.bind_item_text);
        bindItemSubText = view.findViewById(R.id.bind_item_sub_text);

        invalidateTextPaintAndMeasurements();
    }

    /**
     * 根据状态切换控件显示
     */
    private void invalidateTextPaintAndMeasurements() {

        bindItemText.setText(contentString);
        bindItemSubText.setText(subString);

        // While not in progress, spinner and icon stay hidden whatever isProgressDone holds. In
        // progress, a value other than the three constants matches no case, so only the texts
        // refresh and the views keep their previous visibility and colour.
        if(isProgressIng){
            switch (isProgressDone){
                case SUCCESS:
                    bindItemProgress.setVisibility(GONE);
                    bindItemImg.setVisibility(VISIBLE);
                    bindItemImg.setImageResource(R.drawable.complete_icon);
                    // Success and failure share the dark text colour and differ only in icon;
                    // loading and the idle state use gray_1.
                    bindItemText.setTextColor(getResources().getColor(R.color.black_333333));
                    break;
                case FAIL:
                    bindItemProgress.setVisibility(GONE);
                    bindItemImg.setVisibility(VISIBLE);
                    bindItemImg.setImageResource(R.drawable.error_icon);
                    bindItemText.setTextColor(getResources().getColor(R.color.black_333333));
                    break;
                case LOADING:
                    bindItemProgress.setVisibility(VISIBLE);
                    bindItemImg.setVisibility(GONE);
                    bindItemText.setTextColor(getResources().getColor(R.color.gray_1));
                    break;
            }
        }else{
            bindItemProgress.setVisibility(GONE);
            bindItemImg.setVisibility(GONE);
            bindItemText.setTextColor(getResources().getColor(R.color.gray_1));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

    }

    public void setContentString(String contentString){
        this.contentString = contentString;
        invalidateTextPaintAndMeasurements();
    }

    public void setSubString(String subString){
        // The brackets are added here, so callers pass bare text: "abc" shows as "(abc)", and null
        // becomes "(null)" through string concatenation.
        this.subString = "(" + subString + ")";
        invalidateTextPaintAndMeasurements();
    }

    public void setProgressDone(int isProgressDone){
        this.isProgressDone = isProgressDone;
        invalidateTextPaintAndMeasurements();
    }

    public void setProgressIng(boolean isProgressIng){
        this.isProgressIng = isProgressIng;
        invalidateTextPaintAndMeasurements();
    }

}
