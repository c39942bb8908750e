/*
 * A progress dialog that shows a count, such as items done out of a total, as a bar plus two
 * numbers. It is created through newInstance, which stores a MAC string in the fragment arguments,
 * and onCreate copies that string back into a field. onCreateView inflates the views that
 * setChildNumber later updates, and onStart sizes the window. A cancel is forwarded to an optional
 * DisMissInterface callback.
 */
package com.alvalix.smart.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.alvalix.smart.R;

public class DialogProgressFragment extends DialogFragment
{
    private TextView childNumTv, parentNumTv;
    private ProgressBar progressBar;

    private String mLockMac;

    /**
     * The framework recreates fragments through this no-argument constructor, which is why the MAC
     * travels in the arguments rather than as a constructor parameter.
     */
    public DialogProgressFragment()
    {
        // Required empty public constructor
    }


    interface DisMissInterface
    {
        void onDialogCancel(DialogInterface dialogInterface);
    }


    private DisMissInterface mDisMissInterface;


    /**
     * Storing the MAC in the arguments Bundle lets it survive a fragment recreation; onCreate
     * reads it back under the same "lock_mac" key.
     */
    public static DialogProgressFragment newInstance(String bleMac)
    {
        DialogProgressFragment fragment = new DialogProgressFragment();
        Bundle args = new Bundle();
        args.putString("lock_mac", bleMac);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
        {
            mLockMac = getArguments().getString("lock_mac");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The title feature is removed before the content is inflated and attached to the window.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);


        View rootView = inflater.inflate(R.layout.fragment_dialog_progress, null);

        childNumTv = rootView.findViewById(R.id.child_num_tv);
        parentNumTv = rootView.findViewById(R.id.parent_num_tv);
        progressBar = rootView.findViewById(R.id.progress_bar);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
        return rootView;
    }

    /**
     * Must be called only after onCreateView, since it writes to the views found there. The
     * percentage uses integer division, so 3 of 8 gives 300 / 8 = 37. When parentNumber is 0 or
     * childNumber exceeds it, the bar keeps its previous value, but both number labels still
     * update.
     */
    public void setChildNumber(int childNumber, int parentNumber)
    {
        int percentage = 0;
        if ((parentNumber != 0) && (childNumber <= parentNumber))
        {
            percentage = (childNumber * 100) / parentNumber;
            progressBar.setProgress(percentage, true);
        }
        childNumTv.setText(childNumber + "");
        parentNumTv.setText(parentNumber + "");

    }

    @Override
    public void onStart()
    {
        super.onStart();
        // safety check
        Dialog dialog = getDialog();
        if (dialog != null)
        {
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // The window is three quarters of the display width, so a 1080-pixel display gives 810
            // pixels.
            int width = (int) (metrics.widthPixels* 0.75);
            dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Outside taps are ignored, so a back press (a cancel) is the only way for the user to
            // close the dialog.
            dialog.setCanceledOnTouchOutside(false);
        }
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onCancel(DialogInterface dialogInterface)
    {
        super.onCancel(dialogInterface);
        if (mDisMissInterface != null)
        {
            mDisMissInterface.onDialogCancel(dialogInterface);
        }
    }

    /**
     * Registers the callback that onCancel notifies; passing null stops the notifications.
     */
    public void SetOnCancelListener(DisMissInterface dialogFragmentListener)
    {
        mDisMissInterface = dialogFragmentListener;
    }


}
