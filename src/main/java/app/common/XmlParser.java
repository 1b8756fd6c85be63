/*
 * Turns an XML pull parser's events into a tree of elements with their attributes, using a stack
 * whose top is the element that new children join. The accessors then read names, children and
 * attributes, parsing numbers and booleans on demand.
 */
package app.common;

import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads an XML resource into a tree of elements. The returned document has the root element as
 * its only child.
 */
public class XmlParser {
    public static class Element {
        public final String name;
        public final List<Element> children = new ArrayList<>();
        private final Map<String, String> attributes = new HashMap<>();

        Element(String name) {
            this.name = name;
        }

        /**
         * The first child with the given name, or null.
         */
        public Element child(String name) {
            // A linear scan in document order, so the earliest match wins.
            for (Element element : children)
                if (element.name.equals(name))
                    return element;
            return null;
        }

        public String attribute(String name) {
            return attributes.get(name);
        }

        public boolean boolAttribute(String name) {
            // Boolean.parseBoolean gives true only for "true" in any letter case; a missing
            // attribute or any other text gives false.
            return Boolean.parseBoolean(attributes.get(name));
        }

        public int intAttribute(String name) {
            return intAttribute(name, 0);
        }

        public int intAttribute(String name, int defValue) {
            String value = attributes.get(name);
            // A missing attribute gives defValue, but text that is not a decimal integer throws
            // NumberFormatException.
            return value == null ? defValue : Integer.parseInt(value);
        }
    }

    public static Element read(XmlResourceParser parser) {
        // Holds the top-level element, so each start tag can attach to the stack top without a
        // special case.
        Element document = new Element("");
        List<Element> stack = new ArrayList<>();
        stack.add(document);
        try {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    Element element = new Element(parser.getName());
                    for (int i = 0; i < parser.getAttributeCount(); i++)
                        element.attributes.put(parser.getAttributeName(i), parser.getAttributeValue(i));
                    stack.get(stack.size() - 1).children.add(element);
                    stack.add(element);
                } else if (event == XmlPullParser.END_TAG) {
                    // Popping on each end tag keeps the stack top equal to the innermost open
                    // element.
                    stack.remove(stack.size() - 1);
                }
            }
        } catch (Exception e) {
            // On a parsing error the tree built so far is returned; the finally block closes the
            // parser in every case.
            e.printStackTrace();
        } finally {
            parser.close();
        }
        return document;
    }
}
