/*
 * Parses a config stream into Properties once, at construction, and exposes them through getProp.
 */
package com.huawei.anyoffice.sdk.doc.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public class ReadConfigXml
{

    public Properties props = new Properties();
    /**
     * 
     * <构造函数> 解析配置文件
     * 
     */
    public ReadConfigXml(InputStream is)
    {
        ParseXML xmler = new ParseXML();
        // Any parser, SAX or IO exception is swallowed, leaving props as the empty Properties
        // created with the object.
        try
        {
            xmler.parse(is);
            props = xmler.getProps();
        }
        catch (ParserConfigurationException e)
        {
        }
        catch (SAXException e)
        {
        }
        catch (IOException e)
        {
        }
    }

    public Properties getProp()
    {
        return props;
    
    }
}
