/*
 * Base fragment that requires an AbsBaseActivity host and keeps that host, its application context
 * and the last root view. A ready flag is true from onViewCreated until onDestroyView. Starting
 * activities falls back to the stored host when the fragment's own call throws
 * IllegalStateException, and broadcast receivers are registered on the host. A handlerThread set
 * by a subclass is quit when the view is destroyed.
 */
package com.yy.android.easyoral.common.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.HandlerThread;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.Fragment;
import android.view.View;

import com.yy.android.easyoral.ProcessApplication;
import com.yy.android.easyoral.common.logging.Logger;

/**
 * 这个基Fragment，提供了一些常用的接口，比如跳转Activity
 */
public abstract class BaseFragment extends Fragment {
    private static final String TAG = BaseFragment.class.getName();
    protected HandlerThread handlerThread;
    private View rootView;
    private Context appContext;
    /**
     * Read and written through synchronized accessors, so a change made on the main thread is
     * visible to reads from other threads.
     */
    private boolean ready = false;
    private AbsBaseActivity hostActivity;

    private synchronized void setReady(boolean flag) {
        this.ready = flag;
    }

    public synchronized boolean isReady() {
        return this.ready;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            hostActivity = (AbsBaseActivity) activity;
            appContext = hostActivity.getApplicationContext();
        } catch (ClassCastException activityCastException) {
            throw new ClassCastException(activity.toString() + " must be AbsBaseActivity");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        setReady(true);
    }

    @Override
    public void onDestroyView() {
        // Cleared before teardown starts, so isReady is already false while the view is being
        // destroyed.
        setReady(false);
        super.onDestroyView();
        if (handlerThread != null) {
            // A quit HandlerThread cannot be restarted; a subclass needs a new thread after the
            // view is created again.
            handlerThread.quit();
        }
        Logger.debug("TEST", getClass().getName() + ":onDestroyView");
    }

    @Override
    public void onDetach() {
        //此处不置空hostActivity
        super.onDetach();
    }

    /**
     * 如果super.getView()为空，就用已经保存好的rootView
     */
    @Override
    public View getView() {
        // rootView is never cleared, so this keeps returning the last view after the framework
        // drops its own reference in onDestroyView.
        return super.getView() == null ? rootView : super.getView();
    }

    public FragmentActivity getHostActivity() {
        return hostActivity;
    }

    public Context getContextOrApp() {
        // Before the first onAttach the host is null and the application context is used instead.
        // Because onDetach keeps the host, it is still returned after detaching.
        return hostActivity == null ? ProcessApplication.getAppContext() : hostActivity;
    }

    @Override
    public void startActivity(Intent intent) {
        try {
            super.startActivity(intent);
        } catch (IllegalStateException e) {
            hostActivity.startActivity(intent);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        try {
            super.startActivityForResult(intent, requestCode);
        } catch (IllegalStateException e) {
            hostActivity.startActivityForResult(intent, requestCode);
        }
    }
    
    /**
     * Both receiver methods go straight to the host, so they need onAttach to have run.
     */
    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
    	hostActivity.registerReceiver(receiver, filter);
    }
    
    public void unregisterReceiver(BroadcastReceiver receiver) {
    	hostActivity.unregisterReceiver(receiver);
    }

    public String getFragmentKey() {
        return String.valueOf(hashCode());
    }
}
