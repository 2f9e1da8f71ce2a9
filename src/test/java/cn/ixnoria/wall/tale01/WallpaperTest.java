/*
 * Drives WiEngineLiveWallpaperService the way a wallpaper host does, and checks the node tree it
 * builds. setUp resets the shared engine count and the singleton Director, suggests a 960x800
 * wallpaper and creates a service. engine() creates a GL engine and runs onCreate, which builds
 * the scene. The tests then change preferences and show the wallpaper again, or send offsets and
 * touches, and find nodes by z order. In layerBg, the background sprite is at z 0 and the stars at
 * 2. In bgLayer, fireworks are at 1, the foreground layer at 8, falling particles at 9 and the
 * touch emitter at 10.
 */
package cn.ixnoria.wall.tale01;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.MotionEvent;

import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.particle.ParticleSystem;

import net.rbgrn.opengl.GLWallpaperService.GLEngine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** What the wallpaper does, driven as the phone's wallpaper host drives the service. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(app);
	private final Director director = Director.getInstance();
	private WiEngineLiveWallpaperService service;

	@Before
	public void setUp() {
		// sRefCount is static and the Director is a process-wide singleton. Without this reset, a
		// scene, a paused state or an engine count left by an earlier test would carry into this
		// one.
		WiEngineLiveWallpaperService.sRefCount = 0;
		director.end();
		director.resume();
		// Set before the service is created, because the background's scale and position come from
		// this size.
		WallpaperManager.getInstance(app).suggestDesiredDimensions(960, 800);
		service = Robolectric.buildService(WiEngineLiveWallpaperService.class).create().get();
	}

	private GLEngine engine() {
		GLEngine e = (GLEngine) service.onCreateEngine();
		e.onCreate(e.getSurfaceHolder());
		return e;
	}

	/**
	 * Returns the children with exactly that z, in child order; the Node stub keeps children
	 * sorted by z, with later additions after equal ones.
	 */
	private static List<Node> at(Node parent, int z) {
		List<Node> found = new ArrayList<>();
		for (Node child : parent.getChildren()) {
			if (child.getZOrder() == z) {
				found.add(child);
			}
		}
		return found;
	}

	private Sprite background() {
		List<Node> sprites = at(service.bgLayer.layerBg, 0);
		// Exactly one sprite at z 0, which shows that a new picture replaces the old one rather
		// than stacking on it.
		assertEquals(1, sprites.size());
		return (Sprite) sprites.get(0);
	}

	private ParticleSystem touchEmitter() {
		// Throws IndexOutOfBoundsException when nothing sits at z 10, so it is not used once the
		// touch type is "none".
		return (ParticleSystem) at(service.bgLayer, 10).get(0);
	}

	private String texture(Node particles) {
		return ((ParticleSystem) particles).getTexture().getName();
	}

	@Test
	public void showsWallpaper() {
		GLEngine e = engine();
		BgLayer bg = service.bgLayer;
		// The engine renders through the Director itself, and the running scene holds only
		// bgLayer.
		assertSame(director, e.getRenderer());
		assertEquals(List.of(bg), director.getRunningScene().getChildren());

		Sprite spBg = background();
		assertEquals("bg1.jpg", spBg.getTexture().getName());
		// 480x800 picture on a 960x800 wallpaper: scale 2 covers both axes
		assertEquals(2f, spBg.getScaleX(), 0);
		assertEquals(2f, spBg.getScaleY(), 0);
		assertEquals(480f, spBg.getPositionX(), 0);
		// With no colour stored, the tint is full white, so red is 255.
		assertEquals(255, spBg.getColor().r);

		List<Node> stars = at(bg.layerBg, 2);
		assertEquals(4, stars.size());
		for (Node star : stars) {
			assertEquals("star.png", ((Sprite) star).getTexture().getName());
			assertTrue(star.getActions().get(0) instanceof RepeatForever);
			assertTrue(star.getPositionY() >= 480);
		}
		// With nothing stored, the default fall type gives five ParticleLiuxing1 systems using
		// e14.png. The touch emitter uses e11.png and starts stopped, so nothing shows until a
		// touch.
		List<Node> falls = at(bg, 9);
		assertEquals(5, falls.size());
		assertEquals("e14.png", texture(falls.get(0)));
		assertTrue(falls.get(0) instanceof ParticleLiuxing1);
		assertFalse(touchEmitter().isActive());
		assertEquals("e11.png", texture(touchEmitter()));
	}

	@Test
	public void settingsReachWallpaperWhenShownAgain() {
		GLEngine e = engine();
		// Hiding the wallpaper pauses the Director. Settings saved while hidden take effect only
		// on the next call with true.
		e.onVisibilityChanged(false);
		assertTrue(director.isPaused());
		sp.edit().putInt("bg", 2).putInt("red", 10).putInt("green", 20).putInt("blue", 30)
				.putInt("fg", 1).putInt("falltype", 4).putInt("touchtype", 3).commit();

		e.onVisibilityChanged(true);
		assertFalse(director.isPaused());
		Sprite spBg = background();
		// bg 2 is drawn as bg3.jpg, since picture names count from one. In the same way, fg 1
		// gives t1.png, falltype 4 gives Particlewaterdrop2, and touchtype 3 gives e5.png.
		assertEquals("bg3.jpg", spBg.getTexture().getName());
		assertEquals(10, spBg.getColor().r);
		assertEquals(20, spBg.getColor().g);
		assertEquals(30, spBg.getColor().b);
		assertEquals(List.of(service.bgLayer.layerMoon), at(service.bgLayer, 8));
		assertEquals("t1.png", ((Sprite) service.bgLayer.layerMoon.getChildren().get(0)).getTexture().getName());
		for (Node fall : at(service.bgLayer, 9)) {
			assertTrue(fall instanceof Particlewaterdrop2);
		}
		assertEquals("e5.png", texture(touchEmitter()));

		// shown once more with the foreground kept: one layer, one picture
		e.onVisibilityChanged(true);
		assertEquals(List.of(service.bgLayer.layerMoon), at(service.bgLayer, 8));
		assertEquals(1, service.bgLayer.layerMoon.getChildren().size());
	}

	@Test
	public void offsetsMoveLayersForParallax() {
		// The arguments are x offset 0.5, x step 0.25, x pixels -200 and y pixels 30. layerMoon
		// follows the -200 exactly, while layerBg moves less, to -140 (seven tenths of it), which
		// gives the parallax. The y pixels leave both layers at y 0.
		engine().onOffsetsChanged(0.5f, 0, 0.25f, 0, -200, 30);
		assertEquals(-140f, service.bgLayer.layerBg.getPositionX(), 1e-3);
		assertEquals(-200f, service.bgLayer.layerMoon.getPositionX(), 0);
		assertEquals(0f, service.bgLayer.layerBg.getPositionY(), 0);
	}

	@Test
	public void touchStartsEmitterAtTouchAndMoveFollows() {
		GLEngine e = engine();
		ParticleSystem emitter = touchEmitter();
		// Touch y counts down from the top, while node y counts up from the bottom, so a touch at
		// y 150 places the emitter at h - 150.
		float h = director.getWindowSize().height;

		e.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 150, 0));
		// ACTION_DOWN restarts the emitter, which started stopped, and moves it to the touch
		// point; ACTION_MOVE only moves it.
		assertTrue(emitter.isActive());
		assertEquals(100f, emitter.getPositionX(), 0);
		assertEquals(h - 150, emitter.getPositionY(), 0);

		e.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 120, 170, 0));
		assertEquals(120f, emitter.getPositionX(), 0);
		assertEquals(h - 170, emitter.getPositionY(), 0);
	}

	@Test
	public void touchTypeNoneRemovesEmitterAndTouchesChangeNothing() {
		GLEngine e = engine();
		// Touch type 6 ("none") takes effect on showing again, and removes the emitter at z 10
		// altogether.
		sp.edit().putInt("touchtype", 6).commit();
		e.onVisibilityChanged(true);
		List<Node> before = new ArrayList<>(service.bgLayer.getChildren());
		assertTrue(at(service.bgLayer, 10).isEmpty());

		e.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 150, 0));
		e.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 120, 170, 0));
		// Touches then neither add, remove nor reorder any of bgLayer's children.
		assertEquals(before, service.bgLayer.getChildren());
	}

	@Test
	public void enginesShareSceneUntilLastIsDestroyed() {
		// A preview engine and the active engine share one scene, and sRefCount counts the live
		// engines.
		GLEngine preview = engine();
		Scene scene = director.getRunningScene();
		GLEngine active = engine();
		assertSame(scene, director.getRunningScene());
		assertEquals(2, WiEngineLiveWallpaperService.sRefCount);

		// The scene is dropped only when the last engine is destroyed. An engine created after
		// that builds a new scene.
		preview.onDestroy();
		assertSame(scene, director.getRunningScene());
		assertEquals(1, WiEngineLiveWallpaperService.sRefCount);
		active.onDestroy();
		assertNull(director.getRunningScene());
		assertEquals(0, WiEngineLiveWallpaperService.sRefCount);

		engine();
		assertNotNull(director.getRunningScene());
		assertNotSame(scene, director.getRunningScene());
	}

	@Test
	public void fireworksBurstOnceIntervalHasPassed() {
		engine();
		BgLayer bg = service.bgLayer;
		// An update of 1 second bursts nothing; a further update1 of 1.1 adds one firework at z 1.
		// update2 with 8.1 then adds two more, and update3 with 8.1 adds one more, a
		// ParticleFirworks.
		bg.update1(1f);
		assertTrue(at(bg, 1).isEmpty());
		bg.update1(1.1f);
		assertEquals(1, at(bg, 1).size());
		bg.update2(8.1f);
		assertEquals(3, at(bg, 1).size());
		bg.update3(8.1f);
		assertEquals(4, at(bg, 1).size());
		assertTrue(at(bg, 1).get(3) instanceof ParticleFirworks);
	}

	@Test
	public void fallTypePicksFamilyOrNone() {
		GLEngine e = engine();
		// The array index is the stored falltype: 0 to 2 give ParticleLiuxing1, 3 gives
		// Particlewaterdrop, 4 gives Particlewaterdrop2, and 5 to 7 give ParticleLiuxingup. Every
		// type must give five systems, each with a texture.
		Class<?>[] families = { ParticleLiuxing1.class, ParticleLiuxing1.class, ParticleLiuxing1.class,
				Particlewaterdrop.class, Particlewaterdrop2.class, ParticleLiuxingup.class,
				ParticleLiuxingup.class, ParticleLiuxingup.class };
		for (int type = 0; type < families.length; type++) {
			sp.edit().putInt("falltype", type).commit();
			e.onVisibilityChanged(true);
			List<Node> falls = at(service.bgLayer, 9);
			assertEquals(5, falls.size());
			for (Node fall : falls) {
				assertSame(families[type], fall.getClass());
				assertNotNull("type " + type, ((ParticleSystem) fall).getTexture());
			}
		}
		// Fall type 8 leaves nothing at z 9.
		sp.edit().putInt("falltype", 8).commit();
		e.onVisibilityChanged(true);
		assertTrue(at(service.bgLayer, 9).isEmpty());
	}

	@Test
	public void backgroundIndexPicksPictureAndKeepsTint() {
		GLEngine e = engine();
		// bg 6 is drawn as bg7.jpg, and the stored green 40 tints it.
		sp.edit().putInt("bg", 6).putInt("green", 40).commit();
		e.onVisibilityChanged(true);
		assertEquals("bg7.jpg", background().getTexture().getName());
		assertEquals(40, background().getColor().g);

		// an index with no picture keeps the current one
		sp.edit().putInt("bg", 9).commit();
		e.onVisibilityChanged(true);
		assertEquals("bg7.jpg", background().getTexture().getName());
		// The tint is kept as well as the picture.
		assertEquals(40, background().getColor().g);
	}

	@Test
	public void foregroundIndexZeroRemovesForeground() {
		GLEngine e = engine();
		// fg 5 gives t6.png in layerMoon.
		sp.edit().putInt("fg", 5).commit();
		e.onVisibilityChanged(true);
		Sprite fg = (Sprite) service.bgLayer.layerMoon.getChildren().get(0);
		assertEquals("t6.png", fg.getTexture().getName());
		assertEquals(1f, fg.getScaleX(), 0); // half the background's scale

		// fg 0 empties layerMoon.
		sp.edit().putInt("fg", 0).commit();
		e.onVisibilityChanged(true);
		assertTrue(service.bgLayer.layerMoon.getChildren().isEmpty());
	}
}
