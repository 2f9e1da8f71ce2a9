// Stand-in for the WiEngine engine's RepeatForever (no engine is served here): keeps the repeated action.
package com.wiyun.engine.actions;

public class RepeatForever extends Action {
	public final Action action;

	private RepeatForever(Action action) {
		this.action = action;
	}

	public static RepeatForever make(Action action) {
		return new RepeatForever(action);
	}
}
