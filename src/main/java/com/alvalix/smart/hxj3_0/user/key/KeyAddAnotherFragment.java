/*
 * A fragment for the lock id and key type that shows the entry instructions and a picture for that
 * type. The host builds it with newInstance and must implement OnListFragmentInteractionListener.
 * Arguments are read in onCreate, views are bound in onActivityCreated, and the text and image
 * depend on the key type.
 */
package com.alvalix.smart.hxj3_0.user.key;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.alvalix.smart.R;
import com.alvalix.smart.util.Logx;

public class KeyAddAnotherFragment extends Fragment {

    private long mLockId;
    private int mKeyType;
    private ImageView contentImg;
    private Button settingBtn;
    private TextView tips1;
    private TextView tips2;
    private LinearLayout chooseUserLL;

    private OnListFragmentInteractionListener mListener;
    private Context mContext;
    private View rootView;

    public KeyAddAnotherFragment() {
    }

    /**
     * The values go into the arguments bundle, so they are restored when the system recreates the
     * fragment.
     */
    public static KeyAddAnotherFragment newInstance(long lockId, int mKeyType) {
        KeyAddAnotherFragment fragment = new KeyAddAnotherFragment();
        Bundle args = new Bundle();
        args.putLong("lock-id", lockId);
        args.putInt("key-type", mKeyType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mLockId = getArguments().getLong("lock-id");
            mKeyType = getArguments().getInt("key-type");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // Attaching to a host that doesn't implement the listener fails at once with a
        // RuntimeException.
        if (context instanceof OnListFragmentInteractionListener) {
            mListener = (OnListFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
        mContext = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.key_add_another_fragment, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Views are looked up from rootView, which onCreateView has already inflated.
        super.onActivityCreated(savedInstanceState);
        chooseUserLL = rootView.findViewById(R.id.add_lock_user_ll);
        settingBtn = rootView.findViewById(R.id.user_setting);
        tips1 = rootView.findViewById(R.id.title_tv_1);
        tips2 = rootView.findViewById(R.id.title_tv_2);
        contentImg = rootView.findViewById(R.id.content_img);
        initPrepareAddUI();
        chooseUserLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        settingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * Remote (8) and card (4) set only the first tip. Fingerprint (1) sets both tips. Any other
     * type leaves the layout's default text and image.
     */
    private void initPrepareAddUI() {
        // 准备录入的UI
        Logx.d("mKeyType" + mKeyType);
        switch (mKeyType) {
            case 8:
                tips1.setText(getString(R.string.add_key_tips4));
                Glide.with(getContext()).load(R.drawable.add_remote_control_image1).into(contentImg);
                break;
            case 4:
                tips1.setText(getString(R.string.add_key_tips3));
                Glide.with(getContext()).load(R.drawable.add_card_image1).into(contentImg);
                break;
            case 1:
                tips1.setText(getString(R.string.add_key_tips1));
                tips2.setText(getString(R.string.add_key_tips2));
                Glide.with(getContext()).load(R.drawable.fingerprint_acquisition).into(contentImg);
                break;
        }
    }

    /**
     * Lets the fragment ask its host to switch screens. In HXJKeyCtrlActivity, index 0 is the
     * setup fragment and 1 is the progress fragment.
     */
    public interface OnListFragmentInteractionListener {
        void onChangePosition(int index, boolean fromuid);
    }
}
