/*
 * Parses a stream with Android's pull parser into a tree, keeping each element's attributes in a
 * map and its child elements in document order. Text content is not kept.
 */
package com.syrivel.infrastructure.plist;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import android.util.Xml;

/**
 * One node of a page file: its attributes and its child nodes. A page file is XML whose root
 * element is the page; each nested element names its kind in its "type" attribute.
 */
public class XMLNode {

    private final Map<String, String> attributes = new HashMap<String, String>();
    private final List<XMLNode> children = new ArrayList<XMLNode>();

    public static XMLNode parse(InputStream in) throws XmlPullParserException, IOException {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(in, null);
        // A stack of elements still open; its last entry is the parent of the next start tag.
        List<XMLNode> open = new ArrayList<XMLNode>();
        XMLNode root = null;
        // Steps through every parse event from the current one until the end of the document.
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                XMLNode node = new XMLNode();
                for (int i = 0; i < parser.getAttributeCount(); i++) {
                    node.attributes.put(parser.getAttributeName(i), parser.getAttributeValue(i));
                }
                // An empty stack means this start tag is the document's root element.
                if (open.isEmpty()) {
                    root = node;
                } else {
                    open.get(open.size() - 1).children.add(node);
                }
                open.add(node);
            } else if (event == XmlPullParser.END_TAG) {
                // An end tag always closes the innermost open element, so that element is popped.
                open.remove(open.size() - 1);
            }
        }
        // A stream without any start tag leaves root null and is rejected.
        if (root == null) {
            throw new XmlPullParserException("empty page file");
        }
        return root;
    }

    /** The attribute's value, or null when the node has none. */
    public String getAttribute(String name) {
        // Lookups are by exact attribute name, so hasAttribute tells a missing attribute apart
        // from an empty one.
        return attributes.get(name);
    }

    public boolean hasAttribute(String name) {
        return attributes.containsKey(name);
    }

    public List<XMLNode> getChildren() {
        // Returns the node's own list, so changes made through it alter the tree.
        return children;
    }
}
