/*
 * Buffers analytics text in app-private files and rotates it into numbered history files that a
 * StatsTask later sends. Page and session events arrive through startPage, endPage and endSession,
 * which keep timing state in shared preferences (start_millis, startPage_time, sessionid,
 * duration). They format page records that cacheStringToFile overwrites into a single current
 * file. Once that file reaches fileSizeLimit bytes, it is copied into the first free history name,
 * the history set is collected and queued on MobileAgent.mSendDataThreadPool, and the current file
 * is deleted. Crash reports go to a separate numbered series of error files; the "current_" and
 * "err" forms of the shared prefix keep the three groups apart when listing files.
 */
package com.caldenex.sdk.stats;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 缓存管理类
 * 先将客户端信息缓存至当前文件，当当前文件的大小>=2048字节时，
 * 将其复制为历史文件并删除当前文件，之后重新开始缓存
 */
final class StatsCache {
    /**
     * Last name returned by findCacheFileName or findErrorFileName; both write it, so it holds
     * whichever of them ran last.
     */
    protected static String currentFileName;
    /**缓存文件名的前缀**/
    private static String fileNamePrefix = "xywy_filename_cached_";
    /**缓存文件大小上限**/
    private static int fileSizeLimit = 2048;
    /**缓存文件总大小上限**/
    private static int totalCacheLimit = 200 * 1024;
    /**会话记录**/
    private static SessionRecorder sessionReporter = new SessionRecorder();
    /**是否需要保存session id**/
    private static boolean sessionIdPending = true;
    /**
     * Context of the latest startPage or endPage call; endSession acts only when it is called with
     * this same object.
     */
    private Context mContext;

    protected StatsCache(Context context) {
        this.mContext = context;
    }

    /**
     * 删除文件
     * @param c
     * @param filename
     */
    protected static void deleteFile(Context c, String filename) {
        c.deleteFile(filename);
    }

    /**
     * The thread id picks the target. For a nonzero id, the JSON overwrites the current file and
     * is rotated to history once it reaches fileSizeLimit, as in cacheStringToFile but without
     * queueing a send. Otherwise it goes straight into a new history file and the stored errorInfo
     * is cleared.
     */
    protected static synchronized void cacheJsonToFile(Context c, JSONObject j) {
    	if (Thread.currentThread().getId() != 0) {
    		String f = getCurrentFileName(c);
            FileOutputStream fos = null;
            FileOutputStream fhos = null;
            FileInputStream fis = null;
            try {
                // MODE_PRIVATE truncates, so the current file holds only this object and none of
                // the earlier writes.
                fos = c.openFileOutput(f, Context.MODE_PRIVATE);
                fos.write(j.toString().getBytes());
                fos.flush();

                File file = new File(c.getFilesDir().getPath(), f);
                // Example: a 2100-byte JSON string is rotated at once, while a 900-byte one stays
                // as the current file until the next write replaces it.
                if (file.length() >= fileSizeLimit) {
                    fhos = c.openFileOutput(getHistoryFileName(c), Context.MODE_PRIVATE);
                    fis = c.openFileInput(f);
                    byte buf[] = new byte[1024];

                    int length = -1;
                    while ((length = fis.read(buf)) != -1) {
                        fhos.write(buf, 0, length);
                    }

                    fhos.flush();

                    // The delete runs only after the copy is flushed; an IOException during the
                    // copy skips it and leaves the current file in place.
                    deleteCurrentFile(c);

                }
            }catch (FileNotFoundException e) {
                Log.i("CDM", "cacheJSONObjectToFile catch localFileNotFoundException=" + e);
            }catch (IOException e) {

            } catch (Exception e) {

            } finally {
                if (fos != null){
                    try {
                        fos.close();
                    } catch (IOException e) {

                    }
                }
                if (fhos != null) {
                    try {
                        fhos.close();
                    } catch (IOException e) {

                    }
                }
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {

                    }
                }
            }
		}else {
			String f = getHistoryFileName(c);
            FileOutputStream fos = null;
            try {
                fos = c.openFileOutput(f, Context.MODE_PRIVATE);
                fos.write(j.toString().getBytes());
                fos.flush();

				SharedPreferences mPref = getPreferences(c);
				SharedPreferences.Editor editor = mPref.edit();
		        editor.putString("errorInfo","").commit();

            }catch (Exception e) {

            } finally {
                if (fos != null){
                    try {
                        fos.close();
                    } catch (IOException e) {

                    }
                }
            }
		}
    }

    protected static void saveSessionId(String si, SharedPreferences mPref) {
        SharedPreferences.Editor editor = mPref.edit();
        // Writes the id only the first time in a process (sessionIdPending starts true and is
        // cleared here) or whenever MobileAgent.sessionContinued is set; otherwise the commit
        // stores nothing new.
        if (sessionIdPending || MobileAgent.sessionContinued)
        {
            editor.putString("sessionid",si);
            sessionIdPending = false;
        }

        editor.commit();
    }

    /**
     * 收集缓存文件，总大小超出上限时删除全部缓存文件
     * @param c
     * @param currentPackage
     * @param filesList	文件集合
     * @return 是否删除了文件
     */
    private static boolean collectCacheFiles(Context c, String currentPackage, ArrayList<String> filesList) {
        // Only history files pass the prefix test below, because the current file starts with
        // "current_" and error files start with "err". Matching names are appended to the caller's
        // list.
        String files[] = c.fileList();
        boolean result = false;
        if ((files == null) || (files.length == 0)) {
            return result;
        }

        int count = files.length;
        long totalLength = 0;
        //遍历文件 计算文件总大小
        {
            for (int i = 0; i < count; i++) {
                if (files[i].startsWith(fileNamePrefix + currentPackage)) {
                    File file = new File(c.getFilesDir().getPath(), files[i]);
                    totalLength += file.length();
                    filesList.add(files[i]);
                }
            }
        }

        // 超出总大小上限时删除所有缓存文件
        if (totalLength > totalCacheLimit) {
            // Example: three history files of 80 KB each total 245760 bytes, above 204800, so all
            // three are deleted and true is returned while their names stay in filesList.
            for (int i = 0; i < filesList.size(); i++) {
              c.deleteFile(filesList.get(i));
            }
            result = true;
        }

        return result;
    }

    /**
     * Returns null for a null context, which callers such as CrashReporter use to skip all work;
     * the preferences file is named per package.
     */
    protected static synchronized SharedPreferences getPreferences(Context context)
    {
        SharedPreferences sharedPreferences = null;
        if (context != null)
        {
            sharedPreferences = context.getSharedPreferences("xywy_sdk_sp" + context.getPackageName(), Context.MODE_PRIVATE);
        }
        return sharedPreferences;
    }

    /**
     * 缓存信息到文件当中
     * @param c
     * @param str
     */
    protected static synchronized void cacheStringToFile(Context c, String str) {
        // The whole content is rewritten on each call (MODE_PRIVATE truncates), so callers pass
        // the full text to keep; endPage and startPage build it by prepending what
        // DeviceInfo.readCacheString returns.
        String f = getCurrentFileName(c);
        FileOutputStream fos = null;
        FileOutputStream fhos = null;
        FileInputStream fis = null;
        //把有关信息缓存到文件中
        try {
            fos = c.openFileOutput(f, Context.MODE_PRIVATE);
            fos.write(str.getBytes());
            fos.flush();
            //如果文件大小达到上限 则转存为历史文件并删除当前文件
            File file = new File(c.getFilesDir().getPath(), f);
            if (file.length() >= fileSizeLimit) {
            	SharedPreferences mPref = getPreferences(c);
	            // Keeps the session id in force when this batch closed under last_sessid.
	            String si = mPref.getString("sessionid", "");
	            mPref.edit().putString("last_sessid", si).commit();

                // The history name is chosen while the current file still exists; its "current_"
                // prefix keeps it out of the numbering.
                fhos = c.openFileOutput(getHistoryFileName(c), Context.MODE_PRIVATE);
                fis = c.openFileInput(f);
                byte buf[] = new byte[1024];

                int length = -1;
                while ((length = fis.read(buf)) != -1) {
                    fhos.write(buf, 0, length);
                }
                fhos.flush();
                //缓存文件集合
                ArrayList<String> filesList = new ArrayList<String>();
                // The return value is ignored; if the total exceeded totalCacheLimit, the listed
                // files are already deleted before the task runs.
                collectCacheFiles(c, c.getPackageName(), filesList);
                //把集合传入到发送文件当中，提交至线程池
                if (MobileAgent.mSendDataThreadPool != null) {
                    MobileAgent.mSendDataThreadPool.execute(new StatsTask(c, filesList, 16));
                }
                // Rotation empties the buffer, so the next call starts a fresh current file.
                deleteCurrentFile(c);
            }
        }catch (FileNotFoundException e) {
            Log.i("CDM", "cacheJSONObjectToFile catch localFileNotFoundException=" + e);
        }catch (IOException e) {

        } catch (Exception e) {

        } finally {
            if (fos != null){
                try {
                    fos.close();
                } catch (IOException e) {

                }
            }
            if (fhos != null) {
                try {
                    fhos.close();
                } catch (IOException e) {

                }
            }
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {

                }
            }
        }

    }
	/**
	 * 缓存错误信息至到文件当中
	 * @param c
	 * @param j
	 */
	protected static void cacheErrorToFile(Context c, JSONObject j) {
		
		// Each crash report gets its own numbered error file; nothing is rotated or queued here.
		String f = getErrorFileName(c);
        FileOutputStream fos = null;
        try {
            fos = c.openFileOutput(f, Context.MODE_PRIVATE);
            fos.write(j.toString().getBytes());
            fos.flush();
        }catch (Exception e) {
        } finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {

				}
			}
        }
	}
    /**
     * 获取当前文件名字
     * @param c
     * @return
     */
    protected static String getCurrentFileName(Context c) {
        String currentPackage = c.getPackageName();
        // Starts with "current_" so it never matches the history or error prefixes used by the
        // file-list scans.
        return "current_" + fileNamePrefix + currentPackage;
    }
    /**
     * 缓存数据给历史文件
     * @param c
     * @param content
     */
    protected static synchronized void cacheToHistoryFile(Context c, String content) {
    	FileOutputStream fos = null;
        String f = getHistoryFileName(c);
        try {
            // Writes only to the freshly chosen free history slot, so existing history files are
            // untouched.
            fos = c.openFileOutput(f, Context.MODE_PRIVATE);
            fos.write(content.getBytes());
            fos.flush();
        } catch (Exception e) {
            Log.i("CDM", "cacheDataToHistoryFile---Exception=" + e);
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {

                }
            }
        }

        // A send is queued only when MobileAgent.sendTrigger is non-empty; otherwise the new
        // history file just stays on disk.
        if (!TextUtils.isEmpty(MobileAgent.sendTrigger)) {
            ArrayList<String> filesList = new ArrayList<String>();
            collectCacheFiles(c, c.getPackageName(), filesList);
            if (MobileAgent.mSendDataThreadPool != null) {
                MobileAgent.mSendDataThreadPool.execute(new StatsTask(c, filesList, 16));
            }
        }
    }
    /**
     * 获取历史文件名称 使用第一个未被占用的序号
     * @param c
     * @return
     */
    private static synchronized String getHistoryFileName(Context c) {
        String currentPackage = c.getPackageName();
        // Picks the smallest free index by parsing the number after the last underscore of each
        // history file name.
        String files[] = c.fileList();
        if ((files == null) || (files.length == 0))
        {
            return fileNamePrefix + currentPackage + "_0";
        }
        else
        {
            int count = files.length;
            int positionIds[] = new int[count];
            for (int i = 0; i < count; i++) {
                try {
                    if (files[i].startsWith(fileNamePrefix + currentPackage)) {
                        String tmp[] = files[i].split("_");
                        // A non-numeric suffix throws NumberFormatException, which the catch below
                        // swallows so the scan continues.
                        positionIds[i] = Integer.parseInt(tmp[tmp.length - 1]);
                    }
                } catch (Exception e) {

                }
            }

            // Example: with history files _0, _1 and _3 present, 0 and 1 are taken and _2 is
            // returned; if every index below the file count is taken, the count itself is used.
            for (int i = 0; i < count; i++) {
                boolean findflag = true;
                for (int j = 0; j < count; j++) {
                    if (i == positionIds[j]) {
                        findflag = false;
                        break;
                    }
                }
                if (findflag) {
                    return fileNamePrefix + currentPackage + "_" + i;
                }
            }

            return fileNamePrefix + currentPackage + "_" + count;
        }


    }

    /**
     * 获取错误文件名称
     * @param c
     * @return
     */
    private static synchronized String getErrorFileName(Context c) {
        String currentPackage = c.getPackageName();
        String files[] = c.fileList();
        if ((files == null) || (files.length == 0))
        {
            return "err" + fileNamePrefix + currentPackage + "_0";
        }
        else
        {
        	int count = files.length;
        	
            int positionIds[] = new int[count];
            //文件数量大于19  则删除错误文件集合
            ArrayList<String> lst = new ArrayList<String>();
            int tempcount = 0;
            for (int i = 0; i < count; i++) {
                    // Same numbering scheme as the history files, but counting only "err" names.
                    if (files[i].startsWith("err" + fileNamePrefix + currentPackage)) {
                    	tempcount += 1;
                    	lst.add(files[i]);
                        String tmp[] = files[i].split("_");
                        positionIds[i] = Integer.parseInt(tmp[tmp.length - 1]);
                    }
            }
            // At 20 or more error files the whole series is deleted and numbering restarts at _0,
            // which caps the backlog of crash reports.
            if (tempcount > 19) {
		       for (int i = 0; i < lst.size(); i++) {
		              c.deleteFile(lst.get(i));
		       }
		       return "err" + fileNamePrefix + currentPackage + "_0";
		    }

            for (int i = 0; i < count; i++) {
                boolean findflag = true;
                for (int j = 0; j < count; j++) {
                    if (i == positionIds[j]) {
                        findflag = false;
                        break;
                    }
                }
                if (findflag) {
                    return "err" + fileNamePrefix + currentPackage + "_" + i;
                }
            }

            return "err" + fileNamePrefix + currentPackage + "_" + count;
        }


    }

    /**
     * 获取有关文件名字
     * @param c
     * @return
     */
    protected static String findCacheFileName(Context c) {
        String files[] = c.fileList();
        String currentPackage = c.getPackageName();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                // Returns the first history file in fileList order, or null when none exists;
                // endSession uses this as its test for anything to send.
                if (files[i].startsWith(fileNamePrefix + currentPackage) ){
                    currentFileName = files[i];
                    return currentFileName;
                }
            }
        }

        return null;
    }

    protected static String findErrorFileName(Context c) {
        String files[] = c.fileList();
        String currentPackage = c.getPackageName();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                // Same lookup for error files; this also overwrites the shared currentFileName.
                if (files[i].startsWith("err" + fileNamePrefix + currentPackage) ){
                    currentFileName = files[i];
                    return currentFileName;
                }
            }
        }

        return null;
    }

    /**
     * 删除当前缓存文件
     * @param c
     */
    protected static void deleteCurrentFile(Context c) {
        c.deleteFile(getCurrentFileName(c));
    }

    /**
     * 结束session
     * @param context
     */
    protected final synchronized void endSession(Context context) {
        // Only the context that last started or ended a page can close the session; calls from
        // other contexts are ignored.
        if (this.mContext == context) {
            this.mContext = context;
            SharedPreferences sharedPreferences = getPreferences(context);
            if (sharedPreferences != null) {
                long startTime = sharedPreferences.getLong("start_millis", -1);
                // start_millis of -1 means no open session, so a second endSession does nothing
                // until startPage opens a new one.
                if (startTime != -1) {
                	long endTime = System.currentTimeMillis();
                    long currentDuration = endTime - startTime;
                    // Durations add up across sessions: a previous 2000 ms plus a session running
                    // from 1000 to 6000 stores 7000.
                    long previousDuration = sharedPreferences.getLong("duration", 0);

                	SharedPreferences.Editor editor = sharedPreferences.edit();

                    if (MobileAgent.trackActivities) {
                        String activities= sharedPreferences.getString("activities", "");

                        String className = context.getClass().getName();

                        try {
                            if (!"".equals(activities)) {
                                activities += ";";
                            }

                            // Entries are joined with ";" in the form
                            // [ClassName,thisDuration,now], where now is the wall-clock time of
                            // this call.
                            activities += ("[" + className + "," + currentDuration+ "," + System.currentTimeMillis() + "]");

                            editor.remove("activities");
                            editor.putString("activities", activities);
                        } catch (Exception e) {

                        }
                    }

                    // Resetting start_millis to -1 closes the session for endPage and
                    // CrashReporter, which both test for -1.
                    editor.putLong("start_millis", -1);
                    editor.putLong("end_millis", endTime);
                    editor.putLong("duration", previousDuration + currentDuration);
                    editor.commit();
                    //将缓存的数据提交到发送的线程方法当中
                    if (findCacheFileName(context) != null) {
                        // A send is queued only if at least one history file exists and the pool
                        // has not been cleared.
                        if (MobileAgent.mSendDataThreadPool != null) {
                            MobileAgent.mSendDataThreadPool.execute(new StatsTask(context, 16));
                        }
                    }
                }
            }
        }
    }

    protected final synchronized void endPage(Context c, long endMillis, String currentPageName) {
        mContext = c;
        // Empty page names record nothing, and neither does a call outside an open session
        // (start_millis -1).
        if (!TextUtils.isEmpty(currentPageName) ) {
        	SharedPreferences mPref = getPreferences(c);
            if (mPref != null) {
                String startPage = mPref.getString("startPage", "");
                long start_time = mPref.getLong("start_millis", -1);
                long startpage_time = mPref.getLong("startPage_time", -1);
                if (start_time != -1 ) {

                    SharedPreferences.Editor editor = mPref.edit();
                    editor.putLong("end_millis", endMillis);
                    editor.putString("startPage", "");
                    editor.commit();
                    // pageBuffer is shared static state; it is cleared here and rebuilt from the
                    // cached text plus this record.
                    MobileAgent.pageBuffer.setLength(0);

                    String tmp = DeviceInfo.readCacheString(c);
                    if (!TextUtils.isEmpty(tmp)) {
                        MobileAgent.pageBuffer.append(tmp);
                        if (!tmp.endsWith("|")) {
                            MobileAgent.pageBuffer.append("|");
                        }
                        // The record reads offset#page#sinceStart#onPage, so start_millis 1000,
                        // startPage_time 4000 and endMillis 9000 append "3000#Main#8000#5000|".
                        MobileAgent.pageBuffer.append((startpage_time - start_time));
                        MobileAgent.pageBuffer.append("#");
                        MobileAgent.pageBuffer.append(currentPageName);
                        MobileAgent.pageBuffer.append("#");
                        MobileAgent.pageBuffer.append(endMillis - start_time);
                        MobileAgent.pageBuffer.append("#");
                        MobileAgent.pageBuffer.append(endMillis - startpage_time);
                        MobileAgent.pageBuffer.append("|");
                        cacheStringToFile(c, MobileAgent.pageBuffer.toString());
                    } else {

                    	// With nothing cached yet, the text opens with the header
                    	// "si=<sessionid>~ope=|" before the first record.
                    	String si = mPref.getString("sessionid", "");
                    	MobileAgent.pageBuffer.append("si="+si);
                        MobileAgent.pageBuffer.append("~ope=");
                        MobileAgent.pageBuffer.append("|");
                        MobileAgent.pageBuffer.append((startpage_time - start_time));
                        MobileAgent.pageBuffer.append("#");
                        MobileAgent.pageBuffer.append(currentPageName);
                        MobileAgent.pageBuffer.append("#");
                        MobileAgent.pageBuffer.append(endMillis - start_time);
                        MobileAgent.pageBuffer.append("#");
                        MobileAgent.pageBuffer.append(endMillis - startpage_time);
                        MobileAgent.pageBuffer.append("|");
                        cacheStringToFile(c, MobileAgent.pageBuffer.toString());
                    }
                }
            }
        }
    }
    /**
     * 开始页面的保存 包括时间 和页面名  #号隔开
     * @param c				上下文
     * @param startMillis	开始时间
     * @param currentPageName 当前页面名称
     */
    protected final synchronized void startPage(Context c, long startMillis, String currentPageName) {
        mContext = c;
        SharedPreferences mPref = getPreferences(mContext);
        if (mPref != null) {
        	// startPage_time is saved on every call so that endPage can compute the time spent on
        	// the page.
        	mPref.edit().putLong("startPage_time", startMillis).commit();
        	// An open session is continued only when isSameSession accepts it and sessionContinued
        	// is set; in every other case a new session starts in the else branch.
        	if(MobileAgent.isSameSession(mPref) && MobileAgent.sessionContinued) {
        		Log.e("CDM", "------------------------------\u540c\u4e00\u4f1a\u8bdd\u4e2d");
        		if (!TextUtils.isEmpty(currentPageName) ) {
                    long start_time = mPref.getLong("start_millis", -1);
                    // Offset of the page from the session start, e.g. 4000 - 1000 = 3000; the open
                    // record "3000#Main" gets no trailing "|" here, and endPage appends the
                    // closing record later.
                    long tme = startMillis - start_time;
                    SharedPreferences.Editor editor = mPref.edit();
                    editor.putString("startPage", currentPageName);
                    editor.commit();
                    MobileAgent.pageBuffer.setLength(0);

                    String tmp = DeviceInfo.readCacheString(c);
                    if (!TextUtils.isEmpty(tmp)) {

                        MobileAgent.pageBuffer.append(tmp);
                        if (!tmp.endsWith("|"))
                            MobileAgent.pageBuffer.append("|");
                        MobileAgent.pageBuffer.append(tme);
                        MobileAgent.pageBuffer.append("#");
                        MobileAgent.pageBuffer.append(currentPageName);
                        cacheStringToFile(c, MobileAgent.pageBuffer.toString());
                    } else {

                    	String si = mPref.getString("sessionid", "");
                    	MobileAgent.pageBuffer.append("si="+si);
                        MobileAgent.pageBuffer.append("~ope=");
                        MobileAgent.pageBuffer.append("|");
                        MobileAgent.pageBuffer.append(tme);
                        MobileAgent.pageBuffer.append("#");
                        MobileAgent.pageBuffer.append(currentPageName);
                        cacheStringToFile(c, MobileAgent.pageBuffer.toString());
                    }
                }

                mPref.getString("sessionid", null);
        	}else {
        		Log.e("CDM", "\u4e0d\u540c\u7684\u4f1a\u8bdd----------------------------------");
        		// New session: this page's start time becomes the session start that endPage and
        		// endSession measure from.
        		mPref.edit().putLong("start_millis", startMillis).commit();

                // On first launch, the new id is written directly and the session recorded before
                // saveSessionId runs; on later launches only saveSessionId stores the id, subject
                // to its conditions.
                if (mPref.getBoolean("firstStartApp", true))
                {
                    String sessid = DeviceInfo.generateUniqueId("examplesdk", c);
                    mPref.edit().putString("sessionid", sessid).commit();
                    sessionReporter.recordSession(c, true, currentPageName, "", startMillis, mPref);
                    mPref.edit().putBoolean("firstStartApp", false).commit();
                    saveSessionId(sessid, mPref);
                }
                else
                {
                	String s = DeviceInfo.generateUniqueId("examplesdk", c);
                    saveSessionId(s, mPref);
                     sessionReporter.recordSession(c, true, currentPageName, "", startMillis, mPref);
                }
        	}
        }
    }

}
