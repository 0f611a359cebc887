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
	  // The root always ends with a separator, so callers pass relative paths without a leading
	  // slash.
	  this.SDcardRoot = (Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator);
  }

	// Extracts only the first entry of the zip archive into the target folder
	public void Ectract(String paramString1, String paramString2)
	{
		try (FileInputStream localFileInputStream = new FileInputStream(paramString1);
			ZipInputStream localZipInputStream = new ZipInputStream(localFileInputStream))
		{
			byte[] arrayOfByte = new byte[8192];
			// An empty archive gives a null entry here, which ends in the catch below.
			ZipEntry localZipEntry = localZipInputStream.getNextEntry();
			// The target is a raw prefix, so "/a/out" plus "f.txt" gives "/a/outf.txt".
			File localFile = new File(paramString2 + localZipEntry.getName());
			String basePath = baseDirOf(paramString2).getCanonicalPath();
			// The trailing separator stops a sibling such as "/a/out2" from matching base
			// "/a/out".
			if (!basePath.endsWith(File.separator))
				basePath = basePath + File.separator;
			// Entry names containing ".." must not resolve outside the base directory.
			if (!localFile.getCanonicalPath().startsWith(basePath))
				throw new IOException("Entry is outside of the target dir: " + localZipEntry.getName());
			File localObject = new File(localFile.getParentFile().getPath());
			if (!localObject.exists())
				localObject.mkdirs();
			try (FileOutputStream localFileOutputStream = new FileOutputStream(localFile))
			{
				while (true)
				{
					int i = localZipInputStream.read(arrayOfByte);
					if (i == -1)
						break;
					localFileOutputStream.write(arrayOfByte, 0, i);
				}
			}
			localZipInputStream.closeEntry();
		}
		catch (Exception localException)
		{
			localException.getMessage();
			System.err.println("Extract error:" + localException.getMessage());
		}
	}

	/**
	 * A prefix ending in a separator is itself the directory; otherwise its last segment is a
	 * file-name prefix, so "/a/b/x" maps to "/a/b".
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

	public File createFileInSDCard(String paramString1, String paramString2) throws IOException
  {
    File localFile = new File(this.SDcardRoot + paramString2 + paramString1 + File.separator);
    localFile.createNewFile();
    return localFile;
  }

	public File createdir(String paramString)
  {
	  File localFile = new File(this.SDcardRoot + paramString + File.separator);
    localFile.mkdir();
    return localFile;
  }

	public void del(String paramString)
			throws IOException
	{
		File localFile1 = new File(paramString);
		// A missing path or a plain file is ignored.
		if ((!localFile1.exists()) || (!localFile1.isDirectory()))
			return;
		if (localFile1.listFiles().length == 0)
		{
			localFile1.delete();
			return;
		}
		File[] arrayOfFile = localFile1.listFiles();
		int i = localFile1.listFiles().length;
		for (int j = 0; ; j++)
		{
			if (j >= i)
				return;
			if (arrayOfFile[j].isDirectory())
				del(arrayOfFile[j].getAbsolutePath());
			// A subdirectory emptied by the recursive call is removed here; the starting directory
			// is removed only if it was already empty.
			arrayOfFile[j].delete();
		}
	}

	public boolean delFile(String paramString1, String paramString2)
  {
    return new File(paramString2 + paramString1).delete();
  }

	public boolean getImageFile(String paramString)
  {
    // With no dot, the whole name is checked; "photo.JPG" gives "jpg".
    String str = paramString.substring(1 + paramString.lastIndexOf("."), paramString.length()).toLowerCase();
    if ((str.equals("jpg")) || (str.equals("gif")) || (str.equals("png")) || (str.equals("jpeg")) || (str.equals("bmp")))
      return true;
    return false;
  }

	public List<String> getPicFromSD(String paramString)
  {
	  ArrayList<String> localArrayList = new ArrayList<>();
	  File localFile1 = new File(this.SDcardRoot + paramString);
	  File[] localObject = null;
	  if (!localFile1.exists())
		  return localArrayList;
	  localObject = localFile1.listFiles();
	  if ((localObject == null) || (localObject.length <= 0))
		  return localArrayList;
	  for (int i = 0; ; i++)
	  {
		  if (i >= localObject.length)
			  return localArrayList;
		  File localFile2 = localObject[i];
		  if (getImageFile(localFile2.getPath()))
			  localArrayList.add(localFile2.getPath());
	  }
  }

	public boolean isFileDirExit(String paramString)
  {
    return new File(this.SDcardRoot + paramString).exists();
  }

	public boolean isFileExit(String paramString1, String paramString2)
  {
    return new File(this.SDcardRoot + paramString2 + paramString1).exists();
  }

	public long lastFileModified(String paramString1, String paramString2)
  {
    return new File(this.SDcardRoot + paramString2 + paramString1).lastModified();
  }

	public File write2SDcard(String paramString1, String paramString2, InputStream paramInputStream)
  {
    return null;
  }
}
