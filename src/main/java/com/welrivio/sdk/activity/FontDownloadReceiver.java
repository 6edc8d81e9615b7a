/*
 * Updates FontActivity's font list from download broadcasts. A finish action sets the row's button
 * text, delete button and progress bar from the result; a progress action shows a percentage and
 * disables the button. Both paths find the row through activity.adapter by font id and take the
 * FontStyle from the download button's tag. When no row is bound, they fall back to
 * FontStyleManager, so the style's local flag and downloaded size stay current without a visible
 * row.
 */
package com.welrivio.sdk.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.welrivio.sdk.data.FontStyleManager;
import com.welrivio.sdk.data.FontStyleManager.FontStyle;

final class FontDownloadReceiver extends BroadcastReceiver {

    final FontActivity activity;

    FontDownloadReceiver(FontActivity fontactivity) {
        activity = fontactivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Any other action matches neither branch and does nothing.
        String action = intent.getAction();
        FontStyle fontstyle = null;

        if(action.equals("com.welrivio.DOWNLOAD_FILE_FINISH_ACTION")){

            // "arg" is the font style id, used to find both the row's holder and the style. A
            // missing extra reads as -1 and is ignored.
            int fontId = intent.getIntExtra("arg", -1);
            // A missing result extra counts as a failed download.
            boolean success = intent.getBooleanExtra("result", false);

            if(fontId < 0)
            	return;

            // When this is null, only the style data below is updated.
            FontStyleViewHolder fontstyleviewholder = activity.adapter.getHolderForFontId(fontId);

            if(fontstyleviewholder != null){
                // The delete button shows only after a successful download, and the progress bar
                // is always hidden when it ends.
                fontstyleviewholder.downloadButton.setText(success ? activity.res.getstring("font_style_enable") : activity.res.getstring("font_style_download_failed"));

                fontstyleviewholder.deleteButton.setVisibility(success ? View.VISIBLE : View.GONE);
                fontstyleviewholder.downloadButton.setEnabled(true);
                fontstyleviewholder.progressBar.setVisibility(View.GONE);

                fontstyle = (FontStyleManager.FontStyle)fontstyleviewholder.downloadButton.getTag();
            }

            if(fontstyle == null){
                fontstyle = FontStyleManager.findFontStyleById(fontId);
            }

            if(fontstyle != null){
                fontstyle.setIsLocal(success);
                // Success marks the style as local at its full total size; failure clears the
                // local flag and resets the size to 0L.
                fontstyle.setCurDownloadSize(success ? fontstyle.getTotalSize() : 0L);
            }

        }else if(action.equals("com.welrivio.DOWNLOAD_FILE_PROGRESS_ACTION")){

            int fontId = intent.getIntExtra("arg", -1);
            int downloadedSize = intent.getIntExtra("curDownloadSize", -1);
            // The total is read as an int extra and widened to long; when a style is found, its
            // own total replaces this value below.
            long totalSize = intent.getIntExtra("totalSize", -1);

            if(fontId < 0)
            	return;

            FontStyleViewHolder fontstyleviewholder = activity.adapter.getHolderForFontId(fontId);

            if(fontstyleviewholder != null){
                fontstyle = (FontStyleManager.FontStyle)fontstyleviewholder.downloadButton.getTag();
            }

            if(fontstyle == null){
                fontstyle = FontStyleManager.findFontStyleById(fontId);
            }

            if(fontstyle != null){
                totalSize = fontstyle.getTotalSize();

                // The stored size only grows, so a progress broadcast that arrives out of order
                // with a smaller value does not move it back.
                if(downloadedSize >= fontstyle.getCurDownloadSize()){
                    fontstyle.setCurDownloadSize(downloadedSize);
                }
            }

            if(fontstyleviewholder != null){
                // For example, 512 of 2048 gives 512*100/2048 = 25, shown as "  25%"; an unknown
                // (zero) size shows 0%.
                long percent = totalSize > 0 ? downloadedSize * 100 / totalSize : 0;

                fontstyleviewholder.downloadButton.setText("  "  + percent + "%");
                // The button stays disabled until a finish broadcast enables it again.
                fontstyleviewholder.downloadButton.setEnabled(false);
                fontstyleviewholder.progressBar.setVisibility(View.VISIBLE);
            }
        }
    }
}
