/*
 * Keeps the MQTT client's token in one file so that a token saved in one run can be read on the
 * next. open keeps the path and opens a read stream on it, and loadToken reads through that
 * stream. saveToken ignores the stream and rewrites the whole file from the kept path, so open
 * must be called before saveToken.
 */
package com.yy.android.easyoral.pushmessage;

import com.ibm.mqtt.MqttPersistence;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

class FileMqttPersistence implements MqttPersistence  
	{
	  private FileInputStream fin = null;
	  private FileOutputStream fout = null;
	  private String persistencePath = null;
	    
	  @Override
	  public void open(String persistencePath) {

		  try {
			    // The path is stored before the stream is opened, so saveToken can still create
			    // the file when it does not exist yet and open fails.
			    this.persistencePath = persistencePath;
			    //read
			    fin = new FileInputStream(persistencePath);
		  } catch (FileNotFoundException e) {
			e.printStackTrace();
		  }
		
	  }

	  @Override
	  public void close() {
	    if (fin != null) {
	      try {
			fin.close();
		  } catch (IOException e) {
			e.printStackTrace();
		}
	    }
	  }

	  @Override
	  public String loadToken() {
		    String s = "";
		    if(fin != null){
			    try {
					byte[] buffer = new byte[fin.available()];
					fin.read(buffer);
					s = new String(buffer,"UTF-8");
		    	} catch (IOException e) {
						e.printStackTrace();
						s = "";
					}
		    }
		    
		    return s;
	    }
	  @Override
	  public void saveToken(String token) {
		     try {
		    	 fout = new FileOutputStream(persistencePath, false);
					if(fout != null)
						fout.write(token.getBytes());
					fout.close();
				
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
	  }
	}
