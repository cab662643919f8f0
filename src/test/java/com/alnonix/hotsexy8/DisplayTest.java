/*
 * Robolectric tests that start the display screen for image index "2" and press its buttons. They
 * check the shown picture, the storage permission dialog and its result, the wallpaper and share
 * choosers, JPEG files saved under Downloads/hotsexy8, and when the interstitial is replaced. The
 * screen works on Global's static fields, so each test sets Global.per through controller, or sets
 * Global.actions itself, before building the screen. Ads on this classpath load at once, so each
 * new InterstitialAd object in Global.mInterstitialAd2 marks one load.
 */
package com.alnonix.hotsexy8;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class DisplayTest {
    /**
     * This is where the download button saves files, and the permission test checks that it stays
     * absent while access is denied.
     */
    private final File folder = new File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "hotsexy8");

    /**
     * Global.per is set before the build because the tests expect it to steer startup: with 0 a
     * permission dialog is found, and with 1 none is. setup() takes the activity through create,
     * start and resume.
     */
    private ActivityController<display> controller(int per) {
        Global.per = per;
        // The index travels as the String "2", and the picture test expects it to select pic2.
        return Robolectric.buildActivity(display.class, new Intent().putExtra("imageind", "2")).setup();
    }

    private display start(int per) {
        return controller(per).get();
    }

    // the Intent inside the chooser that a press on the button started
    private Intent chosen(int button, String title) {
        // The screen starts with per at 1, as granted, so no permission dialog is opened over the
        // buttons.
        display activity = start(1);
        activity.findViewById(button).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(title, chooser.getStringExtra(Intent.EXTRA_TITLE));
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void showsThePictureItIsStartedFor() {
        ImageView img = start(0).findViewById(R.id.mainimagedisplay);
        assertEquals(R.drawable.pic2, shadowOf(img.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void asksForStoragePermissionUntilGranted() {
        display activity = start(0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Asking For permission", shadowOf(dialog).getTitle());
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the dialog hands the click on through the looper
        PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(display.permissions(), asked.requestedPermissions);
        // Request code 1 is the one that the result calls below pass back.
        assertEquals(1, asked.requestCode);

        // The system's answer is fed in directly. A denial must show a toast, leave per at 0, and
        // make the next download press ask again, seen as a new request object, without creating
        // the folder.
        activity.onRequestPermissionsResult(1, display.permissions(), new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals("Permission denied to read your External storage", ShadowToast.getTextOfLatestToast());
        assertEquals(0, Global.per);
        activity.findViewById(R.id.downloadb).performClick();
        assertNotSame(asked, shadowOf(activity).getLastRequestedPermission());
        assertFalse(folder.exists());

        // A grant, answered with the same code 1, sets per to 1.
        activity.onRequestPermissionsResult(1, display.permissions(), new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals(1, Global.per);
    }

    @Test
    public void setsAsWallpaperThroughAChooser() {
        Intent attach = chosen(R.id.wallpaperb, "Set as:");
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertEquals("image/*", attach.getType());
        assertEquals("content", attach.getData().getScheme());
    }

    @Test
    public void downloadsANewJpegEachPress() {
        display activity = start(1);
        activity.findViewById(R.id.downloadb).performClick();
        activity.findViewById(R.id.downloadb).performClick();
        // Two presses must leave two .jpg files, so each press writes under a new name rather than
        // overwriting the last one.
        assertEquals(2, folder.list((dir, name) -> name.endsWith(".jpg")).length);
        assertEquals("done, your image in downloads/hotsexy8 folder now", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sharesTheImageAsJpeg() throws Exception {
        Intent send = chosen(R.id.shareb, "My Profile ...");
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // Opening the content Uri through the resolver proves that the file is served and not just
        // named. The bytes 0xFF then 0xD8 combine as 0xFF << 8 | 0xD8 = 0xFFD8.
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(stream)) {
            assertEquals(0xFFD8, in.read() << 8 | in.read()); // a JPEG's first bytes
        }
    }

    @Test
    public void showsAndReloadsTheInterstitialEverySeventhResume() {
        Global.actions = 0;
        // Global.onCreate already loaded one ad when the test application started.
        InterstitialAd first = Global.mInterstitialAd2;
        assertNotNull(first);
        ActivityController<display> screen = controller(1);
        InterstitialAd second = Global.mInterstitialAd2;
        // Building the screen loads a fresh ad, replacing the one from application start.
        assertNotSame(first, second);
        for (int i = 0; i < 6; i++) {
            screen.pause().resume();
        }
        // Six pause and resume cycles leave that ad in place, and the seventh shows it and loads a
        // replacement.
        assertSame(second, Global.mInterstitialAd2);
        screen.pause().resume();
        assertNotSame(second, Global.mInterstitialAd2);
    }
}
