/*
 * Drives FileManagerActivity, the local file picker, under Robolectric against three one-byte
 * files at the external storage root. Tests start the screen with an intent action and tap rows by
 * title after forcing a layout. They then read the result intent it finishes with, the viewer
 * intent it starts, or its adapter count and saved preference.
 */
package com.cloud.filecloudmanager.activity.fileManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drarirel.casttotv.screenmirroring.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import storage.PrefsHelper;

/**
 * A plain Application runs no app start-up code, so setUp sets the shared preferences the screen
 * reads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FileManagerActivityTest {

    private File root;

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // What App.onCreate sets up for every screen.
        PrefsHelper.prefs = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        // Every test starts in this root, which holds these three files plus whatever the test
        // writes before start().
        root = Environment.getExternalStorageDirectory();
        root.mkdirs();
        write(new File(root, "clip.mp4"));
        write(new File(root, "notes.txt"));
        write(new File(root, "song.mp3"));
    }

    /**
     * Parent folders are made first so nested paths such as Movies/trip/day1.mp4 need one call;
     * each file gets one byte.
     */
    private static void write(File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(1);
        }
    }

    /** Starts the picker as the cloud screens do (action "multi choose", request 123). */
    private FileManagerActivity start() {
        return start("multi choose");
    }

    /**
     * setup() takes the activity through create, start and resume; idling the main looper then
     * runs work it posted, such as filling the list.
     */
    private FileManagerActivity start(String action) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileManagerActivity.class);
        intent.setAction(action);
        FileManagerActivity activity = Robolectric.buildActivity(FileManagerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * A RecyclerView has no child rows until it is measured and laid out, so it is sized to 1080
     * by 1920 first. Only rows that fit there can be found, and a name that matches none fails
     * with AssertionError.
     */
    private static void tapRow(FileManagerActivity activity, String name) {
        RecyclerView list = activity.findViewById(R.id.rcv_all_file);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            android.widget.TextView title = row.findViewById(R.id.tv_title);
            if (name.equals(title.getText().toString())) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /**
     * Sorting makes the check independent of tap order: tapping song.mp3 then clip.mp4 still gives
     * the clip.mp4 path first. A missing list extra gives null, which the sort rejects with an
     * exception.
     */
    private static List<String> result(FileManagerActivity activity) {
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        ArrayList<String> files = shadowOf(activity).getResultIntent().getStringArrayListExtra("list file select");
        Collections.sort(files);
        return files;
    }

    @Test
    public void pickTwoFilesAndGetThemBack() {
        FileManagerActivity activity = start();
        tapRow(activity, "clip.mp4");
        tapRow(activity, "song.mp3");
        activity.findViewById(R.id.btn_done).performClick();

        assertEquals(Arrays.asList(new File(root, "clip.mp4").getPath(), new File(root, "song.mp3").getPath()),
                result(activity));
    }

    @Test
    public void tappingAFileTwiceUnselectsItAndDoneWithNothingStays() {
        FileManagerActivity activity = start();
        tapRow(activity, "notes.txt");
        tapRow(activity, "notes.txt");
        activity.findViewById(R.id.btn_done).performClick();
        // With nothing selected, Done leaves the picker open instead of returning an empty list.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void selectAllReturnsTheShownFilesInsideSelectedFolders() throws Exception {
        // Of these, only Movies/trip/day1.mp4 is visible; the others hide behind a leading dot in
        // the file or folder name. Select-all therefore returns the three root files and day1.mp4,
        // four paths.
        write(new File(root, "Movies/trip/day1.mp4"));
        write(new File(root, "Movies/.thumb.jpg"));
        write(new File(root, "Movies/.cache/day1.jpg"));
        write(new File(root, ".nomedia"));
        FileManagerActivity activity = start();
        activity.findViewById(R.id.action_select).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.btn_done).performClick();

        List<String> files = result(activity);
        assertEquals(4, files.size());
        assertTrue(files.contains(new File(root, "Movies/trip/day1.mp4").getPath()));
    }

    @Test
    public void hiddenFilesShowOnlyAfterTheMenuToggleAndBackLeavesAFolder() throws Exception {
        write(new File(root, "Docs/.secret"));
        write(new File(root, "Docs/plan.pdf"));
        FileManagerActivity activity = start();
        tapRow(activity, "Docs");
        assertEquals("Docs", ((androidx.appcompat.widget.Toolbar) activity.findViewById(R.id.toolbar_deteail)).getTitle().toString());
        assertEquals(2, activity.fileAdapter.getItemCount());

        // Showing hidden files adds .secret, one row more, and stores the choice under is show
        // file hidden.
        shadowOf(activity).clickMenuItem(R.id.action_show_hide_file);
        assertEquals(3, activity.fileAdapter.getItemCount());
        assertTrue(PrefsHelper.getBoolean("is show file hidden", false));

        // Back inside a folder returns to the root instead of closing the screen; the root now
        // lists its three files and Docs.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(4, activity.fileAdapter.getItemCount());
    }

    @Test
    public void openFileModeOpensTheTappedFileInAViewer() throws Exception {
        FileManagerActivity activity = start("open file");
        // FileProvider keeps the storage root of the first test that used it; each test has its own.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        tapRow(activity, "song.mp3");

        // In open file mode a tap starts a view intent through the FileProvider authority, the
        // package name plus .provider. The intent is typed from the .mp3 extension, and the tap
        // selects nothing.
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("content://" + activity.getPackageName() + ".provider/external/song.mp3", view.getDataString());
        assertEquals("audio/mpeg", view.getType());
        assertFalse(activity.isFinishing());
        assertTrue(activity.selectedPaths.isEmpty());
    }
}
