// Stand-in for Baidu Mobile Statistics (analytics SDK, not served by any registry): only what StatHelper calls.
package com.baidu.mobstat;

public enum SendStrategyEnum {
    APP_START, ONCE_A_DAY, SET_TIME_INTERVAL
}
