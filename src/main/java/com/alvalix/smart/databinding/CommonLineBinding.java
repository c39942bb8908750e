/*
 * Wraps the common_line layout, whose root has no bound children, so the holder only carries that
 * root view. inflate creates it, attaches it only on request, and passes it to bind. bind performs
 * no id lookups, so it cannot fail for a missing view. It rejects only a null root.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvalix.smart.R;

public final class CommonLineBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private CommonLineBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonLineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonLineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done separately below, so the returned view is the layout root. A true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.common_line, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonLineBinding bind(@NonNull View rootView) {
        // The only check bind makes. It throws a NullPointerException whose message is just
        // "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new CommonLineBinding(rootView);
    }
}
