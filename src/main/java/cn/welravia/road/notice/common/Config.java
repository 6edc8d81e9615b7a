/*
 * Builds the SD-card cache paths for road notices and the road-notice URL by appending a service
 * type to the home URL.
 */
package cn.welravia.road.notice.common;

import cn.welravia.config.BaseConfig;
import cn.welravia.wisdom.tools.SdCardTool;

public class Config extends BaseConfig {
	public static String SDCARD_CITY_ROOT = SdCardTool.getSdcardDir()+"/ixining/";

	public static String SDCARD_NOTICE = SDCARD_CITY_ROOT + "/notice/cache/";
	
	public static String REQUEST_ROAD_NOTICE_SERVICETYPE = "1068";

	/**
	 * Computed once at class load, so later changes to the non-final service type leave this URL
	 * unchanged.
	 */
	public final static String ROAD_NOTICE = GET_HOME_URL() + "serviceType=" + REQUEST_ROAD_NOTICE_SERVICETYPE;

}
