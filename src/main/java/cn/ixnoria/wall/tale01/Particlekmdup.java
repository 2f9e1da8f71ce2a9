/*
 * Builds an endlessly emitting quad particle effect that rises from the bottom edge of the window.
 * The factory forwards its arguments to the constructor. The constructor aims emission at 90
 * degrees with a 10 degree spread and uses the speed argument as the base speed. It places spawns
 * at y 0 with no vertical spread, spreading them over the full width (x centered at half width
 * with a half-width spread). Sizes scale from the window height, and the emission rate is derived
 * from the life set just before it. A texture is then chosen from eighteen color-and-number keys,
 * and the same colors and additive blending apply to every key.
 */
package cn.ixnoria.wall.tale01;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.particle.ParticleSystem;
import com.wiyun.engine.particle.QuadParticleSystem;

public class Particlekmdup extends QuadParticleSystem {
    public static ParticleSystem make(int num, float fallSpeed, float rotateSpeed, String strType)
    {
        return new Particlekmdup(num, fallSpeed, rotateSpeed, strType);
    }

    protected Particlekmdup(int num, float fallSpeed, float rotateSpeed, String strType)
    {
        super(num);

        // duration (infinite)
        setDuration(-1);

        // gravity
        setParticleGravity(0, 5);

        // angle
        setDirectionAngleVariance(90, 10);

        // speed of particles
        setSpeedVariance(fallSpeed, 10);

        // radial
        setRadialAccelerationVariance(0, 5);

        // tagential
        setTangentialAccelerationVariance(0, 0);

        // The life of 12 is read back by setEmissionRate below, so this call has to stay ahead of
        // it.
        setLifeVariance(12, 1);
        setRotationVariance(0, 0);
        //set position
        setParticlePositionVariance(Director.getInstance().getWindowSize().width / 2, 0, Director.getInstance().getWindowSize().width / 2, 0);
        setStartSpinVariance(0, 0);
        // At a window height of 400 the start size is 24 and the end size 12, each with a spread
        // of 3.
        setStartSizeVariance(48*Director.getInstance().getWindowSize().height/800 , 3);
        setEndSizeVariance(24*Director.getInstance().getWindowSize().height/800 , 3);

        // With num 120 this emits 10 per second.
        setEmissionRate(getMaxParticleCount() /  getLife());
        // Keys match ignoring case and are checked in order until one hits. An unmatched key
        // leaves the texture unset here, and a null key throws NullPointerException.
        if (strType.equalsIgnoreCase("blue_1"))
        {
            this.setTexture(Texture2D.make("blue_1.png"));
        }else if (strType.equalsIgnoreCase("blue_2"))
        {
            this.setTexture(Texture2D.make("blue_2.png"));
        }else if (strType.equalsIgnoreCase("blue_3"))
        {
            this.setTexture(Texture2D.make("blue_3.png"));
        }else if (strType.equalsIgnoreCase("brown_1"))
        {
            this.setTexture(Texture2D.make("brown_1.png"));
        }else if (strType.equalsIgnoreCase("brown_2"))
        {
            this.setTexture(Texture2D.make("brown_2.png"));
        }else if (strType.equalsIgnoreCase("brown_3"))
        {
            this.setTexture(Texture2D.make("brown_3.png"));
        }else if (strType.equalsIgnoreCase("green_1"))
        {
            this.setTexture(Texture2D.make("green_1.png"));
        }else if (strType.equalsIgnoreCase("green_2"))
        {
            this.setTexture(Texture2D.make("green_2.png"));
        }else if (strType.equalsIgnoreCase("green_3"))
        {
            this.setTexture(Texture2D.make("green_3.png"));
        }else if (strType.equalsIgnoreCase("orange_1"))
        {
            this.setTexture(Texture2D.make("orange_1.png"));
        }else if (strType.equalsIgnoreCase("orange_2"))
        {
            this.setTexture(Texture2D.make("orange_2.png"));
        }else if (strType.equalsIgnoreCase("orange_3"))
        {
            this.setTexture(Texture2D.make("orange_3.png"));
        }else if (strType.equalsIgnoreCase("purple_1"))
        {
            this.setTexture(Texture2D.make("purple_1.png"));
        }else if (strType.equalsIgnoreCase("purple_2"))
        {
            this.setTexture(Texture2D.make("purple_2.png"));
        }else if (strType.equalsIgnoreCase("purple_3"))
        {
            this.setTexture(Texture2D.make("purple_3.png"));
        }else if (strType.equalsIgnoreCase("red_1"))
        {
            this.setTexture(Texture2D.make("red_1.png"));
        }else if (strType.equalsIgnoreCase("red_2"))
        {
            this.setTexture(Texture2D.make("red_2.png"));
        }else if (strType.equalsIgnoreCase("red_3"))
        {
            this.setTexture(Texture2D.make("red_3.png"));
        }


        // These colors do not depend on the key. The end color and every end spread are 1.0, so
        // end colors vary widely per particle.
        setStartColorVariance(0.8f, 0.6f, 0.9f, 1.0f, 0.7f, 0.9f, 1.0f, 0.8f);
        setEndColorVariance(1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f);

        // Additive blending brightens where particles overlap.
        setBlendAdditive(true);

    }
}
