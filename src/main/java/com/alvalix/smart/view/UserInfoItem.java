/*
 * Compound row view that inflates user_info_item into itself and then sets itself up once from its
 * XML attributes. The string at styleable index 1 becomes the first label, and two booleans decide
 * whether the second label and the arrow are shown. After that, callers change the labels through
 * the setters and reach the rounded image through its getter.
 */
package com.alvalix.smart.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvalix.smart.R;

public class UserInfoItem extends LinearLayout{

	private RoundAngleImageView userInfo_iv;
	private TextView first_tv;
	private TextView second_tv;
	private View arrow;
	public UserInfoItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.user_info_item, this, true);
		
		userInfo_iv = findViewById(R.id.userInfo_iv);
		first_tv = findViewById(R.id.first_tv);
		second_tv = findViewById(R.id.second_tv);
		arrow = findViewById(R.id.arrow);
		
		TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.UserInfoItem);
		first_tv.setText(mTypedArray.getString(1));
		
		// The two booleans default differently. With no attribute set, the second label is hidden
		// because index 2 defaults to false. The arrow is shown because index 0 defaults to true.
		if(mTypedArray.getBoolean(2, false)) {
			second_tv.setVisibility(View.VISIBLE);

		}else {
			second_tv.setVisibility(View.GONE);
		}
		
		if(mTypedArray.getBoolean(0, true)) {
			arrow.setVisibility(View.VISIBLE);
		}else {
			arrow.setVisibility(View.GONE);
		}
		
		mTypedArray.recycle();
	}
	
	public RoundAngleImageView getUserInfoImageView() {
		return userInfo_iv;
	}
	
	public void setFirstText(String firstText) {
		first_tv.setText(firstText);
	}
	
	public void setFirstText(int firstTextId) {
		first_tv.setText(firstTextId);
	}
	
	public void setSecondText(String secondText) {
		second_tv.setText(secondText);
	}
	
	public void setSecondText(int secondTextId) {
		second_tv.setText(secondTextId);
	}
}
