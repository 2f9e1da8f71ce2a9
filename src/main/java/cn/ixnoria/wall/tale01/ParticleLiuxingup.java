/*
 * Builds an endlessly emitting quad particle effect whose particles head upward. The factory
 * forwards its arguments to the constructor, which aims emission at 90 degrees with a 15 degree
 * spread and uses the speed argument as the base speed. It spawns particles across the full window
 * width and the lower half of the height, at sizes scaled from the window height. It then picks
 * one of fourteen textures by key and sets colors and additive blending last. Life is set before
 * the emission rate, which depends on it.
 */
package cn.ixnoria.wall.tale01;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.particle.ParticleSystem;
import com.wiyun.engine.particle.QuadParticleSystem;

public class ParticleLiuxingup extends QuadParticleSystem {
    public static ParticleSystem make(int num, float fallSpeed, float rotateSpeed, String strType)
    {
        return new ParticleLiuxingup(num, fallSpeed,rotateSpeed,strType);
    }

    protected ParticleLiuxingup(int num, float fallSpeed, float rotateSpeed, String strType)
    {
        super(num);

        // duration (infinite)
        setDuration(-1);

        // gravity
        setParticleGravity(1, 15);

        // angle
        setDirectionAngleVariance(90, 15);

        // speed of particles
        setSpeedVariance(fallSpeed, 10);

        // radial
        setRadialAccelerationVariance(0, 5);

        // tagential
        setTangentialAccelerationVariance(0, 0);


        // A life of 16 feeds the emission rate: with num 160 it emits 10 per second.
        setLifeVariance(16,1);
        setRotationVariance(0, 0);
        //set position
        setParticlePositionVariance(Director.getInstance().getWindowSize().width /2,Director.getInstance().getWindowSize().height/4,Director.getInstance().getWindowSize().width /2,Director.getInstance().getWindowSize().height/4);
        setStartSpinVariance(0, 0);
        // At a window height of 400 the start size is 24 and the end size 14, each with a spread
        // of 3; at 800 they are 48 and 28.
        setStartSizeVariance(48*Director.getInstance().getWindowSize().height/800 , 3);
        setEndSizeVariance(28*Director.getInstance().getWindowSize().height/800 , 3);

        setEmissionRate(getMaxParticleCount() /  getLife());


        // Keys match ignoring case. An unmatched key sets no texture here, and a null key throws
        // NullPointerException.
        if (strType.equalsIgnoreCase("item1"))
        {
            this.setTexture(Texture2D.make("item1.png"));
        }else if (strType.equalsIgnoreCase("item2"))
        {
            this.setTexture(Texture2D.make("item2.png"));
        }else if (strType.equalsIgnoreCase("item3"))
        {
            this.setTexture(Texture2D.make("item3.png"));
        }else if (strType.equalsIgnoreCase("item4"))
        {
            this.setTexture(Texture2D.make("item4.png"));
        }else if (strType.equalsIgnoreCase("e1"))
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
        }else if (strType.equalsIgnoreCase("e5"))
        {
            this.setTexture(Texture2D.make("e5.png"));
        }else if (strType.equalsIgnoreCase("e6"))
        {
            this.setTexture(Texture2D.make("e6.png"));
        }else if (strType.equalsIgnoreCase("e7"))
        {
            this.setTexture(Texture2D.make("e7.png"));
        }else if (strType.equalsIgnoreCase("e8"))
        {
            this.setTexture(Texture2D.make("e8.png"));
        }else if (strType.equalsIgnoreCase("e9"))
        {
            this.setTexture(Texture2D.make("e9.png"));
        }else if (strType.equalsIgnoreCase("e10"))
        {
            this.setTexture(Texture2D.make("e10.png"));
        }

        // Colors are applied after the texture and are the same for every key. The end color and
        // its spread are all zero, so each particle ends black and fully transparent.
        setStartColorVariance(0.5f, 0.6f, 0.8f, 1.0f, 0.9f, 0.8f, 0.4f, 0.3f);
        setEndColorVariance(0, 0, 0, 0, 0, 0, 0, 0);

        setBlendAdditive(true);


    }
}
