/*
 * Extracts a zip archive into a target folder off the UI thread, reporting to Entrance through
 * zipDecompressionProgress, zipDecompressionComplete and zipDecompressionError. A source found on
 * disk goes through unZipFolder, which reads it with ZipFile; any other path is opened from the
 * app's assets and streamed through unZip, which reads the asset twice, first to count entries.
 * Both extractors skip entries whose canonical path falls outside the target and report progress
 * as a fraction of the entry count. Their exceptions reach doInBackground, which turns them into
 * an error callback.
 */
package com.brivoro.androidANE.tasks;

import android.os.AsyncTask;
import android.util.Log;

import com.brivoro.androidANE.Entrance;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

public class GZIPDecompressionTask extends AsyncTask<Void, Void, Integer>{
	/**
	 * unZipFolder and unZip each allocate one buffer of this size per call and reuse it for every
	 * entry.
	 */
	private static final int BUFF_SIZE = 1024 * 1024;  
	
	private Entrance entrance;
	private String sourceURL;
	private String targetURL;
	/**
	 * If this is null, unboxing it for the unZipFolder call throws NullPointerException, which
	 * reaches the error callback; the asset path never reads it.
	 */
	private Boolean deleteSourceZip;
	public GZIPDecompressionTask(Entrance p_entrance,String p_sourceURL,String p_targetURL,Boolean p_deleteSourceZip){
		entrance = p_entrance;
		sourceURL = p_sourceURL;
		targetURL = p_targetURL;
		deleteSourceZip = p_deleteSourceZip;
	}
	
	@Override
	protected Integer doInBackground(Void... params) {
		try {
			File sourceFile = new File(sourceURL);
			if(!sourceFile.exists()){
				// not on disk: try the packaged assets instead
				if(entrance.assetManager==null)
					entrance.assetManager = entrance.context.getActivity().getAssets();
				// With no asset manager only a log line is written, and neither complete nor error
				// is sent.
				if(entrance.assetManager==null){
					Log.i("GZIPDecompressionTask","找不到"+sourceURL);
				}else{
					InputStream is = entrance.assetManager.open(sourceURL);
					unZip(is,targetURL);
					// Returning here keeps the asset path from the folder checks and from the
					// complete call at the end.
					entrance.zipDecompressionComplete(targetURL);
					return 1;
				}
				return 1;
			}
			File targetFile = new File(targetURL);
			if(!targetFile.exists()){
				targetFile.mkdirs();
			}
			// If targetURL names an existing file rather than a folder, nothing is extracted and
			// control falls through to the complete callback.
			if(targetFile.isDirectory()){
				entrance.zipDecompressionProgress(0.0);
				Log.i("GZIPDecompressionTask","从："+sourceURL+"加压到："+targetURL);
				unZipFolder(sourceURL,targetURL,deleteSourceZip);
				Log.i("GZIPDecompressionTask","2");
			}
		} catch (IOException e) {
			Log.i("GZIPDecompressionTask","IOError");
			entrance.zipDecompressionError(e.getMessage());
			e.printStackTrace();
			return 0;
		} catch(Exception e) {
			entrance.zipDecompressionError(e.getMessage());
			e.printStackTrace();
			Log.i("GZIPDecompressionTask","解压出错！"+e.getMessage());
			return 0;
		}
		// Reached only without an error: zipDecompressionError is the last callback of a failure.
		Log.i("GZIPDecompressionTask","解压完成");
		entrance.zipDecompressionComplete(targetURL);
		return 1;
	}
	
	protected void onProgressUpdate(Void[]... value) {
		super.onProgressUpdate();
	}
	
	@Override
	protected void onPostExecute(Integer result) {
		
	}
	
	/**
	 * len comes from ZipFile.size(), but index grows only for written files, so folders and
	 * skipped entries hold progress below 1.0, e.g. 2 folders and 8 files end at 8/10 = 0.8.
	 */
	public void unZipFolder(String zipFileString, String outPathString,boolean deleteSourceZip) throws Exception {
        File file = new File(zipFileString);
        // For a missing file the error is sent here and the ZipFile constructor then throws, so
        // doInBackground sends its own error too.
        if(!file.exists()){
        	entrance.zipDecompressionError("解压出错,未找到："+zipFileString);
        }
        ZipFile zipFile =null;
        try {
        	 zipFile = new ZipFile(file);
             Enumeration<? extends ZipEntry> entries = zipFile.entries();
             BufferedOutputStream bos = null;
             BufferedInputStream bis = null;
             int length = 0;
             byte[] buffer = new byte[BUFF_SIZE];
             float len = zipFile.size();
             float index = 0.0f;
             // The trailing separator keeps a sibling such as out2 from passing the prefix test
             // for out; canonical paths resolve .. segments and links.
             String outPathPrefix = new File(outPathString).getCanonicalPath() + File.separator;
             while (entries.hasMoreElements()) {
                 ZipEntry zipEntry = entries.nextElement();
                 File f = new File(outPathString, zipEntry.getName());
                 // skip entries that would land outside the target directory
                 if (!f.getCanonicalPath().startsWith(outPathPrefix)) {
                     continue;
                 }
                 if (zipEntry.isDirectory()) {
                     if (!f.exists()) {
                         f.mkdirs();
                     }
                     continue;
                 }
                 // a zip need not hold an entry for each folder
                 f.getParentFile().mkdirs();
                 try {
                     bos = new BufferedOutputStream(new FileOutputStream(f));
                     bis = new BufferedInputStream(zipFile.getInputStream(zipEntry));
                     while ((length = bis.read(buffer)) > 0) {
                         bos.write(buffer, 0, length);
                     }
                     index+=1.0f;
                     Log.i("GZIPDecompressionTask","解压进度:"+index+"/"+len);
                     entrance.zipDecompressionProgress(index/len);
                 } finally {
                     if (bos != null) bos.close();
                     if (bis != null) bis.close();
                 }
             }
         } finally {
        	 if (zipFile != null) zipFile.close();
         }
         // Deletion happens only after every entry is written and the ZipFile closes without
         // throwing.
         if(deleteSourceZip){
        	 file.delete();
         }
    }
	
	 /**
	  * is serves only the counting pass and is closed there; extraction reopens sourceURL from
	  * entrance.assetManager, so is must come from that same asset.
	  */
	 public void unZip(InputStream is,String targetURL) throws IOException {
	        ZipInputStream apkZipIn = new ZipInputStream(is);
	        byte[] buffer = new byte[BUFF_SIZE];
	        
	        try {
	        	float total = 0;
	        	float index = 0;
	        	Log.i("GZIPDecompressionTask","从APK安装目录解压ZIP包");
	        	// first pass only counts the entries for progress reporting
	        	while (true) {
	        		ZipEntry zipEntry = apkZipIn.getNextEntry();
	        		if(zipEntry==null)
	        			break;
	        		total = total + 1;
	        	}
	        	apkZipIn.close();
	        	is.close();
	        	Log.i("GZIPDecompressionTask","从APK安装目录解压ZIP包，文件个数："+total);
	        	InputStream stream = entrance.assetManager.open(sourceURL);
	        	ZipInputStream zipIn = new ZipInputStream(stream);
	        	String targetPrefix = new File(targetURL).getCanonicalPath() + File.separator;
	        	while (true) {
	            	ZipEntry zipEntry = zipIn.getNextEntry();
	            	if(zipEntry==null)
	            		break;
	                File file = new File(targetURL + File.separator + zipEntry.getName());
	                // skip entries that would land outside the target directory
	                if (!file.getCanonicalPath().startsWith(targetPrefix)) {
	                    zipIn.closeEntry();
	                    continue;
	                }
	                // Files and folders alike advance index, so a full pass ends at total/total =
	                // 1.0; skipped entries do not.
	                if (!zipEntry.isDirectory()) {
	                   //文件
	                    File parent = file.getParentFile();
	                    if (!parent.exists()) {
	                        parent.mkdirs();
	                    }
	                    FileOutputStream fileOut = new FileOutputStream(file);
	                    try {
	                        int readBytes;
	                        while ((readBytes = zipIn.read(buffer)) > 0) {
	                            fileOut.write(buffer, 0, readBytes);
	                        }
	                    } finally {
	                        fileOut.close();
	                    }
	                } else {
	                    //文件夹
	                    file.mkdirs();
	                }
	                zipIn.closeEntry();
	                index+=1;
	                Log.i("GZIPDecompressionTask","解压进度:"+index+"/"+total);
                    entrance.zipDecompressionProgress(index/total);
	            }   
	            zipIn.close();
	            
	        } catch (IOException ioe) {
	            // printed, then passed on for doInBackground to report as the error
	            ioe.printStackTrace();
	            throw ioe;
	        }
	    }
}
