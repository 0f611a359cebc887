/*
 * Wraps file operations on external storage, whose root path the constructor stores with a
 * trailing separator. The creation, existence, timestamp and picture-listing methods append caller
 * strings to that root by plain concatenation, so dir arguments need their own trailing separator.
 * Extraction and deletion take caller paths directly.
 */
package cyvolor.yeming1028.com.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FileUtil {
	private String SDcardRoot;

	public FileUtil()
  {
	  this.SDcardRoot = (Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator);
  }

	// Extracts only the first entry of the zip archive into the target folder
	public void Ectract(String zipPath, String targetDir)
	{
		try (FileInputStream fileIn = new FileInputStream(zipPath);
			ZipInputStream zipIn = new ZipInputStream(fileIn))
		{
			byte[] buffer = new byte[8192];
			ZipEntry entry = zipIn.getNextEntry();
			// Plain concatenation: targetDir "/a/out" with entry "x.txt" gives "/a/outx.txt",
			// checked against base "/a". An archive with no entries leaves entry null and ends in
			// the catch below.
			File outFile = new File(targetDir + entry.getName());
			String basePath = baseDirOf(targetDir).getCanonicalPath();
			// The trailing separator stops a sibling such as "/a/outer" from passing a prefix
			// check against base "/a/out".
			if (!basePath.endsWith(File.separator))
				basePath = basePath + File.separator;
			// Canonical paths resolve "..", so an escaping entry like "../x" is rejected before
			// anything is written.
			if (!outFile.getCanonicalPath().startsWith(basePath))
				throw new IOException("Entry is outside of the target dir: " + entry.getName());
			File parentDir = new File(outFile.getParentFile().getPath());
			if (!parentDir.exists())
				parentDir.mkdirs();
			try (FileOutputStream fileOut = new FileOutputStream(outFile))
			{
				while (true)
				{
					int count = zipIn.read(buffer);
					if (count == -1)
						break;
					fileOut.write(buffer, 0, count);
				}
			}
			zipIn.closeEntry();
		}
		catch (Exception e)
		{
			System.err.println("Extract error:" + e.getMessage());
		}
	}

	/**
	 * Picks the directory a target prefix writes into: "" and "out" give ".", "out/" stays itself,
	 * "out/data" gives "out".
	 */
	private static File baseDirOf(String prefix)
	{
		if (prefix.isEmpty())
			return new File(".");
		if (prefix.endsWith("/") || prefix.endsWith(File.separator))
			return new File(prefix);
		File parent = new File(prefix).getParentFile();
		return parent != null ? parent : new File(".");
	}

	public File createFileInSDCard(String fileName, String dir) throws IOException
  {
    File file = new File(this.SDcardRoot + dir + fileName + File.separator);
    file.createNewFile();
    return file;
  }

	public File createdir(String dirName)
  {
	  File dir = new File(this.SDcardRoot + dirName + File.separator);
    // mkdir creates only the last level, and the File is returned whether or not it succeeded.
    dir.mkdir();
    return dir;
  }

	public void del(String path)
			throws IOException
	{
		File dir = new File(path);
		if ((!dir.exists()) || (!dir.isDirectory()))
			return;
		// Removes contents depth-first; an empty directory is deleted, but a non-empty one passed
		// in keeps itself and loses only its contents.
		if (dir.listFiles().length == 0)
		{
			dir.delete();
			return;
		}
		File[] files = dir.listFiles();
		int count = dir.listFiles().length;
		for (int j = 0; ; j++)
		{
			if (j >= count)
				return;
			if (files[j].isDirectory())
				del(files[j].getAbsolutePath());
			files[j].delete();
		}
	}

	public boolean delFile(String fileName, String dir)
  {
    return new File(dir + fileName).delete();
  }

	public boolean getImageFile(String path)
  {
    // Text after the last dot, lowercased: "a/B.JPG" gives "jpg". Without a dot the whole path is
    // compared.
    String extension = path.substring(1 + path.lastIndexOf("."), path.length()).toLowerCase();
    if ((extension.equals("jpg")) || (extension.equals("gif")) || (extension.equals("png")) || (extension.equals("jpeg")) || (extension.equals("bmp")))
      return true;
    return false;
  }

	public List<String> getPicFromSD(String dirName)
  {
	  ArrayList<String> pictures = new ArrayList<>();
	  File dir = new File(this.SDcardRoot + dirName);
	  File[] files;
	  if (!dir.exists())
		  return pictures;
	  files = dir.listFiles();
	  // listFiles is null for a non-directory; subfolders are not scanned.
	  if ((files == null) || (files.length <= 0))
		  return pictures;
	  for (int i = 0; ; i++)
	  {
		  if (i >= files.length)
			  return pictures;
		  File file = files[i];
		  if (getImageFile(file.getPath()))
			  pictures.add(file.getPath());
	  }
  }

	public boolean isFileDirExit(String dirName)
  {
    return new File(this.SDcardRoot + dirName).exists();
  }

	public boolean isFileExit(String fileName, String dir)
  {
    return new File(this.SDcardRoot + dir + fileName).exists();
  }

	public long lastFileModified(String fileName, String dir)
  {
    // Returns 0 when the file does not exist.
    return new File(this.SDcardRoot + dir + fileName).lastModified();
  }

	public File write2SDcard(String fileName, String dir, InputStream input)
  {
    return null;
  }
}
