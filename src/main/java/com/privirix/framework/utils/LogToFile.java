/*
 * Keeps one shared, lazily created logger that appends timestamped messages to a per-day text file
 * in a folder on external storage. Before each write, log prunes that folder by deleting its
 * oldest entry when the total size or the entry count passes the configured limits. The path and
 * limits start at the constructor's defaults and can be replaced through configureLog or the
 * setters.
 */
package com.privirix.framework.utils;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class LogToFile
{
	private static LogToFile thisInstance;

	private boolean isLogActive;
	private String pathToLog; 
	/**
	 * The limit covers the whole log folder and is compared in bytes after multiplying by 1024, so
	 * the default 5120 allows 5,242,880 bytes.
	 */
	private int maxSizeLog; // In KB
	/**
	 * Compared with the number of entries in the folder; since log names its files by day, this
	 * bounds how many days of files remain.
	 */
	private int maxDaysToLog;
	
	private LogToFile()
	{
		setLogActive(true);
		// Goes through setPathToLog, so the stored path is this value prefixed with the external
		// storage directory.
		setPathToLog("/UnknownPathToLog");
		setMaxSizeLog(5120); //5MB default
		setMaxDaysToLog(10);
	}

	private static synchronized void createInstance() 
	{
		if (thisInstance == null) 			
			thisInstance =  new LogToFile();	
	}
	
	/**
	 * Both methods lock on the class, so concurrent first calls still build a single instance.
	 */
	public static synchronized LogToFile getInstance() 
	{
		createInstance();
		return thisInstance;
	}
	
	public synchronized void log(String message)
	{
		if(isLogActive)
		{
			//First check if i can save this log
			validateLogFiles();

			//get current date time with Calendar()
			DateFormat dateFormat = new SimpleDateFormat("ddMMyyyy");
			Calendar cal = Calendar.getInstance();
			System.out.println(dateFormat.format(cal.getTime()));
			// The name holds only day, month and year, so every message logged on the same day is
			// appended to the same file.
			String datecurrent = dateFormat.format(cal.getTime());
			  //AGREGAR EN EL SDCARD
			fileWriteInSdCard(datecurrent + "_log.txt","[" + Calendar.getInstance().getTime() + "] " + message);
		}
	}

	/**
	 * At most one entry is deleted per call, so a folder far over a limit shrinks by one file per
	 * logged message; the size test is checked first.
	 */
	private void validateLogFiles()
	{
		File dir = new File(pathToLog);
		File f = getOlderLogFile(dir);
		
		if(getFolderSize(dir) > maxSizeLog * 1024) 
			f.delete();
		else  if(getCountFiles(dir) > maxDaysToLog) 
			f.delete();
	}
	
	private long getFolderSize(File path) 
	{
		long size = 0;
	    if (path.isDirectory()) 
	    	for (File file : path.listFiles()) 
	    		size += getFolderSize(file);
	    else 
	        size = path.length();
	    
	    return size;
	}
	
	private File getOlderLogFile(File path) {
		
		Date date = Calendar.getInstance().getTime();
		Calendar calendar = Calendar.getInstance();
		File fileRet = null;

	    // Starting from the current time, keeps the entry with the earliest lastModified, so an
	    // entry stamped later than now is picked only when it is the sole entry; a non-directory
	    // gives null.
	    if (path.isDirectory()) 
	    {
	    	if (path.listFiles().length == 1)
	    		fileRet = path.listFiles()[0];
	    	
	    	for (int i=0;i<path.listFiles().length; i++)
	    	{
	    		calendar.setTimeInMillis(path.listFiles()[i].lastModified());
	    		if (date.compareTo(calendar.getTime()) > 0) 
	    		{
	    			date = calendar.getTime();
	    			fileRet = path.listFiles()[i];
	    		}
	    	}
	    }
	    
	    return fileRet;
	}
	
	private int getCountFiles(File path) {
		int count = 0;
			// Counts direct entries only, each subfolder as one; a path that is not a directory
			// gives 0.
			if (path.isDirectory()) 
				count = path.listFiles().length;
			
		return count;
	}
	
	  //METODO PARA ALMACENAR INFORMACION EN SDCARD CON PATH 
    public void fileWriteInSdCard(String path, String filename, String dataToStore)
    {
    	// Here path is relative to external storage and independent of pathToLog.
    	File directory = new File ( Environment.getExternalStorageDirectory() + path);
    	if (!directory.exists()) 
    		directory.mkdirs();

    	try (FileWriter fstream = new FileWriter(Environment.getExternalStorageDirectory()+ path + File.separator + filename, true);
    		BufferedWriter out = new BufferedWriter(fstream))
    	{ 
    		out.write(dataToStore);
    		out.newLine();
            out.newLine();
    	}  
    	catch (FileNotFoundException e) { 
    	Log.e("File error", e.getMessage());
    	} 
    	catch (IOException e) { 
    		Log.e("File error", e.getMessage());
    	}
    }
    
    //METODO PARA ALMACENAR INFORMACION EN SDCARD SIN PATH
    private void fileWriteInSdCard(String filename, String dataToStore)
    {
    	File directory = new File (pathToLog);
    	if (!directory.exists()) 
    		directory.mkdirs();

    	// Opens in append mode, and the two newLine calls leave a blank line between entries.
    	try (FileWriter fstream = new FileWriter (pathToLog + File.separator + filename, true);
    		BufferedWriter out = new BufferedWriter(fstream))
    	{ 
    		out.write(dataToStore);
    		out.newLine();
            out.newLine();
    	}  
    	catch (FileNotFoundException e) { 
    	Log.e("File error", e.getMessage());
    	} 
    	catch (IOException e) { 
    		Log.e("File error", e.getMessage());
    	}
    }
	
    //PROPERTIES
	public boolean isLogActive() {
		return isLogActive;
	}

	public void setLogActive(boolean isLogActive) {
		this.isLogActive = isLogActive;
	}

	public String getPathToLog() {
		return pathToLog;
	}

	public void setPathToLog(String pathToLog) {
		// Callers pass a path relative to external storage, such as the default
		// "/UnknownPathToLog".
		this.pathToLog = Environment.getExternalStorageDirectory() + pathToLog;
	}

	public int getMaxSizeLog() {
		return maxSizeLog;
	}

	public void setMaxSizeLog(int maxSizeLog) {
		this.maxSizeLog = maxSizeLog;
	}

	public int getMaxDaysToLog() {
		return maxDaysToLog;
	}

	public void setMaxDaysToLog(int maxDaysToLog) {
		this.maxDaysToLog = maxDaysToLog;
	}
	
    public void configureLog(String pathToLog, int maxSizeToLogKB, int maxDaysToLog)
    {
    	setPathToLog(pathToLog);
    	setMaxSizeLog(maxSizeToLogKB);
    	setMaxDaysToLog(maxDaysToLog);
    }
}
