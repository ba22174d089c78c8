/*
 * Builds request parameters for each server call, hands them to an Io class, and routes the answer
 * back through a package-private listener that turns ResultListener's onSuccess and onFailure into
 * ResultCallback.onResult. One shared instance keeps a timestamp slot per request kind. Most fetch
 * methods drop a call whose slot was stamped less than 10 s ago, then stamp it, and the listeners
 * shown here reset their slot on success and on failure. Upload and send methods such as
 * shareQuestionAnswer, sendFeedback and sendGoodCount skip the slot check. reset() discards the
 * instance together with BaseNetIo's retry counters.
 */
package com.yy.android.easyoral.datamgr;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.yy.android.easyoral.global.TestTaskState;
import com.yy.android.easyoral.datamgr.entity.ActivityItemDetailData;
import com.yy.android.easyoral.datamgr.entity.AgreementDetailData;
import com.yy.android.easyoral.datamgr.entity.CheckUpdateResult;
import com.yy.android.easyoral.datamgr.entity.EmptyData;
import com.yy.android.easyoral.datamgr.entity.MyExerciseListData;
import com.yy.android.easyoral.datamgr.entity.MyExerciseTaskList;
import com.yy.android.easyoral.datamgr.entity.MyInfoData;
import com.yy.android.easyoral.datamgr.entity.MyMessageData;
import com.yy.android.easyoral.datamgr.entity.MyNewCommentInfo;
import com.yy.android.easyoral.datamgr.entity.NewsItemDetailData;
import com.yy.android.easyoral.datamgr.entity.NewsListData;
import com.yy.android.easyoral.datamgr.entity.QuestionCategoryData;
import com.yy.android.easyoral.datamgr.entity.QuestionDetailInfoData;
import com.yy.android.easyoral.datamgr.entity.QuestionShareList;
import com.yy.android.easyoral.datamgr.entity.QuestionShareList.ShareInfo;
import com.yy.android.easyoral.datamgr.entity.ReportCollapseResult;
import com.yy.android.easyoral.datamgr.entity.Scene;
import com.yy.android.easyoral.datamgr.entity.SettingInfoData;
import com.yy.android.easyoral.datamgr.entity.TestListDateMonthData;
import com.yy.android.easyoral.datamgr.entity.TestTaskData;
import com.yy.android.easyoral.datamgr.io.ActivityItemDetailIo;
import com.yy.android.easyoral.datamgr.io.AgreementDetailIo;
import com.yy.android.easyoral.datamgr.io.BaseNetIo;
import com.yy.android.easyoral.datamgr.io.Check100UserIo;
import com.yy.android.easyoral.datamgr.io.CheckUpdateIo;
import com.yy.android.easyoral.datamgr.io.MyCommentAnswerShareInfoListIo;
import com.yy.android.easyoral.datamgr.io.MyExerciseListIo;
import com.yy.android.easyoral.datamgr.io.MyExerciseTaskListIo;
import com.yy.android.easyoral.datamgr.io.MyInfoIo;
import com.yy.android.easyoral.datamgr.io.MyMessageListIo;
import com.yy.android.easyoral.datamgr.io.MyNewCommentListIo;
import com.yy.android.easyoral.datamgr.io.NewsItemDetailIo;
import com.yy.android.easyoral.datamgr.io.NewsListIo;
import com.yy.android.easyoral.datamgr.io.QuestionAnswerShareInfoListIo;
import com.yy.android.easyoral.datamgr.io.QuestionCategoryIo;
import com.yy.android.easyoral.datamgr.io.QuestionListByDateTypeIo;
import com.yy.android.easyoral.datamgr.io.RemoveNewCommentIo;
import com.yy.android.easyoral.datamgr.io.ScenTypeIo;
import com.yy.android.easyoral.datamgr.io.SceneTaskListIo;
import com.yy.android.easyoral.datamgr.io.TestItemDetailIo;
import com.yy.android.easyoral.datamgr.io.TestItemShareCommentListIo;
import com.yy.android.easyoral.datamgr.io.TestItemShareDetailIo;
import com.yy.android.easyoral.datamgr.io.TestListDateMonthIo;
import com.yy.android.easyoral.datamgr.io.TestListTaskTypeIo;
import com.yy.android.easyoral.datamgr.io.post.ClearNewCommentInfoIo;
import com.yy.android.easyoral.datamgr.io.post.ReportCollapseIo;
import com.yy.android.easyoral.datamgr.io.post.SendCommentShareIo;
import com.yy.android.easyoral.datamgr.io.post.SendFeedbackInfoIo;
import com.yy.android.easyoral.datamgr.io.post.SendGoodCountIo;
import com.yy.android.easyoral.datamgr.io.post.SendShareInfoIo;
import com.yy.android.easyoral.datamgr.io.post.SendUserAvatorIo;
import com.yy.android.easyoral.datamgr.io.post.SettingInfoIo;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

/**
 * 此类用于统一进行数据获取， 实现了防抖动功能，所有数据获取应该转向到此类
 * 
 */
public class DataManager {
    /**
     * Created lazily. reset() sets it back to null, so the next getInstance() builds an instance
     * with every slot free.
     */
    private static DataManager instance = null;

    /** 防抖动，把请求和上一次请求的时间记录下来，如果重复请求，不做处理 */
    private long[] lastRequestTimes = new long[35];

    /**
     * Every slot starts at 0, the same value setThrottled writes to mark a request kind as free
     * again. The methods below use indices from 0 to 30, all inside the 35-element array.
     */
    private DataManager() {
        for (int i = 0; i < lastRequestTimes.length; i++) {
            lastRequestTimes[i] = 0;
        }
    }

    /**
     * Creates the instance on the first call and returns that same object until reset() clears it.
     */
    public static DataManager getInstance() {
        if (instance == null) {
            instance = new DataManager();
        }
        return instance;
    }
    
    /**
     * Besides dropping the instance, this clears BaseNetIo's static retry time and count.
     * Listeners created before the reset still hold the old instance, so their slot clears no
     * longer reach the new one.
     */
    public static void reset()
    {
    	instance = null;
    	BaseNetIo.lastRetryTime = 0;
    	BaseNetIo.retryCount = 0;
    }

    /** 防抖动，检查在10s内是否重复请求 */
    private boolean isThrottled(int type) {
        // A slot counts as busy while its stamp falls within the last 10 000 ms of
        // elapsedRealtime. For example, with a stamp of 50 000, a call at 55 000 tests 50 000 > 45
        // 000 and is dropped, while a call at 61 000 tests 50 000 > 51 000 and goes through. type
        // must be a valid index into the 35-element array.
        return lastRequestTimes[type] > SystemClock.elapsedRealtime() - 10000;
    }

    /**
     * Package-private so the listener classes can call it. true stamps the current
     * elapsedRealtime, and false writes 0 so the next call for that type passes at once instead of
     * waiting out the 10 s window.
     */
    void setThrottled(int type, boolean b) {
        if (b)
            lastRequestTimes[type] = SystemClock.elapsedRealtime();
        else
            lastRequestTimes[type] = 0;
    }

    /*
     * 获取问题的一级目录信息
     * 
     * @param context
     * CONTEXT @param callback RESULT CALLBACK
     * 
     * @return void
     */
    public void getQuestionCategories(Context context, ResultCallback<QuestionCategoryData> callback) {
        int index = 0;
        // A repeat call inside the window returns without calling back, so the caller gets no
        // reply for it. QuestionCategoryCallback clears slot 0 on either outcome.
        if (isThrottled(index)) {
            return;
        }

        QuestionCategoryIo io = new QuestionCategoryIo(context, null, new QuestionCategoryCallback(this, callback));

        // The slot is stamped before load(), so a second call made while this request is running
        // is dropped.
        setThrottled(index, true);

        io.load();

    }

    /** 获取测试任务列表 */
    public void getTestTasks(Context context, int categoryId, ResultCallback<TestTaskData> callback) {
        // Slot 1 is cleared by TestTaskTypeCallback, whose code decides whether the throttle is
        // lifted.
        int index = 1;
        if (isThrottled(index)) {
            return;
        }

        // The category id is sent as a decimal string under category_id.
        RequestParams params = new RequestParams();
        params.put("category_id", String.valueOf(categoryId));
        TestListTaskTypeIo io = new TestListTaskTypeIo(context, params, new TestTaskTypeCallback(this, callback));
        setThrottled(index, true);
        io.load();
    }

    /** 获取日历信息 */
    public void getTestListByMonth(Context context, int eseType, ResultCallback<TestListDateMonthData> callback) {
        int index = 3;
        if (isThrottled(index)) {
            return;
        }

        RequestParams params = new RequestParams();
        // eseType is handed to the Io constructor rather than put into params, which is sent
        // empty.
        TestListDateMonthIo io = new TestListDateMonthIo(context, params, eseType, new TestListDateMonthCallback(this,
                callback));
        setThrottled(index, true);
        io.load();
    }

    /** 根据测试日期获取对应的问题列表 */
    public void getQuestionsByDate(Context context, int eseType, String date, ResultCallback<TestTaskData> callback) {
        // Slot 2 is cleared by TestTaskCallback when the answer arrives.
        int index = 2;
        if (isThrottled(index)) {
            return;
        }

        RequestParams params = new RequestParams();
        // A null or empty date sends no date parameter. Otherwise eseType 102 sends it as
        // date_line and any other type sends it as date_month. For example, eseType 102 with date
        // d sends date_line=d, while eseType 0 with the same date sends date_month=d.
        if (!TextUtils.isEmpty(date)) {
            if (eseType == 102) {
                params.put("date_line", date);
            } else {
                params.put("date_month", date);
            }
        }
        QuestionListByDateTypeIo io = new QuestionListByDateTypeIo(context, params, eseType,
                new TestTaskCallback(this, callback));
        setThrottled(index, true);
        io.load();
    }

    /** 获取练习（测试）信息 */
    public void getTestItemDetail(Context context, int questionId, ResultCallback<QuestionDetailInfoData> callback) {
        // Slot 4 is released by QuestionDetailCallback on success or failure.
        int index = 4;
        if (isThrottled(index)) {
            return;
        }

        RequestParams params = new RequestParams();
        // The question id goes out as sid.
        params.put("sid", String.valueOf(questionId));
        TestItemDetailIo io = new TestItemDetailIo(context, params, new QuestionDetailCallback(this, callback));
        setThrottled(index, true);
        io.load();
    }

    /** 分享问题回答，用于用户回答完毕后分享用户的提交内容 */
    public void shareQuestionAnswer(Context context, int id, int type, long time, String audioPath,
            ResultCallback<ShareInfo> callback) {
        // sid int 分享问题ID
        // audio file 音频文件
        // len int 音频时间长度
        RequestParams params = new RequestParams();

        // This method has no throttle, so every call that passes the file check sends a new
        // upload. The duration is sent as len in decimal.
        params.put("sid", String.valueOf(id));
        params.put("len", String.valueOf(time));

        // Only type 1 attaches the audio file; any other type sends just sid and len. A missing
        // path, or a FileNotFoundException from RequestParams.put, reports failure through the
        // callback with a fixed message and sends nothing.
        if (1 == type) {
            try {
                File f = new File(audioPath);
                if (!f.exists()) {
                    callback.onResult(false, null, "\u6587\u4ef6\u4e0d\u5b58\u5728");
                    return;
                }
                params.put("audio", f);
            } catch (FileNotFoundException e) {
                callback.onResult(false, null, "\u6587\u4ef6\u9519\u8bef");
                return;
            }
        }

        // ShareInfoCallback forwards the result without resetting any slot, which matches the
        // absence of a throttle here. The request is started with refresh() rather than load().
        SendShareInfoIo io = new SendShareInfoIo(context, params, new ShareInfoCallback(this, callback));
        io.refresh();
    }

    /** 获取问题回答分享列表 */
    public void getAnswerShareList(Context context, int sid, int pageSize, int pageIdx, boolean signed,
            boolean forciblySigned, ResultCallback<QuestionShareList> callback) {
        // sid int 分享问题ID
        // p int 请求数据的页码
        // count int 请求的数据条数
        // ismy int 是否只拉取登录用户的评论， 1 仅拉取登录用户的评论 -1 除登录用户以外所有的评论 0 全部评论 -- 默认

        int index = 6;
        // signed selects slot 24 instead of 6, so the signed-in user's own list and the general
        // list are throttled separately. ShareListCallback receives the same index and clears it.
        if (signed) {
            index = 24; // 我的
        }
        if (isThrottled(index)) {
            return;
        }

        RequestParams params = new RequestParams();
        params.put("sid", String.valueOf(sid));
        params.put("count", String.valueOf(pageSize));
        params.put("p", String.valueOf(pageIdx));
        // ismy is 1 when signed is set, otherwise -1 when forciblySigned is set, otherwise 0, so
        // signed wins when both flags are true. Either flag makes the Io request signed. For
        // example, signed=false with forciblySigned=true gives slot 6, ismy=-1 and
        // signedRequest=true.
        boolean signedRequest = false;
        if (signed) {
            params.put("ismy", "1");
            signedRequest = true;
        } else if (forciblySigned) {
            params.put("ismy", "-1");
            signedRequest = true;
        } else {
            params.put("ismy", "0");
        }

        QuestionAnswerShareInfoListIo io = new QuestionAnswerShareInfoListIo(context, params, signedRequest,
                new ShareListCallback(this, index, callback));
        io.load();
        setThrottled(index, true);
    }

    public void getMyCommentShareList(Context context, int sid, int pageSize, int direction, long timestamp,
            boolean signed, boolean forciblySigned, ResultCallback<QuestionShareList> callback) {
        // sid int 分享问题ID
        // count int 请求的数据条数

        int index = 28;
        // Slot 28 is freed by AnswerShareListCallback on either outcome.
        if (isThrottled(index)) {
            return;
        }

        // Paging here works by time and direction rather than by page index. The timestamp and
        // direction are both sent as decimal strings.
        RequestParams params = new RequestParams();
        params.put("sid", String.valueOf(sid));
        params.put("count", String.valueOf(pageSize));
        params.put("time", String.valueOf(timestamp));
        params.put("direction", String.valueOf(direction));

        MyCommentAnswerShareInfoListIo io = new MyCommentAnswerShareInfoListIo(context, params,
                new AnswerShareListCallback(this, callback));
        io.load();
        setThrottled(index, true);
    }

    /** 获取问题评论查看分享详情 */
    public void getTestItemShareDetail(Context context, int id, ResultCallback<ShareInfo> callback) {
        // eid int 测试者ID

        int index = 7;
        // Slot 7 is freed by ShareDetailCallback. The id goes out as eid.
        if (isThrottled(index)) {
            return;
        }

        RequestParams params = new RequestParams();
        params.put("eid", String.valueOf(id));
        TestItemShareDetailIo io = new TestItemShareDetailIo(context, params, new ShareDetailCallback(this, callback));
        io.load();
        setThrottled(index, true);
    }

    /** 对问题分享进行评论 */
    public void sendCommentShare(Context context, int eid, int type, String content, int timelen,
            ResultCallback<ShareInfo> callback) {
        // eid int 测试者id
        // type int 评论类型 1音频 2文字
        // content file/text 评论内容或音频文件
        // len long 语音时长

        RequestParams params = new RequestParams();
        // This method has no throttle. Type 1 treats content as an audio file path and also sends
        // timelen as len. Any other type sends content as text, with no len.
        params.put("eid", String.valueOf(eid));
        if (type == 1) {
            File f = new File(content);
            // The existence check runs before the try. Either failure reports through the callback
            // and returns without building an Io.
            if (!f.exists()) {
                callback.onResult(false, null, "\u6587\u4ef6\u4e0d\u5b58\u5728");
                return;
            }

            try {
                params.put("audio", f);
                params.put("len", String.valueOf(timelen));
            } catch (FileNotFoundException e) {
                callback.onResult(false, null, "\u6587\u4ef6\u9519\u8bef");
                return;
            }
        } else {
            params.put("content", content);
        }

        // refresh() sends the comment, and CommentShareInfoCallback receives the reply.
        SendCommentShareIo io = new SendCommentShareIo(context, params, new CommentShareInfoCallback(this, callback));
        io.refresh();
    }

    /** 获取问题分享评论的评论列表 */
    public void getShareComments(Context context, int eid, int pageIndex, int pageSize, int isMy,
            ResultCallback<QuestionShareList> callback) {
        // eid int 分享测试者评论ID
        // p int 请求数据的页码
        // count int 请求的数据条数
        // ismy int 是否只拉取登录用户的评论， 1 仅拉取登录用户的评论 -1 除登录用户以外所有的评论 0 全部评论 -- 默认

        int index = 9;
        if (isThrottled(index)) {
            return;
        }
        RequestParams params = new RequestParams();
        // eid, p, count and ismy are put as ints. isMy takes the same 1, -1 and 0 values described
        // above.
        params.put("eid", eid);
        params.put("p", pageIndex);
        params.put("count", pageSize);
        params.put("ismy", isMy);

        TestItemShareCommentListIo io = new TestItemShareCommentListIo(context, params, new QuestionShareListCallback(
                this, callback));
        io.load();
        setThrottled(index, true);
    }

    /**
     * 获取新闻列表
     * 
     * @param context
     * @param pageSize
     *            请求的数据条数
     * @param direction
     *            0，默认1，向下刷新，2，向上刷新
     */
    public void getNewsList(Context context, int pageSize, int direction, long timestamp,
            ResultCallback<NewsListData> callback, boolean signedRequest) {
        // t long 上次请求数据中的最后一条数据的发布时间 ( 单位：S， 即从 1970 到现在的秒数)
        // count int 请求的数据条数

        int index = 11;
        // Slot 11 is used for the news list.
        if (isThrottled(index)) {
            return;
        }

        RequestParams params = new RequestParams();
        // The timestamp, page size and direction from the caller go out unchanged as t, count and
        // direction, each as a decimal string.
        params.put("t", String.valueOf(timestamp));
        params.put("count", String.valueOf(pageSize));
        params.put("direction", String.valueOf(direction));// 0 默认 1 向下拉 2
                                                        // 向上拉

        NewsListIo io = new NewsListIo(context, params, new NewsListCallback(this, callback));
        // signedRequest is passed to loadChecked rather than to the Io constructor.
        io.loadChecked(signedRequest);
        setThrottled(index, true);
    }

    /** 获取新闻详情信息 */
    public void getNewsDetail(Context context, int id, ResultCallback<NewsItemDetailData> callback) {
        // nwid int 新闻ID

        int index = 12;
        if (isThrottled(index)) {
            return;
        }

        RequestParams params = new RequestParams();
        // Slot 12 is used here, and the news id goes out as nwid.
        params.put("nwid", String.valueOf(id));
        NewsItemDetailIo io = new NewsItemDetailIo(context, params, new NewsItemDetailCallback(this, callback));
        setThrottled(index, true);
        io.load();
    }

    /** 获取新闻活动详情信息 */
    public void getActivityDetail(Context context, int id, ResultCallback<ActivityItemDetailData> callback) {
        // actid int 活动ID

        int index = 14;
        if (isThrottled(index)) {
            return;
        }

        RequestParams params = new RequestParams();
        // Slot 14 is used here, and the activity id goes out as actid.
        params.put("actid", String.valueOf(id));

        ActivityItemDetailIo io = new ActivityItemDetailIo(context, params, new ActivityItemDetailCallback(this,
                callback));
        setThrottled(index, true);
        io.load();
    }

    /** 获取我的信息 */
    public void getMyInfo(Context context, ResultCallback<MyInfoData> callback) {
        int index = 15;
        if (isThrottled(index)) {
            // Unlike most fetch methods, a throttled call still replies, with success false and a
            // null result and reason, so the caller always hears back.
            callback.onResult(false, null, null);
            return;
        }

        // No parameters are sent, and the request goes through loadChecked(false).
        MyInfoIo io = new MyInfoIo(context, null, new MyInfoCallback(this, callback));
        setThrottled(index, true);
        io.loadChecked(false);
    }

    /** 获取我的测试列表 */
    public void getMyExerciseList(Context context, int pageSize, int direction, int id, int type, boolean byExercise,
            ResultCallback<MyExerciseListData> callback) {
        // tid int 请求类型（1，爬取练习ID的数据，2，爬取历史练习的数据）
        // count int 请求的数据条数
        // cid int 高级分类id（ ID）
        // eid int 具体题目的id(ID)
        // direction int 0，默认1，向上刷新，2，向下刷新

        int index = 16;
        if (isThrottled(index)) {
            return;
        }

        RequestParams params = new RequestParams();
        params.put("tid", type);
        params.put("count", String.valueOf(pageSize));
        // tid is put as an int. byExercise decides where id goes: eid when true, cid when false.
        // The same flag is also passed to the Io.
        if (byExercise) {
            params.put("eid", String.valueOf(id));
        } else {
            params.put("cid", String.valueOf(id));
        }
        params.put("direction", String.valueOf(direction));// 0 默认 1 向下拉 2 向上拉

        MyExerciseListIo io = new MyExerciseListIo(context, params, byExercise, new MyExerciseListCallback(this,
                callback));
        setThrottled(index, true);
        io.load();
    }

    public void getMyExerciseTaskList(Context context, boolean all, ResultCallback<MyExerciseTaskList> callback) {
        // Slot 23 is used here. all is passed to the Io, and no parameters are sent.
        int index = 23;
        if (isThrottled(index)) {
            return;
        }

        MyExerciseTaskListIo io = new MyExerciseTaskListIo(context, null, all, new MyExerciseTaskListCallback(this,
                callback));
        setThrottled(index, true);
        io.load();
    }

    /**
     * 获取用户消息列表
     * 
     * @param context
     *            上下文
     * @param pageSize
     *            请求的数据条数
     * @param direction
     *            0，默认1，向下刷新，2，向上刷新
     * @param mid
     *            int 上次请求数据中的最后一条数据的ID
     * @param callback
     */
    public void getMyMessages(Context context, int pageSize, int direction, int mid, ResultCallback<MyMessageData> callback) {
        // 11 mid int 上次请求数据中的最后一条数据的ID
        // 12 count int 请求的数据条数
        // 13 direction int 0，默认1，向上刷新，2，向下刷新

        int index = 17;
        if (isThrottled(index)) {
            return;
        }

        // Slot 17 is used here. count, mid and direction are all sent as decimal strings.
        RequestParams params = new RequestParams();
        params.put("count", String.valueOf(pageSize));
        params.put("mid", String.valueOf(mid));
        params.put("direction", String.valueOf(direction));

        MyMessageListIo io = new MyMessageListIo(context, params, new MyMessageCallback(this, callback));
        setThrottled(index, true);
        io.load();
    }

    /*
     * 上报崩溃信息，contentType 为 1 时 content 是文件路径，否则是文字内容
     */
    public void reportCollapse(Context context, int contentType, String content,
            ResultCallback<ReportCollapseResult> callback) {
        int index = 19;
        if (isThrottled(index)) {
            return;
        }

        RequestParams params = new RequestParams();
        params.put("way", String.valueOf(contentType));
        // contentType is sent as way. Type 1 uploads the file whose path is in content; any other
        // type sends content as text.
        if (contentType == 1) {
            File f = new File(content);
            // These checks run before setThrottled, so a missing or unreadable file reports
            // failure and leaves slot 19 free for an immediate retry.
            if (!f.exists()) {
                callback.onResult(false, null, "\u6587\u4ef6\u4e0d\u5b58\u5728");
                return;
            }

            try {
                params.put("content", f);
            } catch (FileNotFoundException e) {
                callback.onResult(false, null, "\u6587\u4ef6\u9519\u8bef");
                return;
            }

        } else {
            params.put("content", content);
        }

        ReportCollapseIo io = new ReportCollapseIo(context, params, new ReportCollapseCallback(this, callback));
        setThrottled(index, true);
        io.refresh();
    }

    public void checkUpdate(Context context, ResultCallback<CheckUpdateResult> callback) {
        RequestParams params = new RequestParams();
        // This call has no throttle. The session id from TestTaskState is sent as vcode, and the
        // request uses loadChecked(false).
        params.put("vcode", TestTaskState.getSessionId());
        CheckUpdateIo io = new CheckUpdateIo(context, params, new CheckUpdateCallback(this, callback));
        io.loadChecked(false);
    }

    public void checkUser100(Context context, ResultCallback<Object> callback) {
        int index = 21;
        if (isThrottled(index)) {
            return;
        }

        // Slot 21 is used here. Check100UserIo takes no RequestParams, and BooleanCallback
        // receives the reply.
        Check100UserIo io = new Check100UserIo(context, new BooleanCallback(this, callback));
        setThrottled(index, true);
        io.load();
    }

    /**
     * This call has no throttle. Each call sends the given name through a new SettingInfoIo using
     * refresh().
     */
    public void getSettingInfo(Context context, String name, ResultCallback<SettingInfoData> callback) {
        RequestParams params = new RequestParams();
        params.put("name", name);
        new SettingInfoIo(context, params, new SettingInfoCallback(this, callback)).refresh();
    }

    public void getAgreementDetail(Context context, int id, ResultCallback<AgreementDetailData> callback) {
        int index = 22;
        if (isThrottled(index)) {
            return;
        }

        RequestParams params = new RequestParams();
        // Slot 22 is used here, and the id goes out as t.
        params.put("t", String.valueOf(id));

        AgreementDetailIo io = new AgreementDetailIo(context, params, new AgreementDetailCallback(this, callback));
        setThrottled(index, true);
        io.load();
    }

    public void getMyNewComments(Context context, int pageSize, int mid, int direction,
            ResultCallback<ArrayList<MyNewCommentInfo>> callback) {

        // 11 id int 上次请求数据中的最后一条数据的ID
        // 12 count int 请求的数据条数
        // 13 direction int 0，默认1，向上刷新，2，向下刷新

        int index = 25;
        if (isThrottled(index)) {
            // As in getMyInfo, a throttled call still replies with a failure instead of returning
            // silently.
            callback.onResult(false, null, null);
            return;
        }

        RequestParams params = new RequestParams();
        // count, id and direction are put as ints, and the request goes through
        // loadChecked(false).
        params.put("count", pageSize);
        params.put("id", mid);
        params.put("direction", direction);

        MyNewCommentListIo io = new MyNewCommentListIo(context, params, new MyNewCommentListCallback(this, callback));
        setThrottled(index, true);
        io.loadChecked(false);
    }

    public void removeNewComment(Context context, int id, ResultCallback<EmptyData> callback) {
        int index = 26;
        if (isThrottled(index)) {
            // Slot 26 is used here. A throttled call replies with a failure, and the comment id is
            // sent as eid.
            callback.onResult(false, null, null);
            return;
        }

        RequestParams params = new RequestParams();
        params.put("eid", id);

        RemoveNewCommentIo io = new RemoveNewCommentIo(context, params, new ResultDataCallback(this, callback));
        setThrottled(index, true);
        io.loadChecked(false);
    }

    /**
     * This call has no throttle. The text goes out as content, and ObjectResultCallback receives
     * the reply.
     */
    public void sendFeedback(Context context, String content, ResultCallback<Object> callback) {
        RequestParams params = new RequestParams();
        params.put("content", content);
        new SendFeedbackInfoIo(context, params, new ObjectResultCallback(this, callback)).refresh();
    }

    public void sendUserAvatar(Context context, String file, ResultCallback<Object> callback) {
        RequestParams params = new RequestParams();

        try {
            File f = new File(file);
            // A missing file replies with failure before any Io is created. A
            // FileNotFoundException from put does the same.
            if (f.exists() == false) {
                callback.onResult(false, null, "\u6587\u4ef6\u4e0d\u5b58\u5728");
                return;
            }

            // The image is attached under the field name avator with content type image/png.
            params.put("avator", f, "image/png");
        } catch (FileNotFoundException e) {
            callback.onResult(false, null, "\u6587\u4ef6\u9519\u8bef");
            return;
        }
        new SendUserAvatorIo(context, params, new ObjectResultForwarder(this, callback)).refresh();
    }

    public void getSceneTasks(Context context, String topicId, ResultCallback<TestTaskData> callback) {
        // Slot 30 is also the slot getSceneTypes uses, so either call made within 10 s of the
        // other is dropped until that slot is cleared.
        int index = 30;
        if (isThrottled(index)) {
            return;
        }

        RequestParams params = new RequestParams();
        params.put("scene_id", topicId);
        SceneTaskListIo io = new SceneTaskListIo(context, params, new TestTaskDataCallback(this, callback));
        setThrottled(index, true);
        io.load();
    }

    public void clearNewComments(Context context, ResultCallback<Object> callback) {
        // This call has no throttle. ClearNewCommentInfoIo takes no parameters and is started with
        // load().
        new ClearNewCommentInfoIo(context, new ObjectResultRelay(this, callback)).load();
    }

    public void getSceneTypes(Context context, ResultCallback<ArrayList<Scene>> callback) {
        // This method shares slot 30 with getSceneTasks, and its params are sent empty.
        int index = 30;
        if (isThrottled(index)) {
            return;
        }

        RequestParams params = new RequestParams();
        ScenTypeIo io = new ScenTypeIo(context, params, new SceneListCallback(this, callback));
        setThrottled(index, true);
        io.load();
    }

    /**
     * This call has no throttle. Each call sends the id as eid, and BooleanResultCallback delivers
     * the reply.
     */
    public void sendGoodCount(Context context, String id, ResultCallback<Boolean> callback) {
        RequestParams param = new RequestParams();
        param.put("eid", id);
        new SendGoodCountIo(context, param, new BooleanResultCallback(this, callback)).refresh();
    }
}
