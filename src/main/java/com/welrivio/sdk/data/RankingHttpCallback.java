/*
 * Handles the HTTP response for one ranking. The JSON is parsed into Ranking objects; when at
 * least one valid book comes back, NewRankingListManager's static caches get the list and the
 * current time under rankingKey. The manager's downloader, if set, then hears true when books were
 * parsed and false when the response was null or yielded none. setRankingKey has to be called
 * before the response arrives, since the key picks the cache slot.
 */
package com.welrivio.sdk.data;

import android.text.TextUtils;

import com.welrivio.sdk.data.cmread.Ranking;
import com.welrivio.sdk.interf.OnDownloader;
import com.welrivio.sdk.interf.OnHttpRequestResult;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class RankingHttpCallback implements OnHttpRequestResult {
    /**
     * Cache slot for this request; null until setRankingKey is called.
     */
    private String rankingKey;
    final NewRankingListManager manager;

    private RankingHttpCallback(NewRankingListManager newrankinglistmanager)
    {
        manager = newrankinglistmanager;
    }

    // Accessor constructor; the byte argument is not used.
    RankingHttpCallback(NewRankingListManager newrankinglistmanager, byte marker)
    {
        this(newrankinglistmanager);
    }

    public final void onHttpRequestResult(String response)
    {
        boolean flag = true;
        // A null response counts as a failed request and leaves the caches untouched.
        if(response == null)
        {
            if(manager.onDownloader != null)
            {
                manager.onDownloader.onDownload(Boolean.valueOf(false));
            }
            return;
        }
        List list = new LinkedList();
        parseRankingBooks(response, list);
        // An empty result keeps any older cached list, so a response with no usable books does not
        // wipe existing data.
        if(list.size() > 0)
        {
            // Both maps are written together so the list and its timestamp stay paired under the
            // same key.
            NewRankingListManager.rankingMap.remove(rankingKey);
            NewRankingListManager.rankingDateMap.remove(rankingKey);
            NewRankingListManager.rankingMap.put(rankingKey, list);
            NewRankingListManager.rankingDateMap.put(rankingKey, new Date());
        }
        if(manager.onDownloader != null)
        {
            OnDownloader ondownloader1 = manager.onDownloader;
            Boolean boolean1;
            if(list.size() > 0)
                boolean1 = Boolean.valueOf(flag);
            else
                boolean1 = Boolean.valueOf(false);
            ondownloader1.onDownload(boolean1);
        }
    }

    /**
     * Adds one Ranking per book with a non-empty bid and name; the index counts only accepted
     * books, so entries [valid, no bid, valid] get indexes 0 and 1. A JSON error is printed and
     * stops parsing, keeping the books added so far; the return value is always true.
     */
    private static boolean parseRankingBooks(String json, List list)
    {
        try
        {
            JSONObject jsonobject = new JSONObject(json);
            JSONArray jsonarray = jsonobject.getJSONArray("books");
            // Index of the next accepted entry; books without bid or name are skipped
            int index = 0;
            for(int i = 0; i < jsonarray.length(); i++)
            {
                JSONObject jsonobject1 = (JSONObject)jsonarray.get(i);
                String bid = jsonobject1.optString("bid");
                String name = jsonobject1.optString("name");
                int status = jsonobject1.optInt("status");
                int classification = jsonobject1.optInt("class");
                String words = jsonobject1.optString("word_num");
                // Keeps the text before the first space, so "120000 words" becomes "120000".
                if(words != null)
                {
                    int space = words.indexOf(" ");
                    if(space != -1)
                        words = words.substring(0, space);
                }
                String author = jsonobject1.optString("author");
                String introduction = jsonobject1.optString("introduction");
                String coverUrl = jsonobject1.optString("cover_url");
                if(!TextUtils.isEmpty(bid) && !TextUtils.isEmpty(name))
                {
                    list.add(new Ranking(index, name, bid, status, classification, words, author, coverUrl, introduction));
                    index++;
                }
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return true;
    }

    public final void setRankingKey(String rankingKey)
    {
        this.rankingKey = rankingKey;
    }
}
