/*
 * Turns an uncaught exception into a listener notification, a log line and a timestamped crash
 * file, then stops the process. Both constructors record whatever default handler is set at the
 * moment they run. Neither one installs this handler itself, so it takes effect only once it is
 * passed to Thread.setDefaultUncaughtExceptionHandler. The listener runs on its own looper thread,
 * so uncaughtException does not wait for it. The one-argument constructor leaves mCrashPath as an
 * empty string.
 */
package org.fenratia.huijian.hd.basemodule.app;

import android.content.Context;
import android.os.Environment;
import android.os.Looper;

import com.fenratia.galmevel.base.util.log.SRLog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.listener.ICatchExceptionListener;

/**
 * 抛出异常检测类
 */
public class ExceptionHandler implements Thread.UncaughtExceptionHandler{
	public static final String TAG = ExceptionHandler.class.getName();
	/**
	 * The level handed to SRLog is the value of LOG_LEVE at the moment this handler is
	 * constructed.
	 */
	private SRLog log = new SRLog(ExceptionHandler.class.getName(), BaseAppConfigure.LOG_LEVE);
	private Thread.UncaughtExceptionHandler mDefaultHandler; // 系统默认的UncaughtException处理类
	/**
	 * Crash files are named "CrashLog-" + this pattern (date, underscore, hyphen-separated time) +
	 * ".log", so two crashes within the same second map to one name.
	 */
	private SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyyMMdd_HH-mm-ss");//用于格式化日期,作为日志文件名的一部分
	/**
	 * Each entry becomes a key=value line with CRLF at the top of the crash file; the map starts
	 * empty.
	 */
	private Map<String, String> mLogInfo = new HashMap<String, String>();//用于存储设备信息和异常信息
	private ICatchExceptionListener iCatchExceptionListener = null;

	private String mCrashPath = "";

	public ExceptionHandler(Context context, String crashPath, ICatchExceptionListener listener){
		mCrashPath = crashPath;
		iCatchExceptionListener = listener;
		// Captured here so uncaughtException can pass the exception on to the handler that was set
		// before this one.
		mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
	}

	/**
	 * 当程序中有为捕获的异常，系统将会自动调用该方法
	 */
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// Notifies the listener, logs the trace, then writes the crash file, then ends the process.
		try{
			// Called first so the listener thread is started before the process is killed below.
			handleException(ex, iCatchExceptionListener);
			// 保存日志文件
			Writer result = new StringWriter();
			PrintWriter printWriter = new PrintWriter(result);
			// Renders the full trace into a string for the single log line that follows.
			ex.printStackTrace(printWriter);
			printWriter.close();
			String errorlog = result.toString();
			log.E("uncaughtException...\u5d29\u6e83\u4fe1\u606f: " + errorlog);
			saveCrashLogToFile(ex);//保存崩溃日志
			// Ends the process; when this succeeds, the chained default handler below is not
			// reached.
			android.os.Process.killProcess(android.os.Process.myPid());
		}catch(Exception e){
			 e.printStackTrace();
		}
		// Reached when a step in the try block throws. The exception then goes to the handler
		// recorded at construction.
		mDefaultHandler.uncaughtException(thread, ex);
	}

	private boolean handleException(Throwable ex, final ICatchExceptionListener listener) {
		// A null throwable starts no thread and notifies nobody.
		if (ex == null) {
			return false;
		}
		new Thread(){
			@Override
			public void run() {
				// Gives the new thread a Looper so the listener can create Handlers on it.
				// Looper.loop then blocks this thread, processing its message queue.
				Looper.prepare();
				if(listener != null){
					listener.exceptionNotif();
				}
				Looper.loop();
			}
		}.start();
		return true;
	}


	/**
	 * 保存捕获异常日志
	 *
	 * @param ex
	 * @return
	 */
	private String saveCrashLogToFile(Throwable ex) {
		StringBuffer sb = new StringBuffer();
		for(Map.Entry<String,String> entry : mLogInfo.entrySet()){
			sb.append(entry.getKey() + "=" + entry.getValue() +"\r\n");
		}

		Writer writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);

		ex.printStackTrace(printWriter);
		Throwable cause = ex.getCause();
		// Also prints the top-level trace to standard error, separately from the file contents.
		ex.printStackTrace();

		// Appends each cause's own trace in turn, from the direct cause outward, each followed by
		// CRLF. It stops at the first throwable whose getCause is null.
		while (cause != null) {
			cause.printStackTrace(printWriter);
			printWriter.append("\r\n");
			cause = cause.getCause();
		}
		printWriter.close();
		String result = writer.toString();
		sb.append(result);

		String time = mSimpleDateFormat.format(new Date());
		String fileName = "CrashLog-" + time + ".log";
		String path = "";
		// Writes nothing and returns null unless external storage reports MEDIA_MOUNTED.
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
			try {
				File dir = new File(mCrashPath);
				log.E(dir.toString());
				if(!dir.exists()){
					// mkdirs creates the directory together with any missing parents.
					dir.mkdirs();
				}
				path = dir +"/";
				// Full path is mCrashPath, a slash, then the timestamped name.
				FileOutputStream fos = new FileOutputStream(path + fileName);
				// getBytes uses the platform default charset.
				fos.write(sb.toString().getBytes());
				fos.close();
				// Returns only the file name, without the directory; both IOException branches
				// return null instead.
				return fileName;
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				return null;
			} catch (IOException e) {
				e.printStackTrace();
				return null;
			}
		}
		return null;
	}

	/**
	 * UncaughtException处理类,当程序发生Uncaught异常的时候,有该类来接管程序,并记录发送错误报告.
	 */
	public ExceptionHandler(ICatchExceptionListener listener) {
		//获取系统默认的 UncaughtException 处理器
        iCatchExceptionListener = listener;
		mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
	}
	
}
