/*
 * Static file helpers that read a text file into one string, collect storage mount points by
 * running the mount command and parsing its lines, list a directory's files filtered by suffix,
 * create directories and files, and copy numbered images out of a zip archive. The zip helpers
 * form a chain: getPicEntry finds an entry, getPictureBytes reads it into memory, and writePicture
 * saves the bytes, so a null from the middle step reaches the last one. Several methods print or
 * log exceptions and return a default such as an empty string, an empty list or null instead of
 * throwing.
 */
package talsanix.com.lt1102s.util;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 文件工具类
 */
public class FileUtil {


    private final static String TAG = "FileUtil";

   /**
    * Lines are appended with no separator, so a file holding "a\nb" returns "ab"; a directory
    * path, a missing file or a read error returns whatever was read so far, often an empty string.
    */
   public static String readTxtFile(String strFilePath) {

        StringBuilder content = new StringBuilder(); // 文件内容字符串
        // 打开文件
        String path = strFilePath;
        File file = new File(path);
        // 如果path是传递过来的参数，可以做一个非目录的判断
        if (file.isDirectory()) {

            Log.i(TAG ,"The File doesn't not exist.");
        }
        else {
            InputStream instream = null;
            try {

                instream = new FileInputStream(file);
                // No charset is given, so bytes are decoded with the platform default.
                InputStreamReader inputreader = new InputStreamReader(instream);
                BufferedReader buffreader = new BufferedReader(inputreader);
                String line;

                // 分行读取
                while ((line = buffreader.readLine()) != null) {

                    content.append(line);

                }
        } catch (FileNotFoundException e) {

                Log.i(TAG ,"FileNotFoundException." + e.getMessage());
        } catch (IOException e) {

                Log.i(TAG ,"IOException." + e.getMessage());
        } finally {

                // Only the file stream is closed; the readers wrapped around it hold no separate
                // resource.
                try {

                    if (instream != null) {

                        instream.close();
                    }

                } catch (IOException e) {

                    e.printStackTrace();}

            }

        }

        return content.toString();

    }


    /**
     * 获取外部存储设备存储列表
     *
     * @return 返回外置文件系统路径,每行为一个外置设备名称
     */

    public static String getExternalStorageDirectory() {

        // Returns the second space-separated field of each mount line that mentions fat or fuse,
        // one per line with a trailing newline; for example "/dev/fuse /storage/emulated fuse rw"
        // adds "/storage/emulated\n". An IOException returns the paths collected so far.
        String dir = new String();
        Runtime runtime = Runtime.getRuntime();
        try {
            Process process = runtime.exec("mount");
            InputStream inputStream = process.getInputStream();
            InputStreamReader isReader = new InputStreamReader(inputStream);
            BufferedReader bReader = new BufferedReader(isReader);
            String mountMsg = "";
            while ((mountMsg = bReader.readLine()) != null) {

                // The exclusions are checked first, so a line containing both fuse and secure is
                // dropped.
                if (mountMsg.contains("secure")) {

                    continue;
                }
                if (mountMsg.contains("asec")) {

                    continue;
                }
                // fat is tested before fuse, and the else branch means a line naming both is added
                // only once.
                if (mountMsg.contains("fat")) {

                    String columns[] = mountMsg.split(" ");
                    // A line with no space splits into one field and is skipped.
                    if (columns != null && columns.length > 1) {
                        dir = dir.concat(columns[1] + "\n");
                    }
                } else {
                    if (mountMsg.contains("fuse")) {

                        String columns[] = mountMsg.split(" ");
                        if (columns != null && columns.length > 1) {
                            dir = dir.concat(columns[1] + "\n");
                        }
                    }

                }

            }
            bReader.close();
            // The child process is ended only after all of its output has been read.
            process.destroy();

        } catch (FileNotFoundException e) {

            e.printStackTrace();
        } catch (IOException e) {

            e.printStackTrace();
        }
        return dir;

    }

    /**
     * 获取某一目录的文件
     *
     * @param path
     * @param suffix
     * @return
     */
    public static List<String> getFilesAllName(String path, String... suffix) {
        // Returns the absolute paths of the direct entries of path, subdirectories included, in
        // the order listFiles gives. With no suffixes every entry is kept; otherwise an entry is
        // kept when its path ends with a suffix.
        File file = new File(path);
        File[] files = file.listFiles();
        List<String> fileList = new ArrayList<>();
        // listFiles returns null when path is not a readable directory, and the caller then gets
        // an empty list.
        if (files == null) {
            return fileList;
        }
        Log.i("FileSelectDialog", "files:" + files.length);
        Log.i("FileSelectDialog", "suffix:" + suffix.length);

        for (int i = 0; i < files.length; i++) {
            String fileName = files[i].getAbsolutePath();
            if (suffix.length != 0) {
                // Each matching suffix adds the path again, so the suffixes ".txt" and "txt" add
                // "/d/a.txt" twice.
                for (String s : suffix) {
                    if (fileName.endsWith(s)) {
                        fileList.add(files[i].getAbsolutePath());
                    }
                }
            } else {
                fileList.add(files[i].getAbsolutePath());
            }
        }
        return fileList;
    }

    /**
     * 获取sdcard
     *
     * @return sdcard目录列表
     */


    public static List<String> getExtSDCardPathList() {
        // The primary external storage goes first if it is mounted, exists, is a directory and is
        // writable; other writable mount points from the mount output follow.
        List<String> lResult = new ArrayList<String>();
        String extFileStatus = Environment.getExternalStorageState();
        Log.i("walterTest", "extFileStatus:" + extFileStatus);
        File extFile = Environment.getExternalStorageDirectory();
        Log.i("walterTest", "extFile:" + extFile.getAbsolutePath());
        if (extFileStatus.equals(Environment.MEDIA_MOUNTED)
                && extFile.exists() && extFile.isDirectory() && extFile.canWrite()) {
            lResult.add(extFile.getAbsolutePath());
        }


        try {
            Runtime runtime = Runtime.getRuntime();
            Process process = runtime.exec("mount");
            InputStream is = process.getInputStream();
            InputStreamReader isr = new InputStreamReader(is);
            BufferedReader br = new BufferedReader(isr);
            String line = null;
            while ((line = br.readLine()) != null) {
                // A line is kept only if it mentions fat, fuse or storage and none of the excluded
                // words; these are substring tests, so a line containing "metadata" is dropped as
                // well.
                if ((!line.contains("fat") && !line.contains("fuse") && !line.contains("storage")) || line.contains("secure")
                        || line.contains("asec") || line.contains("firmware")
                        || line.contains("shell") || line.contains("obb")
                        || line.contains("legacy") || line.contains("data")) {
                    continue;
                }
                String[] parts = line.split(" ");
                int count = parts.length;
                if (count < 2) {
                    continue;
                }
                String mountPath = parts[1];
                // The mount point must contain a slash and must not contain data or Data, so
                // "/storage/sdcard1" passes and "/mnt/Data1" does not.
                if (!mountPath.contains("/") || mountPath.contains("data") || mountPath.contains("Data")) {
                    continue;
                }
                File mountRoot = new File(mountPath);
                if (!mountRoot.exists() || !mountRoot.isDirectory() || !mountRoot.canWrite()) {
                    continue;
                }
                // This exact string match keeps the primary path from being listed twice; it
                // applies even when the primary was not added above, so that path is then missing
                // from the result.
                boolean equalsToPrimarySD = mountPath.equals(extFile.getAbsolutePath());
                if (equalsToPrimarySD) {
                    continue;
                }
                Log.i("walterTest", "mountPath:" + mountPath);
                lResult.add(mountPath);
            }
            br.close();
            process.destroy();
        } catch (IOException ioex) {
            Log.i("walterTest", "e):" + ioex.getMessage());
            ioex.printStackTrace();
        }

        return lResult;
    }

    /**
     * Returns the text between the last '/' and the last '.', so "/a/b.txt" gives "b". Returns an
     * empty string if either character is absent or the file name itself has no '.'.
     */
    public static String getFileName(String path){
        int start = path.lastIndexOf("/");
        int end=path.lastIndexOf(".");
        if(start!=-1 && end>start)
        {
            return path.substring(start + 1, end);
        }
        else
        {
            return "";
        }
    }

    /**
     * 功能描述:       创建目录
     * 输入参数:       path
     * 返回值:  false 目录不存在并已创建 true 已存在此目录
     */
    public static boolean createFileDir(String path) {
        File f = new File(path);
        // Returns true whenever anything exists at path, a regular file included.
        if (!f.exists()) {
            Log.i("walterTest", "not  exist:" + path);
            f.mkdirs();
            return false;
        }
        return true;

    }

    /**
     * Same result as new File(packPath).exists().
     */
    public static boolean isExist(String packPath) {
        File f = new File(packPath);
        if(!f.exists())
        {
            return false;
        }
        return true;
    }

    /**
     * Builds <external storage>/Download/<dir>/<filename> and tries to create it, returning that
     * path whether or not creation worked; for example dir "logs" and filename "a.txt" give
     * ".../Download/logs/a.txt".
     */
    public static String createFile(String dir,String filename)
    {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
        path = String.format("%s/Download/%s",path,dir);
        String filePath = String.format("%s/%s",path,filename);
        try {
            File dirFile = new File(path);
            if (!dirFile.exists()) {
                // mkdir creates only the last level, so if Download is missing the directory is
                // not made, createNewFile throws, and the exception is printed.
                dirFile.mkdir();
            }
            File file = new File(filePath);
            // If the file already exists it is left unchanged and createNewFile just returns
            // false.
            file.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return filePath;
    }

    public static ZipEntry getPicEntry(ZipFile zf, String path, int imageNum)
    {
        // Looks up <path>/media/image<imageNum> with the extensions tried in the order jpeg, png,
        // jpg, gif, wmf and returns the first entry found, or null; path "word" with imageNum 3
        // first tries "word/media/image3.jpeg".
        String pic = String.format("%s/media/image",path) + imageNum;
        String jpegName = pic+".jpeg";
        String jpgName = pic+".jpg";
        String pngName = pic+".png";
        String gifName = pic+".gif";
        String wmfName = pic+".wmf";
        ZipEntry ze = zf.getEntry(jpegName);
        if (ze == null) {
            ze = zf.getEntry(pngName);
        }
        if (ze == null) {
            ze = zf.getEntry(jpgName);
        }
        if (ze == null) {
            ze = zf.getEntry(gifName);
        }

        if (ze == null) {
            ze = zf.getEntry(wmfName);
        }

        return ze;
    }

    public static byte[] getPictureBytes(ZipFile zf, ZipEntry ze)
    {
        byte[] pictureBytes= null;
        // Reads the whole entry into memory through a 1000-byte buffer and returns null if opening
        // or reading fails.
        try (InputStream in = zf.getInputStream(ze)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buff = new byte[1000];

            int rc = 0;
            while ((rc = in.read(buff)) != -1)
            {
                out.write(buff, 0, rc);
            }

            in.close();
            out.close();
            // toByteArray still works after close, because closing a ByteArrayOutputStream has no
            // effect.
            pictureBytes = out.toByteArray();
            Log.d(TAG,"pictureBytes.length="+pictureBytes.length);
            if (null != in) {
                in.close();
            }
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pictureBytes;
    }

    public static void writePicture(String imagePath, byte[] pictureBytes)
    {
        File file = new File(imagePath);
        // Opening the stream creates or truncates the file before anything is written, so a null
        // array from getPictureBytes leaves an empty file and prints the exception.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(pictureBytes);
            out.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
