/*
 * Collects a flat XML config into Properties through SAX callbacks. startElement clears the text
 * buffer and records the name attribute, characters appends text, and endElement stores the
 * trimmed buffer under that name.
 */
package com.huawei.anyoffice.sdk.doc.util;

import java.util.Locale;
import java.util.Properties;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler that stores each named element's trimmed text in props. The key is the element's
 * "name" attribute, lowercased independently of the device locale.
 */
public class ConfigParser extends DefaultHandler
{
    public StringBuffer currentValue = new StringBuffer();

    public Properties props = new Properties();

    public String currentName = null;
    
    public ConfigParser()
    {
    }

    @Override
    public void characters(char[] ch, int start, int length) 
        throws SAXException
    {
        currentValue.append(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String qName) 
        throws SAXException
    {
        // An element without a name attribute gives a null name and is not stored; a repeated name
        // overwrites the earlier value.
        if (currentName == null)
        {
            return;
        }
        // currentName is not cleared here, so an enclosing element's end tag stores again under
        // the name of its last child.
        props.put(currentName.toLowerCase(Locale.ROOT), currentValue.toString().trim());
    }
    

    public Properties getProps()
    {
        return props;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes)
            throws SAXException
    {
        currentValue.delete(0, currentValue.length());
        currentName = attributes.getValue("name");
    }
}
