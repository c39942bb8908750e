/*
 * Lets a user change the account password. Three masked fields, each with an eye toggle, feed a
 * validation chain in modifyPassword. If every check passes, it shows a progress dialog and passes
 * the old and new passwords to AlvalixApi.appModifyPassword, with the activity itself as the
 * listener. The answer arrives in eventReturned, which dismisses the dialog and then either
 * reports success and closes the screen or shows the error text. The view fields are filled only
 * by getContentView, so it must run before initView or any click handler touches them.
 */
package com.alvalix.smart.activity.accountnew;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.databinding.ActivityModifyEmailPasswordBinding;
import com.alvalix.smart.util.ToastUtil;
import com.alvalix.smart.view.EditTextWithCompound;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.event.BaseEvent;

public class ChangePasswordActivity extends BaseActivity implements EventDataListener {
     /**
      * Each edit text is paired with the eye icon beside it. Both halves of every pair are
      * assigned only in getContentView.
      */
     EditTextWithCompound oldPassword_et;
     ImageView oldPasswordVisiBle_iv;

     EditTextWithCompound newPassword_et;
     ImageView newPasswordVisiBle_iv;

     EditTextWithCompound confirmPassword_et;
     ImageView confirmPasswordVisiBle_iv;

     Button confirm_btn;

    /**
     * Copies the bound views into the fields and routes all four clicks through Onclick.
     * setContentView runs last, so the screen is fully wired when it is shown.
     */
    private void getContentView() {
        ActivityModifyEmailPasswordBinding binding = ActivityModifyEmailPasswordBinding.inflate(getLayoutInflater());
        oldPassword_et = binding.oldPasswordEt;
        oldPasswordVisiBle_iv = binding.oldPasswordVisiBleIv;

        newPassword_et = binding.newPasswordEt;
        newPasswordVisiBle_iv = binding.newPasswordVisiBleIv;

        confirmPassword_et = binding.confirmPasswordEt;
        confirmPasswordVisiBle_iv = binding.confirmPasswordVisiBleIv;

        confirm_btn = binding.confirmBtn;

        // The three eye icons and the confirm button share one dispatcher that is keyed on the
        // view id.
        binding.oldPasswordVisiBleIv.setOnClickListener(view  -> Onclick(view));
        binding.newPasswordVisiBleIv.setOnClickListener(view  -> Onclick(view));
        binding.confirmPasswordVisiBleIv.setOnClickListener(view  -> Onclick(view));
        binding.confirmBtn.setOnClickListener(view -> Onclick(view));
        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters here: initView dereferences the fields that getContentView assigns, so
        // swapping these two calls would throw a NullPointerException.
        getContentView();
        initView();
    }


    /**
     * Every field starts masked, so the first tap on any eye icon reveals its text.
     */
    private void initView() {
        oldPassword_et.setTransformationMethod(PasswordTransformationMethod.getInstance());
        newPassword_et.setTransformationMethod(PasswordTransformationMethod.getInstance());
        confirmPassword_et.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

     /**
      * Clicks from any id not listed fall through to default and are ignored.
      */
     public void  Onclick(View view){
         switch (view.getId()) {
             case R.id.oldPasswordVisiBle_iv:
                 oldPasswordVisiBle();
                 break;
             case R.id.newPasswordVisiBle_iv:
                 newPasswordVisiBle();
                 break;
             case R.id.confirmPasswordVisiBle_iv:
                 confirmPasswordVisiBle();
                 break;
             case R.id.confirm_btn:
                 modifyPassword();
                 break;
             default:
                 break;
         }
     }

    public void oldPasswordVisiBle() {
        // A null transformation shows the text in clear. Any PasswordTransformationMethod counts
        // as masked, so each tap flips between the two states and swaps the icon to match.
        if (oldPassword_et.getTransformationMethod() instanceof PasswordTransformationMethod) {
            oldPassword_et.setTransformationMethod(null);
            oldPasswordVisiBle_iv.setImageResource(R.drawable.visibility);
        } else {
            oldPassword_et.setTransformationMethod(PasswordTransformationMethod.getInstance());
            oldPasswordVisiBle_iv.setImageResource(R.drawable.visibility_off);
        }
        // Re-applies the current selection start so the cursor stays where the user left it after
        // the toggle. A start of 0, such as in an empty field, is skipped.
        if (oldPassword_et.getSelectionStart() > 0) oldPassword_et.setSelection(oldPassword_et.getSelectionStart());
    }

    /**
     * Same toggle as oldPasswordVisiBle, applied to the new-password field and its icon.
     */
    public void newPasswordVisiBle() {
        if (newPassword_et.getTransformationMethod() instanceof PasswordTransformationMethod) {
            newPassword_et.setTransformationMethod(null);
            newPasswordVisiBle_iv.setImageResource(R.drawable.visibility);
        } else {
            newPassword_et.setTransformationMethod(PasswordTransformationMethod.getInstance());
            newPasswordVisiBle_iv.setImageResource(R.drawable.visibility_off);
        }
        if (newPassword_et.getSelectionStart() > 0) newPassword_et.setSelection(newPassword_et.getSelectionStart());
    }

    /**
     * Same toggle again, for the confirmation field.
     */
    public void confirmPasswordVisiBle() {
        if (confirmPassword_et.getTransformationMethod() instanceof PasswordTransformationMethod) {
            confirmPassword_et.setTransformationMethod(null);
            confirmPasswordVisiBle_iv.setImageResource(R.drawable.visibility);
        } else {
            confirmPassword_et.setTransformationMethod(PasswordTransformationMethod.getInstance());
            confirmPasswordVisiBle_iv.setImageResource(R.drawable.visibility_off);
        }
        if (confirmPassword_et.getSelectionStart() > 0) confirmPassword_et.setSelection(confirmPassword_et.getSelectionStart());
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast. Each field must be
     * non-empty, the new and confirm values must match, and both must be at least 6 characters
     * long. For example, "abc12" typed twice passes the equality test but stops at the length
     * check, because 5 < 6.
     */
    public void modifyPassword() {
        if (TextUtils.isEmpty(oldPassword_et.getText().toString())) {
            Toast.makeText(context, R.string.email_old_password_hint,
                    Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(newPassword_et.getText().toString())) {
            Toast.makeText(context, R.string.email_new_password_hint,
                    Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(confirmPassword_et.getText().toString())) {
            Toast.makeText(context, R.string.email_new_password_confirm_hint,
                    Toast.LENGTH_SHORT).show();
            return;
        }

        if (!TextUtils.equals(newPassword_et.getText().toString(), confirmPassword_et.getText().toString())) {
            Toast.makeText(context, R.string.email_new_password_not_equal_to_confirm_password,
                    Toast.LENGTH_SHORT).show();
            return;
        }

        if (newPassword_et.getText().toString().length() < 6) {
            ToastUtil.show(getString(R.string.passwd_length_error_6_low));
            return;
        }
        if (confirmPassword_et.getText().toString().length() < 6) {
            ToastUtil.show(getString(R.string.passwd_length_error_6_low));
            return;
        }

        // The delayed progress dialog stays up until the server answers through eventReturned.
        showDialogDelayed();
        AlvalixApi.appModifyPassword(oldPassword_et.getText().toString(), newPassword_et.getText().toString(), this);
    }

    @Override
    public void eventReturned(BaseEvent baseEvent) {
        // The dialog is dismissed before the method check, so it closes whichever event arrives.
        dismissDialog();
        if ("appModifyPassword".equals(baseEvent.getMethod())) {
            // A result of 0 means success. Any other code is turned into user text by
            // ErrorMessage.appModifyPassword, together with the server's message, and the screen
            // stays open for another try.
            if (baseEvent.getResult() == 0) {
                ToastUtil.showToast(R.string.operation_success);
                finish();
            } else {
                ToastUtil.showToast(ErrorMessage.appModifyPassword(baseEvent.getResult(), baseEvent.getErrorMessage()));
            }
        }
    }
}
