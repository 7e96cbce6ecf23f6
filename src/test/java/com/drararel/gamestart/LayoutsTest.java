package com.drararel.gamestart;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Every layout in src/main/res/layout inflates under the app theme, and every binding class in
 * databinding/ finds its views (ids and view classes) in the layout it names.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    private static String[] names(String dir, String suffix) {
        String[] files = new File(dir).list((d, name) -> name.endsWith(suffix));
        assertTrue("no files in " + dir, files != null && files.length > 0);
        Arrays.sort(files);
        for (int i = 0; i < files.length; i++) {
            files[i] = files[i].substring(0, files[i].length() - suffix.length());
        }
        return files;
    }

    private static LayoutInflater inflater() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        return LayoutInflater.from(context);
    }

    @Test
    public void everyLayoutInflatesAndEveryBindingBinds() throws Exception {
        LayoutInflater inflater = inflater();
        Context context = inflater.getContext();
        List<String> failures = new ArrayList<>();

        String[] layouts = names("src/main/res/layout", ".xml");
        for (String name : layouts) {
            int id = context.getResources().getIdentifier(name, "layout", context.getPackageName());
            try {
                View root = inflater.inflate(id, null, false);
                if (root == null) {
                    failures.add(name + ": null root");
                }
            } catch (Throwable t) {
                failures.add(name + ": " + t);
            }
        }

        String[] bindings = names("src/main/java/com/drararel/gamestart/databinding", ".java");
        for (String name : bindings) {
            try {
                Class<?> cls = Class.forName("com.drararel.gamestart.databinding." + name);
                ViewBinding binding = (ViewBinding) cls.getMethod("inflate", LayoutInflater.class)
                        .invoke(null, inflater);
                if (binding == null || binding.getRoot() == null) {
                    failures.add(name + ": no root");
                }
            } catch (java.lang.reflect.InvocationTargetException e) {
                failures.add(name + ": " + e.getCause());
            } catch (Throwable t) {
                failures.add(name + ": " + t);
            }
        }

        assertTrue(String.join("\n", failures), failures.isEmpty());
    }
}
