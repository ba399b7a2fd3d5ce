/*
 * Parses a policy XML stream with the platform SAX parser and returns the Item list that
 * XMLContentHandler collected.
 */
package com.huawei.anyoffice.sdk.policy;

import java.io.InputStream;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

public class SaxReadxml {
    /**
     * Reads every &lt;item&gt; of the policy XML.
     */
    public static List<Item> readXml(InputStream inStream) throws Exception {
        XMLContentHandler handler = new XMLContentHandler();
        // Parser setup, XML and I/O errors all propagate to the caller.
        SAXParserFactory.newInstance().newSAXParser().parse(inStream, handler);
        return handler.getItems();
    }
}
