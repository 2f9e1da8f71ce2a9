package cn.ixnoria.wall.tale01;

import android.app.WallpaperManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Keeps the desired wallpaper size a launcher suggests. Robolectric's own shadow answers 0 x 0 and
 * needs a class that android-all 15 lacks.
 */
@Implements(WallpaperManager.class)
public class WallpaperManagerShadow {
	private static int width, height;

	@Implementation
	protected void suggestDesiredDimensions(int w, int h) {
		width = w;
		height = h;
	}

	@Implementation
	protected int getDesiredMinimumWidth() {
		return width;
	}

	@Implementation
	protected int getDesiredMinimumHeight() {
		return height;
	}
}
