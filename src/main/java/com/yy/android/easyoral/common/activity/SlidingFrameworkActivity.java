/*
 * Sliding-menu activity that hosts one navigation fragment and five content containers, only one
 * of which is shown at a time through showTab. Every attached AbsSlidingFragment is held weakly in
 * a map under its getFragmentKey. A tab's visible page is the map entry named by the top of that
 * container's child back stack. That page is asked first about key events, and results are routed
 * back to the fragment that started the request. When it does not consume the back key, the key
 * pops a back stack or toggles the menu, depending on whether the menu is showing. The menu
 * listener classes write the package-private state fields.
 */
package com.yy.android.easyoral.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.yy.android.easyoral.R;
import com.yy.android.easyoral.common.widget.SlidingMenu;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class SlidingFrameworkActivity extends AbsBaseActivity {
    private static final String TAG = SlidingFrameworkActivity.class.getName();
    /**
     * Index i is the tag of tab i; initFragments also uses these tags to find containers restored
     * after recreation, so they must stay the same.
     */
    static final String[] containerTags = {"container:content0", "container:content1",
            "container:content2", "container:content3", "container:content4",};

    private SlidingMenu slidingMenu;

    /**
     * menuOpen, menuState and lastMenuState are written by MenuStateHandler; switching is read
     * there to hold back scroll notifications.
     */
    boolean menuOpen = false;

    boolean switching = false;

    int menuState = 0;
    
    int lastMenuState = 0;

    private Fragment navigationFragment;
    private Fragment[] contentFragments = new Fragment[5];
    /**
     * -1 means no state. showTab passes these values to onMenuSwitched, and popTabFragmentBack
     * resets a tab to -1 when its stack empties.
     */
    private Integer[] tabStates = new Integer[5];
    /**
     * Stays -1 until showTab is called, which makes getCurrentFragment return null and
     * popTabFragmentBack do nothing.
     */
    private int currentTab = -1;

    /**
     * Weak values let detached pages be collected; cleared entries stay until pruneFragmentRefs
     * removes them.
     */
    private HashMap<String, WeakReference<AbsSlidingFragment>> fragmentRefs = new HashMap<String, WeakReference<AbsSlidingFragment>>();

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof AbsSlidingFragment) {
            AbsSlidingFragment f = (AbsSlidingFragment) fragment;
            // A fragment with the same key replaces the earlier reference; this also makes the
            // second call for a container harmless, after initFragments has already registered it.
            fragmentRefs.put(f.getFragmentKey(), new WeakReference<AbsSlidingFragment>(f));
            pruneFragmentRefs();
        }
    }

    void pruneFragmentRefs() {
        // Prunes only when there are more than 10 entries; for example, 11 entries with 3 cleared
        // leaves 8. Keys are collected first because removing while iterating keySet would throw
        // ConcurrentModificationException.
        if (fragmentRefs.size() > 10) {
            ArrayList<String> invalidRefKeys = new ArrayList<String>();
            for (String key : fragmentRefs.keySet()) {
                WeakReference<AbsSlidingFragment> ref = fragmentRefs.get(key);
                if (ref.get() == null) {
                    invalidRefKeys.add(key);
                }
            }

            for (String key : invalidRefKeys) {
                fragmentRefs.remove(key);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initMenu and initFragments look up their views by id.
        setContentView(R.layout.fw_layout_frame);
        initMenu();
        initFragments();
        initHooks();
    }

    @Override
    protected void onDestroy() {
        releaseResources();
        super.onDestroy();
    }

    private void initMenu() {
        slidingMenu = (SlidingMenu) findViewById(R.id.menu_container);
        
        slidingMenu.setOnMenuOpenListener(new MenuOpenHandler(this));
        slidingMenu.setOnMenuCloseListener(new MenuCloseHandler(this));
        slidingMenu.setOnMenuStateChangeListener(new MenuStateHandler(this));
    }

    private void initFragments() {
        // After recreation the fragment manager restores the old containers; detaching them by tag
        // and emptying both container views stops them appearing alongside the new ones.
        Fragment nav = getSupportFragmentManager().findFragmentByTag("container:navigation");
        if (nav != null) {
            getSupportFragmentManager().beginTransaction().detach(nav).commitAllowingStateLoss();
        }
        for (int i = 0; i < 5; i++) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(containerTags[i]);
            if (fragment != null) {
                getSupportFragmentManager().beginTransaction().detach(fragment)
                        .commitAllowingStateLoss();
            }
        }
        // Runs the detaches before the views are cleared and the new containers are added.
        getSupportFragmentManager().executePendingTransactions();

        ((ViewGroup) findViewById(R.id.navigation_container)).removeAllViews();
        ((ViewGroup) findViewById(R.id.content_container)).removeAllViews();

        navigationFragment = new NavigationFragment();
        // Registers the container if it is an AbsSlidingFragment before the transaction commits;
        // the manager's own attach call later overwrites the same key.
        onAttachFragment(navigationFragment);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.navigation_container, navigationFragment, "container:navigation")
                .commitAllowingStateLoss();

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        for (int i = 0; i < 5; i++) {
            Fragment fragment = new ContentFragment();
            onAttachFragment(fragment);
            ft.add(R.id.content_container, fragment, containerTags[i]);
            // All five containers are added hidden in one transaction, and showTab later makes one
            // visible. Flushing afterwards makes isHidden and the child managers reliable right
            // away.
            ft.hide(fragment);
            contentFragments[i] = fragment;
            tabStates[i] = -1;
        }
        ft.commitAllowingStateLoss();
        getSupportFragmentManager().executePendingTransactions();
    }

    private void initHooks() {}

    public void toggleMenu() {
        slidingMenu.toggle();
    }

    public int getMenuMode() {
        // 1 means the menu is showing and 2 that it is not; the key dispatchers and back handling
        // branch on these two values.
        return (slidingMenu.isMenuShowing() ? 1 : 2);
    }

    /**
     * Pops one entry from the navigation container's child stack and reports whether there was one
     * to pop.
     */
    boolean popNestedFragmentBack() {
        boolean consumed = false;
        if (navigationFragment != null) {
            int count = navigationFragment.getChildFragmentManager()
                    .getBackStackEntryCount();
            if (count > 0) {
                navigationFragment.getChildFragmentManager().popBackStackImmediate();
                consumed = true;
            }
        }
        return consumed;
    }

    /**
     * True while any container slot is still empty, which is the case before initFragments has
     * filled them.
     */
    boolean hasMissingFragment() {
        boolean missing = false;
        for (int i = 0; i < 5; i++) {
            if (contentFragments[i] == null) {
                missing = true;
                break;
            }
        }
        return missing;
    }

    /**
     * Tab 0 always keeps its last entry. Other tabs pop down to empty, and popping their last
     * entry resets the tab and moves back one tab. For example, with currentTab 2 and count 1, the
     * entry is popped, tabStates[2] becomes -1 and showTab(1) runs. A false result makes onKeyDown
     * toggle the menu.
     */
    boolean popTabFragmentBack() {
        boolean consumed = false;
        if (!hasMissingFragment() && currentTab >= 0 && currentTab < 5) {
            Fragment fragment = contentFragments[currentTab];
            FragmentManager manager = fragment.getChildFragmentManager();
            int count = manager.getBackStackEntryCount();
            if (currentTab == 0) {
                if (count > 1) {
                    manager.popBackStackImmediate();
                    consumed = true;
                }
            } else if (count > 0) {
                manager.popBackStackImmediate();
                if (count == 1) {
                    tabStates[currentTab] = -1;
                    currentTab--;
                    showTab(currentTab);
                }
                consumed = true;
            }
        }
        return consumed;
    }

    void releaseResources() {

    }

    /**
     * One transaction shows the target if it is hidden and hides every other container that is
     * showing, and each affected container's top page is shown or hidden to match. onMenuSwitched
     * runs only when the target was hidden and its state is not -1. oldTab is the state of the
     * last container hidden, or -1 if none was. For example, with tab 1 showing, showTab(3) where
     * tabStates[3] is 2 and tabStates[1] is 0 calls onMenuSwitched(0, 2).
     */
    void showTab(int tabIndex) {
        currentTab = tabIndex;
        int activeTab = -1;
        int tabToReplace = -1;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        for (int i = 0; i < 5; i++) {
            Fragment fragment = contentFragments[i];
            if (i == tabIndex) {
                if (fragment.isHidden()) {
                    ft.show(fragment);
                    activeTab = tabStates[i];
                    setTabFragmentVisible(fragment, true);
                }
            } else {
                if (!fragment.isHidden()) {
                    ft.hide(fragment);
                    tabToReplace = tabStates[i];
                    setTabFragmentVisible(fragment, false);
                }
            }
        }
        ft.commitAllowingStateLoss();
        fm.executePendingTransactions();

        if (activeTab != -1) {
            onMenuSwitched(tabToReplace, activeTab);
        }
    }

    /**
     * The top back stack entry's name is looked up in fragmentRefs. Nothing happens if the stack
     * is empty, the name is unknown or the page has been collected. The child transaction is
     * flushed right away, separately from the caller's outer transaction.
     */
    void setTabFragmentVisible(Fragment tabFragment, boolean visible) {
        FragmentManager manager = tabFragment.getChildFragmentManager();
        AbsSlidingFragment f = null;
        if (manager.getBackStackEntryCount() > 0) {
            String key = manager.getBackStackEntryAt(manager.getBackStackEntryCount() - 1)
                    .getName();
            WeakReference<AbsSlidingFragment> ref = fragmentRefs.get(key);
            if (ref != null) {
                f = ref.get();
            }
        }
        if (f != null) {
            FragmentTransaction ft = manager.beginTransaction();
            if (visible) {
                if (f.isHidden()) {
                    ft.show(f);
                }
            } else {
                if (!f.isHidden()) {
                    ft.hide(f);
                }
            }
            ft.commitAllowingStateLoss();
            manager.executePendingTransactions();
        }
    }

    /**
     * Uses the same lookup as setTabFragmentVisible on the current tab, and returns null if a
     * container is missing, no tab is selected or the top page is gone.
     */
    public AbsSlidingFragment getCurrentFragment() {
        if (!hasMissingFragment()) {
            if (currentTab != -1) {
                Fragment fragment = contentFragments[currentTab];
                FragmentManager manager = fragment.getChildFragmentManager();
                if (manager.getBackStackEntryCount() > 0) {
                    String key = manager
                            .getBackStackEntryAt(manager.getBackStackEntryCount() - 1).getName();
                    WeakReference<AbsSlidingFragment> ref = fragmentRefs.get(key);
                    if (ref != null) {
                        AbsSlidingFragment f = ref.get();
                        if (f != null) {
                            return f;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * While the menu is showing, pages receive no key events. Otherwise only a visible current
     * page that implements KeyEvent.Callback is asked, and longPress chooses onKeyLongPress over
     * onKeyDown.
     */
    boolean dispatchKeyDown(int keyCode, KeyEvent event, boolean longPress) {
        boolean consumed = false;
        switch (getMenuMode()) {
            case 1:
                break;
            case 2:
                Fragment f = getCurrentFragment();
                if (f != null && f.isVisible() && f instanceof KeyEvent.Callback) {
                    consumed = longPress ? ((KeyEvent.Callback) f).onKeyLongPress(keyCode, event)
                            : ((KeyEvent.Callback) f).onKeyDown(keyCode, event);
                }
                break;
        }
        return consumed;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Starts as true, so a key consumed by the page or handled as back reports consumed. Any
        // exception falls back to the framework's handling.
        boolean consumed = true;
        try {
            if (!dispatchKeyDown(keyCode, event, false)) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        switch (getMenuMode()) {
                            case 1:
                                // With the menu showing and nothing to pop, the task moves to the
                                // background instead of finishing the activity.
                                if (!popNestedFragmentBack()) {
                                    moveTaskToBack(true);
                                }
                                break;
                            case 2:
                                // With the menu hidden, back first unwinds the current tab and
                                // opens the menu only once that tab has nothing left to pop.
                                if (!popTabFragmentBack()) {
                                    toggleMenu();
                                }
                                break;
                            default:
                                consumed = super.onKeyDown(keyCode, event);
                                break;
                        }
                        break;

                    default:
                        consumed = super.onKeyDown(keyCode, event);
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            consumed = super.onKeyDown(keyCode, event);
        }
        return consumed;
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        boolean consumed = true;
        try {
            if (!dispatchKeyDown(keyCode, event, true)) {
                switch (keyCode) {
                    // A long press on MENU that the page did not consume is still reported as
                    // consumed, so the framework never sees it.
                    case KeyEvent.KEYCODE_MENU:
                        break;
                    default:
                        consumed = super.onKeyLongPress(keyCode, event);
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            consumed = super.onKeyLongPress(keyCode, event);
        }
        return consumed;
    }

    /**
     * Follows the same routing rule as dispatchKeyDown, for repeated key events.
     */
    boolean dispatchKeyMultiple(int keyCode, int count, KeyEvent event) {
        boolean consumed = false;
        switch (getMenuMode()) {
            case 1:
                break;
            case 2:
                Fragment f = getCurrentFragment();
                if (f != null && f.isVisible() && f instanceof KeyEvent.Callback) {
                    consumed = ((KeyEvent.Callback) f).onKeyMultiple(keyCode, count, event);
                }
                break;
        }
        return consumed;
    }

    @Override
    public boolean onKeyMultiple(int keyCode, int count, KeyEvent event) {
        boolean consumed = true;
        try {
            if (!dispatchKeyMultiple(keyCode, count, event)) {
                consumed = super.onKeyMultiple(keyCode, count, event);
            }
        } catch (Exception e) {
            e.printStackTrace();
            consumed = super.onKeyMultiple(keyCode, count, event);
        }
        return consumed;
    }

    /**
     * Follows the same routing rule as dispatchKeyDown, for key releases.
     */
    boolean dispatchKeyUp(int keyCode, KeyEvent event) {
        boolean consumed = false;
        switch (getMenuMode()) {
            case 1:
                break;
            case 2:
                Fragment f = getCurrentFragment();
                if (f != null && f.isVisible() && f instanceof KeyEvent.Callback) {
                    consumed = ((KeyEvent.Callback) f).onKeyUp(keyCode, event);
                }
                break;
        }
        return consumed;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean consumed = true;
        try {
            if (!dispatchKeyUp(keyCode, event)) {
                consumed = super.onKeyUp(keyCode, event);
            }
        } catch (Exception e) {
            e.printStackTrace();
            consumed = super.onKeyUp(keyCode, event);
        }
        return consumed;
    }

    /**
     * Called by MenuOpenHandler with 1 and MenuCloseHandler with 2; collected or non-resumed pages
     * are skipped.
     */
    public void notifyFragmentsMenuStateChanged(int state) {
        Iterator<WeakReference<AbsSlidingFragment>> iterator = fragmentRefs.values().iterator();
        while (iterator.hasNext()) {
            WeakReference<AbsSlidingFragment> ref = iterator.next();
            AbsSlidingFragment f = ref.get();
            if (f != null && f.isResumed()) {
                f.onMenuStateChanged(state);
            }
        }
    }

    /**
     * MenuStateHandler passes the raw menu state here, so dx carries that state and not a pixel
     * distance.
     */
    public void notifyFragmentsMenuScrolled(int dx) {
        Iterator<WeakReference<AbsSlidingFragment>> iterator = fragmentRefs.values().iterator();
        while (iterator.hasNext()) {
            WeakReference<AbsSlidingFragment> ref = iterator.next();
            AbsSlidingFragment f = ref.get();
            if (f != null && f.isResumed()) {
                f.onMenuScrolled(dx);
            }
        }
    }

    public void onMenuSwitched(int oldTab, int newTab) {

    }

    @Override
    public void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode) {
        // Only AbsSlidingFragment requesters are expected, because of the cast. onActivityResult
        // reads the key from the returned data, so routing works only when the started activity
        // puts this extra into its result.
        intent.putExtra("key_fragment_name", ((AbsSlidingFragment) fragment).getFragmentKey());
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result carrying a key goes to that page, or is logged and dropped if the page is gone;
        // a result without a key gets the default handling.
        String fragmentName = null;
        if (data != null) {
            fragmentName = data.getStringExtra("key_fragment_name");
        }

        if (fragmentName != null) {
            WeakReference<AbsSlidingFragment> ref = fragmentRefs.get(String.valueOf(fragmentName));
            if (ref != null) {
                AbsSlidingFragment f = ref.get();
                if (f != null) {
                    f.onActivityResult(requestCode, resultCode, data);
                } else {
                    Log.w(TAG, "Activity result no fragment exists for hashcode: " + fragmentName);
                }
            } else {
                Log.w(TAG, "Activity result no fragment exists for hashcode: " + fragmentName);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Both methods forward to SlidingMenu to add or remove views it should ignore.
     */
    public void addIgnoredView(View v) {
        slidingMenu.addIgnoredView(v);
    }

    public void removeIgnoredView(View v) {
        slidingMenu.removeIgnoredView(v);
    }
}
