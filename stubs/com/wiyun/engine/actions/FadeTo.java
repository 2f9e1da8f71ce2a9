// Stand-in for the WiEngine engine's FadeTo (no engine is served here): keeps its duration and alphas.
package com.wiyun.engine.actions;

public class FadeTo extends Action {
	public final float duration;
	public final int from, to;

	private FadeTo(float duration, int from, int to) {
		this.duration = duration;
		this.from = from;
		this.to = to;
	}

	public static FadeTo make(float duration, int from, int to) {
		return new FadeTo(duration, from, to);
	}
}
