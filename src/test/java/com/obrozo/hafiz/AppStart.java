package com.obrozo.hafiz;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obrozo.hafiz.cloud.stub.CloudServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app the way Android does, with Robolectric as the host: the Application from the
 * manifest, its content providers, then the launcher activity and each screen the app starts, until
 * the first screen stays. Prints that screen and its visible texts and draws it to
 * target/app-start.png. Not a test (surefire's default patterns skip it); run it with
 * mvn -q -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @BeforeClass
    public static void startCloud() throws Exception {
        // The cloud replacement on this machine; it sets hafiz.server before the app reads it.
        CloudServer.start();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        PackageInfo pkg = pm.getPackageInfo(app.getPackageName(),
                PackageManager.GET_PROVIDERS | PackageManager.GET_PERMISSIONS);
        // Android creates the manifest's providers with the process; Robolectric leaves it to us.
        for (ProviderInfo provider : pkg.providers) {
            // Each provider is created under its manifest authority, so app code that resolves
            // that authority finds it.
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class))
                    .create(provider.authority);
        }
        // A device on which the app's manifest permissions stand granted, as its package manager says.
        shadowOf(app).grantPermissions(pkg.requestedPermissions);
        // Overlay drawing is a separate setting that grantPermissions does not cover; it is turned
        // on only when the manifest asks for it.
        ShadowSettings.setCanDrawOverlays(Arrays.asList(pkg.requestedPermissions).contains(Manifest.permission.SYSTEM_ALERT_WINDOW));

        Intent intent = pm.getLaunchIntentForPackage(app.getPackageName());
        Activity screen = null;
        // Follows each activity the last one started until one starts none; that one is the screen
        // that stays.
        while (intent != null) {
            screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            // Past the boot screen's 2.5 s delay.
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            // Robolectric removes the intent it returns here, so each started screen is built once
            // and the loop ends.
            intent = shadowOf(screen).getNextStartedActivity();
        }

        System.out.println("Screen: " + screen.getClass().getName());
        View decor = screen.getWindow().getDecorView();
        printTexts(decor);
        // Only the most recent dialog is printed, and only while it is still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog:");
            printTexts(dialog.getWindow().getDecorView());
        }
        // setup() has laid the decor out; a zero width or height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target", "app-start.png");
        png.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(png);
        // PNG is lossless, so the quality value 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Picture: " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // Shown and on the screen (a pager keeps its next page beside it).
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // Empty texts are skipped; the others print depth-first in child order, indented by two
        // spaces.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
