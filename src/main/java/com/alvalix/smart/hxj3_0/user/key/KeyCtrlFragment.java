/*
 * Fragment that only inflates the key_ctrl_fragment layout and adds no behaviour of its own;
 * newInstance passes no arguments, so there is no state to restore.
 */
package com.alvalix.smart.hxj3_0.user.key;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.alvalix.smart.R;

public class KeyCtrlFragment extends Fragment {
    public static KeyCtrlFragment newInstance() {
        return new KeyCtrlFragment();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.key_ctrl_fragment, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }


}
