/*
 * Copies one packaged asset to a file path off the UI thread and reports to the FRE context
 * through status events: one progress event per buffer written, then a complete event, or an error
 * event naming the source if any step throws.
 */
package com.brivoro.androidANE.tasks;

import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.util.Log;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREContext;
import com.brivoro.androidANE.consts.DruidContextEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class CopyOneFileFromApp extends AsyncTask<Void, Void, Integer>{
	
	private float index;
	private float total;
	private AssetManager am;  
	private FREContext context;
	private String source;
	private String target;
	private float oldIndex;
	
	public CopyOneFileFromApp(AssetManager p_am, FREContext p_context,String p_source,String p_target,FREArray nfilter){
		am = p_am;
		context = p_context;
		source=p_source;
		target=p_target;
	}

	@Override
	protected Integer doInBackground(Void... params) {
		try {
			_copy();
			allComplete();
		} catch (Exception e) {
			error("Copy Reousrce Error:"+source);
			e.printStackTrace();
		}
		return 1;
	}
	
	@SuppressWarnings("resource")
	private void _copy() throws Exception{
		index = 0;
		File file = new File(target);
		InputStream is = am.open(source);
		// total is the count available() reports the stream can give without blocking, and each
		// progress event divides index by it.
		total = is.available();
		// A target that does not exist yet takes the else branch: missing parent folders are made
		// and an empty file is created; an existing file is truncated by the FileOutputStream
		// below.
		if (!file.exists()){   
            if (file.isDirectory()){   
                file.mkdirs();   
            }else{   
                if (!file.getParentFile().exists()){   
                    file.getParentFile().mkdirs();   
                }   
                file.createNewFile();   
            }   
        }   
        FileOutputStream os = new FileOutputStream(file);   
        try {
            byte[] buffer = new byte[8192];   
            // index adds each read's byte count, e.g. a 20000-byte asset read in 8192-byte chunks
            // gives 8192, 16384 and 20000, with three progress events.
            for (int count = 0; (count = is.read(buffer)) > 0;){   
            	index = index+count;
                os.write(buffer, 0, count);   
                progress();
            }   
            os.flush();   
        } finally {
            // Both streams close even when a write throws; the exception then reaches
            // doInBackground, which sends the error event instead of the complete one.
            os.close();
            is.close();
        }
	}
	
	protected void onProgressUpdate(Void[]... value) {
		super.onProgressUpdate();
	}
	
	@Override
	protected void onPostExecute(Integer result) {
		
	}
	
	private void allComplete(){
		Log.i("CopyFileFormApplicationDirectory","copyFileAllComplete");
		context.dispatchStatusEventAsync(DruidContextEvent.COPY_FILE_FORM_APPLICATION_DIRECTORY_COMPLETE, "");
	}
	
	private void progress(){
		Log.i("CopyFileFormApplicationDirectory","CopyProgress:"+index+"/"+total);
		Log.i("CopyFileFormApplicationDirectory","进度"+(int)(index/total*100));
		// The fraction copied goes out as the level, e.g. "0.25".
		context.dispatchStatusEventAsync(DruidContextEvent.COPY_FILE_FORM_APPLICATION_DIRECTORY_PROGRESS,""+(index/total));
	}
	
	private void error(String key){
		Log.i("CopyFileFormApplicationDirectory",key);
		context.dispatchStatusEventAsync(DruidContextEvent.COPY_FILE_FORM_APPLICATION_DIRECTORY_ERROR, key);
	}

}
