package cyvolor.yeming1028.com.utils;

import android.os.Environment;

public class Tools {
	public static String checkSDcardFolder(String paramString1, String paramString2)
  {
    if (!Environment.getExternalStorageState().equals("mounted"))
    {
    }
    // Gives "2" when the ".db3" file is missing and "0" when it exists.
    if (!new FileUtil().isFileExit(paramString1 + ".db3", paramString2 + "/"))
      paramString1 = "2";
    else
      paramString1 = "0";
    return paramString1;
  }
}
