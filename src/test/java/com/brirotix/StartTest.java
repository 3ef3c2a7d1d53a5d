/*
 * Resolves the app's launcher activity the way a home screen would, renders it at 1080×1920 into
 * target/start.png and prints its visible text. It then checks that the activity is LoginActivity
 * with three sign-in controls and a terms checkbox. collectText walks the view tree depth-first
 * and drops any subtree that is not shown.
 */
package com.brirotix;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The start: the launcher activity as the host opens it. Saves target/start.png and prints the
 * screen's visible text (the README's start command runs this test alone).
 */
public class StartTest extends AppTest {

    @Test
    public void startOpensSignInWithThreeButtonsAndTerms() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(launch, 0);
        // Exactly one activity in this package must answer MAIN/LAUNCHER, and its class is loaded
        // by name, so the test follows the manifest rather than a fixed class.
        assertEquals(1, launchers.size());
        Class<? extends Activity> launcher = Class.forName(launchers.get(0).activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher).setup().get();

        View root = activity.getWindow().getDecorView();
        // The decor view is measured and laid out by hand at a fixed phone size, so drawing it
        // onto the bitmap has defined bounds.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // mkdirs creates the target directory when needed, and its false result when the directory
        // already exists is ignored.
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder text = new StringBuilder();
        collectText(root, text);
        System.out.println("Screen " + launcher.getSimpleName() + ":\n" + text);

        for (int id : new int[]{R.id.log_in_with_fb_layout, R.id.btn_log_in_with_gplus, R.id.btn_log_in_with_linkedin, R.id.accept_terms_and_condition}) {
            assertTrue(activity.findViewById(id).isShown());
        }
        assertTrue(activity.findViewById(R.id.accept_terms_and_condition) instanceof CheckBox);
        // The class name is asserted last, so the image and the text are still written when the
        // launcher turns out to be another screen.
        assertEquals("LoginActivity", launcher.getSimpleName());
    }

    private static void collectText(View view, StringBuilder text) {
        // isShown is false when this view or any ancestor is not visible, so a hidden subtree is
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are skipped to avoid blank lines, and buttons and checkboxes are included
        // because they are TextViews.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
