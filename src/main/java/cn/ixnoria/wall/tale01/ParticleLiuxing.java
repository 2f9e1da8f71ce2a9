/*
 * Builds an endlessly emitting quad particle effect whose settings are all fixed in the
 * constructor. The static factory passes the capacity, base speed, radial acceleration and texture
 * key straight to the constructor. The constructor sets motion, spawn area, life, size, spin and
 * color, then picks a texture from the key. The emission rate is derived from the capacity and the
 * life, so it has to be set after setLifeVariance.
 */
package cn.ixnoria.wall.tale01;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.particle.ParticleSystem;
import com.wiyun.engine.particle.QuadParticleSystem;

public class ParticleLiuxing extends QuadParticleSystem
{
    public static ParticleSystem make(int num, float fallSpeed, float rotateSpeed, String strType)
    {
        return new ParticleLiuxing(num, fallSpeed,rotateSpeed,strType);
    }

    protected ParticleLiuxing(int num, float fallSpeed, float rotateSpeed, String strType)
    {
        super(num);

        // duration (infinite)
        setDuration(-1);

        // gravity
        setParticleGravity(20, 20);

        // angle
        setDirectionAngleVariance(155, 5);

        // speed of particles
        setSpeedVariance(fallSpeed, -23);

        // radial
        setRadialAccelerationVariance(rotateSpeed, 1);

        // tagential
        setTangentialAccelerationVariance(0, 1);

        //set position
        setParticlePositionVariance(0,Director.getInstance().getWindowSize().height/4,30, Director.getInstance().getWindowSize().height/4);

        // life of particles
        setLifeVariance(7,2);

        // Sizes scale with window height against a base of 800: at a height of 400 the start size
        // is 12 and the end size 6, each with a spread of 10.
        setStartSizeVariance(24*Director.getInstance().getWindowSize().height/800, 10);
        setEndSizeVariance(12*Director.getInstance().getWindowSize().height/800, 10);

        setRotationVariance(0, 180);
        setEndSpinVariance(0, 220);

        // emits per seconds
        setEmissionRate(getMaxParticleCount() /  getLife());

        // color of particles
        setStartColorVariance(0.9f, 0.9f, 0.9f, 1.0f, 0, 0, 0.1f, 0.0f);
        setEndColorVariance(1, 1, 1, 0, 0, 0, 0, 0);
        // Keys match ignoring case. An unmatched key sets no texture here, and a null key throws
        // NullPointerException. The e3 and e4 branches replace the colors set just above, so the
        // defaults have to come first.
        if (strType.equalsIgnoreCase("e1"))
        {
            this.setTexture(Texture2D.make("e1.png"));
        }else if (strType.equalsIgnoreCase("e2"))
        {
            this.setTexture(Texture2D.make("e2.png"));
        }else if (strType.equalsIgnoreCase("e3"))
        {
            this.setTexture(Texture2D.make("e3.png"));
            setStartColorVariance(0.5f, 0.6f, 0.5f, 1.0f, 0.7f, 0.5f, 1.0f, 0.5f);
            setEndColorVariance(1, 0, 1, 1, 0, 1, 0, 1);
        }else if (strType.equalsIgnoreCase("e4"))
        {
            this.setTexture(Texture2D.make("e4.png"));
            setStartColorVariance(0.5f, 0.6f, 0.5f, 1.0f, 0.7f, 0.5f, 1.0f, 0.5f);
            setEndColorVariance(1, 0, 1, 1, 0, 1, 0, 1);
        }
        setBlendAdditive(true);

    }
}
