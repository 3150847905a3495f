/*
 * Copies an asset path into a target directory in two passes. First collect walks the asset tree
 * depth-first and gathers the leaf paths, leaving out every entry whose name is in the filter.
 * Then startCopy copies each leaf, sending a progress event after each one and a completion event
 * at the end. An IOException in either pass stops the work and sends one error event in place of
 * completion; files already written stay.
 */
package com.brivoro.androidANE.utils;

import android.content.res.AssetManager;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.brivoro.androidANE.consts.DruidContextEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 把assets中的一个目录（含子目录）复制到目标目录，跳过名字在过滤列表中的文件和目录
 */
public class CopyAssetsTool {
	private AssetManager am;
	private FREContext context;
	private String source;
	private String target;
	private List<String> nameFilter;

	public CopyAssetsTool(AssetManager p_am, FREContext p_context, String p_source, String p_target, String[] p_nameFilter) {
		am = p_am;
		context = p_context;
		source = p_source;
		target = p_target;
		nameFilter = Arrays.asList(p_nameFilter);
	}

	public void startCopy() {
		try {
			List<String> files = new ArrayList<String>();
			collect(source, files);
			for (int i = 0; i < files.size(); i++) {
				String path = files.get(i);
				// The source prefix is cut off: source data and leaf data/sub/b.txt give
				// target/sub/b.txt.
				copy(path, new File(target, path.substring(source.length())));
				// Progress is the number done divided by the total, as a decimal string: two files
				// send 0.5 and then 1.0.
				context.dispatchStatusEventAsync(DruidContextEvent.COPY_FILE_FORM_APPLICATION_DIRECTORY_PROGRESS, "" + (i + 1.0) / files.size());
			}
			context.dispatchStatusEventAsync(DruidContextEvent.COPY_FILE_FORM_APPLICATION_DIRECTORY_COMPLETE, "");
		} catch (IOException e) {
			Log.i("CopyAssetsTool", "Copy Error:" + e.getMessage());
			context.dispatchStatusEventAsync(DruidContextEvent.COPY_FILE_FORM_APPLICATION_DIRECTORY_ERROR, "Copy Error:" + e.getMessage());
		}
	}

	/**
	 * 一个asset路径没有子项时是文件
	 */
	private void collect(String path, List<String> files) throws IOException {
		String[] names = am.list(path);
		// A missing path also lists nothing, so it is collected as a file and fails only when copy
		// opens it.
		if (names.length == 0) {
			files.add(path);
			return;
		}
		for (String name : names) {
			if (!nameFilter.contains(name)) {
				collect(path.isEmpty() ? name : path + "/" + name, files);
			}
		}
	}

	private void copy(String path, File file) throws IOException {
		file.getParentFile().mkdirs();
		InputStream is = am.open(path);
		OutputStream os = new FileOutputStream(file);
		try {
			byte[] buffer = new byte[8192];
			for (int count; (count = is.read(buffer)) > 0;) {
				os.write(buffer, 0, count);
			}
		} finally {
			os.close();
			is.close();
		}
	}
}
