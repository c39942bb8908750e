/*
 * Inflates the layout of every binding class through its own static inflate method, the way the
 * screens do, then measures and lays it out at phone size, so that a layout that lacks a bound
 * id, holds a view of another type than its binding expects, misses the data binding tag or
 * leaves a custom view without the children it lays out fails here with the binding's name. The binding
 * classes are found from the layout names in R.layout (layout foo_bar is bound by FooBarBinding).
 */
package com.alvalix.smart.databinding;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.alvalix.smart.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingsInflateTest {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        ContextThemeWrapper context = new ContextThemeWrapper(
                RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> failures = new ArrayList<>();
        int bound = 0;
        for (Field field : R.layout.class.getFields()) {
            Class<?> bindingClass = bindingFor(field.getName());
            if (bindingClass == null) {
                continue;
            }
            bound++;
            try {
                ViewBinding binding = inflate(bindingClass, inflater, context);
                if (binding == null || binding.getRoot() == null) {
                    failures.add(bindingClass.getSimpleName() + ": no binding returned for " + field.getName());
                    continue;
                }
                // a phone-sized pass of measure and layout, as the screen gets when shown
                View root = binding.getRoot();
                root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
                root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
            } catch (InvocationTargetException | RuntimeException | LinkageError e) {
                Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
                while (cause.getCause() != null && cause.getCause() != cause) {
                    cause = cause.getCause();
                }
                failures.add(bindingClass.getSimpleName() + ": " + cause);
            }
        }
        assertTrue("only " + bound + " binding classes found", bound > 100);
        assertTrue(failures.size() + " bindings fail to inflate:\n" + String.join("\n", failures),
                failures.isEmpty());
    }

    /** foo_bar2_baz -> com.alvalix.smart.databinding.FooBar2BazBinding, or null when none exists. */
    private static Class<?> bindingFor(String layout) {
        StringBuilder name = new StringBuilder();
        for (String part : layout.split("_")) {
            if (!part.isEmpty()) {
                name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
        }
        try {
            Class<?> c = Class.forName("com.alvalix.smart.databinding." + name + "Binding");
            return ViewBinding.class.isAssignableFrom(c) ? c : null;
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /** Layouts with a merge root are inflated into a parent; all others through inflate(LayoutInflater). */
    private static ViewBinding inflate(Class<?> bindingClass, LayoutInflater inflater,
            ContextThemeWrapper context) throws Exception {
        try {
            Method m = bindingClass.getMethod("inflate", LayoutInflater.class);
            return (ViewBinding) m.invoke(null, inflater);
        } catch (NoSuchMethodException e) {
            Method m = bindingClass.getMethod("inflate", LayoutInflater.class, ViewGroup.class);
            ViewGroup parent = new FrameLayout(context);
            ViewBinding binding = (ViewBinding) m.invoke(null, inflater, parent);
            View root = binding.getRoot();
            return root == parent ? binding : null;
        }
    }
}
