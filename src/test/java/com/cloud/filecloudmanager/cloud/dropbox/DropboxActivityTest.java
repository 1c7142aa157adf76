/*
 * Runs DropboxActivity against a DropboxStandIn server that serves a temporary folder, so every
 * listing, upload, rename or delete can be checked on real files on disk. setUp points the app at
 * the server through the dropbox.host system property and stores a token where the sign-in hub
 * puts it. It also clears DropboxAuthHelper.client so the screen builds its client fresh, and
 * tearDown stops the server and clears the property and the client. The screen's network work runs
 * on an io thread that posts back to the main looper, so tests pause through idle() after each
 * action rather than idling the looper once.
 */
package com.cloud.filecloudmanager.cloud.dropbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dropbox.core.v2.files.Metadata;
import com.cloud.filecloudmanager.cloud.CloudScreenActions;
import com.drarirel.casttotv.screenmirroring.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import auth.DropboxAuthHelper;
import dropboxstandin.DropboxStandIn;
import storage.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DropboxActivityTest {

    private File folder;
    private DropboxStandIn server;

    @Before
    public void setUp() throws Exception {
        folder = Files.createTempDirectory("dropbox").toFile();
        new File(folder, "Photos").mkdirs();
        // The folder holds Photos/beach.mp4 of 300 bytes, song.mp3 with known text for the
        // download check, notes.txt, and a 40 by 30 JPEG whose width the thumbnail test looks for.
        Files.write(new File(folder, "Photos/beach.mp4").toPath(), new byte[300]);
        Files.write(new File(folder, "song.mp3").toPath(), "la la la".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(folder, "notes.txt").toPath(), new byte[10]);
        java.awt.image.BufferedImage picture = new java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB);
        javax.imageio.ImageIO.write(picture, "jpg", new File(folder, "cat.jpg"));
        server = new DropboxStandIn(folder, 0);
        System.setProperty("dropbox.host", server.getHost());
        Context context = RuntimeEnvironment.getApplication();
        PrefsHelper.prefs = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        // The token that the sign-in hub stores.
        PrefsHelper.prefs.edit().putString("dropbox token", "token-1").apply();
        // Clearing the shared client makes the screen build one with this test's token and host,
        // so no client from an earlier test is reused.
        DropboxAuthHelper.client = null;
    }

    @After
    public void tearDown() {
        // Stopping the server and clearing the property keeps one test's server out of the next.
        server.stop();
        System.clearProperty("dropbox.host");
        DropboxAuthHelper.client = null;
    }

    private DropboxActivity start() {
        DropboxActivity activity = Robolectric.buildActivity(DropboxActivity.class).setup().get();
        idle(activity);
        return activity;
    }

    /** Lets the io thread and the main looper settle. */
    private static void idle(DropboxActivity activity) {
        // Forty rounds of a looper idle and a 25 ms sleep give the io thread about one second of
        // real time. Main-looper work runs between rounds, so results it posts are applied. The
        // wait is a fixed time, not a condition.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> names(DropboxActivity activity) {
        List<String> names = new ArrayList<>();
        // Names come from the adapter's own list, so rows off screen count too.
        for (Metadata entry : activity.getFolderAdapter().getList()) {
            names.add(entry.getName());
        }
        return names;
    }

    private static View row(DropboxActivity activity, String name) {
        return CloudScreenActions.row(activity.findViewById(R.id.rv_dropbox), name);
    }

    @Test
    public void listsFolderOpensSubFolderAndBack() {
        DropboxActivity activity = start();
        List<String> names = names(activity);
        assertTrue(names.contains("Photos"));
        assertTrue(names.contains("song.mp3"));
        // notes.txt exists on the server, but the screen is expected to leave it out of the list.
        assertFalse(names.contains("notes.txt"));
        row(activity, "Photos").performClick();
        idle(activity);
        assertEquals(List.of("beach.mp4"), names(activity));
        activity.onBackPressed();
        idle(activity);
        assertTrue(names(activity).contains("song.mp3"));
    }

    @Test
    public void pictureRowShowsThumbnail() {
        DropboxActivity activity = start();
        android.widget.ImageView icon = row(activity, "cat.jpg").findViewById(R.id.image_icon);
        // Retries up to 20 times until the icon holds a bitmap 40 pixels wide, the width of
        // cat.jpg, which tells the loaded picture apart from whatever the row showed before.
        for (int i = 0; i < 20 && !(icon.getDrawable() instanceof android.graphics.drawable.BitmapDrawable
                && ((android.graphics.drawable.BitmapDrawable) icon.getDrawable()).getBitmap().getWidth() == 40); i++) {
            // Picasso hands results over in batches after a short delay.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
            idle(activity);
        }
        assertEquals(40, ((android.graphics.drawable.BitmapDrawable) icon.getDrawable()).getBitmap().getWidth());
    }

    private static void confirm(DropboxActivity activity) {
        CloudScreenActions.confirm(activity);
        idle(activity);
    }

    private static void type(DropboxActivity activity, String text) {
        CloudScreenActions.type(text);
        idle(activity);
    }

    /** The more button's sheet: picks one of its options. */
    private static void sheet(DropboxActivity activity, String name, int itemId) {
        // The more button opens a dialog; the option is found by id in the latest dialog and
        // clicked.
        row(activity, name).findViewById(R.id.image_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(itemId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A long press's file menu: picks one of its items. */
    private static void menu(DropboxActivity activity, String name, int itemId) {
        // A long press shows a popup menu, and its item is picked through the menu's click
        // listener.
        row(activity, name).performLongClick();
        CloudScreenActions.pickPopupItem(itemId);
    }

    @Test
    public void newFolderIsCreatedInShownFolderAndATakenNameIsRefused() {
        DropboxActivity activity = start();
        // Films is made in the shown root and listed at once; the second try with Photos, an
        // existing folder, only shows the folder_exsit toast.
        shadowOf(activity).clickMenuItem(R.id.menu_add_folder);
        type(activity, "Films");
        assertTrue(new File(folder, "Films").isDirectory());
        assertTrue(names(activity).contains("Films"));

        shadowOf(activity).clickMenuItem(R.id.menu_add_folder);
        type(activity, "Photos");
        assertEquals(activity.getString(R.string.folder_exsit), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // At the root, back closes the screen.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deleteRemovesEntry() {
        DropboxActivity activity = start();
        sheet(activity, "song.mp3", R.id.menu_delete_file);
        // Delete and download both ask first through the ConfirmDialog fragment.
        confirm(activity);
        assertFalse(new File(folder, "song.mp3").exists());
        assertFalse(names(activity).contains("song.mp3"));
    }

    @Test
    public void downloadWritesFile() throws Exception {
        DropboxActivity activity = start();
        sheet(activity, "song.mp3", R.id.menu_download_file);
        confirm(activity);
        // Downloads land in the Downloads folder under the folder_save subfolder and keep the
        // cloud file name.
        File saved = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS + "/"
                + activity.getString(R.string.folder_save) + "/song.mp3");
        assertEquals("la la la", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
        // After a finished download, canDownload is expected to be false and notification 11111
        // carries the download_complete title.
        assertFalse(activity.getDropboxViewModel().canDownload());
        android.app.NotificationManager manager = (android.app.NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(activity.getString(R.string.download_complete),
                shadowOf(manager).getNotification(11111).extras.getString("android.title"));
    }

    @Test
    public void stopOnTheNotificationEndsARunningDownload() throws Exception {
        // 32 << 20 is 33,554,432 bytes, large enough that the download is still running when the
        // stop action is sent.
        Files.write(new File(folder, "film.mp4").toPath(), new byte[32 << 20]);
        DropboxActivity activity = start();
        sheet(activity, "film.mp4", R.id.menu_download_file);
        // OK is tapped directly instead of through confirm(), whose second of idle() would let the
        // download run on before the test waits for progress.
        shadowOf(Looper.getMainLooper()).idle();
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ConfirmDialog"))
                .getDialog().findViewById(R.id.tv_ok).performClick();
        File saved = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS + "/"
                + activity.getString(R.string.folder_save) + "/film.mp4");
        android.app.NotificationManager manager = (android.app.NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // The first progress shows once the io thread has loaded the notification classes.
        for (int i = 0; i < 1000 && shadowOf(manager).getNotification(11111) == null; i++) {
            Thread.sleep(10);
        }

        // The first action on the progress notification is stop. Sending its PendingIntent should
        // end the download, leaving a partial file under 33,554,432 bytes and a download_failed
        // title.
        shadowOf(manager).getNotification(11111).actions[0].actionIntent.send();
        idle(activity);
        assertFalse(activity.getDropboxViewModel().isDownloading());
        assertTrue(saved.length() < (32 << 20));
        assertEquals(activity.getString(R.string.download_failed),
                shadowOf(manager).getNotification(11111).extras.getString("android.title"));
    }

    @Test
    public void renameKeepsExtension() {
        DropboxActivity activity = start();
        menu(activity, "song.mp3", R.id.menu_rename);
        // Typing tune on song.mp3 gives tune.mp3, so the extension is taken from the old name.
        type(activity, "tune");
        assertTrue(new File(folder, "tune.mp3").exists());
        assertFalse(new File(folder, "song.mp3").exists());
        assertTrue(names(activity).contains("tune.mp3"));
    }

    @Test
    public void refusesNamesAlreadyInTheFolder() {
        DropboxActivity activity = start();
        menu(activity, "song.mp3", R.id.menu_rename);
        // Renaming to Photos is refused with the folder_exsit toast while Photos is in the folder,
        // and song.mp3 stays.
        type(activity, "Photos");
        assertEquals(activity.getString(R.string.folder_exsit), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(new File(folder, "song.mp3").exists());

        // Copying song.mp3 and pasting into its own folder is refused with file_exist, and the
        // picked item is cleared to null.
        menu(activity, "song.mp3", R.id.menu_copy);
        shadowOf(activity).clickMenuItem(R.id.menu_paste);
        idle(activity);
        assertEquals(activity.getString(R.string.file_exist), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(null, activity.getDropboxViewModel().getPickFolder().getValue());
    }

    @Test
    public void copyThenCutAndPaste() {
        DropboxActivity activity = start();
        menu(activity, "song.mp3", R.id.menu_copy);
        row(activity, "Photos").performClick();
        idle(activity);
        // After a copy, the paste menu item shows once another folder is open; the copy leaves the
        // source in place.
        assertTrue(activity.getMenuPaste().isVisible());
        shadowOf(activity).clickMenuItem(R.id.menu_paste);
        idle(activity);
        assertTrue(new File(folder, "Photos/song.mp3").exists());
        assertTrue(new File(folder, "song.mp3").exists());

        // Cut moves the file: after pasting at the root, beach.mp4 exists only there and no longer
        // under Photos.
        menu(activity, "beach.mp4", R.id.menu_cut);
        activity.onBackPressed();
        idle(activity);
        shadowOf(activity).clickMenuItem(R.id.menu_paste);
        idle(activity);
        assertTrue(new File(folder, "beach.mp4").exists());
        assertFalse(new File(folder, "Photos/beach.mp4").exists());
        assertTrue(names(activity).contains("beach.mp4"));
    }

    @Test
    public void shareLinkGoesToClipboard() {
        DropboxActivity activity = start();
        menu(activity, "song.mp3", R.id.menu_share_link);
        idle(activity);
        android.content.ClipboardManager clipboard =
                (android.content.ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The link is expected to point at the server's host with a /s/ path.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().startsWith("http://" + server.getHost() + "/s/"));
    }

    @Test
    public void uploadPickedFiles() throws Exception {
        DropboxActivity activity = start();
        // The 500 and 700 byte sizes let the test check that each file arrived whole on the
        // server.
        File a = new File(RuntimeEnvironment.getApplication().getCacheDir(), "a.mp3");
        File b = new File(RuntimeEnvironment.getApplication().getCacheDir(), "b.mp3");
        Files.write(a.toPath(), new byte[500]);
        Files.write(b.toPath(), new byte[700]);
        ArrayList<String> picked = new ArrayList<>(List.of(a.getPath(), b.getPath()));
        activity.findViewById(R.id.btn_upload).performClick();
        // The upload button starts the local picker for a result with action multi choose. The
        // answer carries the list file select extra that FileManagerActivity finishes with.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("multi choose", pick.getAction());
        shadowOf(activity).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().putStringArrayListExtra("list file select", picked));
        // Two idle rounds, about two seconds, cover the uploads and the listing that follows.
        idle(activity);
        idle(activity);
        assertEquals(500, new File(folder, "a.mp3").length());
        assertEquals(700, new File(folder, "b.mp3").length());
        assertTrue(names(activity).contains("b.mp3"));
    }

    @Test
    public void pullToRefreshShowsNewFilesAndStopsSpinning() throws Exception {
        DropboxActivity activity = start();
        Files.write(new File(folder, "new.mp3").toPath(), new byte[5]);
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe_refresh_layout);
        // The refresh listener is private, so it is read by reflection to run what a pull gesture
        // would.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // The gesture shows the spinner, then asks for the list again.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        idle(activity);

        assertTrue(names(activity).contains("new.mp3"));
        // The spinner must stop once the new list arrives.
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void logoutForgetsToken() {
        DropboxActivity activity = start();
        shadowOf(activity).clickMenuItem(R.id.menu_logout);
        confirm(activity);
        assertTrue(activity.isFinishing());
        // Logout is expected to clear the stored token, read here with an empty default, and the
        // shared client.
        assertEquals("", PrefsHelper.prefs.getString("dropbox token", ""));
        assertEquals(null, DropboxAuthHelper.client);
    }
}
