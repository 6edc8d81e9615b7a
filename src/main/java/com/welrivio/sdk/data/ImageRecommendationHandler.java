/*
 * Handler that turns a message whose what is 0 into notifyOnDownloader(true) on its
 * ImageRecommendationManager, running on the handler's looper thread; other message codes are
 * ignored.
 */
package com.welrivio.sdk.data;

import android.os.Handler;
import android.os.Message;

final class ImageRecommendationHandler extends Handler {
    final ImageRecommendationManager manager;

    ImageRecommendationHandler(ImageRecommendationManager imagerecommendationmanager)
    {
        manager = imagerecommendationmanager;
    }

    public final void handleMessage(Message message)
    {
        switch(message.what)
        {
        case 0:
            manager.notifyOnDownloader(Boolean.valueOf(true));
            break;
        }
    }
}
