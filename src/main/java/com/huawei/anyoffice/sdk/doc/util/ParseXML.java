/*
 * Parses with a new SAX parser on each call and keeps ConfigParser's properties in props,
 * replacing any earlier result. Before the first successful parse, getProps returns null.
 */
package com.huawei.anyoffice.sdk.doc.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

/**
 * Reads a config XML with ConfigParser: each element's text under its "name" attribute.
 */
public class ParseXML {
    public Properties props;

    public void parse(InputStream is) throws ParserConfigurationException, SAXException, IOException {
        ConfigParser handler = new ConfigParser();
        // A malformed document throws here, leaving props as it was.
        SAXParserFactory.newInstance().newSAXParser().parse(is, handler);
        props = handler.getProps();
    }

    public Properties getProps() {
        return props;
    }
}
