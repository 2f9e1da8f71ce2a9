/*
 * Builds the touch-effect emitter. Over a 2-second run it emits 50 particles per second with no
 * gravity, spread in all directions at speed 80 plus or minus 30, each living about 4 seconds. num
 * sets the capacity, which is the most particles alive at once. Start size is size scaled by
 * window width over 480, and end size is half of that: with width 960 and size 32, particles start
 * at 64 and shrink toward 32. type picks a texture by case-insensitive name from a fixed set; a
 * name outside that set matches no branch, so no texture is set here. Colors are drawn with
 * additive blending.
 */
package cn.ixnoria.wall.tale01;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.particle.ParticleSystem;
import com.wiyun.engine.particle.QuadParticleSystem;

public class ParticleFlower extends QuadParticleSystem {
    public static ParticleSystem make(int num,float fallSpeed,float size,String strType) {
        return new ParticleFlower(num,fallSpeed,size,strType);
    }
    protected ParticleFlower(int capacity,float speed,float size,String type) {
        //控制最大量
    	super(capacity);

        // 设置模拟程序的发射时间 单位秒 发射时间
        setDuration(2.0f);
        // 重力 //重力 X ,Y方向的重力速度
        setParticleGravity(0,0);
        // 角度 //粒子的发射方向可以通过mode的值来确定是沿角度方向发射还是从中心向四周发射
        setDirectionAngleVariance(0, 180);
        // 设置速度。均值，方差 //粒子的初始速度
        setSpeedVariance(80, 30);

        // 粒子从发射源发射开始后，沿半径方向的加速度均值，方差
        setRadialAccelerationVariance(0, 0);
        // 粒子从发射源发射开始后，沿切线方向的加速度均值，方差
        setTangentialAccelerationVariance(0 , 0);
        // 设置粒子的生命周期均值，方差
        setLifeVariance(4.0f, 1);
        // 设置粒子的旋转角度初始值
        setRotationVariance(0,180);
        // 设置粒子的自旋角度初始值 //粒子的外形
        setStartSpinVariance(1,360);
        // 开始尺寸
        setStartSizeVariance(Director.getInstance().getWindowSize().width * size / 480.0f, 3);
        // 结束尺寸 //结束尺寸的大变化
        setEndSizeVariance(0.5f * size * Director.getInstance().getWindowSize().width / 480.0f,3);
        // 设置模拟程序的发射速率
        setEmissionRate(50);
        // r, g, b, a 开始颜色的变化
        setStartColorVariance(0.5f, 0.6f, 0.8f, 1f, 0.7f, 0.5f, 0.9f, 0.5f);
        setEndColorVariance(1f, 1f, 1f, 1f, 1f, 1f, 1f ,1f);
        // 设置纹理
        if (type.equalsIgnoreCase("e11")) {
        	setTexture(Texture2D.make("e11.png"));
		}else if (type.equalsIgnoreCase("e2")) {
			setTexture(Texture2D.make("e2.png"));
		}else if(type.equalsIgnoreCase("e3")) {
			setTexture(Texture2D.make("e3.png"));
		}else if(type.equalsIgnoreCase("e4")) {
			setTexture(Texture2D.make("e4.png"));
		}else if(type.equalsIgnoreCase("e5")) {
			setTexture(Texture2D.make("e5.png"));
		}else if(type.equalsIgnoreCase("e16")) {
			setTexture(Texture2D.make("e16.png"));
		}else if(type.equalsIgnoreCase("e17")) {
			setTexture(Texture2D.make("e17.png"));}
		else if(type.equalsIgnoreCase("e13")) {
			setTexture(Texture2D.make("e13.png"));
		}else if(type.equalsIgnoreCase("e14")) {
			setTexture(Texture2D.make("e14.png"));
		}else if(type.equalsIgnoreCase("e15")) {
			setTexture(Texture2D.make("e15.png"));
		}else if(type.equalsIgnoreCase("e17")) {
			setTexture(Texture2D.make("e17.png"));
		}else if(type.equalsIgnoreCase("e18")) {
			setTexture(Texture2D.make("e18.png"));
		}
        setBlendAdditive(true);// 设置叠加效果（混色）
    }
}
