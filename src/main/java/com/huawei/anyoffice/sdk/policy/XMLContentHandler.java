/*
 * SAX handler that turns a run of item elements, each holding key, value and type children, into a
 * list of Item objects. startDocument creates a fresh list. startElement opens an Item at each
 * item tag and resets the text buffer. characters writes the text gathered so far into whichever
 * child is current, and endElement appends the finished Item.
 */
package com.huawei.anyoffice.sdk.policy;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XMLContentHandler extends DefaultHandler {

    public static final String ITEMSTRING = "item";
    public static final String VALUESTRING = "value";
    public static final String KEYSTRING = "key";
    public static final String TYPESTRING = "type";

    /**
     * Created by startDocument, so getItems returns null before a parse has started.
     */
    public List<Item> items;
    /**
     * Null outside item elements, so text found there is ignored.
     */
    public Item item;
    public String currentElement;
    /**
     * SAX may split one text node across several characters calls, so the text accumulates here
     * until the next start tag.
     */
    private final StringBuilder text = new StringBuilder();

    /**
     * @see org.xml.sax.helpers.DefaultHandler#characters(char[], int, int)
     */
    public void characters(char[] ch, int start, int length) throws SAXException {
        if (item != null) {
            // If a key arrives as "mon" and then "Status", setKey receives "mon" and then
            // "monStatus", so the last call holds the full text.
            String elementText = text.append(ch, start, length).toString();
            if (KEYSTRING.equals(currentElement)) {
                item.setKey(elementText);
            } else if (VALUESTRING.equals(currentElement)) {
                item.setValue(elementText);
            } else if (TYPESTRING.equals(currentElement)) {
                item.setType(elementText);
            }

        }
    }

    /**
     * @see org.xml.sax.helpers.DefaultHandler#endElement(java.lang.String, java.lang.String,
     *      java.lang.String)
     */
    public void endElement(String uri, String localName, String qName) throws SAXException {
        // qName is the tag as written. An end tag with no open Item adds nothing.
        if (ITEMSTRING.equals(qName)  && (null != item)) {
            items.add(item);
            item = null;
        }
        // Clearing the name stops whitespace after a closing tag, such as a newline before
        // <value>, from overwriting the field just set.
        currentElement = null;
    }

    /**
     * Returns the items.
     * 
     * @return the items value.
     */
    public List<Item> getItems() {
        return items;
    }

    /**
     * @see org.xml.sax.helpers.DefaultHandler#startDocument()
     */
    public void startDocument() throws SAXException {
        items = new ArrayList<Item>();
    }

    /**
     * @see org.xml.sax.helpers.DefaultHandler#startElement(java.lang.String, java.lang.String,
     *      java.lang.String, org.xml.sax.Attributes)
     */
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        // A second item start before the end tag discards the unfinished Item.
        if (ITEMSTRING.equals(qName)) {
            item = new Item();
        }
        text.setLength(0);
        this.currentElement = qName;
    }

}
