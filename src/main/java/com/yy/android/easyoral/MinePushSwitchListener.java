/*
 * Applies the push-notification checkbox on the mine tab: each toggle logs an on or off analytics
 * event and then stores the new setting through DeviceInfoUtils.
 */
package com.yy.android.easyoral;

import android.widget.CompoundButton;

import com.yy.android.easyoral.analytics.StatHelper;
import com.yy.android.easyoral.tools.DeviceInfoUtils;

class MinePushSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final MineTabFragment fragment;

    MinePushSwitchListener(MineTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            StatHelper.trackEvent(fragment.getHostActivity(), "事件统计", "设定推送开关on");
        } else {
            StatHelper.trackEvent(fragment.getHostActivity(), "事件统计", "设定推送开关off");
        }
        // refreshViews sets the box from this stored value. A state change made there therefore
        // comes back through this listener and stores the value it was read from.
        DeviceInfoUtils.setPushEnabled(fragment.getContextOrApp(), isChecked);
    }
}
