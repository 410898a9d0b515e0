package eltalia.rfid.device1800.config;

import android.os.Environment;
import android.text.format.Time;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

class Logger
{
	private static final String TAG = "RFID.Log";
	/**
	 * Write a log string to specific location containing log file name.
	 * If log file name is 'null', redirect msg to logcat in android system application layer 
	 * 
	 * @param fileName will be saved in the "download" folder of external storage.
	 * @param msg message to be written.
	 */
	public static void WriteToLogFile(String fileName, String msg)
	{
		// A null name sends the message to logcat at info level instead of a file.
		if(fileName == null)
		{
			Log.i(TAG, msg);
			return;
		}
		File extPath = Environment.getExternalStorageDirectory();
		
        // An empty name writes nothing at all.
        if (fileName == null || fileName.length() == 0) 
        {
        	return;
        } 
        
        // The download folder must already exist; if it does not, createNewFile throws and the
        // message is dropped.
        File file = new File(extPath.getAbsolutePath() + "/download/" + fileName);
        if (!file.exists()) 
        {
        	try 
        	{
        		file.createNewFile();
        	} 
        	catch (IOException e) 
        	{
        		e.printStackTrace();
        		return;
        	}
        }
        
        BufferedWriter bw = null;
        try
        {
        	Time today = new Time();
        	today.setToNow();

        	// Lines look like "dd-mm-yyyy/HH:MM:SS: msg", appended to the file. Failures only
        	// print a stack trace.
        	String strMsg = String.format("%s: %s",
        			today.format("%d-%m-%Y/%H:%M:%S"), msg);

        	bw = new BufferedWriter( new FileWriter(file, true));
        	bw.append(strMsg);
        	bw.newLine();
        	bw.close();
        } 
        catch (IOException e) 
        {
        	e.printStackTrace();
        	return;
        }
        finally
        {
        	if (bw != null)
        	{
        		try
        		{
        			bw.close();
        		}
        		catch (IOException e)
        		{
        			e.printStackTrace();
        		}
        	}
        }
    }
}
