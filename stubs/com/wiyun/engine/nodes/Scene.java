// Stand-in for the WiEngine engine's Scene (no engine is served here): the root node the Director runs.
package com.wiyun.engine.nodes;

public class Scene extends Node {
	public static Scene make() {
		return new Scene();
	}
}
