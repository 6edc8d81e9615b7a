/*
 * SAX handler that fills a Subject's book list from XML. Text between tags is gathered in text,
 * reset at every start tag and applied when the element ends, and each book element creates a
 * Ranking that its child elements fill. The update_time element sets the Subject's list date, and
 * a closing book is kept only while that date is set and younger than Subject.EXPIRE_TIME, so
 * update_time has to come before the books for any of them to be added.
 */
package com.welrivio.sdk.data;

import com.welrivio.sdk.data.cmread.Ranking;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

final class BookListXmlHandler extends DefaultHandler {
    String text;
    Ranking book;
    final Subject subject;
    public BookListXmlHandler(Subject subject1)
    {
        subject = subject1;
    }

    public final void characters(char ch[], int start, int length)
        throws SAXException
    {
        // Appends because the parser may split one element's text across several calls.
        text += new String(ch, start, length);
    }

    public final void endDocument()
        throws SAXException
    {
    }

    public final void endElement(String uri, String localName, String qName)
        throws SAXException
    {
        if(localName.equals("book"))
        {
            // Age is checked against the current clock at each closing book; a null date drops
            // every book.
            if(subject.booklistDate != null && ((new Date()).getTime() - subject.booklistDate.getTime()) < Subject.EXPIRE_TIME)
                subject.bookList.add(book);
        } else
        if(localName.equals("update_time"))
        {
            subject.booklistDate = null;
            try
            {
                // In the pattern, kk is the 1–24 hour field; when parsing fails, the date stays
                // null from the line above.
                subject.booklistDate = (new SimpleDateFormat("yyyy-MM-dd kk:mm:ss")).parse(text);
            }
            catch(ParseException parseexception)
            {
                parseexception.printStackTrace();
            }
        } else
        if(localName.equals("index"))
            book.setIndex(Integer.parseInt(text));
        else
        if(localName.equals("bid"))
            book.setBid(text);
        else
        if(localName.equals("name"))
            book.setName(text);
        else
        if(localName.equals("status"))
            book.setStatus(Integer.parseInt(text));
        else
        if(localName.equals("words"))
            book.setWords(text);
        else
        if(localName.equals("author"))
            book.setAuthor(text);
        else
        if(localName.equals("coverUrl"))
            book.setCoverUrl(text);
        else
        if(localName.equals("introduction"))
            book.setIntroduction(text);
    }

    public final void startDocument()
        throws SAXException
    {
    }

    public final void startElement(String uri, String localName, String qName, Attributes attributes)
        throws SAXException
    {
        text = "";
        if(localName.equals("book"))
            this.book = new Ranking();
    }
}
