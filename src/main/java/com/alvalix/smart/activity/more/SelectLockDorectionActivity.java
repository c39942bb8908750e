/*
 * Asks the user for a lock's opening direction through two choices and sends the pick back to the
 * calling screen. A click on either row puts "targetDirection" into the result, sets RESULT_OK and
 * closes. Leaving any other way returns no data.
 */
package com.alvalix.smart.activity.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.databinding.ActivitySelectDirectionBinding;
import com.alvalix.smart.view.NavigationBar;

/**
 * 门锁方向选择
 */
public class SelectLockDorectionActivity extends BaseActivity {
    NavigationBar navigationBar;
    TextView tvOpenType1;
    TextView tvOpenType2;

    private void getContentView() {
        ActivitySelectDirectionBinding activitySelectDirectionBinding = ActivitySelectDirectionBinding.inflate(getLayoutInflater());
        navigationBar = activitySelectDirectionBinding.navigationBar2;
        tvOpenType1 = activitySelectDirectionBinding.tvOpenType1;
        tvOpenType2 = activitySelectDirectionBinding.tvOpenType2;
        activitySelectDirectionBinding.tvOpenType1.setOnClickListener(view -> onViewClicked(view));
        activitySelectDirectionBinding.tvOpenType2.setOnClickListener(view -> onViewClicked(view));
        setContentView(activitySelectDirectionBinding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getContentView();
        navigationBar.setCenterText(getString(R.string.select_direction));
    }


    /**
     * Row one yields direction 0 and row two yields 1; only these two rows have listeners, so
     * every click here produces a result.
     */
    public void onViewClicked(View view) {
        Intent data = new Intent();
        switch (view.getId()) {
            case R.id.tv_open_type1:
                // setResult must run before onBackPressed so the result is attached when this
                // activity finishes.
                data.putExtra("targetDirection", 0);
                setResult(RESULT_OK, data);//将跳转的结果传回去
                onBackPressed();
                break;
            case R.id.tv_open_type2:
                data.putExtra("targetDirection", 1);
                setResult(RESULT_OK, data);//将跳转的结果传回去
                onBackPressed();
                break;
        }
    }


}
