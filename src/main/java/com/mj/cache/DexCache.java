/*
 * Keeps a local cache of dex plugins and their config files, one subdirectory per network number,
 * and records installed versions in a single SharedPreferences file. applyUpdates downloads each
 * flagged Ration's dex and config into a temporary directory named after the package. It checks
 * the dex by MD5, copies both files into the install directory, and stores the dex file name plus
 * extra info under the network number. dexExistsInLocal and configExistsInLocal resolve paths
 * through buildDexPath and decide when a download or copy can be skipped. getCurrentSdkJson and
 * getDexVersionsJson read the same preferences back and report the version in each stored file
 * name, but only when both of that network's files are present.
 */
package com.mj.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.mj.HashUtils;
import com.mj.core.AppConfig;
import com.mj.core.DexPatterns;
import com.mj.util.CryptoUtils;
import com.mj.util.IoUtils;
import com.mj.obj.AdStyle;
import com.mj.obj.Ration;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public final class DexCache {

    /**
     * Finds a version suffix such as "_v1.2.dex", even inside "a_v1.2.dex.jar"; the JSON methods
     * strip the first two and last four characters, so the 9-character match "_v1.2.dex" gives
     * subSequence(2, 5) = "1.2".
     */
    public static Pattern DEX_VERSION_PATTERN = Pattern.compile("_v\\d+(\\.\\d+)*\\.dex");

    /**
     * 本地保存的版本号
     */
    public static int getLocalVersion(Context ctx) {
        SharedPreferences sharedPref = ctx.getSharedPreferences(CacheConstants.PREFS_NAME, Context.MODE_PRIVATE);
        // Reads the int under key "-10" in the shared version preferences; 0 when nothing has been
        // stored.
        return sharedPref.getInt("-10", 0);
    }

    /**
     * 返回dex存放路径
     */
    private static String buildDexPath(int network, String dexFileName) {
        // No separator is inserted between the dex directory and the network number, so the result
        // is a proper subdirectory only when getDexDir() ends with one: "/d/dex/" + 5 + "/" +
        // "a_v1.dex" gives "/d/dex/5/a_v1.dex".
        StringBuilder sb = new StringBuilder();
        sb.append(AppConfig.getInstance().getDexDir());
        sb.append(network);
        sb.append(File.separator);
        sb.append(dexFileName);
        return sb.toString();
    }


    /**
     * 两次hash后取前27位
     */
    public static String shortHash(String plain) {
        String result = null;
        try {
            // The first hash is cut to 27 characters and hashed again; a null input skips hashing
            // and yields the literal "invalid".
            result = plain != null ? HashUtils.hash((HashUtils.hash(plain)).substring(0, 27)) : "invalid";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result.substring(0, 27);
    }

    /**
     * 本地配置文件是否存在且MD5一致
     *
     * @return true:已存在, false:不存在
     */
    private static boolean configExistsInLocal(int network, String configFileName, String configMD5) {
        // Same layout as dexExistsInLocal, so a config is looked up in the dex directory beside
        // its dex.
        String filePath = buildDexPath(network, configFileName);
        File file = new File(filePath);
        String tmpFilePath = null;
        String content = null;
        boolean exists;
        try {
            // With encryption on, the MD5 is taken of a decrypted copy rather than of the stored
            // bytes, so configMD5 must be the hash of the plain content.
            if (AppConfig.encrypted && file.exists()) {
                content = IoUtils.readString(new FileInputStream(file));
                if (content != null) {
                    //解密到一个临时文件
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(AppConfig.getInstance().getDexDir());
                    stringBuilder.append(File.separator);
                    // The temp file is named by the current time in milliseconds and placed
                    // directly in the dex directory, outside any network subdirectory.
                    stringBuilder.append(Calendar.getInstance().getTimeInMillis());
                    tmpFilePath = stringBuilder.toString();
                    OutputStream configOut = new FileOutputStream(new File(tmpFilePath));
                    //写入数据
                    configOut.write(CryptoUtils.transform(content, 0));
                    configOut.close();
                } else {
                    // An encrypted config that reads back as null is deleted, so the check below
                    // reports it missing and applyUpdates downloads it again.
                    if (file.exists()) {
                        file.delete();
                    }
                }
            }
            //如果文件存在,校验MD5
            exists = file.exists() && HashUtils.fileMd5(tmpFilePath != null ? tmpFilePath : filePath).equalsIgnoreCase(configMD5);
        } catch (Exception e) {
            // Any read, decrypt or hash failure counts as "not present", which makes applyUpdates
            // fetch the config again.
            Log.e(CacheConstants.LOG_TAG, "configExistsInLocal Exception:" + IoUtils.stackTrace(e));
            exists = false;
        }
        //删除临时文件
        if (AppConfig.encrypted && content != null) {
            // Cleanup runs only when decryption was attempted; the file removed is the decrypted
            // temp copy when one was written.
            file = new File(tmpFilePath != null ? tmpFilePath : filePath);
            file.delete();
        }
        return exists;

    }

    /**
     * 升级dex文件和配置文件
     *
     * @return true:更新全部完成, false:有一个文件更新失败
     */
    public static boolean applyUpdates(List<Ration> downloadlist, Context ctx, AdStyle mAdStyle) {
        // Marks AppConfig busy before any other step, including the empty-list return below.
        AppConfig.getInstance().setBusy(true);
        // allUpdated remembers any ration whose update failed
        boolean allUpdated = true;
        // A null or empty list returns false, the same value reported for a failed update.
        if (IoUtils.isEmpty(downloadlist)) {
            return false;
        }
        SharedPreferences versionsPrefs = ctx.getSharedPreferences(CacheConstants.PREFS_NAME, Context.MODE_PRIVATE);
        // Each ration has its own status and streams, so one failure never stops the later
        // rations; it only turns the final result false.
        for (Ration ration : downloadlist) {
            // 默认下载状态为true, afresh for each ration
            boolean downLoadstatus = true;
            InputStream dexfileIs = null;
            OutputStream dexout = null;
            InputStream configfileIs = null;
            OutputStream configout = null;
            boolean isConfigUpdate = false;
            String depath = null;
            String confpath = null;
            try {
                // Rations whose updateFlag is not 1 download nothing; their status stays true and
                // they reach the preference write below.
                if (ration.updateFlag == 1) {
                    //开始下载
                    String dexUrl = mAdStyle.baseUrl + ration.dexFileName;
                    String configUrl = mAdStyle.baseUrl + ration.configFileName;
                    // Downloads land in tempDir + package name + "/" + file name; the installed
                    // copies live under the dex directory and are found through buildDexPath.
                    depath = mAdStyle.tempDir + ctx.getPackageName() + "/" + ration.dexFileName;
                    confpath = mAdStyle.tempDir
                            + ctx.getPackageName() + "/" + ration.configFileName;
                    File targetDirFile = new File(mAdStyle.tempDir
                            + ctx.getPackageName() + "/");
                    if (!targetDirFile.exists())
                        targetDirFile.mkdirs();
                    // Canonical paths reject names that escape the temp directory, such as
                    // "../x.dex"; the exception marks this ration failed and nothing is copied.
                    if (!isInsideDir(targetDirFile, depath) || !isInsideDir(targetDirFile, confpath)) {
                        throw new IOException("invalid file name: " + ration.dexFileName + ", " + ration.configFileName);
                    }
                    //如果这个文件不存在 就下载 否则跳过
                    //检查dex或者config是否存在 如果存在 就跳过
                    if (!dexExistsInLocal(ration.adNetType, ration.dexFileName, ration.dexMd5)) {

                        // The dex is fetched only when no installed copy with the expected MD5
                        // exists; otherwise dexcopy stays false and the installed file is kept.
                        dexfileIs = new URL(dexUrl).openStream();
                        // A stale temp file is removed first so createNewFile can succeed; if
                        // createNewFile still returns false, nothing is written and the MD5 check
                        // below decides the outcome.
                        if (new File(depath).exists()) {
                            new File(depath).delete();
                        }
                        if (new File(depath).createNewFile()) {
                            dexout = new FileOutputStream(depath);
                            final int BUFF_SIZE = 1024;
                            final byte[] buffer = new byte[BUFF_SIZE];
                            while (true) {
                                final int n = dexfileIs.read(buffer);
                                if (n == -1) {
                                    break;
                                }
                                dexout.write(buffer, 0, n);
                            }
                        }
                    }
                    if (!configExistsInLocal(ration.adNetType, ration.configFileName, ration.configMd5)) {
                        configfileIs = new URL(
                                configUrl).openStream();
                        if (new File(confpath).exists()) {
                            new File(confpath).delete();
                        }

                        if (new File(confpath).createNewFile()) {
                            // Encrypted configs are buffered whole in memory, because
                            // CryptoUtils.transform and IoUtils.unpack work on the complete byte
                            // array before anything is written.
                            if (AppConfig.encrypted) {
                                //如果需要解密,解密流
                                final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                                {
                                    final int BUFF_SIZE = 1024;
                                    final byte[] byteBuffer = new byte[BUFF_SIZE];
                                    while (true) {
                                        final int n = configfileIs.read(byteBuffer);
                                        if (n == -1) {
                                            break;
                                        }
                                        buffer.write(byteBuffer, 0, n);
                                    }
                                }
                                buffer.close();
                                byte[] bytes = buffer.toByteArray();
                                bytes = IoUtils.unpack(CryptoUtils.transform(bytes, 0));

                                configout = new FileOutputStream(confpath);
                                configout.write(bytes);
                            } else {
                                //如果不是加密文件
                                configout = new FileOutputStream(confpath);
                                final int BUFF_SIZE = 1024;
                                final byte[] byteBuffer_p = new byte[BUFF_SIZE];
                                while (true) {
                                    final int n = configfileIs.read(byteBuffer_p);
                                    if (n == -1) {
                                        break;
                                    }
                                    configout.write(byteBuffer_p, 0, n);
                                }
                            }
                            // Set only after a fresh temp config was created; the copy step below
                            // is skipped without it.
                            isConfigUpdate = true;
                        }
                    }
                }
            } catch (Exception e) {
                // Any download, path or write failure lands here, and the finally block then skips
                // the copy and the preference update for this ration.
                downLoadstatus = false;
                Log.e(CacheConstants.LOG_TAG, "handleUpdate handleUpdate Exception:"
                        + IoUtils.stackTrace(e));
            } finally {

                // All four streams are closed before hashing, so the temp dex is flushed when its
                // MD5 is computed; a failed close also marks the ration failed.
                if (dexout != null) {
                    try {
                        dexout.close();
                    } catch (IOException e) {
                        downLoadstatus = false;
                        Log.e(CacheConstants.LOG_TAG, "handleUpdate dexout IOException:"
                                + IoUtils.stackTrace(e));
                    }
                }
                if (configout != null) {
                    try {
                        configout.close();
                    } catch (IOException e) {
                        downLoadstatus = false;
                        Log.e(CacheConstants.LOG_TAG, "handleUpdate configout IOException:"
                                + IoUtils.stackTrace(e));
                    }
                }
                if (dexfileIs != null) {
                    try {
                        dexfileIs.close();
                    } catch (IOException e) {
                        downLoadstatus = false;
                        Log.e(CacheConstants.LOG_TAG, "handleUpdate dexfileIs IOException:"
                                + IoUtils.stackTrace(e));
                    }
                }
                if (configfileIs != null) {
                    try {
                        configfileIs.close();
                    } catch (IOException e) {
                        downLoadstatus = false;
                        Log.e(CacheConstants.LOG_TAG, "handleUpdate configfileIs IOException:"
                                + IoUtils.stackTrace(e));
                    }
                }

                // 文件未下载完就不提交
                boolean dexcopy = false;
                try {
                    // depath stays null for a ration with nothing to update; a download whose
                    // MD5 differs is a failed one
                    if (depath != null && new File(depath).exists()) {
                        // Only the dex is hashed here; the downloaded config is copied without a
                        // second check.
                        dexcopy = HashUtils.fileMd5(depath).equalsIgnoreCase(ration.dexMd5);
                        downLoadstatus = downLoadstatus && dexcopy;
                    }
                } catch (Exception e) {
                    downLoadstatus = false;
                    Log.e(CacheConstants.LOG_TAG, "handleUpdate getMD5Checksum exception:"
                            + IoUtils.stackTrace(e));
                }
                if (downLoadstatus) {
                    //下载成功
                    String target = mAdStyle.installDir + ration.adNetType + File.separator;
                    if (!new File(AppConfig.getInstance().getDexDir() + ration.adNetType).exists()) {
                        new File(AppConfig.getInstance().getDexDir() + ration.adNetType).mkdirs();
                    }
                    try {
                        //开始拷贝文件
                        if (dexcopy && !dexExistsInLocal(ration.adNetType, ration.dexFileName, ration.dexMd5)) {
                            //如果本地没有这个dex版本,拷贝文件并删除临时文件
                            IoUtils.copyFile(depath, target);
                            if (new File(depath).exists()) {
                                new File(depath).delete();
                            }
                        }

                        // Re-checked so a config whose installed copy already matches is not
                        // copied over.
                        if (isConfigUpdate && !configExistsInLocal(ration.adNetType, ration.configFileName, ration.configMd5)) {
                            //如果本地没有这个配置文件版本,拷贝文件并删除临时文件
                            IoUtils.copyFile(confpath, target);
                            if (new File(confpath).exists()) {
                                new File(confpath).delete();
                            }
                        }
                    } catch (IOException e) {
                        downLoadstatus = false;
                        Log.e(CacheConstants.LOG_TAG, "handleUpdate IOException:" + IoUtils.stackTrace(e));
                    }
                }
                // 下载成功，更新数据
                if (downLoadstatus) {
                    // Stores key "5" with a value such as "a_v1.2.dex.jar,info"; the JSON methods
                    // split on the first comma to get the file name back. commit() writes
                    // synchronously.
                    versionsPrefs.edit()
                            .putString(String.valueOf(ration.adNetType),
                                    ration.dexFileName + "," + ration.extraInfo).commit();
                }
                // allUpdated stays true only if every ration ended with a true status.
                allUpdated = allUpdated && downLoadstatus;
            }
        }
        return allUpdated;
    }

    /**
     * Appending the separator keeps a sibling directory such as "/t/pkg2" from passing as inside
     * "/t/pkg".
     */
    private static boolean isInsideDir(File dir, String path) throws IOException {
        String base = dir.getCanonicalPath() + File.separator;
        return new File(path).getCanonicalPath().startsWith(base);
    }

    /**
     * 获得当前系统的所有插件版本json表示
     */
    public static JSONObject getCurrentSdkJson(Context ctx) {
        SharedPreferences versionsPrefs = ctx.getSharedPreferences(CacheConstants.PREFS_NAME, Context.MODE_PRIVATE);
        JSONObject resultJson = new JSONObject();
        try {

            Map<String, ?> prefsMap = versionsPrefs.getAll();
            // These two fixed entries appear in every result, ahead of any per-network ones.
            resultJson.put("a0", "0.6.2.22");
            resultJson.put("a1", "1.6.1");

            for (Map.Entry<String, ?> entry : prefsMap.entrySet()) {
                // DexPatterns.DEX_VERSION_PATTERN is used here as a string prefix; keys that carry
                // it belong to getDexVersionsJson, and the rest are parsed as network numbers.
                if (!entry.getKey().startsWith(DexPatterns.DEX_VERSION_PATTERN)) {
                    String dexFileName = buildDexPath(Integer.valueOf(entry.getKey()), entry.getValue().toString().split(",")[0]);
                    //获取配置文件信息
                    String configFileName = dexFileName.replaceAll("dex.jar", "properties");
                    boolean isEncryptable = AppConfig.encrypted;
                    boolean decodeCheck = true;
                    if (isEncryptable) {
                        try {
                            //检测文件是否合法
                            if ((new File(dexFileName)).exists() && IoUtils.readString(new FileInputStream(configFileName)).startsWith("unknown format")) {
                                decodeCheck = false;
                            }
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                    //校验 dex,config
                    if (Integer.valueOf(entry.getKey()) >= 0
                            && (new File(dexFileName)).exists() && (new File(configFileName)).exists() && decodeCheck
                            ) {
                        // The JSON key is "a" plus the network number, so network 5 reports under
                        // "a5".
                        String index = "a" + entry.getKey();

                        Matcher matcher = DEX_VERSION_PATTERN.matcher(entry
                                .getValue().toString());
                        String tmp = "";

                        if (matcher.find()) {
                            tmp = matcher.group();
                        }
                        // If the stored name has no version suffix, tmp stays "" and the
                        // subSequence bounds become (2, -4).
                        resultJson.put(index, tmp.subSequence(2, tmp.length() - 4));
                    }
                }
            }
        } catch (JSONException e) {
            Log.w(CacheConstants.LOG_TAG, "convertCurrentSDK2Json JSONException:" + IoUtils.stackTrace(e));
        }
        return resultJson;
    }

    /**
     * 本地dex文件是否存在且MD5一致
     *
     * @return true:已存在, false:不存在
     */
    private static boolean dexExistsInLocal(int network, String dexFileName, String dexMD5) {
        String filePath = buildDexPath(network, dexFileName);
        File file = new File(filePath);
        boolean exists = false;
        try {
            exists = file.exists() && HashUtils.fileMd5(filePath).equalsIgnoreCase(dexMD5);
        } catch (Exception e) {
            Log.e(CacheConstants.LOG_TAG, "dexfileExistsInlocal Exception:" + IoUtils.stackTrace(e));
        }
        return exists;
    }

    /**
     * 获得当前系统的所有dex插件版本json表示
     */
    public static JSONObject getDexVersionsJson(Context ctx) {
        SharedPreferences versionsPrefs = ctx.getSharedPreferences(CacheConstants.PREFS_NAME, Context.MODE_PRIVATE);
        JSONObject resultJson = new JSONObject();
        try {

            Map<String, ?> prefsMap = versionsPrefs.getAll();
            resultJson.put("a0", "0.6.2.22");
            resultJson.put("a1", "1.6.1");

            for (Map.Entry<String, ?> entry : prefsMap.entrySet()) {
                // Mirrors getCurrentSdkJson, but takes only keys that begin with the prefix.
                if (entry.getKey().startsWith(DexPatterns.DEX_VERSION_PATTERN)) {
                    // Everything after the seventh character is read as the network number, so the
                    // prefix must be seven characters long.
                    int network = Integer.valueOf(entry.getKey().substring(7, entry.getKey().length()));
                    String dexFileName = buildDexPath(network, entry.getValue().toString().split(",")[0]);
                    //获取配置文件信息
                    String configFileName = dexFileName.replaceAll("dex.jar", "properties");
                    boolean isEncryptable = AppConfig.encrypted;
                    boolean decodeCheck = true;
                    if (isEncryptable) {
                        try {
                            //检测文件是否合法
                            if ((new File(dexFileName)).exists() && IoUtils.readString(new FileInputStream(configFileName)).startsWith("unknown format")) {
                                decodeCheck = false;
                            }
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                    //校验 dex,config
                    if (network >= 0
                            && (new File(dexFileName)).exists() && (new File(configFileName)).exists() && decodeCheck
                            ) {
                        // Unlike getCurrentSdkJson, the JSON key keeps the whole preference key,
                        // prefix included, after the "a".
                        String index = "a" + entry.getKey();

                        Matcher matcher = DEX_VERSION_PATTERN.matcher(entry
                                .getValue().toString());
                        String tmp = "";

                        if (matcher.find()) {
                            tmp = matcher.group();
                        }
                        resultJson.put(index, tmp.subSequence(2, tmp.length() - 4));
                    }
                }
            }
        } catch (JSONException e) {
            Log.w(CacheConstants.LOG_TAG, "convertCurrentSDK2Json JSONException:" + IoUtils.stackTrace(e));
        }
        return resultJson;
    }

    /**
     * 最后一次检查的版本
     */
    public static int getLastCheckVersion(Context ctx) {
        SharedPreferences sharedPref = ctx.getSharedPreferences(CacheConstants.PREFS_NAME, Context.MODE_PRIVATE);
        // Reads the int under key "-2" in the same preferences file; 0 when it has never been
        // written.
        return sharedPref.getInt("-2", 0);
    }
}
