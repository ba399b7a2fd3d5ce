/*
 * Inflates each layout listed in the generated DataBinderMapperImpl key table with the app theme
 * and checks its binding. For every layout the binding must exist, be the one DataBindingUtil
 * finds from the root view, and hold a non-null value in each public View field of the binding's
 * superclass.
 */
package com.huawei.partner360phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360library.Partner360LibraryApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

/**
 * Every layout of the app's binder mapper inflates through DataBindingUtil into its binding, and
 * each view the binding holds is found in it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Partner360LibraryApplication.class)
public class DataBindingLayoutsTest {

    @Test
    public void everyLayoutBindsItsViews() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        FrameLayout parent = new FrameLayout(inflater.getContext());
        // Pins the mapper's layout count at 72, so adding or removing a data-binding layout means
        // changing this number.
        assertEquals(72, DataBinderMapperImpl.InnerLayoutIdLookup.sKeys.size());
        for (Map.Entry<String, Integer> entry : DataBinderMapperImpl.InnerLayoutIdLookup.sKeys.entrySet()) {
            String layout = entry.getKey();
            // With attachToParent false the parent only supplies layout params, so each inflated
            // tree stays apart.
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, entry.getValue(), parent, false);
            assertNotNull(layout, binding);
            // getBinding on the root must return this same binding, showing the root carries the
            // link back to it.
            assertSame(layout, binding, DataBindingUtil.getBinding(binding.getRoot()));
            // The public View fields are declared on the superclass of the concrete binding class,
            // so its declared fields are the ones searched.
            for (Field field : binding.getClass().getSuperclass().getDeclaredFields()) {
                if (Modifier.isPublic(field.getModifiers()) && View.class.isAssignableFrom(field.getType())) {
                    assertNotNull(layout + " " + field.getName(), field.get(binding));
                }
            }
        }
    }
}
