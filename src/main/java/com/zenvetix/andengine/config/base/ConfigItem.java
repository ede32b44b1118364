/*
 * Base of a small recursive XML reader over the app's assets. Subclasses register attribute and
 * child listeners in their init methods. load opens an asset and reads its root element. read
 * sends each attribute to its listener and hands each child element to a fresh item from the
 * matching child listener, which reads it in turn. Values kept by addValueAttributes are stored as
 * strings and read back with getValue.
 */
package com.zenvetix.andengine.config.base;

import android.util.Xml;

import com.zenvetix.andengine.WSWAndEngineActivity;

import java.io.InputStream;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

/**
 * An item read from an XML element: each attribute goes to the AttributeListener of its name
 * (attributes nobody listens to are passed over), each child element to the item that the
 * ChildListener of its name makes.
 */
public abstract class ConfigItem {
	private final HashMap<String, AttributeListener> mAttributeListeners = new HashMap<String, AttributeListener>();
	private final HashMap<String, ChildListener> mChildListeners = new HashMap<String, ChildListener>();
	private final HashMap<String, String> mValues = new HashMap<String, String>();

	/**
	 * These run from the base constructor, before a subclass's own field initializers and
	 * constructor body, so overrides must not use the subclass's fields.
	 */
	public ConfigItem() {
		initAttributeListener();
		initChildListener();
	}

	protected abstract void initAttributeListener();

	protected abstract void initChildListener();

	public void addAttributeListener(AttributeListener pListener) {
		// One listener per name; registering a name again replaces the earlier listener.
		mAttributeListeners.put(pListener.getName(), pListener);
	}

	public void addChildListener(ChildListener pListener) {
		mChildListeners.put(pListener.getName(), pListener);
	}

	/** Keeps the values of these attributes, for getValue. */
	protected void addValueAttributes(String... pNames) {
		for (String name : pNames) {
			addAttributeListener(new AttributeListener(name) {
				@Override
				public void setAttribute(ConfigItem item, String value) {
					// Stores into the item that registered it, under the attribute's name; an
					// attribute missing from the XML leaves the value null.
					setValue(getName(), value);
				}
			});
		}
	}

	protected String getValue(String pName) {
		return mValues.get(pName);
	}

	protected void setValue(String pName, String pValue) {
		mValues.put(pName, pValue);
	}

	/** Reads the root element of an XML file in the assets. */
	public void load(String pAssetPath) {
		try (InputStream in = WSWAndEngineActivity.getInstance().getAssets().open(pAssetPath)) {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "UTF-8");
			// Moves past the prolog to the root start tag, so read starts on an element as it
			// requires.
			parser.nextTag();
			read(parser);
		} catch (Exception e) {
			throw new IllegalStateException("Cannot read " + pAssetPath + ": " + e.getMessage(), e);
		}
	}

	/** Reads the element the parser stands on, up to its end tag. */
	protected void read(XmlPullParser pParser) throws Exception {
		for (int i = 0; i < pParser.getAttributeCount(); i++) {
			AttributeListener listener = mAttributeListeners.get(pParser.getAttributeName(i));
			if (listener != null) {
				listener.setAttribute(this, pParser.getAttributeValue(i));
			}
		}
		// Each child's read consumes input up to that child's end tag, so the next nextTag returns
		// a sibling's start tag or this element's end tag, which ends the loop. Non-whitespace
		// text between tags makes nextTag throw.
		while (pParser.nextTag() == XmlPullParser.START_TAG) {
			ChildListener listener = mChildListeners.get(pParser.getName());
			if (listener == null) {
				// Unlike unknown attributes, which are passed over, an unexpected element stops
				// the whole load.
				throw new IllegalArgumentException("Unknown element <" + pParser.getName() + ">");
			}
			listener.createChild(this).read(pParser);
		}
	}
}
