/*
 * Lets the user pick a language and returns the choice to the caller. The caller's
 * "supportLanguage" bitmask decides which language rows are shown. Each row, and the navigation
 * bar, routes clicks to onViewClicked. That method maps the clicked view to a number from 1 to 5,
 * returns it as "targetLanguage" with RESULT_OK (any other view cancels), and closes the screen.
 */
package com.alvalix.smart.activity.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.databinding.ActivitySelectLanguageBinding;
import com.alvalix.smart.view.NavigationBar;

/**
 * 语言选择
 */
public class SelectLanguageActivity extends BaseActivity {
    NavigationBar navigationBar;
    TextView tvLanguageTypeZh;
    TextView tvLanguageTypeZhTw;
    TextView tvLanguageTypeEn;
    TextView tvLanguageTypeVn;
    TextView tvLanguageTypeThai;
    /**
     * Bitmask from the "supportLanguage" extra: bit i controls the row with index i, ordered Zh,
     * ZhTw, En, Vn, Thai.
     */
    private int supportLanguage;

    private void getContentView() {
        ActivitySelectLanguageBinding activitySelectLanguageBinding = ActivitySelectLanguageBinding.inflate(getLayoutInflater());
        navigationBar = activitySelectLanguageBinding.navigationBar2;
        tvLanguageTypeZh = activitySelectLanguageBinding.tvLanguageType1;
        tvLanguageTypeZhTw = activitySelectLanguageBinding.tvLanguageType2;
        tvLanguageTypeEn = activitySelectLanguageBinding.tvLanguageType3;
        tvLanguageTypeVn = activitySelectLanguageBinding.tvLanguageType4;
        tvLanguageTypeThai = activitySelectLanguageBinding.tvLanguageType5;

        // The navigation bar shares the click handler; since its id matches no case, clicking it
        // cancels the selection.
        activitySelectLanguageBinding.navigationBar2.setOnClickListener(view -> onViewClicked(view));
        activitySelectLanguageBinding.tvLanguageType1.setOnClickListener(view -> onViewClicked(view));
        activitySelectLanguageBinding.tvLanguageType2.setOnClickListener(view -> onViewClicked(view));
        activitySelectLanguageBinding.tvLanguageType3.setOnClickListener(view -> onViewClicked(view));
        activitySelectLanguageBinding.tvLanguageType4.setOnClickListener(view -> onViewClicked(view));
        activitySelectLanguageBinding.tvLanguageType5.setOnClickListener(view -> onViewClicked(view));
        setContentView(activitySelectLanguageBinding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getContentView();
        navigationBar.setCenterText(getString(R.string.select_languages));
        supportLanguage = getIntent().getIntExtra("supportLanguage", 0);
        //控制界面显示
        if (supportLanguage == 0) {
            tvLanguageTypeZh.setVisibility(View.VISIBLE);
            tvLanguageTypeZhTw.setVisibility(View.GONE);
            tvLanguageTypeEn.setVisibility(View.VISIBLE);
            tvLanguageTypeVn.setVisibility(View.GONE);
            tvLanguageTypeThai.setVisibility(View.GONE);
        } else {
            // Bits 0 to 4 are each tested once, e.g. 5 (binary 101) keeps Zh and En visible and
            // hides ZhTw, Vn and Thai.
            for (int i = 0; i < 5; i++) {
                if ((supportLanguage >> i & 1) == 1) {
                    switch (i) {
                        case 0:
                            tvLanguageTypeZh.setVisibility(View.VISIBLE);
                            break;
                        case 1:
                            tvLanguageTypeZhTw.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            tvLanguageTypeEn.setVisibility(View.VISIBLE);
                            break;
                        case 3:
                           tvLanguageTypeVn.setVisibility(View.VISIBLE);
                            break;
                    }
                } else {
                    switch (i) {
                        case 0:
                            tvLanguageTypeZh.setVisibility(View.GONE);
                            break;
                        case 1:
                            tvLanguageTypeZhTw.setVisibility(View.GONE);
                            break;
                        case 2:
                            tvLanguageTypeEn.setVisibility(View.GONE);
                            break;
                        case 3:
                            tvLanguageTypeVn.setVisibility(View.GONE);
                            break;
                        case 4:
                            tvLanguageTypeThai.setVisibility(View.GONE);
                            break;
                    }
                }
            }
        }
    }


    public void onViewClicked(View view) {
        // Stays 0 for any view outside the five language rows.
        int languageType = 0;
        switch (view.getId()) {
            case R.id.tv_language_type1:
                languageType = 1;
                break;
            case R.id.tv_language_type2:
                languageType = 2;
                break;
            case R.id.tv_language_type3:
                languageType = 3;
                break;
            case R.id.tv_language_type4:
                languageType = 4;
                break;
            case R.id.tv_language_type5:
                languageType = 5;
                break;
        }
        // The result is RESULT_OK for a language row, otherwise RESULT_CANCELED, and the screen
        // closes right after it is set.
        Intent data = new Intent();
        data.putExtra("targetLanguage", languageType);
        setResult(languageType == 0 ? RESULT_CANCELED : RESULT_OK, data);
        onBackPressed();
    }


}
