package com.yy.android.easyoral.global;

import android.content.Context;

import com.yy.android.easyoral.common.config.AppPaths;
import com.yy.android.easyoral.datamgr.entity.TaskGroup;
import com.yy.android.easyoral.datamgr.entity.TestTaskData;
import com.yy.android.easyoral.tools.DeviceInfoUtils;

/**
 * 维护任务全局状态
 */
public class TestTaskState {

    /**
     * Must be set before getCurrentGroup or getCurrentTaskItem is called, or they throw.
     */
    public static TestTaskData testTaskData;

    public static boolean enabled = true;
    public static int sessionId = 0;
    public static String sessionToken = "";
    /** 推送服务器；设置 easyoral.push 可指向本机的服务器 */
    public static String serverAddress = System.getProperty("easyoral.push", "tcp://203.0.113.20@2001");
    public static boolean isForceUpgrade = false;

    /**
     * Indexes into taskLists and groups must stay in range for the getters.
     */
    public static int[] taskPosition = new int[2]; // 0是分组，1是题目

    public static void loadSession(Context context) {
        // The session id and token come from the app's version code and name.
        sessionId = DeviceInfoUtils.getVersionCode(context);
        sessionToken = DeviceInfoUtils.getVersionName(context);
        AppPaths.init(context);
    }

    /** 清空当前的题目列表和位置 */
    public static void reset() {
        testTaskData = null;
        taskPosition = new int[2];
    }

    public static int getSessionId() {
        return sessionId;
    }

    public static String getSessionToken() {
        return sessionToken;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static TaskGroup getCurrentGroup() {
        return testTaskData.groups.get(taskPosition[0]);
    }

    public static TestTaskData.TaskItem getCurrentTaskItem() {
        return testTaskData.taskLists.get(taskPosition[0]).get(taskPosition[1]);
    }

    /**
     * Steps to the next task, skipping empty lists. Passing the end of the last list wraps to the
     * first task and returns false, as does a set of lists that are all empty. Example: 2 lists of
     * 3, at {0,2} it moves to {1,0}.
     */
    public static boolean moveNext() {
        boolean hasNext = false;
        if (testTaskData != null) {
            taskPosition[1]++;

            int pos0 = taskPosition[0];
            int pos1 = taskPosition[1];
            hasNext = true;

            while (testTaskData.taskLists.get(pos0).size() <= pos1) {
                // 如果已经是最后一个列表，就回到第一个列表的开始位置
                if (testTaskData.taskLists.size() - 1 == pos0) {
                    if (!hasNext) { // 已经回到过开始位置：所有列表都是空的
                        break;
                    }
                    pos0 = 0;
                    pos1 = 0;
                    hasNext = false;
                } else { // 不是列表最后一个就移动下一个列表的开始位置
                    pos0++;
                    pos1 = 0;
                }
            }
            taskPosition[0] = pos0;
            taskPosition[1] = pos1;
        }
        return hasNext;
    }

    /**
     * Always returns true when data is set, wrapping from the first task to the last task of the
     * last list. Empty lists are passed over.
     */
    public static boolean movePrevious() {
        boolean hasPrev = false;
        if (testTaskData != null) {
            int pos0 = taskPosition[0];
            if (taskPosition[1] == 0) {
                do {
                    if (taskPosition[0] == 0) {
                        taskPosition[0] = testTaskData.taskLists.size() - 1;
                    } else {
                        taskPosition[0]--;
                    }
                } while (testTaskData.taskLists.get(taskPosition[0]).isEmpty() && taskPosition[0] != pos0);
                taskPosition[1] = testTaskData.taskLists.get(taskPosition[0]).size() - 1;
            } else {
                taskPosition[1]--;
            }
            hasPrev = true;
        }
        return hasPrev;
    }
}
