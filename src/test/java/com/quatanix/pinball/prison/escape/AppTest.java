/*
 * Runs under Robolectric against the application Context to check packaged resources. The manifest
 * label and the Play Services version meta-data must equal their resource values. Each public id
 * in the app's R class and the admob R class must resolve to a resource of the matching type and
 * name. The AdsAttrs styleable must return the values that a built attribute set supplies.
 */
package com.quatanix.pinball.prison.escape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import com.google.android.gms.admob.R.styleable;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void applicationHasItsLabelAndPlayServicesVersion() throws Exception {
        PackageManager pm = context.getPackageManager();
        // GET_META_DATA is needed here, since without it metaData stays null and the getInt below
        // fails.
        ApplicationInfo info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        assertEquals(context.getString(R.string.app_name), info.loadLabel(pm).toString());
        assertEquals(context.getResources().getInteger(R.integer.google_play_services_version),
                info.metaData.getInt("com.google.android.gms.version"));
    }

    @Test
    public void everyIdOfBothRClassesNamesItsResource() throws Exception {
        for (Class<?> r : new Class<?>[] {R.class, com.google.android.gms.admob.R.class}) {
            for (String type : new String[] {"attr", "drawable", "integer", "string", "style"}) {
                // Each resource type is a nested class such as R$string, so a missing one makes
                // Class.forName throw and fails the test.
                for (var field : Class.forName(r.getName() + "$" + type).getFields()) {
                    int id = field.getInt(null);
                    assertEquals(field.toString(), type, context.getResources().getResourceTypeName(id));
                    // Field names turn dots into underscores, so a style entry Theme.App appears
                    // as field Theme_App.
                    assertEquals(field.toString(), field.getName(),
                            context.getResources().getResourceEntryName(id).replace('.', '_'));
                }
            }
        }
    }

    @Test
    public void adsAttrsReadTheAttributesThatALayoutGives() {
        TypedArray array = context.obtainStyledAttributes(Robolectric.buildAttributeSet()
                .addAttribute(R.attr.adSize, "BANNER").addAttribute(R.attr.adUnitId, "unit").build(), styleable.AdsAttrs);
        assertEquals("BANNER", array.getString(styleable.AdsAttrs_adSize));
        assertEquals("unit", array.getString(styleable.AdsAttrs_adUnitId));
        // adSizes was never added to the set, so it reads as null.
        assertNull(array.getString(styleable.AdsAttrs_adSizes));
    }
}
