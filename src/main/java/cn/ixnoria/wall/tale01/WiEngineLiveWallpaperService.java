/*
 * Live wallpaper service that draws through the shared Director singleton of a native engine,
 * whose libraries load when the class initializes. Each SnowEngine sets the director as its
 * renderer, passes touch events to the engine's EventDispatcher, and passes home screen offsets
 * and current preference values to a BgLayer. A static count of live engines ensures the first
 * engine builds the scene and the last one destroyed ends the director, so several engines share
 * one scene. The service also listens for preference changes, but only sets a flag there.
 */
package cn.ixnoria.wall.tale01;

import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.wiyun.engine.events.EventDispatcher;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;

import net.rbgrn.opengl.GLWallpaperService;

public class WiEngineLiveWallpaperService extends GLWallpaperService implements
		OnSharedPreferenceChangeListener {
	static {
		System.loadLibrary("wiengine");
		System.loadLibrary("wiengine_binding");
	}

	/**
	 * Counts live engines. It rises in SnowEngine.onCreate and falls in SnowEngine.onDestroy.
	 */
	static int sRefCount = 0;
	private static WiEngineLiveWallpaperService instance;
	SharedPreferences sp;
	/**
	 * Set only by the engine that builds the scene. Later engines reach the same layer through the
	 * outer instance, and stay null-safe through the checks in restore and onOffsetsChanged.
	 */
	BgLayer bgLayer = null;
	boolean bPresChanged = false;

	@Override
	public void onCreate() {
		instance = this;
		sp = PreferenceManager.getDefaultSharedPreferences(this);
		sp.registerOnSharedPreferenceChangeListener(this);
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		sp.unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
	}

	public static WiEngineLiveWallpaperService getInstance() {
		return instance;
	}

	@Override
	public WallpaperService.Engine onCreateEngine() {
		return new SnowEngine();
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		bPresChanged = true;
	}

	class SnowEngine extends GLEngine {
		private GestureDetector mGestureDetector;
		private EventDispatcher mDispatcher;

		SnowEngine() {
			super();
		}

		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
			Director d = Director.getInstance();
			d.attachContext(WiEngineLiveWallpaperService.this);
			setRenderer(d);

			mDispatcher = EventDispatcher.getInstance();
			mGestureDetector = new GestureDetector(
					WiEngineLiveWallpaperService.this, mDispatcher);
			mGestureDetector.setIsLongpressEnabled(true);
			setTouchEventsEnabled(true);

			// only the first engine builds the shared scene
			if (sRefCount == 0) {
				Scene scene = Scene.make();

				bgLayer = BgLayer.makeBgLayer();
				scene.addChild(bgLayer);
				d.runWithScene(scene);
			}
			sRefCount++;
		}

		@Override
		public void onResume() {
			Director.getInstance().resume();
			// Preferences are read again on every resume, so settings changed while the wallpaper
			// was hidden take effect when it becomes visible.
			SharedPreferences sp = PreferenceManager
					.getDefaultSharedPreferences(WiEngineLiveWallpaperService.this);
			restore(sp);
			super.onResume();
		}

		@Override
		public void onPause() {
			Director.getInstance().pause();
			super.onPause();
		}

		@Override
		public void onDestroy() {

			// With two engines the count is 2. The first destroy lowers it to 1, and the second
			// ends the director and resets the count to 0, so the next engine to be created builds
			// a new scene.
			if (sRefCount <= 1) {
				Director.getInstance().end();
				sRefCount = 0;
			} else {
				sRefCount--;
			}
			super.onDestroy();
		}

		public void restore(SharedPreferences sp) {
			if (bgLayer != null) {
				bgLayer.onPreferenceChanged(sp);
			}
		}

		@Override
		public void onOffsetsChanged(float xOffset, float yOffset,
				float xOffsetStep, float yOffsetStep, int xPixelOffset,
				int yPixelOffset) {
			if (bgLayer != null) {
				bgLayer.onOffsetsChanged(xOffset, yOffset, xOffsetStep,
						yOffsetStep, xPixelOffset, yPixelOffset);
			}
			super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep,
					xPixelOffset, yPixelOffset);
		}

		@Override
		public void onTouchEvent(MotionEvent event) {
			// The gesture detector gets the original event, and the dispatcher gets a copy made by
			// obtain.
			mGestureDetector.onTouchEvent(event);
			MotionEvent e = MotionEvent.obtain(event);
			switch (e.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mDispatcher.touchesBegan(e);
				break;
			case MotionEvent.ACTION_MOVE:
				mDispatcher.touchesMoved(e);
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_OUTSIDE:
				mDispatcher.touchesCancelled(e);
				break;
			case MotionEvent.ACTION_UP:
				mDispatcher.touchesEnded(e);
				break;
			default:
				// Secondary pointer actions carry the pointer index in their upper bits, so they
				// only match after masking. For example, 0x105 & ACTION_MASK gives 5, which is
				// ACTION_POINTER_DOWN.
				switch (e.getAction() & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_POINTER_DOWN:
					mDispatcher.touchesPointerBegan(e);
					break;
				case MotionEvent.ACTION_POINTER_UP:
					mDispatcher.touchesPointerEnded(e);
					break;
				default:
				}
			}
		}
	}
}
