package com.alvalix.smart.view;
public class ThirdPartyAuthPushDialogFragment extends androidx.fragment.app.DialogFragment {
}
