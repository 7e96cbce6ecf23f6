/*
 * Helpers for the app's private internal-storage files, plus a method that picks a directory path.
 * SaveFile overwrites a named file with text, ReadFile reads it back as UTF-8, and DeleteFile
 * removes it. getFilePath returns an external or internal directory depending on whether external
 * storage is mounted.
 */
package com.mirotro.cmlib.util;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class FileUtils {
	public static boolean SaveFile(Context context, String fileName, String content)
	{
		if(fileName == null || content == null)
			return false;
		
		// MODE_PRIVATE replaces any earlier content. try-with-resources closes the stream even
		// when write throws.
		try (FileOutputStream fos = context.openFileOutput(fileName, Context.MODE_PRIVATE)) {
			// getBytes uses the platform default charset, which is UTF-8 on Android, so it matches
			// ReadFile's decoding.
			fos.write(content.getBytes());
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		
		return true;
	}
	
	/**
	 * A null name returns null. A missing file or a read error returns an empty or partial string
	 * instead, because the IOException is swallowed.
	 */
	public static String ReadFile(Context context, String fileName)
	{
        if(fileName == null)
        	return null;
        
        FileInputStream inputStream = null;
        InputStreamReader inputStreamReader = null;
        BufferedReader reader = null;
        StringBuilder builder = new StringBuilder();
        try {
        	inputStream = context.openFileInput(fileName);
        	inputStreamReader =new InputStreamReader(inputStream, StandardCharsets.UTF_8);
        	reader =new BufferedReader(inputStreamReader);
        	String line;
            // readLine drops line terminators and lines are joined with nothing between them, so
            // "a\nb" reads back as "ab".
            while ((line =reader.readLine()) != null) {
            	builder.append(line);
            }
        } catch (IOException e) {}finally{
            // Making sure the Stream are closed. So memory is released.
            if (inputStream != null) { 
            	// Runs only if the file was opened. If inputStream.close throws, the wrappers are
            	// left unclosed.
            	try { 
            		inputStream.close(); 
            		if(inputStreamReader != null)
            			inputStreamReader.close();
            		if(reader != null)
            			reader.close();
            	} catch (IOException e) {}
            }
        }
        
        return builder.toString();
	}
	
	public static boolean DeleteFile(Context context, String fileName)
	{
		if (context == null ||  fileName == null) {
		    return false;
		}
		
		// False when the file did not exist or could not be removed.
		return context.deleteFile(fileName);
	}
	
	public static String getFilePath(Context context)
	{
        String path = "";
		// When mounted, the path is the app's Downloads subfolder on API 10 and up, or else the
		// storage root. Otherwise it is the internal files directory, and only this last path ends
		// with a separator.
		if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())){
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD_MR1) {
        		path = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        	} else {
        		path = Environment.getExternalStorageDirectory().getAbsolutePath();
        	}
	    } else {
	    	path = context.getFilesDir() + File.separator;
	    }
	    
        return path;
	}
}
