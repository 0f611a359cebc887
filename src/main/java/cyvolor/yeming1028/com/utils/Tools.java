/*
 * Reports whether the city database file exists in the storage folder: "0" if present, "2" if
 * missing.
 */
package cyvolor.yeming1028.com.utils;

import android.os.Environment;

public class Tools {
	public static String checkSDcardFolder(String cityEn, String folder)
  {
    if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
    {
    }
    if (!new FileUtil().isFileExit(cityEn + ".db3", folder + "/"))
      return "2";
    else
      return "0";
  }
}
