/*
 * Reads a scene's layout XML into texture regions sized from the PNG headers, fonts, and an
 * ordered list of entity configs. Textures and fonts are registered while their elements are read.
 * Entities are built only later, when create is called with the scene's entity manager, so every
 * texture and font in the file is known by then, whatever order the elements come in.
 */
package com.zenvetix.andengine.config;

import android.graphics.Color;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.config.base.ChildListener;
import com.zenvetix.andengine.config.base.ConfigItem;
import com.zenvetix.andengine.config.entity.EntityConfig;
import com.zenvetix.andengine.entity.EntityManager;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.xmlpull.v1.XmlPullParser;

/**
 * A scene's layout, assets/scenes/&lt;name&gt;.xml: its textures (PNG files under assets/gfx, cut into
 * cols x rows tiles when tiled), its fonts and its entities.
 */
public class SceneConfig extends ConfigItem {
	private final String mName;
	private final HashMap<String, TiledTextureRegion> mTextures = new HashMap<String, TiledTextureRegion>();
	private final HashMap<String, Font> mFonts = new HashMap<String, Font>();
	private final ArrayList<EntityConfig> mEntities = new ArrayList<EntityConfig>();

	public SceneConfig(String pName) {
		mName = pName;
		// Entity element listeners must be added before load, or those elements would be rejected
		// as unknown; the texture and font listeners were already added from the ConfigItem
		// constructor.
		EntityConfig.addEntityChildListeners(this, mEntities);
		load("scenes/" + pName + ".xml");
	}

	public String getName() {
		return mName;
	}

	@Override
	protected void initAttributeListener() {
	}

	@Override
	protected void initChildListener() {
		addChildListener(new ChildListener("texture") {
			@Override
			public ConfigItem createChild(ConfigItem parent) {
				return new ResourceItem(true);
			}
		});
		addChildListener(new ChildListener("font") {
			@Override
			public ConfigItem createChild(ConfigItem parent) {
				return new ResourceItem(false);
			}
		});
	}

	/** Makes the layout's entities on the scene. */
	public void create(EntityManager pEntityManager) {
		// Entities are created in file order, which is also the order they are attached to the
		// scene.
		for (EntityConfig entity : mEntities) {
			entity.create(pEntityManager);
		}
	}

	/** The texture of this name, or null when the scene has none. */
	public TiledTextureRegion getTextureRegion(String pName) {
		return mTextures.get(pName);
	}

	public TiledTextureRegion getTextureRegionOrThrow(String pName) {
		TiledTextureRegion region = mTextures.get(pName);
		if (region == null) {
			throw new IllegalArgumentException("Scene " + mName + " has no texture " + pName);
		}
		return region;
	}

	/** The font of this name, or null when the scene has none. */
	public Font getFont(String pName) {
		return mFonts.get(pName);
	}

	/** A texture (name, file, cols, rows) or a font (name, size, color) of the scene. */
	private class ResourceItem extends ConfigItem {
		private final boolean mTexture;

		ResourceItem(boolean pTexture) {
			mTexture = pTexture;
		}

		@Override
		protected void initAttributeListener() {
			addValueAttributes("name", "file", "cols", "rows", "size", "color");
		}

		@Override
		protected void initChildListener() {
		}

		@Override
		protected void read(XmlPullParser pParser) throws Exception {
			// super.read takes the attributes and rejects any child element; only then is the
			// resource registered under its name, and a repeated name replaces the earlier one.
			super.read(pParser);
			if (mTexture) {
				int[] size = readPngSize("gfx/" + getValue("file"));
				// cols and rows default to 1, so a 256 by 128 PNG with cols 2 and no rows gets the
				// full 256 by 128 size and a 2 by 1 grid.
				mTextures.put(getValue("name"), new TiledTextureRegion(size[0], size[1], count("cols"), count("rows")));
			} else {
				// Color is optional and defaults to white, but size has no default, so a font
				// without it fails in parseFloat. Android's 0 to 255 channels are scaled to 0 to
				// 1, so #FF8000 becomes 1, about 0.502 and 0.
				int color = Color.parseColor(getValue("color") != null ? getValue("color") : "#FFFFFF");
				mFonts.put(getValue("name"), new Font(Float.parseFloat(getValue("size")),
						new org.andengine.util.color.Color(Color.red(color) / 255f, Color.green(color) / 255f,
								Color.blue(color) / 255f)));
			}
		}

		private int count(String pName) {
			return getValue(pName) != null ? Integer.parseInt(getValue(pName)) : 1;
		}
	}

	/** Width and height from a PNG's header. */
	private static int[] readPngSize(String pAssetPath) throws Exception {
		try (InputStream in = WSWAndEngineActivity.getInstance().getAssets().open(pAssetPath)) {
			DataInputStream data = new DataInputStream(in);
			// Per the PNG format, the first 16 bytes are the signature and the IHDR chunk's length
			// and type; width and height follow as big-endian ints, which DataInputStream reads as
			// such.
			data.skipBytes(16);
			return new int[] { data.readInt(), data.readInt() };
		}
	}
}
