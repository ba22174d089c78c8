/*
 * Mutable box that ResponseCollector.fillStream fills with the response-body stream.
 */
package com.yy.android.easyoral.common.imageutil;

import java.io.InputStream;

class StreamHolder{
	
	InputStream stream;
	
	StreamHolder() {
		
	}
	
}
