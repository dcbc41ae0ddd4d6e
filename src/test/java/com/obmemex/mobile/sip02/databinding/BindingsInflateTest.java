/*
 * Checks that each generated view-binding class in this package can inflate its layout. The
 * classes are found by listing the directory that holds AboutBinding's class file, so that file
 * must sit in a directory on disk. Each file ending in Binding.class is loaded, and its static
 * inflate(inflater, parent, true) is called reflectively. Errors thrown inside inflate are
 * collected rather than stopping the loop, and the final count pins the number of binding classes
 * at 86.
 */
package com.obmemex.mobile.sip02.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BindingsInflateTest {

    /** Every binding inflates its layout: each bound view is there, with its id and type. */
    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        // The inflater comes from a set-up activity, so layouts are inflated with an activity
        // context and theme.
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        // One shared parent receives every root, since each call attaches to it.
        ViewGroup parent = new FrameLayout(activity);
        String pkg = AboutBinding.class.getPackage().getName();
        File dir = new File(AboutBinding.class.getResource("AboutBinding.class").toURI())
                .getParentFile();
        List<String> failures = new ArrayList<>();
        int count = 0;
        // Files not ending in Binding.class, such as other generated classes in the directory, are
        // skipped and not counted.
        for (String name : dir.list()) {
            if (!name.endsWith("Binding.class")) {
                continue;
            }
            count++;
            Class<?> binding = Class.forName(pkg + "." + name.replace(".class", ""));
            try {
                Object b = binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class,
                        boolean.class).invoke(null, inflater, parent, true);
                // A failed assertion here is an AssertionError, not an InvocationTargetException,
                // so it ends the test at once instead of being collected.
                assertTrue(((ViewBinding) b).getRoot().getParent() == parent);
            } catch (InvocationTargetException e) {
                // InvocationTargetException wraps what inflate threw; only its cause is recorded,
                // next to the binding's name.
                failures.add(binding.getSimpleName() + ": " + e.getCause());
            }
        }
        assertEquals("failures: " + failures, 0, failures.size());
        // Checked after the failures, so adding or removing a binding class fails here even when
        // every inflate works.
        assertEquals(86, count);
    }
}
