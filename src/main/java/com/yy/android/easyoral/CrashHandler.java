/*
 * Installs itself as the process-wide default uncaught-exception handler and keeps the previous
 * handler to delegate to. On a crash it collects the app version and the Build fields into
 * deviceInfo. It writes them, with the stack trace, to a timestamped log file on external storage.
 * Unless TestTaskState.isEnabled() is true, it also reports that file path through DataManager. It
 * then waits, passes the exception to the previous handler and kills the process. init must be
 * called with a Context before any crash, because collectDeviceInfo uses that context.
 */
package com.yy.android.easyoral;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.util.Log;

import com.yy.android.easyoral.common.logging.Logger;
import com.yy.android.easyoral.datamgr.DataManager;
import com.yy.android.easyoral.global.TestTaskState;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.Thread.UncaughtExceptionHandler;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 异常处理类
 */
public class CrashHandler implements UncaughtExceptionHandler {

    /**
     * Eagerly created singleton; the private constructor leaves getInstance as the only way to
     * reach it.
     */
    private static CrashHandler instance = new CrashHandler();

    Context context;

    private UncaughtExceptionHandler defaultHandler;
    /**
     * Filled by collectDeviceInfo and read by saveCrashInfoToFile; put overwrites by key, so
     * collecting again replaces entries rather than adding duplicates.
     */
    private Map<String, String> deviceInfo = new HashMap<String, String>();
    /**
     * Formats the readable time part of the crash file name.
     */
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context;
        // The prior handler is read before this one replaces it, so a crash can still be delegated
        // to it later.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // handleException returns false only for a null throwable, and in that case the previous
        // handler takes over directly.
        if (!handleException(ex) && defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        } else {
            try {
                // A further pause after handleException's own 3-second wait, so this path blocks
                // about 6 seconds before delegating.
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                Log.e("AppCrashHandler", "error : ", e);
            }

            defaultHandler.uncaughtException(thread, ex);

            // Ends the process even if the delegate handler returns.
            Process.killProcess(Process.myPid());
        }
    }

    /**
     * 处理异常信息
     */
    private boolean handleException(Throwable ex) {
        if (ex == null) {
            return false;
        }

        // Starts a separate thread that prepares a Looper and loops on it; the thread does not
        // exit on its own.
        new Thread() {
            @Override
            public void run() {
                Looper.prepare();
                Looper.loop();
            }
        }.start();

        // 收集异常信息
        collectDeviceInfo(context);

        // Null when external storage is not mounted or the write fails; that null is still passed
        // to reportCollapse.
        String path = saveCrashInfoToFile(ex);

        if (!TestTaskState.isEnabled()) {
            DataManager.getInstance().reportCollapse(context, 1, path,
                    new CrashReportCallback(this));
        }

        try {
            // Holds the crashing thread for 3 seconds after the report call before returning to
            // uncaughtException.
            Thread.sleep(3000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * 收集设备参数信息
     */
    public void collectDeviceInfo(Context ctx) {
        try {
            PackageManager pm = ctx.getPackageManager();
            // If the package is not found, the error is logged and the version keys are left out.
            PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                String versionName = pi.versionName == null ? "null" : pi.versionName;
                String versionCode = pi.versionCode + "";
                deviceInfo.put("versionName", versionName);
                deviceInfo.put("versionCode", versionCode);
            }
        } catch (NameNotFoundException e) {
            Logger.error("AppCrashHandler", "an error occured when collect package info", e);
        }
        // Each field declared on Build is read statically with get(null); a field that fails to
        // read is logged and skipped, and the rest are still recorded.
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                deviceInfo.put(field.getName(), field.get(null).toString());
                Log.d("AppCrashHandler", field.getName() + " : " + field.get(null));
            } catch (Exception e) {
                Logger.error("AppCrashHandler", "an error occured when collect crash info", e);
            }
        }
    }

    private String saveCrashInfoToFile(Throwable ex) {
        // Output is key=value lines, one per deviceInfo entry in HashMap iteration order, followed
        // by the stack trace text.
        StringBuffer sb = new StringBuffer();
        for (Map.Entry<String, String> infoEntry : deviceInfo.entrySet()) {
            String key = infoEntry.getKey();
            String value = infoEntry.getValue();
            sb.append(key + "=" + value + "\n");
        }
        Writer writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);
        // Each cause in the chain is also printed on its own below the main trace.
        Throwable cause = ex.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
            ex.printStackTrace();
        }
        printWriter.close();
        String result = writer.toString();
        sb.append(result);
        try {
            long timestamp = System.currentTimeMillis();
            String time = dateFormat.format(new Date());
            // The name combines readable time and epoch millis, as crash-<time>-<millis>.log, so
            // two crashes in the same second still get distinct names.
            String fileName = "crash-" + time + "-" + timestamp + ".log";
            // Only mounted external storage is used; otherwise nothing is written and the method
            // returns null.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                String crashDir = Environment.getExternalStorageDirectory().getAbsolutePath()
                        + "/EasyOral/crash/";
                File dir = new File(crashDir);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // try-with-resources closes the stream even when write throws; getBytes uses the
                // platform default charset.
                try (FileOutputStream fos = new FileOutputStream(crashDir + fileName)) {
                    fos.write(sb.toString().getBytes());
                }
                return crashDir + fileName;
            }
        } catch (Exception e) {
            Logger.error("AppCrashHandler", "an error occured while writing file...", e);
        }
        return null;
    }
}
