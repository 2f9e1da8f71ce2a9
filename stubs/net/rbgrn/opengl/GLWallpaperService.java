// Stand-in for the GLWallpaperService library (not served here): a WallpaperService whose engine
// keeps the renderer it is given and turns visibility into onResume/onPause. It opens no GL surface.
package net.rbgrn.opengl;

import android.opengl.GLSurfaceView;
import android.service.wallpaper.WallpaperService;

public abstract class GLWallpaperService extends WallpaperService {
	public class GLEngine extends Engine {
		private GLSurfaceView.Renderer renderer;

		public void setRenderer(GLSurfaceView.Renderer renderer) {
			this.renderer = renderer;
		}

		public GLSurfaceView.Renderer getRenderer() {
			return renderer;
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			if (visible) {
				onResume();
			} else {
				onPause();
			}
		}

		public void onResume() {
		}

		public void onPause() {
		}
	}
}
