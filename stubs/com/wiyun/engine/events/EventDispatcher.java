// Stand-in for the WiEngine engine's EventDispatcher (no engine is served here): touches that begin
// or move reach the touch-enabled layers of the running scene; gestures and the other touch calls
// reach nothing more.
package com.wiyun.engine.events;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Node;

import java.util.ArrayList;
import java.util.List;

public class EventDispatcher implements GestureDetector.OnGestureListener {
	private static final EventDispatcher instance = new EventDispatcher();

	public static EventDispatcher getInstance() {
		return instance;
	}

	public void touchesBegan(MotionEvent e) {
		for (Layer l : touchLayers()) {
			l.wyTouchesBegan(e);
		}
	}

	public void touchesMoved(MotionEvent e) {
		for (Layer l : touchLayers()) {
			l.wyTouchesMoved(e);
		}
	}

	public void touchesEnded(MotionEvent e) {
	}

	public void touchesCancelled(MotionEvent e) {
	}

	public void touchesPointerBegan(MotionEvent e) {
	}

	public void touchesPointerEnded(MotionEvent e) {
	}

	private static List<Layer> touchLayers() {
		List<Layer> found = new ArrayList<>();
		Node scene = Director.getInstance().getRunningScene();
		if (scene != null) {
			collect(scene, found);
		}
		return found;
	}

	private static void collect(Node node, List<Layer> found) {
		if (node instanceof Layer && ((Layer) node).isTouchEnabled()) {
			found.add((Layer) node);
		}
		for (Node child : node.getChildren()) {
			collect(child, found);
		}
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
		return false;
	}
}
