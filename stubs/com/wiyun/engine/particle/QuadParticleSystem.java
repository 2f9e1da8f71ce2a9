// Stand-in for the WiEngine engine's QuadParticleSystem (no engine is served here): a ParticleSystem
// of the given capacity.
package com.wiyun.engine.particle;

public class QuadParticleSystem extends ParticleSystem {
	protected QuadParticleSystem(int capacity) {
		super(capacity);
	}
}
