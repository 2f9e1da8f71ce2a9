/*
 * Builds an endlessly emitting quad particle effect that falls from the top of the window.
 * Emission points 80 degrees below horizontal, and a negative y gravity pulls particles further
 * down. Spawns cover the full width and a band from 0.7 to the full window height. The factory
 * forwards its arguments, and the constructor derives the emission rate from the life set before
 * it and picks one of six textures by key.
 */
package cn.ixnoria.wall.tale01;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.particle.ParticleSystem;
import com.wiyun.engine.particle.QuadParticleSystem;

public class Particlewaterdrop extends QuadParticleSystem
{
    public static ParticleSystem make(int num, float fallSpeed, float rotateSpeed, String strType)
    {
        return new Particlewaterdrop(num, fallSpeed,rotateSpeed,strType);
    }

    protected Particlewaterdrop(int num, float fallSpeed, float rotateSpeed, String strType)
    {
        super(num);

        // duration (infinite)
        setDuration(-1);

        // gravity
        setParticleGravity(0, -15);

        // angle
        setDirectionAngleVariance(-80, 10);

        // speed of particles
        setSpeedVariance(fallSpeed, 10);

        // radial
        setRadialAccelerationVariance(0, 5);

        // tagential
        setTangentialAccelerationVariance(0, 0);


        setLifeVariance(12,1);
        // Rotation starts at 360 with a 360 spread, and the start spin below is 220 with a 220
        // spread, so each particle gets its own orientation and turn rate.
        setRotationVariance(360, 360);
        //set position
        setParticlePositionVariance(Director.getInstance().getWindowSize().width /2, Director.getInstance().getWindowSize().height*0.85f,Director.getInstance().getWindowSize().width /2, Director.getInstance().getWindowSize().height*0.15f);
        setStartSpinVariance(220, 220);
        // Sizes scale with window width against 480: at width 240 the start size is 12 and the end
        // size 6.
        setStartSizeVariance(24*Director.getInstance().getWindowSize().width/480 , 3);
        setEndSizeVariance(Director.getInstance().getWindowSize().width*12/480 , 3);

        setEmissionRate(getMaxParticleCount() /  getLife());
        // Keys match ignoring case. An unmatched key sets no texture here, and a null key throws
        // NullPointerException.
        if (strType.equalsIgnoreCase("e1"))
        {
            this.setTexture(Texture2D.make("e1.png"));
        }else if (strType.equalsIgnoreCase("e2"))
        {
            this.setTexture(Texture2D.make("e2.png"));
        }else if (strType.equalsIgnoreCase("e3"))
        {
            this.setTexture(Texture2D.make("e3.png"));
        }else if (strType.equalsIgnoreCase("e4"))
        {
            this.setTexture(Texture2D.make("e4.png"));
        }else if (strType.equalsIgnoreCase("e13"))
        {
            this.setTexture(Texture2D.make("e13.png"));
        }else if (strType.equalsIgnoreCase("e12"))
        {
            this.setTexture(Texture2D.make("e12.png"));
        }

        setBlendAdditive(false);

    }
}
