/*
 * Runs GoogleDriverActivity against a DriveStandIn server that serves a temporary cloud folder
 * holding Docs/notes.txt, report.txt and Agenda.txt, then checks both the screen's list and the
 * files on disk. The server's root URL reaches the app through the drive.root_url system property.
 * The screen is built from the intent the sign-in hub starts once Google's sign-in answers. Drive
 * calls run on background threads, so every step waits with waitFor, which runs the main looper
 * until a condition holds or ten seconds pass. tearDown stops the server, clears the property and
 * sets DriveSession.instance to null, so no session carries into the next test.
 */
package com.cloud.filecloudmanager.cloud.googleDrive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cloud.filecloudmanager.activity.fileManager.FileManagerActivity;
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.drive.DriveSession;
import drivestandin.DriveStandIn;
import storage.PrefsHelper;

/**
 * The Drive screen's jobs against the Drive stand-in on loopback, reached as the program does: the hub, Google's
 * sign-in answering with an account on the device, and the client that the sign-in builds (its token from the
 * stand-in for Play services' token service).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GoogleDriverActivityTest {

    /**
     * TemporaryFolder gives each test a new folder and deletes it afterwards, so files made by one
     * test never reach the next.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File cloud;
    private DriveStandIn server;
    /**
     * Built in setUp and used by the helpers and every test.
     */
    private GoogleDriverActivity activity;

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PrefsHelper.prefs = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        cloud = tmp.newFolder("cloud");
        new File(cloud, "Docs").mkdir();
        write(new File(cloud, "Docs/notes.txt"), "hello drive");
        write(new File(cloud, "report.txt"), "quarterly");
        write(new File(cloud, "Agenda.txt"), "monday");
        server = new DriveStandIn(cloud, 0);
        System.setProperty("drive.root_url", server.getRootUrl());
        // After a successful sign-in, the next activity the hub starts is the Drive screen; its
        // intent is reused so the screen gets the hub's extras.
        Intent drive = shadowOf(CloudScreenActions.signInToGoogle("ann@example.com")).getNextStartedActivity();
        activity = Robolectric.buildActivity(GoogleDriverActivity.class, drive).setup().get();
        // setUp returns only after the root listing has arrived, so each test starts with
        // report.txt on screen.
        waitFor(() -> names().contains("report.txt"));
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("drive.root_url");
        DriveSession.instance = null;
    }

    private static void write(File file, String text) throws Exception {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    /** Lets the main looper run until the condition holds; the Drive calls run on their own threads. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Ten-second deadline; on timeout the assert fails with timed out rather than hanging the
        // run.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Sleeping lets the Drive threads progress, and idling then runs the results they
            // posted to the main looper.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (Object file : activity.driveAdapter.getList()) {
            // The adapter holds Drive API File models, and getName gives the name each row shows.
            names.add(((com.google.api.services.drive.model.File) file).getName());
        }
        return names;
    }

    private View row(String name) {
        return CloudScreenActions.row(activity.findViewById(R.id.rv_files), name);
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

    @Test
    public void listsFoldersFirstOpensASubFolderAndBackToTheRoot() throws Exception {
        // Agenda.txt would sort before Docs by name, so Docs at index 0 shows that folders are
        // listed first.
        assertEquals("Docs", names().get(0));
        row("Docs").performClick();
        waitFor(() -> names().contains("notes.txt"));
        // Docs holds only notes.txt.
        assertEquals(1, names().size());

        activity.onBackPressed();
        waitFor(() -> names().contains("Docs"));
        // Back from a folder reloads the root instead of closing the screen.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void downloadsAFileIntoTheSaveFolderWithItsNotification() throws Exception {
        // Tapping a file with no local copy asks for confirmation before downloading.
        row("report.txt").performClick();
        confirm();
        File saved = new File(Environment.getExternalStorageDirectory(),
                Environment.DIRECTORY_DOWNLOADS + "/" + activity.getString(R.string.folder_save) + "/report.txt");
        // Waits for both the end of the download and the saved file, since either could be seen
        // first.
        waitFor(() -> !activity.getGoogleDriveViewmodel().isDownloading() && saved.exists());

        assertEquals("quarterly", read(saved));
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(activity.getString(R.string.download_complete),
                shadowOf(manager).getNotification(11111).extras.getString("android.title"));
    }

    @Test
    public void downloadsAGoogleDocAsTheFormatItIsExportedTo() throws Exception {
        // A .gdoc file is listed as Plan without its extension and saved as Plan.docx; the saved
        // length of 4 matches the bytes written.
        Files.write(new File(cloud, "Docs/Plan.gdoc").toPath(), new byte[]{'P', 'K', 3, 4});
        row("Docs").performClick();
        waitFor(() -> names().contains("Plan"));
        row("Plan").performClick();
        confirm();
        File saved = new File(Environment.getExternalStorageDirectory(),
                Environment.DIRECTORY_DOWNLOADS + "/" + activity.getString(R.string.folder_save) + "/Plan.docx");
        waitFor(() -> !activity.getGoogleDriveViewmodel().isDownloading() && saved.exists());

        assertEquals(4, saved.length());
    }

    @Test
    public void stopOnTheNotificationEndsARunningDownload() throws Exception {
        // 32 << 20 is 33,554,432 bytes, enough to keep the download running while the stop is
        // sent.
        Files.write(new File(cloud, "Docs/film.mp4").toPath(), new byte[32 << 20]);
        row("Docs").performClick();
        waitFor(() -> names().contains("film.mp4"));
        row("film.mp4").performClick();
        confirm();
        File saved = new File(Environment.getExternalStorageDirectory(),
                Environment.DIRECTORY_DOWNLOADS + "/" + activity.getString(R.string.folder_save) + "/film.mp4");
        // A non-empty saved file shows the download has started writing.
        waitFor(() -> saved.length() > 0);

        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // Action 0 of notification 11111 is stop. Afterwards the partial file stays under
        // 33,554,432 bytes and the title reads download_failed.
        shadowOf(manager).getNotification(11111).actions[0].actionIntent.send();
        waitFor(() -> !activity.getGoogleDriveViewmodel().isDownloading());
        assertTrue(saved.length() < (32 << 20));
        assertEquals(activity.getString(R.string.download_failed),
                shadowOf(manager).getNotification(11111).extras.getString("android.title"));
    }

    @Test
    public void aFileDownloadedBeforeOpensFromItsLocalCopy() throws Exception {
        File local = new File(Environment.getExternalStorageDirectory(),
                Environment.DIRECTORY_DOWNLOADS + "/" + activity.getString(R.string.folder_save) + "/report.txt");
        // A file already in the save folder under the same name is opened from there.
        write(local, "quarterly");
        // FileProvider keeps the storage root of the first test that used it; each test has its own.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        row("report.txt").performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getDataString().endsWith("/report.txt"));
        // No ConfirmDialog means no download was offered.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("ConfirmDialog"));
    }

    @Test
    public void aDownloadAskedForDuringAnotherStartsWhenThatOneEnds() throws Exception {
        Files.write(new File(cloud, "Docs/film.mp4").toPath(), new byte[32 << 20]);
        row("Docs").performClick();
        waitFor(() -> names().contains("film.mp4"));
        row("film.mp4").performClick();
        confirm();
        // notes.txt is asked for while film.mp4 is still downloading, so both wait in the
        // getFileDownload queue, two entries.
        row("notes.txt").performClick();
        confirm();
        assertEquals(2, activity.getGoogleDriveViewmodel().getFileDownload().size());

        File saved = new File(Environment.getExternalStorageDirectory(),
                Environment.DIRECTORY_DOWNLOADS + "/" + activity.getString(R.string.folder_save) + "/notes.txt");
        // An empty queue and a saved notes.txt show the second download ran once the first ended.
        waitFor(() -> activity.getGoogleDriveViewmodel().getFileDownload().isEmpty() && saved.exists());
        assertEquals("hello drive", read(saved));
    }

    @Test
    public void uploadsFilesPickedWithTheLocalPicker() throws Exception {
        File local = new File(Environment.getExternalStorageDirectory(), "photo.jpg");
        write(local, "jpeg bytes");
        write(new File(Environment.getExternalStorageDirectory(), "clip.mp4"), "mp4 bytes");
        // The add button starts FileManagerActivity for a result with request code 123, the
        // request the picker test names.
        activity.findViewById(R.id.btn_add).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(123, pick.requestCode);

        // A real picker is built from that intent and its rows are tapped as a user would, so the
        // test covers the result passing between the two screens.
        FileManagerActivity picker = Robolectric.buildActivity(FileManagerActivity.class, pick.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView files = picker.findViewById(R.id.rcv_all_file);
        files.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        files.layout(0, 0, 1080, 1920);
        for (int i = 0; i < files.getChildCount(); i++) {
            View item = files.getChildAt(i);
            String title = ((TextView) item.findViewById(R.id.tv_title)).getText().toString();
            if ("photo.jpg".equals(title) || "clip.mp4".equals(title)) item.performClick();
        }
        picker.findViewById(R.id.btn_done).performClick();
        // The picker's own result intent is handed to the Drive screen, which starts the uploads.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        // Waits until both names are listed and uploading has stopped, then checks the bytes in
        // the server's folder.
        waitFor(() -> names().contains("photo.jpg") && names().contains("clip.mp4")
                && !activity.getGoogleDriveViewmodel().isUploading());
        assertEquals("jpeg bytes", read(new File(cloud, "photo.jpg")));
        assertEquals("mp4 bytes", read(new File(cloud, "clip.mp4")));
    }

    @Test
    public void pullToRefreshShowsNewFiles() throws Exception {
        write(new File(cloud, "new.txt"), "fresh");
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe_refresh);
        // The refresh listener is private and is called by reflection. The spinner is never set
        // here, and it must still be off afterwards.
        java.lang.reflect.Field listener = swipe.getClass().getDeclaredField("mListener");
        listener.setAccessible(true);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();

        waitFor(() -> names().contains("new.txt"));
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void makesANewFolderInTheShownFolder() throws Exception {
        row("Docs").performClick();
        waitFor(() -> names().contains("notes.txt"));
        shadowOf(activity).clickMenuItem(R.id.menu_add_folder);
        // The new folder goes inside Docs, the folder shown, not the root.
        type("Trips");

        waitFor(() -> names().contains("Trips"));
        assertTrue(new File(cloud, "Docs/Trips").isDirectory());
    }

    @Test
    public void renamesAFile() throws Exception {
        menu("report.txt", R.id.menu_rename);
        // Typing summary keeps the .txt extension of report.txt.
        type("summary");

        waitFor(() -> names().contains("summary.txt"));
        assertTrue(new File(cloud, "summary.txt").isFile());
        assertFalse(new File(cloud, "report.txt").exists());
    }

    @Test
    public void copiesThenCutsAFileIntoAnotherFolder() throws Exception {
        // Copy then paste in Docs leaves report.txt at the root too.
        menu("report.txt", R.id.menu_copy);
        row("Docs").performClick();
        waitFor(() -> names().contains("notes.txt"));
        shadowOf(activity).clickMenuItem(R.id.menu_paste);
        waitFor(() -> names().contains("report.txt"));
        assertTrue(new File(cloud, "report.txt").isFile());

        // Cut in Docs and paste at the root moves notes.txt with its contents.
        menu("notes.txt", R.id.menu_cut);
        activity.onBackPressed();
        waitFor(() -> names().contains("Docs"));
        shadowOf(activity).clickMenuItem(R.id.menu_paste);
        waitFor(() -> names().contains("notes.txt"));
        assertEquals("hello drive", read(new File(cloud, "notes.txt")));
        assertFalse(new File(cloud, "Docs/notes.txt").exists());
    }

    @Test
    public void deletesAFile() throws Exception {
        // Delete asks for confirmation before removing the file from the server.
        menu("report.txt", R.id.menu_delete);
        confirm();

        waitFor(() -> !names().contains("report.txt"));
        assertFalse(new File(cloud, "report.txt").exists());
    }

    @Test
    public void sharesALinkToTheClipboard() throws Exception {
        menu("report.txt", R.id.menu_share_link);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);

        // The link reaches the clipboard after a background call, so the test waits for a primary
        // clip.
        waitFor(clipboard::hasPrimaryClip);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().startsWith("http"));
    }

    @Test
    public void logsOut() throws Exception {
        shadowOf(activity).clickMenuItem(R.id.menu_logout);
        confirm();

        // Logout finishes the screen and clears the shared Drive session.
        assertTrue(activity.isFinishing());
        assertNull(DriveSession.instance);
    }

    @Test
    public void pasteWhereTheFileIsAndATakenFolderNameAreRefused() throws Exception {
        menu("report.txt", R.id.menu_copy);
        // Pasting into the folder the copy came from is refused with file_exist and clears the
        // copied file.
        shadowOf(activity).clickMenuItem(R.id.menu_paste);
        assertEquals(activity.getString(R.string.file_exist), ShadowToast.getTextOfLatestToast());
        assertNull(activity.getGoogleDriveViewmodel().getFileCopy().getValue());

        shadowOf(activity).clickMenuItem(R.id.menu_add_folder);
        type("Docs");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.folder_exsit), ShadowToast.getTextOfLatestToast());
        // Docs, report.txt and Agenda.txt are still the only three entries, so neither refused
        // step wrote anything.
        assertEquals(3, cloud.list().length);
    }

    @Test
    public void aFailedDownloadShowsItsFailureAndFreesTheQueue() throws Exception {
        // With the server stopped before the tap, the download fails. The queue must still empty
        // and the notification show download_failed.
        server.stop();
        row("report.txt").performClick();
        confirm();

        waitFor(() -> !activity.getGoogleDriveViewmodel().isDownloading());
        assertTrue(activity.getGoogleDriveViewmodel().getFileDownload().isEmpty());
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(activity.getString(R.string.download_failed),
                shadowOf(manager).getNotification(11111).extras.getString("android.title"));
    }
}
