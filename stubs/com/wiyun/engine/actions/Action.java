// Stand-in for the WiEngine engine's Action (no engine is served here): actions are kept, not run.
package com.wiyun.engine.actions;

public abstract class Action {
}
