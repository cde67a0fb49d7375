/*
 * Turns an XML string into a DOM document and reads element text out of it. getDomElement parses
 * the string's UTF-8 bytes with coalescing on and returns null on a null string or any parse,
 * configuration or I/O error. Each helper looks up the first descendant element with a given tag
 * name and returns its text. When the element or its text is missing, the helper returns "".
 */
package com.android.netgeargenie.view;

import com.android.netgeargenie.utils.NetgearUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.CharacterData;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class XmlParser {

    /**
     * Returns text only when the first child of the first matching element is character data,
     * meaning text or CDATA. The text is turned into ISO-8859-1 bytes and decoded again with the
     * platform default charset. For example, a value read as "Ã©" becomes bytes C3 A9, which
     * decode to "é" under UTF-8. Characters outside ISO-8859-1 become '?' in the byte step.
     */
    public String getCharacterDataFromElement(Element e, String name) {
        String mDecodedString = "";
        Element mElement = (Element) e.getElementsByTagName(name).item(0);
        Node mNode = mElement != null ? mElement.getFirstChild() : null;
        String mStringDecode;
        if (mNode instanceof CharacterData) {
            final CharacterData cd = (CharacterData) mNode;
            mStringDecode = cd.getData();
            byte[] bytes = mStringDecode.getBytes(StandardCharsets.ISO_8859_1);
            mDecodedString = new String(bytes);
            NetgearUtils.showLog("XML Parser", "mDecodedString : " + mDecodedString);
        }
        return mDecodedString;
    }

    /**
     * Same lookup as above, but returns the character data unchanged without the byte re-decoding.
     */
    public String getCharacterDataShareElement(Element e, String name) {
        String mDecodedString = "";
        Element mElement = (Element) e.getElementsByTagName(name).item(0);
        String mStringDecode;
        Node mNode = mElement != null ? mElement.getFirstChild() : null;
        if (mNode instanceof CharacterData) {
            final CharacterData cd = (CharacterData) mNode;
            try {
                mStringDecode = cd.getData();
                mDecodedString = mStringDecode;
                NetgearUtils.showLog("XML Parser", "mDecodedString : " + mDecodedString);
            } catch (Exception e1) {
                NetgearUtils.showLog("XML parser", "print exception : " + e1.getMessage());
            }
        }
        return mDecodedString;
    }

    /**
     * A null xml skips parsing and returns null without logging.
     */
    public Document getDomElement(String xml) {
        Document doc = null;
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        try {

            // Coalescing turns CDATA sections into text and merges them with adjacent text, so the
            // first child holds the whole value.
            dbf.setCoalescing(true);
            DocumentBuilder db = dbf.newDocumentBuilder();
            if (xml != null && db != null) {
                doc = db.parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
            }
        } catch (ParserConfigurationException e) {
            NetgearUtils.showErrorLog("Error ParserConfigurationException: ", "ParserConfigurationException :" + e.getMessage());
            return null;
        } catch (SAXException e) {
            NetgearUtils.showErrorLog("Error SAXException: ", "SAXException :" + e.getMessage());
            return null;
        } catch (IOException e) {
            NetgearUtils.showErrorLog("Error IOException: ", "IOException :" + e.getMessage());
            return null;
        }

        return doc;
    }

    /**
     * Looks up the first matching descendant; when there is none, item(0) is null and the result
     * is "".
     */
    public String getValue(Element item, String tagName) {
        NodeList n = item.getElementsByTagName(tagName);
        return this.getElementValue(n.item(0));
    }

    /**
     * Walks the children in order and returns the first text node, skipping element children. For
     * example, <a><b/>x</a> gives "x".
     */
    public final String getElementValue(Node elem) {
        Node child;
        if (elem != null) {
            if (elem.hasChildNodes()) {
                for (child = elem.getFirstChild(); child != null; child = child
                        .getNextSibling()) {
                    if (child.getNodeType() == Node.TEXT_NODE) {
                        return child.getNodeValue();
                    }
                }
            }
        }
        return "";
    }
}
