/*
 * Runs the app once the way a phone would, and prints what it shows instead of asserting anything.
 * It suggests a 960x800 wallpaper size, creates the live-wallpaper service, takes one GL engine
 * through onCreate and then makes it visible. It then lists the background sprites and the
 * particle systems that were built. Last, it opens the settings screen and prints its three labels
 * and slider values.
 */
package cn.ixnoria.wall.tale01;

import android.app.Application;
import android.app.WallpaperManager;
import android.widget.SeekBar;
import android.widget.TextView;

import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.particle.ParticleSystem;

import net.rbgrn.opengl.GLWallpaperService.GLEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start (README: mvn -q test -Dtest=Start): does the wallpaper host's part, then opens the
 * settings screen, and prints what each shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void run() {
		Application app = RuntimeEnvironment.getApplication();
		// The size is set before the service is created because it drives the background layout;
		// in the tests, a 480x800 picture on this size gets scale 2.
		WallpaperManager.getInstance(app).suggestDesiredDimensions(960, 800);
		WiEngineLiveWallpaperService service = Robolectric.buildService(WiEngineLiveWallpaperService.class).create().get();
		GLEngine engine = (GLEngine) service.onCreateEngine();
		// onCreate builds the scene that the loops below read, so it must come before
		// onVisibilityChanged and the printing.
		engine.onCreate(engine.getSurfaceHolder());
		engine.onVisibilityChanged(true);

		System.out.println("Wallpaper (960x800):");
		for (Node n : service.bgLayer.layerBg.getChildren()) {
			// Every child of layerBg is cast to Sprite, so a child of any other type would stop
			// the run with a ClassCastException.
			Sprite s = (Sprite) n;
			System.out.printf("  picture %s at z %d, scale %.2f, position (%.0f, %.0f)%n", s.getTexture().getName(),
					n.getZOrder(), n.getScaleX(), n.getPositionX(), n.getPositionY());
		}
		// Only direct children of bgLayer are walked, and only the particle systems among them are
		// printed; isActive shows whether each is emitting.
		for (Node n : service.bgLayer.getChildren()) {
			if (n instanceof ParticleSystem) {
				ParticleSystem p = (ParticleSystem) n;
				System.out.printf("  %s at z %d, image %s, %s%n", p.getClass().getSimpleName(), n.getZOrder(),
						p.getTexture().getName(), p.isActive() ? "emitting" : "stopped");
			}
		}

		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		System.out.println("Settings:");
		System.out.println("  background: " + ((TextView) settings.findViewById(R.id.bg_cur)).getText());
		System.out.println("  fall type: " + ((TextView) settings.findViewById(R.id.fall)).getText());
		System.out.println("  touch type: " + ((TextView) settings.findViewById(R.id.touch)).getText());
		System.out.printf("  red %d, green %d, blue %d%n", ((SeekBar) settings.findViewById(R.id.red_seekbar)).getProgress(),
				((SeekBar) settings.findViewById(R.id.green_seekbar)).getProgress(),
				((SeekBar) settings.findViewById(R.id.blue_seekbar)).getProgress());
	}
}
