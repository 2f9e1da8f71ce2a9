// Stand-in for the WiEngine engine's ParticleSystem (no engine is served here): it simulates no
// particles; it keeps every value it is given, its texture and whether it is emitting.
package com.wiyun.engine.particle;

import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.opengl.Texture2D;

import java.util.HashMap;
import java.util.Map;

public abstract class ParticleSystem extends Node {
	private final int capacity;
	private final Map<String, float[]> values = new HashMap<>();
	private Texture2D texture;
	private boolean active = true;

	protected ParticleSystem(int capacity) {
		this.capacity = capacity;
	}

	private void keep(String name, float... v) {
		values.put(name, v);
	}

	public int getMaxParticleCount() {
		return capacity;
	}

	public float getLife() {
		return values.get("Life")[0];
	}

	public Texture2D getTexture() {
		return texture;
	}

	public void setTexture(Texture2D texture) {
		this.texture = texture;
	}

	public boolean isActive() {
		return active;
	}

	public void stopSystem() {
		active = false;
	}

	public void resetSystem() {
		active = true;
	}

	public void setDuration(float d) {
		keep("Duration", d);
	}

	public void setParticleGravity(float x, float y) {
		keep("Gravity", x, y);
	}

	public void setDirectionAngleVariance(float angle, float var) {
		keep("DirectionAngle", angle, var);
	}

	public void setSpeedVariance(float speed, float var) {
		keep("Speed", speed, var);
	}

	public void setRadialAccelerationVariance(float accel, float var) {
		keep("RadialAcceleration", accel, var);
	}

	public void setTangentialAccelerationVariance(float accel, float var) {
		keep("TangentialAcceleration", accel, var);
	}

	public void setLifeVariance(float life, float var) {
		keep("Life", life, var);
	}

	public void setRotationVariance(float rotation, float var) {
		keep("Rotation", rotation, var);
	}

	public void setStartSpinVariance(float spin, float var) {
		keep("StartSpin", spin, var);
	}

	public void setEndSpinVariance(float spin, float var) {
		keep("EndSpin", spin, var);
	}

	public void setStartSizeVariance(float size, float var) {
		keep("StartSize", size, var);
	}

	public void setEndSizeVariance(float size, float var) {
		keep("EndSize", size, var);
	}

	public void setParticlePositionVariance(float x, float y, float varX, float varY) {
		keep("ParticlePosition", x, y, varX, varY);
	}

	public void setEmissionRate(float rate) {
		keep("EmissionRate", rate);
	}

	public void setStartColorVariance(float r, float g, float b, float a, float varR, float varG, float varB, float varA) {
		keep("StartColor", r, g, b, a, varR, varG, varB, varA);
	}

	public void setEndColorVariance(float r, float g, float b, float a, float varR, float varG, float varB, float varA) {
		keep("EndColor", r, g, b, a, varR, varG, varB, varA);
	}

	public void setBlendAdditive(boolean additive) {
		keep("BlendAdditive", additive ? 1 : 0);
	}
}
