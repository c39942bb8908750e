/*
 * Gives typed access to a popup layout made of a password EditText, an error TextView, ten digit
 * Buttons, clear and delete Buttons, a close ImageView and a confirm TextView. inflate builds the
 * layout and passes its root to bind. bind checks every child in alphabetical field order and
 * stops at the first missing one. The rootView and ll fields end up holding the same LinearLayout,
 * so getRoot() and ll are interchangeable, and changing one's layout or visibility changes the
 * other.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;

public final class UnlockPopupBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Button clear;
    @NonNull
    public final ImageView close;
    @NonNull
    public final TextView confirm;
    @NonNull
    public final Button delete;
    @NonNull
    public final Button eight;
    @NonNull
    public final Button five;
    @NonNull
    public final Button four;
    /**
     * Never looked up by id, so it can never be the cause of the missing-view exception; it always
     * holds the same instance that getRoot() returns.
     */
    @NonNull
    public final LinearLayout ll;
    @NonNull
    public final Button nine;
    @NonNull
    public final Button one;
    @NonNull
    public final TextView passwdLengthError;
    @NonNull
    public final EditText passwordEt;
    @NonNull
    public final Button seven;
    @NonNull
    public final Button six;
    @NonNull
    public final Button three;
    @NonNull
    public final Button two;
    @NonNull
    public final Button zero;
    /**
     * The parameters follow the same alphabetical order as the fields, and the call at the end of
     * bind must pass its arguments in that order. Most parameters are Buttons, so a swapped pair
     * such as six and seven would still compile, but each digit field would then point at the
     * other key.
     */
    private UnlockPopupBinding(@NonNull LinearLayout rootView, @NonNull Button clear, @NonNull ImageView close,
                               @NonNull TextView confirm, @NonNull Button delete, @NonNull Button eight,
                               @NonNull Button five, @NonNull Button four, @NonNull LinearLayout ll,
                               @NonNull Button nine, @NonNull Button one, @NonNull TextView passwdLengthError,
                               @NonNull EditText passwordEt, @NonNull Button seven, @NonNull Button six,
                               @NonNull Button three, @NonNull Button two, @NonNull Button zero) {
        this.rootView = rootView;
        this.clear = clear;
        this.close = close;
        this.confirm = confirm;
        this.delete = delete;
        this.eight = eight;
        this.five = five;
        this.four = four;
        this.ll = ll;
        this.nine = nine;
        this.one = one;
        this.passwdLengthError = passwdLengthError;
        this.passwordEt = passwordEt;
        this.seven = seven;
        this.six = six;
        this.three = three;
        this.two = two;
        this.zero = zero;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UnlockPopupBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the popup root gets no container layout params and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UnlockPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // Inflates with attachToRoot false, so the popup root itself is returned; a non-null
        // parent still supplies layout params. attachToParent true with a null parent makes
        // addView throw.
        View root = inflater.inflate(R.layout.unlock_popup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UnlockPopupBinding bind(@NonNull View rootView) {
        // id keeps the last id assigned, and each break leaves it pointing at the view that was
        // absent. For example, if clear, close and confirm are found but delete is not, the
        // lookups stop at R.id.delete, the exception names it, and the remaining views are never
        // searched.
        int id;
        missingId: {
            id = R.id.clear;
            Button clear = ViewBindings.findChildViewById(rootView, id);
            if (clear == null) {
                break missingId;
            }

            id = R.id.close;
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.confirm;
            TextView confirm = ViewBindings.findChildViewById(rootView, id);
            if (confirm == null) {
                break missingId;
            }

            id = R.id.delete;
            Button delete = ViewBindings.findChildViewById(rootView, id);
            if (delete == null) {
                break missingId;
            }

            id = R.id.eight;
            Button eight = ViewBindings.findChildViewById(rootView, id);
            if (eight == null) {
                break missingId;
            }

            id = R.id.five;
            Button five = ViewBindings.findChildViewById(rootView, id);
            if (five == null) {
                break missingId;
            }

            id = R.id.four;
            Button four = ViewBindings.findChildViewById(rootView, id);
            if (four == null) {
                break missingId;
            }

            // The root layout itself is the "ll" view
            LinearLayout ll = (LinearLayout) rootView;

            // A root that is not a LinearLayout fails with ClassCastException at the ll cast just
            // above, after the first seven lookups succeed. In that case a missing view from nine
            // onward is never reported.
            id = R.id.nine;
            Button nine = ViewBindings.findChildViewById(rootView, id);
            if (nine == null) {
                break missingId;
            }

            id = R.id.one;
            Button one = ViewBindings.findChildViewById(rootView, id);
            if (one == null) {
                break missingId;
            }

            id = R.id.passwd_length_error;
            TextView passwdLengthError = ViewBindings.findChildViewById(rootView, id);
            if (passwdLengthError == null) {
                break missingId;
            }

            id = R.id.password_et;
            EditText passwordEt = ViewBindings.findChildViewById(rootView, id);
            if (passwordEt == null) {
                break missingId;
            }

            id = R.id.seven;
            Button seven = ViewBindings.findChildViewById(rootView, id);
            if (seven == null) {
                break missingId;
            }

            id = R.id.six;
            Button six = ViewBindings.findChildViewById(rootView, id);
            if (six == null) {
                break missingId;
            }

            id = R.id.three;
            Button three = ViewBindings.findChildViewById(rootView, id);
            if (three == null) {
                break missingId;
            }

            id = R.id.two;
            Button two = ViewBindings.findChildViewById(rootView, id);
            if (two == null) {
                break missingId;
            }

            id = R.id.zero;
            Button zero = ViewBindings.findChildViewById(rootView, id);
            if (zero == null) {
                break missingId;
            }

            // rootView is cast a second time here. This cast cannot fail once the ll cast has
            // passed, because both casts apply to the same object.
            return new com.alvalix.smart.databinding.UnlockPopupBinding((LinearLayout) rootView, clear, close,
                    confirm, delete, eight, five, four, ll, nine, one, passwdLengthError, passwordEt, seven, six,
                    three, two, zero);
        }
        // Reached only through a break. The message uses the resource name of the last id assigned
        // before the failing lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
