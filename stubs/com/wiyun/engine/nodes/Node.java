// Stand-in for the WiEngine engine's Node (no engine is served here): a plain node tree that keeps
// what the code builds (children in z order, position, scale, actions) and draws nothing.
package com.wiyun.engine.nodes;

import com.wiyun.engine.actions.Action;
import com.wiyun.engine.types.WYPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Node {
	private final List<Node> children = new ArrayList<>();
	private final List<Action> actions = new ArrayList<>();
	private Node parent;
	private int zOrder;
	private float x, y, scaleX = 1, scaleY = 1;

	public void addChild(Node child) {
		addChild(child, 0);
	}

	/** Keeps children sorted by z, later ones last among equals; like the engine, refuses a child that is already added. */
	public void addChild(Node child, int z) {
		if (child.parent != null) {
			throw new IllegalStateException("child already added");
		}
		int i = children.size();
		while (i > 0 && children.get(i - 1).zOrder > z) {
			i--;
		}
		children.add(i, child);
		child.parent = this;
		child.zOrder = z;
	}

	public void removeChild(Node child, boolean cleanup) {
		if (children.remove(child)) {
			child.parent = null;
		}
	}

	public Node getParent() {
		return parent;
	}

	public List<Node> getChildren() {
		return Collections.unmodifiableList(children);
	}

	public int getZOrder() {
		return zOrder;
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void setPosition(WYPoint p) {
		setPosition(p.x, p.y);
	}

	public float getPositionX() {
		return x;
	}

	public float getPositionY() {
		return y;
	}

	public void scale(float s) {
		scaleX = s;
		scaleY = s;
	}

	public void setScaleX(float s) {
		scaleX = s;
	}

	public void setScaleY(float s) {
		scaleY = s;
	}

	public float getScaleX() {
		return scaleX;
	}

	public float getScaleY() {
		return scaleY;
	}

	public void runAction(Action action) {
		actions.add(action);
	}

	public List<Action> getActions() {
		return actions;
	}

	/** The engine's native memory management; nothing to release here. */
	public void autoRelease() {
	}
}
