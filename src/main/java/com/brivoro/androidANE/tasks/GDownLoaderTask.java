/*
 * Downloads a URL into a file in a target folder off the UI thread, resuming from the bytes
 * already on disk with an HTTP Range request. It reports to Entrance: downProgress with the
 * fraction done during the transfer, downError on a caught failure, and downComplete with the file
 * from onPostExecute unless downLoad set failed.
 */
package com.brivoro.androidANE.tasks;

import android.os.AsyncTask;
import android.util.Log;

import com.brivoro.androidANE.Entrance;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class GDownLoaderTask extends AsyncTask<Void, Integer, Integer>{
	private HttpURLConnection connection;
	private Entrance entrance;
	private String sourceURL;
	private String targetURL;
	private File dirFile;
	private String fileName;
	private File file;
	/**
	 * downloadedLength is the write offset and then the bytes on disk; totalLength is a double so
	 * downloadedLength/totalLength divides as a fraction.
	 */
	private long downloadedLength;
	private double totalLength;
	private boolean failed;
	public GDownLoaderTask(Entrance entrance, String p_sourceURL, String p_targetURL, String p_fileName){
		this.entrance = entrance;
		sourceURL = p_sourceURL;
		targetURL = p_targetURL;
		fileName = p_fileName;
	}
	
	@Override
	protected Integer doInBackground(Void... params) {
		downLoad();
		return 1;
	}
	
	private void downLoad(){
		// The values -1, 0 and 1 go to onProgressUpdate, which only calls super.
		publishProgress(-1);
		RandomAccessFile randomAccessFile = null;
		InputStream is = null;
		dirFile = new File(targetURL);
		file = new File(targetURL,fileName);
		if(!fileIsExists(dirFile.getPath())){
			dirFile.mkdirs();
		}
		if (!fileIsExists(file.getPath())) {  
			try {  
				file.createNewFile();  
			} catch (IOException e) {  
				e.printStackTrace();  
			}  
		} 
		// E.g. a 5000-byte partial file resumes at 3976, rewriting its last 1024 bytes; a file
		// under 1024 bytes keeps its full length as the offset.
		downloadedLength = file.length();
		// resume slightly before the end of the partial file
		if(downloadedLength>=1024){
			downloadedLength-=1024;
		}
		Log.i("GDownLoaderTask","开始加载");
		try {
			connection = (HttpURLConnection) new URL(sourceURL).openConnection();
			// 10-second connect and read timeouts.
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			connection.setRequestMethod("GET");
			connection.setRequestProperty("RANGE", "bytes=" + downloadedLength + "-");
			connection.connect();
			// A 206 reply is written from the offset and a 200 reply, the whole file, from the start.
			// A 416 means nothing lies past the offset, so the file on disk is left as it is. Any
			// other status is an error.
			int code = connection.getResponseCode();
			if(code==HttpURLConnection.HTTP_PARTIAL||code==HttpURLConnection.HTTP_OK){
				if(code==HttpURLConnection.HTTP_OK)
					downloadedLength = 0;
				// For a 206 reply the content length is what remains, e.g. offset 3976 plus 10000
				// gives 13976; a length of -1 makes totalLength one below the offset and takes the
				// early return.
				totalLength = downloadedLength+connection.getContentLength();
				publishProgress(0);
				// Returns before the file is opened, and onPostExecute still reports downComplete.
				if (downloadedLength >= totalLength) {  
					Log.i("GDownLoaderTask","加载完成");
					publishProgress(1);
					return ;  
				}  
				// Mode rwd writes each chunk's content to storage synchronously.
				randomAccessFile = new RandomAccessFile(file, "rwd");  
				randomAccessFile.seek(downloadedLength);  
				is = connection.getInputStream();  
				byte[] buffer = new byte[4096];  
				int length = -1; 
				while ((length = is.read(buffer)) != -1) {  
					randomAccessFile.write(buffer, 0, length);  
					downloadedLength += length;  
					publishProgress(1);
					entrance.downProgress(downloadedLength/totalLength);
				}  
				is.close();  
				randomAccessFile.close(); 
				connection.disconnect();
			}else if(code!=416){
				// Sent to the IOException handler below so any other status reports through
				// downError.
				throw new IOException("HTTP "+code);
			}
		} catch (MalformedURLException e) {
			failed = true;
			Log.i("GDownLoaderTask","加载MalformedURLException："+e.getMessage());
			entrance.downError(e.getMessage());
			e.printStackTrace();
		} catch (IOException e) {
			failed = true;
			Log.i("GDownLoaderTask","加载IOException："+e.getMessage());
			entrance.downError(e.getMessage());
			e.printStackTrace();
		}
	}
	
	/**
	 * True only when the path exists; an exception while checking counts as absent.
	 */
	public boolean fileIsExists(String strFile){  
		try{  
			File f=new File(strFile);  
			if(!f.exists()){  
				return false;  
			}  

		}catch (Exception e) {  
			return false;  
		}  

		return true;  
	}  
	
	@Override
	protected void onProgressUpdate(Integer... value) {
		super.onProgressUpdate(value);
	}
	
	@Override
	protected void onPostExecute(Integer result) {
		// Runs on the UI thread; after an error downError was the last report.
		if(!failed)
			entrance.downComplete(file);
		Log.i("完成","完成了");
	}
}
