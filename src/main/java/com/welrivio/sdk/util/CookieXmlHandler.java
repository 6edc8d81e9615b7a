/*
 * SAX handler that rebuilds cookies from XML and adds each one to Http.cookieStore. startElement
 * resets the text buffer for every element and clears the collected fields at each cookie element,
 * and characters appends element text. endElement stores the text in the matching field for
 * domain, name, value, path or expiryDate. At the closing cookie tag it builds a BasicClientCookie
 * from those fields, so each child element must close before its cookie does.
 */
package com.welrivio.sdk.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.http.impl.cookie.BasicClientCookie;
import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 解析cookie XML，并加入Http.cookieStore
 */
final class CookieXmlHandler extends DefaultHandler {
    private BasicClientCookie cookie;
    private String domain;
    private SimpleDateFormat dateFormat;
    private String expiryDate;
    private String name;
    private String path;
    private String text;
    private String value = null;

    public CookieXmlHandler() {
        this.cookie = null;
        this.name = null;
        this.value = null;
        this.domain = null;
        this.path = null;
        this.expiryDate = null;
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd kk:mm:ss");
    }

    @Override
    public final void characters(char[] ch, int start, int length) {
        // SAX may deliver one element's text in several chunks, so the chunks are concatenated
        // until the element ends.
        this.text += new String(ch, start, length);
    }

    @Override
    public final void endDocument() {
    }

    @Override
    public final void endElement(String uri, String localName, String qName) {
        if (localName.equals("cookie")) {
            this.cookie = new BasicClientCookie(this.name, this.value);
            this.cookie.setDomain(this.domain);
            this.cookie.setPath(this.path);
            if (this.expiryDate != null) {
                Date date = null;
                try {
                    // An expiry date that does not match the format is printed, and the cookie
                    // then gets a null expiry date.
                    date = this.dateFormat.parse(this.expiryDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                this.cookie.setExpiryDate(date);
            }
            Http.cookieStore.addCookie(this.cookie);
        } else if (localName.equals("domain")) {
            this.domain = this.text;
        } else if (localName.equals("name")) {
            this.name = this.text;
        } else if (localName.equals("value")) {
            this.value = this.text;
        } else if (localName.equals("path")) {
            this.path = this.text;
        } else if (localName.equals("expiryDate")) {
            this.expiryDate = this.text;
        }
    }

    @Override
    public final void startDocument() {
    }

    @Override
    public final void startElement(String uri, String localName, String qName,
            Attributes attributes) {
        this.text = "";
        if (localName.equals("cookies")) {
            Http.getCookieStore();
        } else if (localName.equals("cookie")) {
            // Fields are cleared for each cookie so that a missing child element does not inherit
            // the previous cookie's value.
            this.name = null;
            this.path = null;
            this.value = null;
            this.domain = null;
            this.expiryDate = null;
        }
    }
}
