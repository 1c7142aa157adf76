/*
 * Drives OneDriveActivity under Robolectric against an OneDriveStandIn server that serves a
 * temporary folder, so checks compare the screen's list with the files on disk. setUp seeds that
 * folder, starts the server, sets its URL in a system property before the activity is built, and
 * waits for the first listing; tearDown undoes both. Tests act through rows, popup menus, options
 * menu items, dialogs and notification actions. They then poll with waitFor, which alternates
 * short sleeps with draining the main looper until the adapter, the files or the view model's
 * active flags show the result.
 */
package com.cloud.filecloudmanager.cloud.oneDrive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cloud.filecloudmanager.cloud.CloudScreenActions;
import com.drarirel.casttotv.screenmirroring.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import app.model.FileItem;
import onedrivestandin.OneDriveStandIn;
import storage.PrefsHelper;

/**
 * The OneDrive screen's jobs against the OneDrive stand-in on loopback (the setting onedrive.base_url points the
 * app's client at it). Sign-in is not rebuilt: the hub opens the screen and requests carry no token.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OneDriveActivityTest {

    /**
     * JUnit gives each test a fresh directory and deletes it afterwards, so files made in one test
     * never show up in the next.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Root of the served tree; tests write into it and read back from it to see what the screen's
     * actions did on the server side.
     */
    private File cloud;
    private OneDriveStandIn server;
    private ActivityController<OneDriveActivity> controller;
    private OneDriveActivity activity;

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Assigned before the activity is built, so PrefsHelper has a store backed by the
        // Robolectric application when the screen starts.
        PrefsHelper.prefs = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        cloud = tmp.newFolder("cloud");
        // The seed is a video inside a subfolder, an audio file at the root, and a text file that
        // listsMediaOpensAFolderAndGoesBack expects the screen to leave out.
        write(new File(cloud, "Trip/beach.mp4"), "waves");
        write(new File(cloud, "song.mp3"), "la la la");
        write(new File(cloud, "notes.txt"), "not media");
        server = new OneDriveStandIn(cloud, 0);
        // Must be set before buildActivity below, so the first listing request already goes to
        // this server; tearDown clears it again.
        System.setProperty("onedrive.base_url", server.getBaseUrl());
        // setup() takes the activity through create, start and resume; the folder load this
        // triggers finishes asynchronously, hence the wait that follows.
        controller = Robolectric.buildActivity(OneDriveActivity.class).setup();
        activity = controller.get();
        // song.mp3 sits at the root, so its arrival in the adapter marks the first root listing as
        // delivered before any test starts.
        waitFor(() -> names().contains("song.mp3"));
    }

    @After
    public void tearDown() {
        // Stops the server and clears the property so the next test's setUp starts from nothing.
        server.stop();
        System.clearProperty("onedrive.base_url");
    }

    private static void write(File file, String text) throws Exception {
        // Parent folders are made first so nested paths such as Trip/beach.mp4 can be written in
        // one call; an already existing folder is fine.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    /** Lets the main looper run until the condition holds; the requests run on RxJava's io threads. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // 10000 ms is a hard ceiling: the assertion fails the test with "timed out" instead of
        // letting a lost result hang the run.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            // Draining the main looper runs results posted back from the io threads; without
            // idle() the adapter would not update while this loop holds the test thread.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Reads names from the adapter's items rather than from views, so it also sees rows not laid
     * out yet. It returns an empty list until the adapter exists, which lets waitFor poll before
     * the first load.
     */
    private List<String> names() {
        List<String> names = new ArrayList<>();
        if (activity.oneDriveAdapter == null) return names;
        for (Object item : activity.oneDriveAdapter.items) {
            names.add(((FileItem) item).name);
        }
        return names;
    }

    private View row(String name) {
        return CloudScreenActions.row(activity.findViewById(R.id.recycler_view), name);
    }

    /** Opens a row's more menu and picks one of its items. */
    private void menu(String name, int itemId) {
        row(name).findViewById(R.id.image_more).performClick();
        CloudScreenActions.pickPopupItem(itemId);
    }

    private void confirm() {
        CloudScreenActions.confirm(activity);
    }

    private void type(String text) {
        CloudScreenActions.type(text);
    }

    /**
     * Where a download lands: Download/<folder_save string>/name under external storage, so
     * song.mp3 is expected at .../Download/<folder_save>/song.mp3.
     */
    private File saved(String name) {
        return new File(Environment.getExternalStorageDirectory(),
                Environment.DIRECTORY_DOWNLOADS + "/" + activity.getString(R.string.folder_save) + "/" + name);
    }

    @Test
    public void listsMediaOpensAFolderAndGoesBack() throws Exception {
        assertTrue(names().contains("Trip"));
        // notes.txt is on the server but is not media, so the screen leaves it out of the list.
        assertFalse(names().contains("notes.txt"));

        row("Trip").performClick();
        waitFor(() -> names().contains("beach.mp4"));
        // Trip holds only beach.mp4, so exactly one item shows the list was replaced, not appended
        // to.
        assertEquals(1, names().size());

        // Back inside a subfolder goes up one level instead of closing the screen, as the
        // isFinishing check confirms.
        activity.onBackPressed();
        waitFor(() -> names().contains("song.mp3"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void downloadsAFileWithItsProgressNotification() throws Exception {
        row("song.mp3").performClick();
        // Tapping a file row asks before downloading; confirm() accepts that dialog.
        confirm();

        // Waits on both the file and the view model flag, since the file can exist while bytes are
        // still being written.
        waitFor(() -> saved("song.mp3").exists() && !activity.cloudViewModel().isDownloadActive());
        assertEquals("la la la", read(saved("song.mp3")));
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification with id 11111 carries the transfer's progress and, once done, the
        // download_complete title.
        assertEquals(activity.getString(R.string.download_complete),
                shadowOf(manager).getNotification(11111).extras.getString("android.title"));
    }

    @Test
    public void uploadsPickedFilesIntoTheOpenNestedFolder() throws Exception {
        File a = new File(Environment.getExternalStorageDirectory(), "a.mp4");
        File b = new File(Environment.getExternalStorageDirectory(), "b.mp4");
        write(a, "first");
        write(b, "second");
        // Day1 is made on disk after the first load, so it shows up only when Trip is opened and
        // listed afresh.
        new File(cloud, "Trip/Day1").mkdirs();
        row("Trip").performClick();
        waitFor(() -> names().contains("Day1"));
        row("Day1").performClick();
        // Day1 is empty, so an empty list means the move into it has finished.
        waitFor(() -> names().isEmpty());

        activity.findViewById(R.id.fab_add).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // The add button starts a picker for a result with action "multi choose"; the test answers
        // it directly, handing back paths under "list file select".
        assertEquals("multi choose", pick.intent.getAction());
        ArrayList<String> picked = new ArrayList<>(List.of(a.getPath(), b.getPath()));
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("list file select", picked));

        // b.mp4 in the list plus no active upload marks both uploads done; both files must land in
        // Trip/Day1, the folder open when they were picked.
        waitFor(() -> names().contains("b.mp4") && !activity.cloudViewModel().isUploadActive());
        assertEquals("first", read(new File(cloud, "Trip/Day1/a.mp4")));
        assertEquals("second", read(new File(cloud, "Trip/Day1/b.mp4")));
    }

    /** Picks the files for upload at once, then taps Stop on the notification once the last one's upload shows. */
    private void pickThenStopTheLast(File... files) throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        for (File file : files) paths.add(file.getPath());
        activity.findViewById(R.id.fab_add).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("list file select", paths));
        // The wait below matches the notification text against this name, so Stop is sent only
        // once the last file's upload is showing.
        String last = files[files.length - 1].getName();
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // The last one's upload session is open and its progress shows.
        waitFor(() -> shadowOf(manager).getNotification(11111) != null
                && last.equals(shadowOf(manager).getNotification(11111).extras.getString("android.text"))
                && activity.getString(R.string.uploading).equals(shadowOf(manager).getNotification(11111).extras.getString("android.title")));

        // actions[0] is the notification's Stop action; sending its PendingIntent does what a tap
        // would.
        shadowOf(manager).getNotification(11111).actions[0].actionIntent.send();
        waitFor(() -> !activity.cloudViewModel().isUploadActive());
        // A stopped upload ends with the upload_failed title, and no file for it is left on the
        // server.
        assertEquals(activity.getString(R.string.upload_failed),
                shadowOf(manager).getNotification(11111).extras.getString("android.title"));
        assertFalse(new File(cloud, last).exists());
    }

    private static File film() throws Exception {
        File film = new File(Environment.getExternalStorageDirectory(), "film.mp4");
        film.getParentFile().mkdirs();
        // 48 << 20 is 48 × 1,048,576 = 50,331,648 zero bytes, so the upload is still running when
        // Stop is sent.
        Files.write(film.toPath(), new byte[48 << 20]);
        return film;
    }

    @Test
    public void stopOnTheNotificationEndsARunningUploadAsFailed() throws Exception {
        pickThenStopTheLast(film());
    }

    @Test
    public void stopDuringTheSecondOfTwoPickedUploadsEndsItAsFailedAndKeepsTheFirst() throws Exception {
        File clip = new File(Environment.getExternalStorageDirectory(), "clip.mp4");
        write(clip, "short");
        pickThenStopTheLast(clip, film());
        // The small first file finished before Stop and stays on the server.
        assertEquals("short", read(new File(cloud, "clip.mp4")));
    }

    @Test
    public void stopsADownloadFromItsNotification() throws Exception {
        // 32 << 20 is 33,554,432 bytes, so the download is still running once its first bytes
        // reach disk.
        byte[] big = new byte[32 << 20];
        Files.write(new File(cloud, "film.mp4").toPath(), big);
        // film.mp4 was added after the first load, so the folder is listed again to show it.
        activity.refreshFolder();
        waitFor(() -> names().contains("film.mp4"));
        row("film.mp4").performClick();
        confirm();
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // A non-empty local file means the transfer has started, so Stop below lands mid-transfer.
        waitFor(() -> saved("film.mp4").length() > 0);

        shadowOf(manager).getNotification(11111).actions[0].actionIntent.send();
        waitFor(() -> !activity.cloudViewModel().isDownloadActive());
        // A stopped download removes its partial file and reports download_failed.
        assertFalse(saved("film.mp4").exists());
        assertEquals(activity.getString(R.string.download_failed),
                shadowOf(manager).getNotification(11111).extras.getString("android.title"));
    }

    @Test
    public void aDownloadAskedForDuringAnotherStartsWhenThatOneEnds() throws Exception {
        Files.write(new File(cloud, "film.mp4").toPath(), new byte[32 << 20]);
        activity.refreshFolder();
        waitFor(() -> names().contains("film.mp4"));
        row("film.mp4").performClick();
        confirm();
        // The second download is asked for while film.mp4 is still transferring; it has to wait
        // its turn rather than be dropped.
        row("song.mp3").performClick();
        confirm();

        waitFor(() -> saved("song.mp3").exists() && !activity.cloudViewModel().isDownloadActive());
        assertEquals("la la la", read(saved("song.mp3")));
        // The film arrives whole at 33,554,432 bytes, so queueing the second request did not cut
        // the first one short.
        assertEquals(32 << 20, saved("film.mp4").length());
    }

    @Test
    public void makesANewFolderInTheOpenFolder() throws Exception {
        // Opens a name dialog; type() supplies the folder name for it.
        shadowOf(activity).clickMenuItem(R.id.menu_add_folder);
        type("Films");

        waitFor(() -> names().contains("Films"));
        assertTrue(new File(cloud, "Films").isDirectory());
    }

    @Test
    public void renamesAFileKeepingItsExtension() throws Exception {
        menu("song.mp3", R.id.menu_rename);
        // Only the base name is typed; the screen keeps the .mp3 extension, giving tune.mp3.
        type("tune");

        waitFor(() -> names().contains("tune.mp3"));
        assertEquals("la la la", read(new File(cloud, "tune.mp3")));
        assertFalse(new File(cloud, "song.mp3").exists());
    }

    @Test
    public void refusesNamesAlreadyInTheFolder() throws Exception {
        menu("song.mp3", R.id.menu_rename);
        // Trip already names a folder here, so the rename is refused with folder_exsit and the
        // file stays as it was.
        type("Trip");
        assertEquals(activity.getString(R.string.folder_exsit), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(new File(cloud, "song.mp3").isFile());

        menu("song.mp3", R.id.menu_copy);
        // Pasting a copy into the folder it came from collides with song.mp3 itself, so the screen
        // shows file_exist and the held item is cleared.
        shadowOf(activity).clickMenuItem(R.id.menu_paste);
        assertEquals(activity.getString(R.string.file_exist), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(null, activity.cloudViewModel().currentItemLiveData.getValue());
        // Exactly one name starting with song shows that no second copy was written.
        assertEquals(1, cloud.list((dir, name) -> name.startsWith("song")).length);
    }

    @Test
    public void deletesAFile() throws Exception {
        menu("song.mp3", R.id.menu_delete);
        confirm();

        waitFor(() -> !names().contains("song.mp3"));
        assertFalse(new File(cloud, "song.mp3").exists());
    }

    @Test
    public void copiesThenCutsIntoAnotherFolder() throws Exception {
        menu("song.mp3", R.id.menu_copy);
        // The copied item stays held across folder changes, and paste targets the folder open at
        // paste time.
        row("Trip").performClick();
        waitFor(() -> names().contains("beach.mp4"));
        shadowOf(activity).clickMenuItem(R.id.menu_paste);
        waitFor(() -> names().contains("song.mp3"));
        // Copy leaves the source where it was.
        assertTrue(new File(cloud, "song.mp3").isFile());

        menu("beach.mp4", R.id.menu_cut);
        activity.onBackPressed();
        waitFor(() -> names().contains("Trip"));
        shadowOf(activity).clickMenuItem(R.id.menu_paste);
        waitFor(() -> names().contains("beach.mp4"));
        assertEquals("waves", read(new File(cloud, "beach.mp4")));
        // Cut moves the file: it now sits at the root and is gone from Trip.
        assertFalse(new File(cloud, "Trip/beach.mp4").exists());
    }

    @Test
    public void aCopyHeldWhileTheScreenTurnsStillPastes() throws Exception {
        menu("song.mp3", R.id.menu_copy);
        // recreate() destroys and rebuilds the activity as a rotation would, and the held copy
        // must still paste afterwards; the field is reassigned because the old instance is gone.
        activity = controller.recreate().get();
        waitFor(() -> names().contains("Trip"));
        row("Trip").performClick();
        waitFor(() -> names().contains("beach.mp4"));
        shadowOf(activity).clickMenuItem(R.id.menu_paste);
        waitFor(() -> names().contains("song.mp3"));
        assertEquals("la la la", read(new File(cloud, "Trip/song.mp3")));
    }

    @Test
    public void sharesALinkToTheClipboard() throws Exception {
        menu("song.mp3", R.id.menu_share_link);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);

        waitFor(clipboard::hasPrimaryClip);
        // The copied link has to start with the server's base URL.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().startsWith(server.getBaseUrl()));
    }

    @Test
    public void pullToRefreshShowsNewFiles() throws Exception {
        write(new File(cloud, "new.mp3"), "fresh");
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe_refresh);
        // setRefreshing does not notify the listener, so the private mListener field is read by
        // reflection and onRefresh is called as a real pull would call it.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();

        waitFor(() -> names().contains("new.mp3"));
        // The spinner must be switched off once the reload lands.
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void logsOut() throws Exception {
        shadowOf(activity).clickMenuItem(R.id.menu_logout);
        confirm();

        // Confirming logout closes the screen.
        assertTrue(activity.isFinishing());
    }
}
