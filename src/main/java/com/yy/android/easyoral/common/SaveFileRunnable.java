/*
 * Writes a downloaded voice response body to its cache file path when run, unless a file already
 * exists there, in which case the existing copy is kept.
 */
package com.yy.android.easyoral.common;

import com.android.volley.NetworkResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 保存文件的Runnable
 */
class SaveFileRunnable implements Runnable{

    final VoiceDownloadRequest request;

    final String filePath;

    final NetworkResponse response;

    SaveFileRunnable(VoiceDownloadRequest request,String filePath,NetworkResponse response){
        this.request = request;
        this.filePath = filePath;
        this.response = response;
    }

    @Override
    public void run() {
        //文件不存在的话则保存到文件
        if(!new File(filePath).exists()){
            byte[] data = response.data;

            try {
                File file = new File(filePath);
                // try-with-resources closes the stream even if write fails, and any IOException
                // ends the save without a callback.
                try (FileOutputStream fos = new FileOutputStream(file)) {
                    fos.write(data);
                }
                // The file is marked for removal when the JVM exits normally.
                file.deleteOnExit();
            } catch (IOException e) {
            }
        }
    }
}
