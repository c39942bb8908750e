/*
 * Shows the waiting screen while a lock key is being added. After the view is built,
 * onActivityCreated looks up the title, the tip texts and the image, then calls initPrepareAddUI
 * to draw the first state for the key type read from the arguments. The host later passes each
 * AddLockKeyResult to initPrepareAddUIx, which redraws the same views. For the fingerprint branch
 * it picks one of nine progress images and a voice prompt from the ratio of reads done to reads
 * needed. The prompt player is kept in a field so onPause can stop it, and the host activity must
 * implement OnListFragmentInteractionListener or attaching fails.
 */
package com.alvalix.smart.hxj3_0.user.key;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.example.hxjblinklibrary.blinkble.entity.reslut.AddLockKeyResult;
import com.alvalix.smart.R;
import com.alvalix.smart.util.AlarmUtils;
import com.alvalix.smart.util.Logx;
import com.alvalix.smart.view.NavigationBar;

import io.reactivex.disposables.Disposable;

/**
 * 添加钥匙过程中的界面，其中指纹是有进度的
 */
public class KeyAddingFragment extends Fragment {

    private static final String TAG = "KeyAddingFragment";
    private static final String ARG_LOCK_ID = "lock-id";
    private int keyAddMenuType;
    private static final String ARG_MAC = "mac";
    private static final String ARG_KEYTYPE = "key_type";

    private long mLockId;
    private int mKeyType;
    private String mac;
    private ImageView contentImg;

    private TextView tv1, tv2;
    private View rootView;
    private NavigationBar navigationBar;
    private Context mContext;
    private OnListFragmentInteractionListener mListener;

    private Disposable mdDisposable;
    private MediaPlayer ringtone;

    /**
     * Packs the lock id, key type and mac into the arguments bundle so they survive re-creation by
     * the fragment manager; onCreate reads them back.
     */
    public static KeyAddingFragment newInstance(long loockId, int keyType, String mac) {
        KeyAddingFragment fragment = new KeyAddingFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_LOCK_ID, loockId);
        args.putInt(ARG_KEYTYPE, keyType);
        args.putString(ARG_MAC, mac);
        fragment.setArguments(args);
        return fragment;

    }

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public KeyAddingFragment() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults, so mKeyType stays 0, no switch branch
        // in the UI methods matches, and the layout stays as inflated.
        if (getArguments() != null) {
            mLockId = getArguments().getLong(ARG_LOCK_ID);
            mKeyType = getArguments().getInt(ARG_KEYTYPE);
            mac = getArguments().getString(ARG_MAC);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // Fails at once with a RuntimeException when the host activity does not implement the
        // listener interface, instead of failing later on a null listener.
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
        // Drops the host references so the detached fragment no longer holds the activity.
        mListener = null;
        mContext = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.key_adding_fragment, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The views are looked up here, after onCreateView has stored rootView, and they must be
        // set before initPrepareAddUI or initPrepareAddUIx touch them.
        tv1 = rootView.findViewById(R.id.title_tv_1);
        tv2 = rootView.findViewById(R.id.title_tv_2);
        contentImg = rootView.findViewById(R.id.content_img);
        navigationBar = rootView.findViewById(R.id.navigationBar_2);
        initPrepareAddUI();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The subscription is released only if one has been set.
        if (mdDisposable != null)
            mdDisposable.dispose();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any prompt started by initPrepareAddUIx when the screen leaves the foreground.
        AlarmUtils.stopAlarm(ringtone, true);
    }

    //拿到结果第二次刷新界面
    public void initPrepareAddUIx(AddLockKeyResult result, boolean isNumberSystemBle) {
        // read is the number of reads the lock reports as done and all is the number it needs. An
        // all whose low byte is 255 is treated as having no fixed total, so all becomes read + 1:
        // read 3 gives 3/4, and the tip text later shows only "(3)".
        int read = result.getAuthorTimes();
        int all = result.getAuthorNum();
        if ((all & 0xFF) == 255) {
            all = read + 1;
        }
        switch (mKeyType) {
            case 4:
                navigationBar.setCenterText(getString(R.string.add_key_card_title2));
                tv1.setText(getString(R.string.add_keyadding_tips3));
                tv2.setText(getString(R.string.add_keyadding_tips4));
                Glide.with(getContext()).load(R.drawable.add_card_image2).into(contentImg);
                // The card start prompt plays only when isNumberSystemBle is false; the text and
                // image change either way.
                if (!isNumberSystemBle) {
                    ringtone = AlarmUtils.startAlarm(R.raw.card_swipe_start, true);
                }
                break;
            case 1:
                navigationBar.setCenterText(getString(R.string.add_key_finger_title2));
                // Tests the raw authorNum again, because all may already have been replaced by
                // read + 1 above.
                if ((result.getAuthorNum() & 0xFF) == 255) {
                    tv1.setText(getString(R.string.add_keyadding_tips1, "(" + (read) + ")"));
                } else {
                    tv1.setText(getString(R.string.add_keyadding_tips1, "(" + (read) + "/" + all + ")"));
                }
                tv2.setText(getString(R.string.add_keyadding_tips2));
                float sei;
                // A total of 0 is treated as no progress, so the first image and the start prompt
                // are used instead of dividing 0 by 0.
                if (all != 0) {
                    sei = (float) read / (float) all;
                    Logx.d(read + "/" + all + "==" + sei);
                } else { //0/0
                    sei = 0f;
                }
                // The ratio is scaled to 0..8 and rounded to pick the image. For read 2 of 6,
                // 0.333 * 8 = 2.67 rounds to 3, giving finger_03 and the press-again prompt. For
                // read 6 of 6 the result is 8, which shows the full image with no prompt.
                switch (Math.round(sei * 8)) {
                    case 0:
                        ringtone = AlarmUtils.startAlarm(R.raw.finger_press_start, true);
                        Glide.with(getContext()).load(R.drawable.finger_00).into(contentImg);
                        break;
                    case 1:
                        ringtone = AlarmUtils.startAlarm(R.raw.finger_press_again, true);
                        Glide.with(getContext()).load(R.drawable.finger_01).into(contentImg);
                        break;
                    case 2:
                        ringtone = AlarmUtils.startAlarm(R.raw.finger_press_again, true);
                        Glide.with(getContext()).load(R.drawable.finger_02).into(contentImg);
                        break;
                    case 3:
                        ringtone = AlarmUtils.startAlarm(R.raw.finger_press_again, true);
                        Glide.with(getContext()).load(R.drawable.finger_03).into(contentImg);
                        break;
                    case 4:
                        ringtone = AlarmUtils.startAlarm(R.raw.finger_press_again, true);
                        Glide.with(getContext()).load(R.drawable.finger_04).into(contentImg);
                        break;
                    case 5:
                        ringtone = AlarmUtils.startAlarm(R.raw.finger_press_again, true);
                        Glide.with(getContext()).load(R.drawable.finger_05).into(contentImg);
                        break;
                    case 6:
                        ringtone = AlarmUtils.startAlarm(R.raw.finger_press_again, true);
                        Glide.with(getContext()).load(R.drawable.finger_06).into(contentImg);
                        break;
                    case 7:
                        ringtone = AlarmUtils.startAlarm(R.raw.finger_press_again, true);
                        Glide.with(getContext()).load(R.drawable.finger_07).into(contentImg);
                        break;
                    case 8:
                        Glide.with(getContext()).load(R.drawable.finger_08).into(contentImg);
                        break;
                    // Values outside 0..8, such as read above all (7 of 6 gives 9), show the full
                    // image but still play the press-again prompt.
                    default:
                        ringtone = AlarmUtils.startAlarm(R.raw.finger_press_again, true);
                        Glide.with(getContext()).load(R.drawable.finger_08).into(contentImg);
                        break;
                }
                break;
            // The remote branch changes the text and image but starts no prompt; key types not
            // listed leave the views unchanged.
            case 8:
                navigationBar.setCenterText(getString(R.string.add_key_remote_title2));
                tv1.setText(getString(R.string.add_keyadding_tips6));
                tv2.setText(getString(R.string.add_keyadding_tips5));
                Glide.with(getContext()).load(R.drawable.add_remote_control_image2).into(contentImg);
                break;
        }
    }

    //第一次刷新UI
    public void initPrepareAddUI() {
        // Draws the state before any result arrives. The fingerprint branch passes an empty count
        // to the tip text and shows the empty progress image, and no prompt plays here.
        switch (mKeyType) {
            case 4:
                navigationBar.setCenterText(getString(R.string.add_key_card_title2));
                tv1.setText(getString(R.string.add_keyadding_tips3));
                tv2.setText(getString(R.string.add_keyadding_tips4));
                Glide.with(getContext()).load(R.drawable.add_card_image2).into(contentImg);
                break;
            case 1:
                navigationBar.setCenterText(getString(R.string.add_key_finger_title2));
                tv1.setText(getString(R.string.add_keyadding_tips1, ""));
                tv2.setText(getString(R.string.add_keyadding_tips2));
                Glide.with(getContext()).load(R.drawable.finger_00).into(contentImg);
                break;
            case 8:
                navigationBar.setCenterText(getString(R.string.add_key_remote_title2));
                tv1.setText(getString(R.string.add_keyadding_tips6));
                tv2.setText(getString(R.string.add_keyadding_tips5));
                Glide.with(getContext()).load(R.drawable.add_remote_control_image2).into(contentImg);
                break;
        }
    }

    private void checkResultToReturn() {
    }

    /**
     * Callbacks the host activity must provide; onAttach enforces this.
     */
    public interface OnListFragmentInteractionListener {
        void onLockKeyIdReturn(int lockKeyId);

        void onChangePosition(int i, boolean isNumberSystemBle);
    }
}
