/*
 * Configures a one-second fireworks burst. Its particles spread in all directions, fall under
 * slight gravity and live about 3 seconds, and they are drawn with additive blending from e7.png.
 * Emission runs at 340 per second, but capacity 120 caps how many are alive at once. Mean speed
 * and start size scale with window height against a base of 800; for example, a 1600-pixel-high
 * window gives speed 100 and size 64. BgLayer makes a new one for each burst.
 */
package cn.ixnoria.wall.tale01;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.particle.ParticleSystem;
import com.wiyun.engine.particle.QuadParticleSystem;

public class ParticleFirworks extends QuadParticleSystem {
    public static ParticleSystem make() {
        return new ParticleFirworks();
    }
    protected ParticleFirworks() {
        this(120);
    }
    protected ParticleFirworks(int capacity) {
        super(capacity);

        // 设置模拟程序的发射时间
        setDuration(1.0f);
        // 重力
        setParticleGravity(0, -1);
        // 角度
        setDirectionAngleVariance(0, 180);
        // 设置速度。均值随窗口高度缩放，方差为5
        setSpeedVariance(50 * Director.getInstance().getWindowSize().height / 800.0f, 5);

        // 粒子从发射源发射开始后，沿半径方向的加速度均值为0，方差为0。
        setRadialAccelerationVariance(0, 0);
        // 粒子从发射源发射开始后，沿切线方向的加速度均值为0，方差为0。
        setTangentialAccelerationVariance(0, 0);
        // 设置粒子的生命周期均值为3，方差为1，单位为秒。
        setLifeVariance(3.0f, 1.0f);
        // 设置粒子的旋转角度初始值均值360，方差为0。
        setRotationVariance(360,0);
        // 设置粒子的自旋角度初始值的均值为360，方差为0。
        setStartSpinVariance(360,0);
        // 设置粒子绘制的初始尺寸，均值随窗口高度缩放，方差为3。
        setStartSizeVariance(32 * Director.getInstance().getWindowSize().height / 800.0f, 3);
        // 设置模拟程序的发射速率为340。
        setEmissionRate(340);
        // r, g, b, a
        setStartColorVariance(0.8f, 0.7f, 0.9f, 0.5f, 0.7f, 0.3f, 0.5f, 0.5f);
        setEndColorVariance(0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 1.0f ,0.0f);
        // 设置纹理
        setTexture(Texture2D.make("e7.png"));
        setBlendAdditive(true);// 设置叠加效果（混色）
    }
}
