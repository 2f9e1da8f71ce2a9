/*
 * Builds the wallpaper's scene as one touch-enabled layer: a background sprite with twinkling
 * stars, an optional foreground sprite, five particle systems for an ambient effect, and one
 * emitter that bursts where the screen is touched. Every choice is read from the default
 * SharedPreferences as an integer index. init applies the background, tint, ambient effect and
 * touch effect, and onPreferenceChanged reapplies them plus the foreground; each setter first
 * removes the nodes it built before. The foreground's size depends on the scaleMax that setBGPic
 * computes, so the background must be applied first. onOffsetsChanged scrolls the background and
 * foreground layers at different rates, and the update methods share one timer to launch fireworks
 * bursts.
 */
package cn.ixnoria.wall.tale01;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.MotionEvent;

import com.wiyun.engine.actions.FadeTo;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.particle.ParticleSystem;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYSize;

public class BgLayer extends Layer {
	
	/*** 背景层**/
	private ParticleSystem clickEmitter;
	private ParticleSystem emitter;
    //组合天气
	private ParticleSystem  particleFall;
	private ParticleSystem  particleFall1;
	private ParticleSystem  particleFall2;
	private ParticleSystem  particleFall3;
	private ParticleSystem  particleFall4;
	
    // 渐变色烟花
    private ParticleSystem particleFireworks1;
    // 渐变色烟花
    private ParticleSystem particleFireworks2;
    //渐变色烟花
    private ParticleSystem particleFireworks3;
    //圆形彩带
    private ParticleSystem particleyanhua;
    
	private Sprite spAnim;
	private String strAnimType;
	
	/**
	 * Field initializers run top to bottom, so the service and its desired wallpaper size must be
	 * read here, before the sprite, position and scale fields below that divide by them.
	 */
	WiEngineLiveWallpaperService wallpaperService = WiEngineLiveWallpaperService.getInstance();
	float desiredWidth = wallpaperService.getWallpaperDesiredMinimumWidth();
	float desiredHeight = wallpaperService.getWallpaperDesiredMinimumHeight();
	/** 背景层-背景层 **/
	private Sprite spBg = Sprite.make(Texture2D.make("bg1.jpg"));
	
	/**背景位置**/
	private WYPoint posBg = WYPoint.make(desiredWidth/2, desiredHeight/2);
	
	/**
	 * Fraction of the home-screen pixel offset applied to the background layer. With ratioMoon at
	 * 1.0, the foreground moves faster, which gives a parallax effect.
	 */
	private float ratioBg = 0.7f;

	/** 背景层-星空 **/
	private float scaleX = desiredWidth/spBg.getWidth();
	private float scaleY = desiredWidth/spBg.getHeight();
	private float scaleMax = scaleX>scaleY?scaleX:scaleY;
	private float scaleMin = scaleX>scaleY?scaleY:scaleX;
	private float scale = scaleMin;
	private WYPoint scaleBg = WYPoint.make(desiredWidth/spBg.getWidth(), scaleY);
	
	/**前景层-前景纹理**/
	private Sprite spForeground = Sprite.make(Texture2D.make("t1.png"));
	//前景位置
	private WYPoint  posMoon = WYPoint.make(desiredWidth/2, desiredHeight*0.75f);
	private float ratioMoon = 1.0f;
	/**
	 * Z order of the foreground layer: above fireworks bursts (1), below the ambient particles (9)
	 * and the touch emitter (10).
	 */
	private int indexMoon = 8;
	private WYPoint scaleMoon = WYPoint.make(1.0f,1.0f);
		
	/**雪花**/
	private int indexEmitter = 7;
	private int indexClickEmitter = 7;
	
	Layer layerAnim = null;
	Layer layerBg = null;
	Layer layerMoon = null;
	Layer layerCloud1 = null;
	Layer layerCloud2 = null;
	Layer layerCloud3 = null;
	Layer layerCloud4 = null;
	Layer layerSnowman = null;
	Layer layerPre = null;
	Layer layerRoundCaku = null;
	
	//标志是否开启地面开启雪花
	private boolean bHasSnow = false;
	private boolean bHasMoon = true;
	private boolean bHasTouchEffect = false;

	WYSize windowSize = Director.getInstance().getWindowSize();
	
	public static Layer make() {
		return makeBgLayer();
	}
	
	/**
	 * Returns an initialized instance; make() hands back the same object typed as a plain Layer.
	 */
	public static BgLayer makeBgLayer() {
		BgLayer maLayer = new BgLayer();
		maLayer.init();
		maLayer.autoRelease();
		return maLayer;
	}

	/**
	 * Builds the layer tree once. layerMoon is created here but attached only by setForeGroundPic,
	 * and the cloud layers are created without being added.
	 */
	public boolean init() {
		this.setTouchEnabled(true);
		
		//背景层
		layerBg = Layer.make();
		//前景层
		layerMoon = Layer.make();
		//飞机
		layerCloud1 = Layer.make();
		layerCloud2 = Layer.make();
		layerCloud3 = Layer.make();
		layerCloud4 = Layer.make();
		//粒子特效--下雪
		layerPre = Layer.make();
		
		// All effect choices come from the default preferences of the wallpaper service.
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(WiEngineLiveWallpaperService.getInstance());
       
        /**显示背景**/
        setBGPic(sp);
        
        addChild(layerBg);
		/**------------------动态星星-----------------------**/
		//星星
		String[] imgs = { "star.png" };
		int spImg;
		for (int i = 0; i < 4; i++) {
			// 随机取一个星星图片
			spImg = (int) (10 * Math.random());
			// Any non-negative int modulo 1 is 0, so every star uses the single entry of imgs.
			spImg = spImg % 1;

			Sprite spStar = Sprite.make(Texture2D.make(imgs[spImg]));
			spStar.scale((float) (Math.random() * 0.4) + 0.2f);// 随机缩放比例
			// Stars land anywhere across the width and in the top 40% of the height: y runs from
			// 0.6 to 1.0 times desiredHeight.
			spStar.setPosition((float) (desiredWidth * Math.random()),(float) ((desiredHeight * 0.4 * Math.random()) + desiredHeight * .6)); // 随机初始位置
			// Each star fades from opacity 255 to 30 and back over 2*dt, with dt between 1.3 and
			// 2.3 seconds, so the stars twinkle out of step with one another.
			float dt = (float) Math.random() + 1.3f;
			RepeatForever rep = RepeatForever.make(Sequence.make(
					FadeTo.make(dt, 255, 30), FadeTo.make(dt, 30, 255)));
			spStar.runAction(rep);
			layerBg.addChild(spStar, 2);
		}
		
		this.setBgColor(sp);
		
		//粒子特效 -----下雪花
		setFall(sp);
        //设置点击
		setTouch(sp);
        
		return true;
	}

    /**
     * Timer shared by update1, update2 and update3: pastTime accumulates frame time and a burst
     * fires when it passes durTime, so calling more than one of them drives the same countdown.
     */
    private float durTime = 2;
    private float pastTime = 0;

	
    /**
     * 烟花
     * @param dt
     */
    public void update1(float dt) {
        // durTime starts at 2, so the first burst comes after just over 2 seconds of accumulated
        // time; later waits are redrawn from 5 to 8 seconds.
        pastTime += dt;
        if (pastTime > durTime) {
            pastTime = 0;
            durTime = (float) (Math.random() * 3) + 5;
            particleFireworks1 = ParticleFirworks.make();
            int random1 = (int) (Math.random() * 100);
            // One random percent drives both axes, so bursts lie on a diagonal. With window width
            // 480, desiredHeight 800 and random1 50, x = 240 and y = 100 + 400 = 500, inside the
            // band from half to three quarters of the height.
            particleFireworks1.setPosition(Director.getInstance().getWindowSize().width * random1 / 100f, desiredHeight / 4f * random1 / 100f
                                + desiredHeight / 2f);
            addChild(particleFireworks1, 1);
        }
    }
    
	/**
     * 两处烟花
     * @param dt
     */
    public void update2(float dt) {
        pastTime += dt;
        if (pastTime > durTime) {
            pastTime = 0;
            // Fires two bursts per tick, every 3 to 6 seconds, each with its own random percent,
            // in the band from half to five sixths of desiredHeight.
            durTime = (float) (Math.random() * 3) + 3;
            particleFireworks2 = ParticleFirworks.make();
            int random2 = (int) (Math.random() * 100);
            particleFireworks2.setPosition(Director.getInstance().getWindowSize().width * random2 / 100f, desiredHeight / 3f * random2 / 100f
                                + desiredHeight / 2f);
            addChild(particleFireworks2, 1);
            
            particleFireworks3 = ParticleFirworks.make();
            int random3 = (int) (Math.random() * 100);
            particleFireworks3.setPosition(Director.getInstance().getWindowSize().width * random3 / 100f, desiredHeight / 3f * random3 / 100f
                                + desiredHeight / 2f);
            addChild(particleFireworks3, 1);
        }
    }
    
    
    /**
     * 烟花（较低位置）
     * @param dt
     */
    public void update3(float dt) {
        pastTime += dt;
        if (pastTime > durTime) {
            pastTime = 0;
            // Lower band: y runs from a third to seven twelfths of desiredHeight. For example,
            // random3 100 with height 800 gives 200 + 266.7 = 466.7. Waits are 4 to 7 seconds.
            durTime = (float) (Math.random() * 3) + 4;
            particleFireworks3 = ParticleFirworks.make();
            int random3 = (int) (Math.random() * 100);
            particleFireworks3.setPosition(Director.getInstance().getWindowSize().width * random3 / 100f, desiredHeight / 4f * random3 / 100f
                                + desiredHeight / 3f);
            addChild(particleFireworks3, 1);
        }
    }

    /**
     * 按比例缩放
     * @param sp
     */
    private void scaleSprite(Sprite sp) {
    	sp.setScaleX(desiredWidth /sp.getWidth());
    	sp.setScaleY(desiredWidth /sp.getHeight());
    }
    
	/**选择图片**/
	public void setBGPic(SharedPreferences sp) {
        // Index 0 to 6 selects bg1.jpg to bg7.jpg; any other value reuses the current spBg sprite,
        // which is removed and added back.
        int bgIndex = sp.getInt("bg", 0);
        
        // Removes the old sprite so repeated preference changes don't stack backgrounds.
        if(spBg != null){
        	layerBg.removeChild(spBg, true);
        }
        
        if (bgIndex == 0) {
            spBg = Sprite.make(Texture2D.make("bg1.jpg"));
        }
        if (bgIndex == 1) {
            spBg = Sprite.make(Texture2D.make("bg2.jpg"));
        }
        if (bgIndex == 2) {
            spBg = Sprite.make(Texture2D.make("bg3.jpg"));
        }
        if (bgIndex == 3) {
            spBg = Sprite.make(Texture2D.make("bg4.jpg"));
        }
        if (bgIndex == 4) {
            spBg = Sprite.make(Texture2D.make("bg5.jpg"));
        }
        if (bgIndex == 5) {
            spBg = Sprite.make(Texture2D.make("bg6.jpg"));
        }
        if (bgIndex == 6) {
            spBg = Sprite.make(Texture2D.make("bg7.jpg"));
        }
        
        // Recomputed for the new image. scaleMax is the larger ratio, so the scaled image covers
        // the whole desired area: a 480x800 image on a 960x800 area gives scaleX 2, scaleY 1 and
        // scaleMax 2, a 960x1600 sprite that overflows vertically.
        scaleX = desiredWidth/spBg.getWidth();
        scaleY = desiredHeight/spBg.getHeight();
		scaleMax = scaleX>scaleY?scaleX:scaleY;
		scaleMin = scaleX>scaleY?scaleY:scaleX;
		scaleBg = WYPoint.make(desiredWidth/spBg.getWidth(),scaleY);
		// 按bg pic 缩放图片
        spBg.setPosition(posBg);
        spBg.scale(scaleMax);
        layerBg.addChild(spBg);
        // A new sprite starts untinted, so the stored color must be reapplied.
        this.setBgColor(sp);
	}
	
	/**选择前景**/
	public void setForeGroundPic(SharedPreferences sp) {
        // Index 1 to 4 selects t1.png to t4.png and 5 selects t6.png; 0 leaves no foreground once
        // the old one is removed.
        int fgIndex = sp.getInt("fg", 0);

        if(spForeground!=null){
        	layerMoon.removeChild(spForeground, true);
        }
        
        // Returns after the removal, so choosing 0 clears the foreground while layerMoon stays
        // attached if it already was.
        if (fgIndex == 0) {
            return;
        }
        if (fgIndex == 1) {
            spForeground = Sprite.make(Texture2D.make("t1.png"));
        }
        else if (fgIndex == 2) {
            spForeground = Sprite.make(Texture2D.make("t2.png"));
        }
        else if (fgIndex == 3) {
            spForeground = Sprite.make(Texture2D.make("t3.png"));
        }else if (fgIndex == 4) {
            spForeground = Sprite.make(Texture2D.make("t4.png"));
        }else if (fgIndex == 5) {
            spForeground = Sprite.make(Texture2D.make("t6.png"));
        }
        
        spForeground.setPosition(posMoon);
        // Half of the background's cover scale, so setBGPic must have run first to set scaleMax
        // for the current image.
        spForeground.scale(scaleMax * 0.5f);
        layerMoon.addChild(spForeground);
        
        // layerMoon is not attached in init. It only appears once a foreground is chosen, and is
        // attached once.
        if (layerMoon.getParent() == null) {
            addChild(layerMoon, indexMoon);
        }
        
    }

	/**
	 * The order matters: the background sets scaleMax before the foreground uses it.
	 */
	public void onPreferenceChanged(SharedPreferences sp) {
        this.setBGPic(sp);
        this.setForeGroundPic(sp);
        
        this.setTouch(sp);
        this.setFall(sp);
	   
	}
	
	/**背景层渐变色**/
	private void setBgColor(SharedPreferences sp){
        // Each channel defaults to 255, a white tint that leaves the image's colors unchanged.
        int red = sp.getInt("red", 255);
        int green = sp.getInt("green", 255);
        int blue = sp.getInt("blue", 255);
        spBg.setColor(WYColor3B.make(red, green, blue));
	}
	
	/**  背景特效 下雨 **/
	public void setFall(SharedPreferences sp){
        // falltype 8 means no ambient effect; 0 to 7 each build five systems of one family with
        // different arguments and textures.
        int fallType = sp.getInt("falltype",0);
        
        // All five are created and removed together, so checking the first one is enough.
        if (particleFall!=null) {
        	removeChild(particleFall,true);
        	removeChild(particleFall1,true);
        	removeChild(particleFall2,true);
        	removeChild(particleFall3,true);
        	removeChild(particleFall4,true);

        	particleFall = null;
        	particleFall1 = null;
        	particleFall2 = null;
        	particleFall3 = null;
        	particleFall4 = null;
        }
          if (fallType == 8) {
        	return;
      } else if (fallType == 4) {
    	   particleFall = Particlewaterdrop2.make(153, 580, 115 , "e7");
           particleFall1 = Particlewaterdrop2.make(157, 570, 180, "e8");
           particleFall2 = Particlewaterdrop2.make(153, 420, 288, "e9");
           particleFall3 = Particlewaterdrop2.make(153, 320, 115 , "e7");
           particleFall4 = Particlewaterdrop2.make(153, 620, 115, "e8");

      } else if (fallType == 0) {
          particleFall = ParticleLiuxing1.make(7,50,13, "e14");
          particleFall1 = ParticleLiuxing1.make(4,60,18 , "e15");
          particleFall2 = ParticleLiuxing1.make(5,70,14, "e15");
          particleFall3 = ParticleLiuxing1.make(6,40,18, "e13");
          particleFall4 = ParticleLiuxing1.make(3,50,18, "e17");
      } else if (fallType == 2) {
          particleFall = ParticleLiuxing1.make(5,50,38 , "e2");
          particleFall1 = ParticleLiuxing1.make(6,80,16, "e13");
          particleFall2 = ParticleLiuxing1.make(7,60,38, "e2");
          particleFall3 = ParticleLiuxing1.make(3,60,32, "e2");
          particleFall4 = ParticleLiuxing1.make(4,50,24, "e17");
      } else if (fallType == 1) {
          particleFall = ParticleLiuxing1.make(5,50,32,"e3");
          particleFall1 = ParticleLiuxing1.make(10,50,48,"e3");
          particleFall2 = ParticleLiuxing1.make(3,50,24,"e17");
          particleFall3 = ParticleLiuxing1.make(7,40,32,"e3");
          particleFall4 = ParticleLiuxing1.make(6,60,18,"e13");
      } else if (fallType == 5) {
          particleFall = ParticleLiuxingup.make(3,10,0,"e4");
          particleFall1 = ParticleLiuxingup.make(13, 20, 0, "e4");
          particleFall2 = ParticleLiuxingup.make(3, 30, 0, "e4");
          particleFall3 = ParticleLiuxingup.make(7,16,0, "e4");
          particleFall4 = ParticleLiuxingup.make(3,27,0, "e4");
      } else if (fallType == 6) {
          particleFall = ParticleLiuxingup.make(13,10,0,"e5");
          particleFall1 = ParticleLiuxingup.make(3, 20, 0, "e5");
          particleFall2 = ParticleLiuxingup.make(13, 30, 0, "e5");
          particleFall3 = ParticleLiuxingup.make(7,16,0, "e5");
          particleFall4 = ParticleLiuxingup.make(9,27,0, "e1");
          
      } else if (fallType == 7) {
          particleFall = ParticleLiuxingup.make(13,10,0,"e6");
          particleFall1 = ParticleLiuxingup.make(3, 20, 0, "e6");
          particleFall2 = ParticleLiuxingup.make(13, 30, 0, "e6");
          particleFall3 = ParticleLiuxingup.make(7,16,0, "e6");
          particleFall4 = ParticleLiuxingup.make(3,27,0, "e1");
      } else if (fallType == 3) {
          
          particleFall = Particlewaterdrop.make(13,10,0,"e12");
          particleFall1 = Particlewaterdrop.make(3, 20, 0, "e13");
          particleFall2 = Particlewaterdrop.make(13, 30, 0, "e12");
          particleFall3 = Particlewaterdrop.make(7,16,0, "e13");
          particleFall4 = Particlewaterdrop.make(3,27,0, "e12");
      }
      
      // All five are placed at the layer origin and added at z 9, above the foreground layer (8)
      // and below the touch emitter (10).
      particleFall.setPosition(0,0);
      particleFall1.setPosition(0,0);
     particleFall2.setPosition(0,0);
     particleFall3.setPosition(0,0);
     particleFall4.setPosition(0,0);
     
      this.addChild(particleFall, 9);
      this.addChild(particleFall1,9);
      this.addChild(particleFall2, 9);
      this.addChild(particleFall3,9);
      this.addChild(particleFall4, 9);
	  
	}

	/**  设置点击动画 **/
	public void setTouch(SharedPreferences sp){
		// touchtype 6 turns the touch effect off; 0 to 5 each pick a ParticleFlower with its own
		// capacity, size and texture.
		int touchType = sp.getInt("touchtype",0);

		// The previous emitter is removed before a new one is made, so the layer holds at most
		// one.
		if (clickEmitter!=null) {
			removeChild(clickEmitter,true);
			clickEmitter = null;
		}
		
        if (touchType == 6) {
          //什么也不处理
        	return;
        }else if (touchType == 0) {
        	clickEmitter  = ParticleFlower.make(40, 10,32,"e11");
        } else if (touchType == 1) {
        	clickEmitter = ParticleFlower.make(40, 10,24,"e4");
        } else if (touchType == 2) {
        	clickEmitter  = ParticleFlower.make(43, 10,28, "e2");
        } else if (touchType == 3) {
        	clickEmitter  = ParticleFlower.make(50, 10,28, "e5");
        } else if (touchType == 4) {
        	clickEmitter  = ParticleFlower.make(50, 10,36, "e17");
        } else if (touchType == 5) {
        	clickEmitter  = ParticleFlower.make(50, 10,64, "e18");
        }
		
		//发射停止
        clickEmitter.stopSystem();
        // The emitter is added stopped, so nothing shows until wyTouchesBegan moves it and
        // restarts it. At z 10 it sits above the other children this class adds.
        addChild(clickEmitter,10);
	}
	
    @Override
    public boolean wyTouchesBegan(MotionEvent event) {
        // Touch coordinates are converted from screen space into the GL space that the emitter is
        // positioned in.
        WYPoint loc = Director.getInstance().convertToGL(event.getX(), event.getY());
        //发射重置
        if (clickEmitter!=null) {
        	clickEmitter.setPosition(loc);
			// Restarting plays one 2-second emission at the touch point.
			clickEmitter.resetSystem(); 
		}
        return false;
    }
    
    @Override
    public boolean wyTouchesMoved(MotionEvent event) {
        WYPoint loc = Director.getInstance().convertToGL(event.getX(), event.getY());
        //发射位置跟随
        if (clickEmitter!=null) {
        	clickEmitter.setPosition(loc);
			// Reports the move as handled only while an emitter exists; otherwise the base class
			// decides.
			return true; 
		}
        return super.wyTouchesMoved(event);
    }

	/**
	 * Scrolls both layers horizontally by xPixelOffset: with -200, the background moves to x =
	 * -140 and the foreground to -200. The other offsets and steps are ignored.
	 */
	public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset,
			int yPixelOffset) {
		//修改背景的位置 - 依据偏移计算
		layerBg.setPosition(xPixelOffset*ratioBg, 0);
		//修改远景层的位置
		layerMoon.setPosition(xPixelOffset*ratioMoon, 0);
	}
}
