/*
 * Builds an endlessly emitting quad particle effect with a caller-chosen base speed and a size
 * factor. The factory passes everything to the constructor, which sets motion and life and spreads
 * spawns over the window's lower-left quarter (x and y each centered on a quarter of the window
 * with a quarter spread). It then scales sizes from the window width, derives the emission rate
 * from the life, and picks one of ten textures by key.
 */
package cn.ixnoria.wall.tale01;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.particle.ParticleSystem;
import com.wiyun.engine.particle.QuadParticleSystem;

public class ParticleLiuxing1 extends QuadParticleSystem {
    public static ParticleSystem make(int num, float fallSpeed, float size, String strType)
    {
        return new ParticleLiuxing1(num, fallSpeed,size,strType);
    }

    protected ParticleLiuxing1(int num, float fallSpeed, float size, String strType)
    {
        super(num);

        // duration (infinite)
        setDuration(-1);

        // gravity
        setParticleGravity(2, 2);

        // angle
        setDirectionAngleVariance(10, 3);

        // speed of particles
        setSpeedVariance(fallSpeed, 30);

        // radial
        setRadialAccelerationVariance(0, 5);

        // tagential
        setTangentialAccelerationVariance(0, 0);


        // The life has to be set before setEmissionRate below, which divides the capacity by it.
        setLifeVariance(12,1);
        setRotationVariance(0, 180);
        //set position
        setParticlePositionVariance(Director.getInstance().getWindowSize().width /4,Director.getInstance().getWindowSize().height/4,Director.getInstance().getWindowSize().width /4,Director.getInstance().getWindowSize().height/4);
        setStartSpinVariance(0, 0);
        // Size scales with window width against a base of 480. At width 480 and size 20, the start
        // size is 20 (spread 2) and the end size 12 (spread 3), because the end is 0.6 of the
        // start.
        setStartSizeVariance(Director.getInstance().getWindowSize().width *size/480 , 2);
        setEndSizeVariance(Director.getInstance().getWindowSize().width *0.6f*size/480 , 3);

        // With num 120 and a life of 12 this emits 10 per second, keeping the live count near the
        // capacity.
        setEmissionRate(getMaxParticleCount() /  getLife());


        // Keys match ignoring case, and matching stops at the first hit. An unmatched key leaves
        // the texture unset here, and a null key throws NullPointerException.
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
        }else if (strType.equalsIgnoreCase("flash_star2"))
        {
            this.setTexture(Texture2D.make("flash_star2.png"));
        }else if (strType.equalsIgnoreCase("e16"))
        {
            this.setTexture(Texture2D.make("e16.png"));
        }else if (strType.equalsIgnoreCase("e17"))
        {
            this.setTexture(Texture2D.make("e17.png"));
        }else if (strType.equalsIgnoreCase("e13"))
        {
            this.setTexture(Texture2D.make("e13.png"));
        }else if (strType.equalsIgnoreCase("e14"))
        {
            this.setTexture(Texture2D.make("e14.png"));
        }else if (strType.equalsIgnoreCase("e15"))
        {
            this.setTexture(Texture2D.make("e15.png"));
        }

        setBlendAdditive(true);


    }
}
