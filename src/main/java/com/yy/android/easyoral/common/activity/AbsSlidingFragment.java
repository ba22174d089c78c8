/*
 * Base for pages shown inside a SlidingFrameworkActivity, which it requires as host and through
 * which it registers broadcast receivers. Its key, the decimal identity hash, is what the activity
 * stores it under, looks it up by and tags result intents with. Key handlers return false by
 * default, so the activity falls back to its own handling. Hidden-state changes become
 * onFragmentShown or onFragmentHidden, and the menu hooks receive the activity's menu
 * notifications.
 */
package com.yy.android.easyoral.common.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.view.KeyEvent;

import com.yy.android.easyoral.common.activity.delegate.DelegateFragment;

public abstract class AbsSlidingFragment extends DelegateFragment implements KeyEvent.Callback {
    private SlidingFrameworkActivity activity;

    /**
     * Fails fast with a clearer message if the host is the wrong type; the kept host is what
     * receiver registration uses, so those calls need onAttach to have run first.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            this.activity = (SlidingFrameworkActivity) activity;
        } catch (ClassCastException activityCastException) {
            throw new ClassCastException(activity.toString()
                    + " must be SlidingFrameworkActivity");
        }
    }

    /**
     * SlidingFrameworkActivity finds the visible page by matching the name of a child back stack
     * entry against this key, so entries must be named with the same string.
     */
    @Override
    public String getFragmentKey() {
        return String.valueOf(hashCode());
    }


    @Override
    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        activity.registerReceiver(receiver, filter);
    }

    @Override
    public void unregisterReceiver(BroadcastReceiver receiver) {
        activity.unregisterReceiver(receiver);
    }

    /**
     * 当Key事件被按下时调用
     * 
     * @param keyCode 被按下的键
     * @param event 事件发生的详细属性
     * @return 表示是否被消费，true表示这个Key事件只在当前范围处理，不会向更大的范围传播
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false lets SlidingFrameworkActivity run its own back handling, popping stacks
        // or toggling the menu.
        return false;
    }

    /**
     * 当某个键的长按事件提交后
     * 
     * @return 表示是否被消费，true表示这个Key事件只在当前范围处理，不会向更大的范围传播
     */
    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * 当某个键被多次按下时调用此方法
     * 
     * @param keyCode 重复按下的键
     * @param repeatCount 重复的次数
     * @param event 事件发生的详细属性
     * @return 表示是否被消费，true表示这个Key事件只在当前范围处理，不会向更大的范围传播
     */
    @Override
    public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
        return false;
    }

    /**
     * 当某个Key事件被松开后
     * 
     * @param keyCode 曾经被按下现在被松开的键
     * @param event 事件发生的详细属性
     * @return 表示是否被消费，true表示这个Key事件只在当前范围处理，不会向更大的范围传播
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * Called only while this fragment is resumed; state 1 comes from the menu opening, 2 from it
     * closing.
     */
    public void onMenuStateChanged(int newState) {

    }

    /**
     * Despite the name, dx receives the raw menu state passed on by MenuStateHandler.
     */
    public void onMenuScrolled(int dx) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            onFragmentHidden();
        } else {
            onFragmentShown();
        }
    }

    public void onFragmentShown() {

    }

    public void onFragmentHidden() {

    }
}
