/*
 * Loads the built app under Robolectric and checks its resources: the manifest label, icon and
 * theme, that every generated R constant maps back to its own name and type, the dev server
 * address, theme colours and splash logo, the raw font headers, and that all drawables and mipmaps
 * load. All tests share one application context and its Resources, and need no call order.
 */
package jp.solvelix.app;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import java.io.DataInputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest
{
    private final Context context = RuntimeEnvironment.getApplication();
    private final Resources resources = context.getResources();

    @Test
    public void appLoadsWithLabelIconAndTheme()
    {
        ApplicationInfo info = context.getApplicationInfo();
        assertEquals(context.getString(R.string.app_name), info.loadLabel(context.getPackageManager()));
        assertEquals(R.mipmap.ic_launcher, info.icon);
        assertEquals(R.style.AppTheme, info.theme);
    }

    @Test
    public void everyFieldOfRIsAResourceOfItsTypeAndId() throws Exception
    {
        for (Class<?> type : R.class.getDeclaredClasses())
            for (Field field : type.getFields())
            {
                // Each nested R class is named after its resource type, so every id must resolve
                // back to the field's name and to the class's simple name; getInt(null) works
                // because the fields are static.
                assertEquals(field.getName(), resources.getResourceEntryName(field.getInt(null)));
                assertEquals(type.getSimpleName(), resources.getResourceTypeName(field.getInt(null)));
            }
    }

    @Test
    public void devServerIsThisMachine()
    {
        assertEquals("localhost:8081", resources.getString(R.string.react_native_dev_server_ip) + ":" + resources.getInteger(R.integer.react_native_dev_server_port));
    }

    @Test
    public void themesUseTheirColoursAndLogo()
    {
        TypedArray app = context.obtainStyledAttributes(R.style.AppTheme, new int[] {android.R.attr.colorPrimary});
        // The fallback 1 is returned only when the theme lacks the attribute, which then fails the
        // check unless the colour resource is also 1.
        assertEquals(resources.getColor(R.color.colorPrimary, null), app.getColor(0, 1));
        TypedArray splash = context.obtainStyledAttributes(R.style.Theme_App_SplashScreen, new int[] {android.R.attr.windowSplashScreenBackground, android.R.attr.windowSplashScreenAnimatedIcon});
        assertEquals(resources.getColor(R.color.splashscreen_background, null), splash.getColor(0, 1));
        assertEquals(R.drawable.splashscreen_logo, splash.getResourceId(1, 0));
    }

    @Test
    public void iconFontsAreTrueType() throws Exception
    {
        for (Field field : R.raw.class.getFields())
            if (field.getName().startsWith("node_modules"))
                try (DataInputStream font = new DataInputStream(resources.openRawResource(field.getInt(null))))
                {
                    // A TrueType file begins with the sfnt version 0x00010000, so a font whose
                    // header holds any other value fails here.
                    assertEquals(0x00010000, font.readInt());
                }
    }

    @Test
    public void artLoads() throws Exception
    {
        for (Class<?> type : new Class<?>[] {R.drawable.class, R.mipmap.class})
            for (Field field : type.getFields())
                assertNotNull(resources.getDrawable(field.getInt(null), null));
    }
}
