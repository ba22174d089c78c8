/*
 * HashMap that also records the order in which keys were first added, so trimIfFull can remove the
 * earliest one. Putting an existing key again keeps its original place.
 */
package com.yy.android.easyoral.common.imageutil;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.HashMap;

public class SortedHashMap<K,V> extends HashMap<K,V>{

	private ArrayList<K> keys = new ArrayList<K>();
	private int capacity;
	public SortedHashMap(int capacity){
		this.capacity = capacity;
	}
	@Override
	public synchronized V put (K key,V value){
		if (!this.containsKey (key)) {
			keys.add(key);
		}		
		return super.put (key, value);
	}
	
	@Override
	public V get (Object key) {
		return super.get (key);
	}
	
	public synchronized void trimIfFull () {
		if (size () >= capacity) {
			evictOldest();
		}
	}
	
	/**
	 * Removes one entry per call. The value is recycled only when it is itself a Bitmap; the
	 * WeakReference values stored by AsyncImageLoader are not.
	 */
	private void evictOldest(){
		if(keys.size() > 0){
			K key = keys.get(0);
			V value = get(key);
			if(value instanceof Bitmap){
				((Bitmap)value).recycle();
			}
			keys.remove(key);
			this.remove(key);
		}
	}
}
