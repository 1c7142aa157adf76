/*
 * Builds a small folder tree on disk, serves it as Drive through DriveStandIn and runs each Drive
 * task against it with a real Drive client: listing, download and export, upload, folder creation,
 * rename, copy, delete and share. Assertions check both the returned File metadata and the files
 * on disk, so each test sees what the task changed. Every test gets a new temporary tree and
 * server from setUp.
 */
package app.drive;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;

import drivestandin.DriveStandIn;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The Drive tasks through the served Drive client against the Drive stand-in on loopback. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DriveTasksTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private java.io.File cloud;
    private DriveStandIn server;
    private DriveSession session;

    @Before
    public void setUp() throws Exception {
        // The tree is Docs/notes.txt holding 11 bytes of text and Plan.gdoc at the root; the tests
        // rely on exactly these two root entries.
        cloud = tmp.newFolder("cloud");
        java.io.File docs = new java.io.File(cloud, "Docs");
        docs.mkdir();
        Files.write(new java.io.File(docs, "notes.txt").toPath(), "hello drive".getBytes(StandardCharsets.UTF_8));
        // The .gdoc file is listed as a Docs document named Plan with no extension, as
        // listsRootThenSubFolder asserts.
        Files.write(new java.io.File(cloud, "Plan.gdoc").toPath(), new byte[]{'P', 'K', 3, 4});
        server = new DriveStandIn(cloud, 0);
        // No request initializer is given, so no credentials are sent; setRootUrl sends every call
        // to the local server.
        Drive drive = new Drive.Builder(new NetHttpTransport(), GsonFactory.getDefaultInstance(), null)
                .setRootUrl(server.getRootUrl()).setApplicationName("test").build();
        session = new DriveSession(drive);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Lists one folder (null is the root) and returns the first entry whose name matches exactly,
     * or null, which makes a caller's next call fail with NullPointerException.
     */
    private File named(String folderId, String name) throws Exception {
        for (File f : ((FileList) new FileQueryTask(session, folderId).call()).getFiles()) {
            if (f.getName().equals(name)) return f;
        }
        return null;
    }

    @Test
    public void listsRootThenSubFolder() throws Exception {
        List<File> root = ((FileList) new FileQueryTask(session, null).call()).getFiles();
        // The root holds the two entries Docs and Plan.
        assertEquals(2, root.size());
        File docs = named(null, "Docs");
        assertEquals("application/vnd.google-apps.folder", docs.getMimeType());
        File plan = named(null, "Plan");
        assertEquals("application/vnd.google-apps.document", plan.getMimeType());
        File notes = named(docs.getId(), "notes.txt");
        // 11 is the byte length of "hello drive" in UTF-8.
        assertEquals(11L, (long) notes.getSize());
    }

    @Test
    public void downloadsFileAndExportsDoc() throws Exception {
        java.io.File local = tmp.newFile("notes.txt");
        File notes = named(named(null, "Docs").getId(), "notes.txt");
        List<Object> progress = new ArrayList<>();
        // progress::add collects what the task reports; this case checks only the downloaded
        // content.
        new ExportDownloadTask(session, local, notes, progress::add).call();
        assertEquals("hello drive", new String(Files.readAllBytes(local.toPath()), StandardCharsets.UTF_8));

        File plan = named(null, "Plan");
        // A Docs document exports as .docx, and the exported bytes must equal the four written to
        // Plan.gdoc in setUp.
        assertEquals(".docx", DriveSession.extensionFor(plan));
        java.io.File docx = tmp.newFile("Plan.docx");
        new ExportDownloadTask(session, docx, plan, progress::add).call();
        assertArrayEquals(new byte[]{'P', 'K', 3, 4}, Files.readAllBytes(docx.toPath()));
    }

    @Test
    public void uploadsIntoFolderWithProgress() throws Exception {
        java.io.File local = tmp.newFile("photo.jpg");
        // 600 * 1024 = 614400 zero bytes; the copy in Docs must have exactly that length.
        Files.write(local.toPath(), new byte[600 * 1024]);
        String docsId = named(null, "Docs").getId();
        List<Object> progress = new ArrayList<>();
        File uploaded = (File) new UploadFileTask(session, docsId, "image/jpeg", local, progress::add).call();
        assertEquals("photo.jpg", uploaded.getName());
        assertEquals(600 * 1024, new java.io.File(cloud, "Docs/photo.jpg").length());
        // Whatever steps came before, the last progress value must be 100 within 0.01.
        assertEquals(100.0, (Double) progress.get(progress.size() - 1), 0.01);
    }

    @Test
    public void createsFolderInCurrentFolder() throws Exception {
        String docsId = named(null, "Docs").getId();
        // Creating Old under Docs must make a real directory in the tree.
        File folder = (File) new CreateFolderTask(session, docsId, "Old").call();
        assertEquals("Old", folder.getName());
        assertTrue(new java.io.File(cloud, "Docs/Old").isDirectory());
    }

    @Test
    public void renamesKeepingId() throws Exception {
        File notes = named(named(null, "Docs").getId(), "notes.txt");
        // ActionCallable with 0 renames: the id stays the same while the file on disk moves to the
        // new name.
        File renamed = (File) new ActionCallable(session, "todo.txt", notes, 0).call();
        assertEquals(notes.getId(), renamed.getId());
        assertTrue(new java.io.File(cloud, "Docs/todo.txt").exists());
        assertFalse(new java.io.File(cloud, "Docs/notes.txt").exists());
    }

    @Test
    public void copiesIntoAnotherFolder() throws Exception {
        File notes = named(named(null, "Docs").getId(), "notes.txt");
        // A null target is the root: notes.txt is copied there and the original stays in Docs.
        new CopyFileTask(session, null, notes.getId(), notes.getName()).call();
        assertEquals("hello drive", new String(Files.readAllBytes(new java.io.File(cloud, "notes.txt").toPath()), StandardCharsets.UTF_8));
        assertTrue(new java.io.File(cloud, "Docs/notes.txt").exists());
    }

    @Test
    public void deletesAndSharesThroughTheClient() throws Exception {
        File docs = named(null, "Docs");
        // After sharing with anyone as reader, the webViewLink must start with the local server's
        // root URL.
        session.service.permissions().create(docs.getId(), new com.google.api.services.drive.model.Permission().setType("anyone").setRole("reader")).execute();
        assertTrue(session.service.files().get(docs.getId()).setFields("webViewLink").execute().getWebViewLink().startsWith(server.getRootUrl()));
        // Deleting Docs removes its directory with its content, leaving Plan as the first root
        // entry.
        session.service.files().delete(docs.getId()).execute();
        assertFalse(new java.io.File(cloud, "Docs").exists());
        assertEquals(Collections.singletonList("Plan"), Collections.singletonList(((FileList) new FileQueryTask(session, null).call()).getFiles().get(0).getName()));
    }

    @Test
    public void exportedNamesTakeTheExportFormatsExtension() {
        // The three Google formats get Office extensions; a plain type gets an empty suffix.
        assertEquals(".docx", DriveSession.extensionFor(new File().setMimeType("application/vnd.google-apps.document")));
        assertEquals(".pptx", DriveSession.extensionFor(new File().setMimeType("application/vnd.google-apps.presentation")));
        assertEquals(".xlsx", DriveSession.extensionFor(new File().setMimeType("application/vnd.google-apps.spreadsheet")));
        assertEquals("", DriveSession.extensionFor(new File().setMimeType("text/plain")));
    }
}
