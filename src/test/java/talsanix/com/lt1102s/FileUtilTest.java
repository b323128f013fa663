/*
 * Exercises the static FileUtil helpers on files in a temporary folder. It covers reading text,
 * taking file names, listing by suffix, and creating folders and files under external storage. It
 * also covers picking pictures out of a zip laid out like a Word document and writing them back
 * out. Each test builds its own input files, so the expected values come straight from what it
 * wrote.
 */
package talsanix.com.lt1102s;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import talsanix.com.lt1102s.util.FileUtil;

/**
 * Job 20: the file helpers.
 */
@RunWith(RobolectricTestRunner.class)
public class FileUtilTest {

    @Rule
    public TemporaryFolder mFolder = new TemporaryFolder();

    @Before
    public void setUp() {
        TestSupport.resetSingletons();
    }

    @Test
    public void readsListsAndCreatesFiles() throws Exception {
        File text = mFolder.newFile("notes.txt");
        // The lines mix endings, and the read below drops both \n and \r\n, joining the lines with
        // nothing between them.
        Files.write(text.toPath(), "first\nsecond\r\nthird".getBytes(StandardCharsets.UTF_8));
        mFolder.newFile("photo.png");
        mFolder.newFile("other.txt");
        String root = mFolder.getRoot().getPath();

        assertEquals("firstsecondthird", FileUtil.readTxtFile(text.getPath()));
        // A folder and a missing path both give an empty string rather than an exception.
        assertEquals("", FileUtil.readTxtFile(root));
        assertEquals("", FileUtil.readTxtFile(root + "/missing.txt"));
        assertEquals("notes", FileUtil.getFileName(text.getPath()));
        // A dot in a folder name, with none in the file name, gives an empty name here.
        assertEquals("", FileUtil.getFileName(root + "/v1.2/readme"));

        List<String> texts = FileUtil.getFilesAllName(root, ".txt");
        Collections.sort(texts);
        assertEquals(Arrays.asList(root + "/notes.txt", root + "/other.txt"), texts);
        // With no suffix, all three files are listed; a file path given in place of a folder lists
        // nothing.
        assertEquals(3, FileUtil.getFilesAllName(root).size());
        assertTrue(FileUtil.getFilesAllName(text.getPath(), ".txt").isEmpty());

        String dir = root + "/a/b";
        // false means the folders had to be made, here both a and b; the second call finds them
        // and returns true.
        assertFalse(FileUtil.createFileDir(dir));
        assertTrue(new File(dir).isDirectory());
        assertTrue(FileUtil.createFileDir(dir));

        // The test makes the Download folder itself. createFile then puts the subfolder and the
        // file inside it and returns the absolute path.
        File download = new File(Environment.getExternalStorageDirectory(), "Download");
        download.mkdirs();
        String created = FileUtil.createFile("reports", "day1.txt");
        assertEquals(new File(download, "reports/day1.txt").getAbsolutePath(), created);
        assertTrue(new File(created).isFile());
    }

    @Test
    public void findsReadsAndWritesZipPictures() throws Exception {
        // Holds 2500 bytes whose values count upward and wrap, so any lost, reordered or truncated
        // byte fails the comparison.
        byte[] picture = new byte[2500];
        for (int i = 0; i < picture.length; i++) {
            picture[i] = (byte) i;
        }
        File docx = mFolder.newFile("doc.docx");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(docx))) {
            for (String name : new String[] {"image1.gif", "image1.jpg", "image1.png", "image2.wmf", "image2.jpeg"}) {
                zip.putNextEntry(new ZipEntry("word/media/" + name));
                // Only the png holds the picture; every other entry holds the single byte 1.
                zip.write(name.endsWith(".png") ? picture : new byte[] {1});
            }
        }

        try (ZipFile zip = new ZipFile(docx)) {
            // Index 1 picks image1.png even though image1.gif and image1.jpg also exist. Index 2
            // picks image2.jpeg over image2.wmf, and index 3 finds nothing.
            ZipEntry first = FileUtil.getPicEntry(zip, "word", 1);
            assertEquals("word/media/image1.png", first.getName());
            assertEquals("word/media/image2.jpeg", FileUtil.getPicEntry(zip, "word", 2).getName());
            assertNull(FileUtil.getPicEntry(zip, "word", 3));

            byte[] bytes = FileUtil.getPictureBytes(zip, first);
            assertArrayEquals(picture, bytes);

            File out = mFolder.newFile("out.png");
            // The target is prefilled with 5000 zero bytes, so the comparison shows that
            // writePicture replaces the old content rather than writing over its start.
            Files.write(out.toPath(), new byte[5000]);
            FileUtil.writePicture(out.getPath(), bytes);
            assertArrayEquals(picture, Files.readAllBytes(out.toPath()));
        }
    }
}
