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

    /**
     * SAX may split one element's text across several calls, so chunks are appended to the buffer
     * that startElement resets.
     */
    public final void characters(char ac[], int i, int j)
        throws SAXException
    {
        text += new String(ac, i, j);
    }

    public final void endDocument()
        throws SAXException
    {
    }

    /**
     * Elements are matched by local name. id, type and content go to the most recent
     * recommendation, so they must appear inside one. Non-numeric id or type text makes parseInt
     * throw.
     */
    public final void endElement(String s, String s1, String s2)
        throws SAXException
    {
        if(s1.equals("recommendation"))
        {
            recommendation.loadImageFromLocal();
            manager.imageRecommendationsList.add(recommendation);
        } else
        if(s1.equals("update_time"))
            manager.imageRecommendationsDate = DateFormatUtil.parse("yyyy-MM-dd kk:mm:ss", text);
        else
        if(s1.equals("id"))
            recommendation.setId(Integer.parseInt(text));
        else
        if(s1.equals("type"))
            recommendation.setType(Integer.parseInt(text));
        else
        if(s1.equals("content"))
            recommendation.setContent(text);
    }

    public final void startDocument()
        throws SAXException
    {
    }

    public final void startElement(String s, String s1, String s2, Attributes attributes)
        throws SAXException
    {
        // The buffer is reset on every start tag, so a parent keeps only the text that follows its
        // last child.
        text = "";
        if(s1.equals("recommendation"))
            recommendation = new ImageRecommendation();
    }
}
