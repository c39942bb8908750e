/*
 * Lets the user set a new password by typing it twice, with eye icons that show or hide each
 * field. Text watchers on both fields keep the submit button disabled until both fields are
 * non-empty. On click, checkData requires a length of at least six and equal texts, then
 * AlvalixApi.appSetPwd sends the first field. The callback closes the screen on result 0 and
 * otherwise shows the server's error message. Every method reaches views through binding, so
 * binding must be set as content before initView and initEvent run.
 */
package com.alvalix.smart.activity.accountnew;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.databinding.ActivitySetPwdBinding;
import com.alvalix.smart.util.ToastUtil;
import com.talrilia.smart.api.AlvalixApi;

public class SetPwd2Activity extends BaseActivity {

    /**
     * Inflated in onCreate and used by every other method.
     */
    private ActivitySetPwdBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySetPwdBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
        initEvent();
    }

    private void initEvent() {
        binding.btnAction.setOnClickListener(v -> {
            // Repeated taps on the same button id inside the antiShake window are dropped, so a
            // burst of taps sends one request.
            if (antiShake.check(R.id.btn_action)) return;
            if (!checkData()) return;
            // Only the password field's text is sent; the confirm field takes part in the local
            // check alone, and checkData has already required it to match.
            AlvalixApi.appSetPwd(binding.passwordEt.getText().toString(), event -> {
                // Events with any other method name are ignored, so the callback reacts only to
                // the answer for this request.
                if ("appSetPassword".equals(event.getMethod())) {
                    if (event.getResult() == 0) {
                        ToastUtil.show(getString(R.string.set_pwd_success));
                        finish();
                    } else {
                        ToastUtil.show(event.getErrorMessage());
                    }
                }
            });
        });
        binding.passwordVisiBleIv.setOnClickListener(v -> {
            // The current transformation decides the state: a PasswordTransformationMethod means
            // masked, and anything else, including null, means visible.
            if (binding.passwordEt.getTransformationMethod() instanceof PasswordTransformationMethod) {
                //如果是隐藏状态，则改成显示状态
                binding.passwordEt.setTransformationMethod(null);
                binding.passwordVisiBleIv.setImageResource(R.drawable.visibility);

            } else {
                //如果是正在显示密码，那就改成隐藏密码状态
                binding.passwordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                binding.passwordVisiBleIv.setImageResource(R.drawable.visibility_off);
            }
            // A start of 0, or -1 when there is no selection, skips the reselect.
            if (binding.passwordEt.getSelectionStart() > 0) {
                //保持光标在原来的位置
                binding.passwordEt.setSelection(binding.passwordEt.getSelectionStart());
            }
        });
        // Same toggle as the one above, applied to the confirm field and its own icon.
        binding.confirmPasswordVisiBleIv.setOnClickListener(v -> {
            if (binding.confirmPasswordEt.getTransformationMethod() instanceof PasswordTransformationMethod) {
                //如果是隐藏状态，则改成显示状态
                binding.confirmPasswordEt.setTransformationMethod(null);
                binding.confirmPasswordVisiBleIv.setImageResource(R.drawable.visibility);

            } else {
                //如果是正在显示密码，那就改成隐藏密码状态
                binding.confirmPasswordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                binding.confirmPasswordVisiBleIv.setImageResource(R.drawable.visibility_off);
            }
            if (binding.confirmPasswordEt.getSelectionStart() > 0) {
                //保持光标在原来的位置
                binding.confirmPasswordEt.setSelection(binding.confirmPasswordEt.getSelectionStart());
            }
        });
    }

    /**
     * Checks run in order and stop at the first failure, so one toast is shown. For example,
     * "abc12" typed in both fields fails the first length check even though the fields match,
     * while "abc123" and "abc124" pass both length checks and fail on equality.
     */
    private boolean checkData() {
        if (binding.passwordEt.getText().toString().length() < 6) {
            ToastUtil.show(getString(R.string.passwd_length_error_6_low));
            return false;
        }
        if (binding.confirmPasswordEt.getText().toString().length() < 6) {
            ToastUtil.show(getString(R.string.passwd_length_error_6_low));
            return false;
        }
        if (!binding.confirmPasswordEt.getText().toString().equals(binding.passwordEt.getText().toString())) {
            ToastUtil.show(getString(R.string.to_pwd_not_same));
            return false;
        }
        return true;
    }

    private void initView() {
        initShowState();
        //初始化设置提交按钮不能按下
        binding.btnAction.setEnabled(false);
        // One watcher serves both fields and always rereads both texts, so an edit to either field
        // re-evaluates the button from the full current state.
        TextWatcher afterTextChangedListener = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // ignore
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // ignore
            }

            @Override
            public void afterTextChanged(Editable s) {
                SetPwd2Activity.this.loginDataChanged(binding.passwordEt.getText().toString(),
                        binding.confirmPasswordEt.getText().toString());
            }
        };
        binding.passwordEt.addTextChangedListener(afterTextChangedListener);
        binding.confirmPasswordEt.addTextChangedListener(afterTextChangedListener);
    }


    /**
     * 初始化显示状态
     */
    private void initShowState() {
        binding.tvTitle.setText(getString(R.string.set_password));
        binding.passwordEt.setHint(getString(R.string.set_psw_hint));
        binding.confirmPasswordEt.setHint(getString(R.string.set_psw_hint_reg));
        binding.btnAction.setText(getString(R.string.commit));
        //设置输入框隐藏密码
        binding.passwordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        binding.confirmPasswordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    /**
     * 判断提交按钮是否可按
     *
     * @param password         密码
     * @param repeatedPassword 重复一次
     */
    private void loginDataChanged(String password, String repeatedPassword) {
        // Only non-emptiness controls the button here; length and match are left to checkData at
        // click time.
        boolean checked = isPasswordValid(password, repeatedPassword);
        if (!checked) {
            binding.btnAction.setEnabled(false);
        } else {
            binding.btnAction.setEnabled(true);
        }
    }

    /**
     * 检验两个密码是否都不为空
     *
     * @param password password
     * @return 是否合法
     */
    private boolean isPasswordValid(String password, String confirmPassword) {
        // An empty string in either argument returns false; the null checks matter only for
        // callers that pass null directly.
        return password != null && !password.isEmpty() && confirmPassword != null && !confirmPassword.isEmpty();
    }
}
