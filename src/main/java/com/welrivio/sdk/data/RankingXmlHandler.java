/*
 * SAX handler that loads several rankings from XML straight into NewRankingListManager's static
 * caches. A list element starts a fresh list, each ranking element becomes a Ranking filled from
 * its children and appended when it closes, and rankingname and update_time set the key and the
 * date. When a rankinglist element closes, the current list and date are stored under that name.
 */
package com.welrivio.sdk.data;

import com.welrivio.sdk.data.cmread.Ranking;
import com.welrivio.sdk.util.DateFormatUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

final class RankingXmlHandler extends DefaultHandler {
    private Ranking ranking;
    private List rankingList;
    /**
     * Carries over from the previous rankinglist when the next one has no update_time of its own.
     */
    private Date updateTime;
    /**
     * Key under which the current list is cached; set by the rankingname element.
     */
    private String rankingName;
    String text;
    final NewRankingListManager manager;

    public RankingXmlHandler(NewRankingListManager newrankinglistmanager)
    {
        updateTime = null;
        manager = newrankinglistmanager;
    }

    public final void characters(char ch[], int start, int length)
        throws SAXException
    {
        text += new String(ch, start, length);
    }

    public final void endDocument()
        throws SAXException
    {
    }

    public final void endElement(String uri, String localName, String qName)
        throws SAXException
    {
        if(localName.equals("rankinglist"))
        {
            // Stores the list object itself, so a later list element has to create a new one
            // before more rankings arrive, or they land in the list already cached here.
            NewRankingListManager.rankingMap.put(rankingName, rankingList);
            NewRankingListManager.rankingDateMap.put(rankingName, updateTime);
        } else
        if(localName.equals("rankingname"))
            rankingName = text;
        else
        if(localName.equals("update_time"))
            updateTime = DateFormatUtil.parse("yyyy-MM-dd kk:mm:ss", text);
        else
        if(localName.equals("ranking"))
            rankingList.add(ranking);
        else
        if(localName.equals("name"))
            ranking.setName(text);
        else
        if(localName.equals("status"))
            ranking.setStatus(Integer.parseInt(text));
        else
        if(localName.equals("classification"))
            ranking.setClassification(Integer.parseInt(text));
        else
        if(localName.equals("words"))
            ranking.setWords(text);
        else
        if(localName.equals("bid"))
            ranking.setBid(text);
        else
        if(localName.equals("author"))
            ranking.setAuthor(text);
        else
        if(localName.equals("coverUrl"))
            ranking.setCoverUrl(text);
        else
        if(localName.equals("introduction"))
            ranking.setIntroduction(text);
        else
        if(localName.equals("index"))
            ranking.setIndex(Integer.parseInt(text));
    }

    public final void startDocument()
        throws SAXException
    {
    }

    public final void startElement(String uri, String localName, String qName, Attributes attributes)
        throws SAXException
    {
        // Clearing text at every start tag means it holds only the content read since the most
        // recent opening tag.
        text = "";
        if(localName.equals("list"))
            rankingList = new ArrayList();
        else
        if(localName.equals("ranking"))
            ranking = new Ranking();
    }

}
