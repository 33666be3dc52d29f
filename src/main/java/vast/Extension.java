/*
 * Holds one extension element as a mutable tree that a parser fills in: attributes at
 * construction, text through setValue and nested elements through addChild. toString writes the
 * tree back out as markup, with attributes in insertion order and text before children. Attribute
 * values and text are written exactly as stored, with no escaping.
 */
package vast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A VAST Extensions/CreativeExtensions element kept as a tree: name, attributes, text and
 * children.
 */
public class Extension {

    private final String name;
    private final Map<String, String> attributes;
    private final List<Extension> children = new ArrayList<>();
    private String value;

    public Extension(String name, Map<String, String> attributes) {
        this.name = name;
        // The attributes are copied into a LinkedHashMap, so later changes to the caller's map do
        // not show here and the order is kept; null gives an empty map.
        this.attributes = attributes == null ? new LinkedHashMap<String, String>() : new LinkedHashMap<>(attributes);
    }

    public String getName() {
        return name;
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public List<Extension> getChildren() {
        return children;
    }

    public void addChild(Extension child) {
        children.add(child);
    }

    @Override
    public String toString() {
        // For example, name Ext with attribute type=a, value x and no children gives <Ext
        // type="a">x</Ext>.
        StringBuilder builder = new StringBuilder("<").append(name);
        for (Map.Entry<String, String> attribute : attributes.entrySet()) {
            builder.append(' ').append(attribute.getKey()).append("=\"").append(attribute.getValue()).append('"');
        }
        builder.append('>');
        if (value != null) {
            builder.append(value);
        }
        for (Extension child : children) {
            builder.append(child.toString());
        }
        return builder.append("</").append(name).append('>').toString();
    }
}
