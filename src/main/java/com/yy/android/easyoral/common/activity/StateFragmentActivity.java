/*
 * Holds a weak reference to each fragment as it attaches and drops cleared references once the
 * list grows past 10. It also catches IllegalStateException thrown during back press.
 */
package com.yy.android.easyoral.common.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public abstract class StateFragmentActivity extends FragmentActivity {
    private ArrayList<WeakReference<Fragment>> fragmentRefs = new ArrayList<WeakReference<Fragment>>();
    
    @Override
    public void onAttachFragment(Fragment fragment) {
    	fragmentRefs.add(new WeakReference<Fragment>(fragment));    	
    	pruneFragments();
    }
    
    void pruneFragments() {
    	if(fragmentRefs.size() > 10) {
    		ArrayList<WeakReference<Fragment>>
    			invalidRefs = new ArrayList<WeakReference<Fragment>>();
    		for(WeakReference<Fragment> r:fragmentRefs) {
    			if(r.get() == null) {
    				invalidRefs.add(r);
				}
    		}
    		for(WeakReference<Fragment> r:invalidRefs) {
    			// WeakReference does not override equals, so remove matches by the reference
    			// itself, and only the cleared entries go.
    			fragmentRefs.remove(r);
    		}
    	}
    }

	@Override
	public void onBackPressed() {
		try {
			// The fragment manager throws IllegalStateException for back-stack changes after state
			// is saved; the exception is printed and ignored instead of crashing.
			super.onBackPressed();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}
    
    
}
