/*
 * Worker thread that reads a Subject's cover from its cached file in the recommendation folder
 * under the configured root, named by the subject identification. If the file is missing or fails
 * to decode, image is null and the cover is fetched over HTTP instead; otherwise the handler gets
 * message 0 so the listener receives the image on the handler's thread.
 */
package com.welrivio.sdk.data;

import android.graphics.BitmapFactory;

import com.welrivio.sdk.util.Configure;

import java.io.File;
import java.io.FileInputStream;

final class SubjectImageLoadThread extends Thread {
    final Subject subject;

    SubjectImageLoadThread(Subject subject1)
    {
        subject = subject1;
    }

    public final void run()
    {
        String path = (new StringBuilder()).append(Configure.getRootdir()).append(File.separator).append("recommendation").append(File.separator).append("new_subject_image").append(File.separator).append(subject.identification).append(".iqijpg").toString();
        try(FileInputStream fileinputstream = new FileInputStream(path))
        {
            subject.image = BitmapFactory.decodeStream(fileinputstream);
        }
        catch(Exception e)
        {
            subject.image = null;
        }
        if(subject.image == null)
            subject.loadCoverFromHttp();
        else
            subject.handler.sendEmptyMessage(0);
    }
}
