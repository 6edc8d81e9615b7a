/*
 * Worker thread that tries to load a SubjectClass icon from its cached file under the configured
 * root directory, named by the class identification. A missing or undecodable file leaves icon
 * null and falls back to loading it over HTTP; a decoded icon is announced through the class's
 * handler with message 0 so the listener runs on the handler's thread.
 */
package com.welrivio.sdk.data;

import android.graphics.BitmapFactory;

import com.welrivio.sdk.util.Configure;

import java.io.File;
import java.io.FileInputStream;

final class SubjectClassIconLoadThread extends Thread {
    final SubjectClass subjectClass;

    SubjectClassIconLoadThread(SubjectClass subjectclass)
    {
        subjectClass = subjectclass;
    }

    public final void run()
    {
        String path = (new StringBuilder()).append(Configure.getRootdir()).append(File.separator).append("recommendation").append(File.separator).append("subject_class_image").append(File.separator).append(subjectClass.identification).append(".iqipng").toString();
        try(FileInputStream fileinputstream = new FileInputStream(path))
        {
            subjectClass.icon = BitmapFactory.decodeStream(fileinputstream);
        }
        catch(Exception e)
        {
            subjectClass.icon = null;
        }
        if(subjectClass.icon == null)
            subjectClass.loadIconFromHttp();
        else
            subjectClass.handler.sendEmptyMessage(0);
    }
}
