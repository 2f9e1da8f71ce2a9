/*
 * Builds an endlessly emitting quad particle effect that falls from the top band of the window. It
 * uses a caller-chosen base speed and a size factor. The factory forwards its arguments, and the
 * constructor sets a downward direction, a light downward gravity and a spawn band from 0.7 to the
 * full window height. It then scales sizes from the window width and derives the emission rate
 * from the life. Radial and tangential acceleration are not set here, so they keep whatever the
 * base class holds.
 */
package cn.ixnoria.wall.tale01;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.particle.ParticleSystem;
import com.wiyun.engine.particle.QuadParticleSystem;

public class Particlewaterdrop2 extends QuadParticleSystem {
    public static ParticleSystem make(int num, float fallSpeed, float size, String strType)
    {
        return new Particlewaterdrop2(num, fallSpeed, size, strType);
    }

    protected Particlewaterdrop2(int num, float fallSpeed, float size, String strType)
    {
        super(num);

        // duration (infinite)
        setDuration(-1);

        // gravity
        setParticleGravity(0, -5);

        // angle
        setDirectionAngleVariance(-85, 5);

        // speed of particles
        setSpeedVariance(fallSpeed, 50);


        // The life has to be set before setEmissionRate, which divides the capacity by it; with
        // num 120 that gives 10 per second.
        setLifeVariance(12, 1);

        //set position
        setParticlePositionVariance(Director.getInstance().getWindowSize().width / 2, Director.getInstance().getWindowSize().height * 0.85f, Director.getInstance().getWindowSize().width / 2, Director.getInstance().getWindowSize().height * 0.15f);

        // At width 480 and size 30 the start size is 30 and the end size 12, because the end is
        // 0.4 of the start.
        setStartSizeVariance(Director.getInstance().getWindowSize().width * size / 480, 3);
        setEndSizeVariance(Director.getInstance().getWindowSize().width * 0.4f * size / 480, 3);

        setEmissionRate(getMaxParticleCount() / getLife());
        // Keys match ignoring case. An unmatched key sets no texture here, and a null key throws
        // NullPointerException.
        if (strType.equalsIgnoreCase("e1"))
        {
            this.setTexture(Texture2D.make("e1.png"));
        } else if (strType.equalsIgnoreCase("e2"))
        {
            this.setTexture(Texture2D.make("e2.png"));
        } else if (strType.equalsIgnoreCase("e3"))
        {
            this.setTexture(Texture2D.make("e3.png"));
        } else if (strType.equalsIgnoreCase("e4"))
        {
            this.setTexture(Texture2D.make("e4.png"));
        } else if (strType.equalsIgnoreCase("e5"))
        {
            this.setTexture(Texture2D.make("e5.png"));
        } else if (strType.equalsIgnoreCase("e6"))
        {
            this.setTexture(Texture2D.make("e6.png"));
        } else if (strType.equalsIgnoreCase("e7"))
        {
            this.setTexture(Texture2D.make("e7.png"));
        } else if (strType.equalsIgnoreCase("e8"))
        {
            this.setTexture(Texture2D.make("e8.png"));
        } else if (strType.equalsIgnoreCase("e9"))
        {
            this.setTexture(Texture2D.make("e9.png"));
        } else if (strType.equalsIgnoreCase("e10"))
        {
            this.setTexture(Texture2D.make("e10.png"));
        } else if (strType.equalsIgnoreCase("e11"))
        {
            this.setTexture(Texture2D.make("e11.png"));
        } else if (strType.equalsIgnoreCase("e17"))
        {
            // Only the e17 key sets a rotation of 360 with a 360 spread; every other key keeps the
            // base class rotation.
            this.setRotationVariance(360, 360);
            this.setTexture(Texture2D.make("e17.png"));
        } else if (strType.equalsIgnoreCase("e16"))
        {
            this.setTexture(Texture2D.make("e16.png"));
        } else if (strType.equalsIgnoreCase("e15"))
        {
            this.setTexture(Texture2D.make("e15.png"));
        } else if (strType.equalsIgnoreCase("e14"))
        {
            this.setTexture(Texture2D.make("e14.png"));
        }
        setBlendAdditive(false);

    }
}
