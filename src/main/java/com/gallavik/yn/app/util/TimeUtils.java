/*
 * Formats a millisecond timestamp string as yyyy-MM-dd in the device's default time zone.
 */
package com.gallavik.yn.app.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {
	
	public static String formateData(String data){
		Date  d= new Date(Long.parseLong(data));
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format(d);
	}

}
