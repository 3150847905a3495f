/*
 * Event code strings that the native side sends to the AIR side as status events. AlertFunction's
 * click handlers send the two alert codes; the others are named for download, zip extraction,
 * asset copying and network states.
 */
package com.brivoro.androidANE.consts;

public class DruidContextEvent 
{
	public static final String DOWN_PRGRESS = "DOWN_PRGRESS";
	public static final String DOWN_ERROR = "DOWN_ERROR";
	public static final String DOWN_COMPETE = "DOWN_COMPETE";
	public static final String ZIPDECOMPRESSION_COMPLETE = "ZIPDECOMPRESSION_COMPLETE";
	public static final String ZIPDECOMPRESSION_PRGRESS = "ZIPDECOMPRESSION_PRGRESS";
	public static final String ZIPDECOMPRESSION_ERROR = "ZIPDECOMPRESSION_ERROR";
	public static final String COPY_FILE_FORM_APPLICATION_DIRECTORY_PROGRESS = "COPY_FILE_FORM_APPLICATION_DIRECTORY_PROGRESS";
	public static final String COPY_FILE_FORM_APPLICATION_DIRECTORY_ERROR = "COPY_FILE_FORM_APPLICATION_DIRECTORY_ERROR";
	public static final String COPY_FILE_FORM_APPLICATION_DIRECTORY_COMPLETE = "COPY_FILE_FORM_APPLICATION_DIRECTORY_COMPLETE";
	public static final String NETWORK_CONNECTION_IS_BROKEN = "NETWORK_CONNECTION_IS_BROKEN";//网络中断
	/**
	 * The string value, not the constant name, is what gets dispatched, so ActionScript listeners
	 * must compare against these exact strings as spelled.
	 */
	public static final String ALERT_OK_BUTTON_CLICK = "OnClcikPositiveButton";
	public static final String ALERT_NO_BUTTON_CLICK = "OnClcikNegativeButton";
}
