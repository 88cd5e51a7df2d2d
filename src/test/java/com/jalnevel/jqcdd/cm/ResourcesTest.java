/*
 * Robolectric tests that load the app's packaged resources through the test application context
 * and check them against expected values: the app label and icon, the generated R id table,
 * colours, strings, drawables, the notification layout built through RemoteViews, and the raw
 * opening sound. Each test gets fresh context and Resources fields, so the tests share no state
 * and can run in any order.
 */
package com.jalnevel.jqcdd.cm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RemoteViews;
import android.widget.TextView;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Resources res = context.getResources();

    @Test
    public void appStartsWithItsLabelAndIcon() {
        ApplicationInfo info = context.getApplicationInfo();
        assertEquals("com.jalnevel.jqcdd.cm", context.getPackageName());
        assertEquals("jqcdd", info.loadLabel(context.getPackageManager()).toString());
        assertEquals(R.drawable.icon, info.icon);
        // This fails in a release build, so the suite is meant for the debug variant.
        assertTrue(BuildConfig.DEBUG);
    }

    @Test
    public void everyIdInRNamesItsResource() throws Exception {
        int count = 0;
        // Each nested R class holds one resource type, and getResourceName returns
        // "package:type/entry", so R.color.gc_green must resolve to
        // "com.jalnevel.jqcdd.cm:color/gc_green".
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getFields()) {
                String name = "com.jalnevel.jqcdd.cm:" + type.getSimpleName() + "/" + field.getName();
                assertEquals(name, res.getResourceName(field.getInt(null)));
                count++;
            }
        }
        // This is the total of fields across every R type, so adding or removing any resource or
        // id means updating it.
        assertEquals(79, count);
    }

    @Test
    public void coloursAreTheColoursTheyName() {
        assertEquals(Color.GREEN, context.getColor(R.color.gc_green));
        assertEquals(0xFF90EE90, context.getColor(R.color.gc_light_green));
        assertEquals(Color.WHITE, context.getColor(R.color.gc_white));
        assertEquals(Color.GRAY, context.getColor(R.color.gc_gray));
        assertEquals(Color.BLACK, context.getColor(R.color.gc_black));
    }

    @Test
    public void stringsHoldTheLabelAndAnEmptyGameClass() {
        assertEquals("jqcdd", context.getString(R.string.app_name));
        assertEquals("", context.getString(R.string.g_class_name));
    }

    @Test
    public void everyDrawableLoads() throws Exception {
        for (Field field : R.drawable.class.getFields()) {
            // The field name is the failure message, so a drawable that fails to load is named in
            // the report.
            assertNotNull(field.getName(), context.getDrawable(field.getInt(null)));
        }
    }

    @Test
    public void notificationLayoutBindsImageThenText() {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.notification_message_pic);
        views.setImageViewResource(R.id.notification_img, R.drawable.gc_icon);
        views.setTextViewText(R.id.notification_content, "New level");
        // The FrameLayout only serves as the parent during inflation; the cast fails if the
        // layout's root stops being a LinearLayout.
        LinearLayout root = (LinearLayout) views.apply(context, new FrameLayout(context));
        ImageView image = root.findViewById(R.id.notification_img);
        TextView text = root.findViewById(R.id.notification_content);
        // The image must come before the text in the row.
        assertEquals(0, root.indexOfChild(image));
        assertEquals(1, root.indexOfChild(text));
        assertNotNull(image.getDrawable());
        assertEquals("New level", text.getText().toString());
    }

    @Test
    public void openingSoundOpensAsWav() throws Exception {
        try (InputStream in = res.openRawResource(R.raw.opening_sound)) {
            byte[] head = new byte[4];
            // A WAV file begins with the four ASCII bytes "RIFF", so a short or non-WAV resource
            // fails here.
            assertEquals(4, in.read(head));
            assertEquals("RIFF", new String(head, "US-ASCII"));
        }
    }
}
