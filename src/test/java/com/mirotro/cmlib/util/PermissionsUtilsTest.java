/*
 * Checks PermissionsUtils' callback flow. An empty permission array passes at once with no
 * request. Otherwise a runtime request is sent, and onRequestPermissionsResult calls
 * forbitPermissions or passPermissions according to the answer. The answers go through the
 * singleton with the request code that the activity actually received.
 */
package com.mirotro.cmlib.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class PermissionsUtilsTest {

    @Test
    public void permissionsPassAtOnceWhenNothingIsAskedAndFollowTheAnswerOtherwise() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Keeps the callbacks in call order so the final list shows their sequence.
        List<String> results = new CopyOnWriteArrayList<>();
        PermissionsUtils.IPermissionsResult cb = new PermissionsUtils.IPermissionsResult() {
            @Override
            public void passPermissions() {
                results.add("pass");
            }

            @Override
            public void forbitPermissions() {
                results.add("forbit");
            }
        };
        PermissionsUtils.getInstance().checkPermissions(activity, new String[]{}, cb);
        // Nothing was requested, and pass was called before checkPermissions returned.
        assertEquals(List.of("pass"), results);

        String[] camera = {Manifest.permission.CAMERA};
        PermissionsUtils.getInstance().checkPermissions(activity, camera, cb);
        // Camera is not granted in the sandbox, so a request is sent.
        assertNotNull(shadowOf(activity).getLastRequestedPermission());
        // Reusing the code that was sent makes the answers match the pending request.
        int requestCode = shadowOf(activity).getLastRequestedPermission().requestCode;
        PermissionsUtils.getInstance().onRequestPermissionsResult(activity, requestCode, camera, new int[]{PackageManager.PERMISSION_DENIED});
        // The same code answered a second time gives another callback, so the callback stays
        // registered after a denial.
        PermissionsUtils.getInstance().onRequestPermissionsResult(activity, requestCode, camera, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(List.of("pass", "forbit", "pass"), results);
    }
}
