// Stand-in for the WiEngine engine's Texture2D (no engine is served here): it uploads nothing, it
// only reads the asset's pixel size through the context the Director was attached to.
package com.wiyun.engine.opengl;

import android.graphics.BitmapFactory;

import com.wiyun.engine.nodes.Director;

import java.io.IOException;
import java.io.InputStream;

public class Texture2D {
	private final String name;
	private final int width, height;

	private Texture2D(String name, int width, int height) {
		this.name = name;
		this.width = width;
		this.height = height;
	}

	public static Texture2D make(String assetName) {
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		try (InputStream in = Director.getInstance().getContext().getAssets().open(assetName)) {
			BitmapFactory.decodeStream(in, null, o);
		} catch (IOException e) {
			throw new IllegalArgumentException("no asset " + assetName, e);
		}
		return new Texture2D(assetName, o.outWidth, o.outHeight);
	}

	public String getName() {
		return name;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}
}
