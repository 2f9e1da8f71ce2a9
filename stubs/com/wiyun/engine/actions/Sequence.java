// Stand-in for the WiEngine engine's Sequence (no engine is served here): keeps its actions in order.
package com.wiyun.engine.actions;

public class Sequence extends Action {
	public final Action[] actions;

	private Sequence(Action[] actions) {
		this.actions = actions;
	}

	public static Sequence make(Action... actions) {
		return new Sequence(actions);
	}
}
