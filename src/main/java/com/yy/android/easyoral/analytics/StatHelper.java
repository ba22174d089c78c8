/*
 * Thin static wrappers over the Mobstat StatService for channel setup, send strategy, page timing
 * and event tracking. initStat takes the Application, sets the channel name from ChannelUtils and
 * switches collection on. The other methods do nothing for a null context and otherwise pass their
 * arguments straight to StatService. Every method catches and discards any Exception, so a failing
 * analytics call never reaches its caller.
 */
package com.yy.android.easyoral.analytics;

import android.app.Application;
import android.content.Context;

import com.baidu.mobstat.SendStrategyEnum;
import com.baidu.mobstat.StatService;
import com.yy.android.easyoral.common.logging.Logger;
import com.yy.android.easyoral.tools.ChannelUtils;

/**
 * 百度统计帮助类
 */
public class StatHelper {
	/** 初始化百度统计 */
	
	public static void initStat(Application app) {
		try {
			assert app != null;
			String channel = ChannelUtils.getChannelName(app);
			// The channel string comes from ChannelUtils, and both the true flag here and the 1
			// given to setOn are passed to the library unchanged.
			StatService.setAppChannel(app, channel, true);
			StatService.setOn(app, 1);
		} catch(Exception e) {
		}
	}
	
	/** 设置发送统计数据策略 */
	public static void setSendStrategy(Context ctx, int secondsDelay) {
		if(ctx != null) {
			try {
				// The send delay in seconds is set before the APP_START strategy is registered.
				StatService.setLogSenderDelayed(secondsDelay);
				StatService.setSendLogStrategy(ctx, SendStrategyEnum.APP_START, 1, false);
			} catch(Exception e) {
			}
		}
	}
	
	/** 跟踪页面启动 */
	public static void trackPageStart(Context ctx, String pageName) {
		if(ctx != null) {
			try {
		        // Page start, page end and single events log their arguments under the tag
		        // baidusdk before reporting. The event start and end methods below do not log.
		        Logger.debug("baidusdk", "onPageStart : " + pageName);
				StatService.onPageStart(ctx, pageName);
			} catch(Exception e) {
			}
		}
	}
	
	/** 跟踪页面结束 */
	public static void trackPageEnd(Context ctx, String pageName) {
		if(ctx != null) {
			try {
		        Logger.debug("baidusdk", "onPageEnd : " + pageName);
				StatService.onPageEnd(ctx, pageName);
			} catch(Exception e) {
			}
		}
	}
	
	/** 跟踪事件 */
	public static void trackEvent(Context ctx, String eventId, String label) {
		if(ctx != null) {
			try {
		        Logger.debug("baidusdk", "onEvent : " + eventId + "-" + label);
				StatService.onEvent(ctx, eventId, label, 1);
			} catch(Exception e) {
			}
		}
	}
	
	/** 跟踪事件开始 */
	public static void trackEventStart(Context ctx, String eventId, String label) {
		if(ctx != null) {
			try {
				StatService.onEventStart(ctx, eventId, label);
			} catch(Exception e) {
			}
		}
	}
	
	/** 跟踪事件结束 */
	public static void trackEventEnd(Context ctx, String eventId, String label) {
		if(ctx != null) {
			try {
				StatService.onEventEnd(ctx, eventId, label);
			} catch(Exception e) {
			}
		}
	}
}
