/*
 * SAX handler that builds an ImageRecommendationManager's recommendation list from XML. Each
 * recommendation element creates a new ImageRecommendation that its id, type and content children
 * fill; at its end tag the image is loaded from local storage and the object is appended to the
 * manager's list. An update_time element sets the manager's list date.
 */
package com.welrivio.sdk.data;

import com.welrivio.sdk.util.DateFormatUtil;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

final class ImageRecommendationXmlHandler extends DefaultHandler {
    String text;
    ImageRecommendation recommendation;
    final ImageRecommendationManager manager;
    
    public ImageRecommendationXmlHandler(ImageRecommendationManager imageRecommendationManager)
    {
        manager = imageRecommendationManager;
    }

    public final void characters(char ch[], int start, int length)
        throws SAXException
    {
        // Appends because the parser may deliver one element's text in several chunks;
        // startElement clears it at each new tag.
        text += new String(ch, start, length);
    }

    public final void endDocument()
        throws SAXException
    {
    }

    public final void endElement(String uri, String localName, String qName)
        throws SAXException
    {
        if(localName.equals("recommendation"))
        {
            // Runs only after the child elements have set id, type and content, so the image load
            // sees a filled-in object.
            recommendation.loadImageFromLocal();
            manager.imageRecommendationsList.add(recommendation);
        } else
        if(localName.equals("update_time"))
            manager.imageRecommendationsDate = DateFormatUtil.parse("yyyy-MM-dd kk:mm:ss", text);
        else
        if(localName.equals("id"))
            recommendation.setId(Integer.parseInt(text));
        else
        if(localName.equals("type"))
            recommendation.setType(Integer.parseInt(text));
        else
        if(localName.equals("content"))
            recommendation.setContent(text);
    }

    public final void startDocument()
        throws SAXException
    {
    }

    public final void startElement(String uri, String localName, String qName, Attributes attributes)
        throws SAXException
    {
        text = "";
        if(localName.equals("recommendation"))
            recommendation = new ImageRecommendation();
    }
}
