/*
 * Runs one round of a side-scrolling runner. Four background layers scroll at different rates,
 * nine items spawn right of the window at random heights and drift left, and the sprite at the
 * left edge jumps with space. Each item the sprite touches is removed and, depending on the static
 * arDarzove flag set by Menu, either scores with a sound or switches to the game-over state.
 * Positions, score and speed are static so Menu and Gameover can reach them and restart can reset
 * them between runs. update ignores delta and moves everything by fixed amounts per call.
 */
package melsazo;

import java.util.Random;

import org.newdawn.slick.Animation;
import org.newdawn.slick.Color;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;
import org.newdawn.slick.Input;
import org.newdawn.slick.Music;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.Sound;
import org.newdawn.slick.state.BasicGameState;
import org.newdawn.slick.state.StateBasedGame;

public class Play extends BasicGameState
{	
	Sound jump;
	Sound blend;
	/**
	 * Static so the game-over screen can stop it; update starts it looping when startMusic is set.
	 */
	static Music backgroundMusic;
	/**
	 * When true, apple, orange, cherry, banana and strawberry score and the four vegetables end
	 * the run; when false, the reverse.
	 */
	public static boolean arDarzove;
	public static boolean startMusic = false;
	
	Image fonas1;
	Image fonas2;
	Image fonas3;
	Image fonas4;
	Image scoreBoard;
	
	/**
	 * X offsets of two copies per layer, in the order fonas1, fonas1, fonas2, fonas2 and so on;
	 * each pair starts 1600 apart so the copies sit side by side.
	 */
	float[] fonas = {0f, 1600f, 0f, 1600f, 0f, 1600f, 0f, 1600f};
	
	/**
	 * Update calls since the last spawn; a new spawn needs it above minimalSpaceBetweenFruits.
	 */
	int lastSpawn;
	int lastSpawn2;
	/**
	 * Each of the two running frames shows for 100 ms.
	 */
	int duration[] = {100,100};
	
	/**
	 * Spawn heights in pixels for three tiers; a spawn picks a tier and then one of its five
	 * values, so tier 1 with index 2 gives y = 210.
	 */
	int low[] = {220,225,230,235,240};
	int medium[] = {200,205,210,215,220};
	int high[] = {180,185,190,195,200};
	
	static int score = 0;
	
	Animation runing;
	Animation character;
	
		/**
		 * inair is set by a jump and cleared on landing, goingup marks the first phase, and
		 * flydist is how far above y = 200 the sprite is drawn.
		 */
		boolean inair;
		boolean goingup;
		float flyspeed;
		float flydist;
		
	/**
	 * Added to every scroll step; update grows it up to 4 and restart sets it back to 0.
	 */
	static float speed = 0f;
	static int fruitsOnScreen = 0;
	static int vegetablesOnScreen = 0;
	static int maxFruitsOnScreen = 3;
	static int maxVegetablesOnScreen = 1;
	static int minimalSpaceBetweenVegetables = 150;
	/**
	 * Evaluated while speed is 0, so it is 100; restart recomputes it, again with speed 0.
	 */
	static float minimalSpaceBetweenFruits = 100 + speed * 5;
	
		Image apple;
		Image banana;
		Image cherry;
		Image orange;
		Image strawberry;
		
		Image carrot;
		Image letuce;
		Image potato;
		Image radish;
	
		/**
		 * An x of -100 marks an item as out of play and free to spawn; each update subtracts from
		 * x, so it stays negative until the next spawn.
		 */
		static float applex = -100;
		static float appley = -100;
		static float cherryx = -100;
		static float cherryy = -100;
		static float bananax = -100;
		static float bananay = -100;
		static float orangex = -100;
		static float orangey = -100;
		static float strawberryx = -100;
		static float strawberryy = -100;
		static float carrotx = -100;
		static float carroty = -100;
		static float letucex = -100;
		static float letucey = -100;
		static float potatox = -100;
		static float potatoy = -100;
		static float radishx = -100;
		static float radishy = -100;
		
	@Override
	public void init(GameContainer gc, StateBasedGame sbg) throws SlickException 
	{
		fonas1 = new Image("res/background/Fonas.png");
		fonas2 = new Image("res/background/Fonas2.png");
		fonas3 = new Image("res/background/Fonas3.png");
		fonas4 = new Image("res/background/Fonas4.png");
		scoreBoard = new Image("res/background/score.png");
		
		apple = new Image("res/items/fruit/apple.png");
		banana = new Image("res/items/fruit/banana.png");
		cherry = new Image("res/items/fruit/cherry.png");
		orange = new Image("res/items/fruit/orange.png");
		strawberry = new Image("res/items/fruit/strawberry.png");
		
		carrot = new Image("res/items/vegetables/carrot.png");
		letuce = new Image("res/items/vegetables/letuce.png");
		potato = new Image("res/items/vegetables/potato.png");
		radish = new Image("res/items/vegetables/radish.png");
		
		//toliau imam animuoti 
		jump = new Sound("res/Music/jump.wav");
			blend = new Sound("res/Music/blendar.wav");
		backgroundMusic = new Music("res/Music/Run Amok.wav");
		
			
		Image[] runinganimation = {new Image("res/sprite/blender/1.png"), new Image("res/sprite/blender/2.png")};
		
		runing = new Animation(runinganimation,duration,true);
		character = runing;
	}
	
	@Override
	public void render(GameContainer gc, StateBasedGame sbg, Graphics g) throws SlickException 
	{
		// Later draws cover earlier ones, so fonas4 is painted over the other layers.
		g.drawImage(fonas1, fonas[0], 0);
		g.drawImage(fonas1, fonas[1], 0);
		g.drawImage(fonas2, fonas[2], 0);
		g.drawImage(fonas2, fonas[3], 0);
		g.drawImage(fonas3, fonas[4], 0);
		g.drawImage(fonas3, fonas[5], 0);
		g.drawImage(fonas4, fonas[6], 0);
		g.drawImage(fonas4, fonas[7], 0);
		
		g.drawImage(scoreBoard, 0, 0);
		
		// The sprite stays at x = 0 and moves up the screen as flydist grows.
		character.draw(0,200 - flydist);
		
	// vaisiai
		g.drawImage(apple, applex, appley);
		g.drawImage(orange, orangex, orangey);
		g.drawImage(cherry, cherryx, cherryy);
		g.drawImage(banana, bananax, bananay);
		g.drawImage(strawberry, strawberryx, strawberryy);
	
	//daruves
		g.drawImage(carrot, carrotx, carroty);
		g.drawImage(letuce, letucex, letucey);
		g.drawImage(potato, potatox, potatoy);
		g.drawImage(radish, radishx, radishy);
	
	// surasius score
		g.setColor(Color.yellow);
		g.drawString(score + "", 582, 20);
	}

	@Override
	public void update(GameContainer gc, StateBasedGame sbg, int delta) throws SlickException 
	{
		if(startMusic)
		{
			// Menu sets startMusic on each entry; clearing it keeps later updates from restarting
			// the loop.
			backgroundMusic.loop();
			startMusic = false;
		}
		Random rand = new Random();
		Input input = gc.getInput();

		// skaiciuojam koki vaisiu yra ekrane
		fruitsOnScreen = 0;
		// Counts all nine items, vegetables included, whose x is positive; the total caps spawning
		// at maxFruitsOnScreen, which is 3.
		if (applex>0){fruitsOnScreen++;}
		if (orangex>0){fruitsOnScreen++;}
		if (cherryx>0){fruitsOnScreen++;}
		if (bananax>0){fruitsOnScreen++;}
		if (strawberryx>0){fruitsOnScreen++;}
		if (carrotx>0){fruitsOnScreen++;}
		if (letucex>0){fruitsOnScreen++;}
		if (potatox>0){fruitsOnScreen++;}
		if (radishx>0){fruitsOnScreen++;}

	// logika atsitiktiniam spawninimui	
		if ((rand.nextInt(80)== 0) && applex < 0 && fruitsOnScreen < maxFruitsOnScreen && lastSpawn > minimalSpaceBetweenFruits)
		{			
			// Each check draws its own number from nextInt(80), so each has a 1 in 80 chance per
			// update whatever value it compares with; it also needs the item out of play, fewer
			// than three items counted and lastSpawn above 100.
			int ra = rand.nextInt(3);
			if (ra==0)
			{
				// At x = 700, right of the 640-wide window, the item slides in from off-screen.
				applex = 700;
				appley = low[rand.nextInt(5)];
			}
			if (ra==1)
			{
				applex = 700;
				appley = medium[rand.nextInt(5)];
			}
			if (ra==2)
			{
				applex = 700;
				appley = high[rand.nextInt(5)];
			}
			// Counting the spawn and zeroing lastSpawn blocks every later check in this update, so
			// at most one item spawns per update and the next waits about 100 updates.
			fruitsOnScreen++;
			lastSpawn = 0;
		}
		if ((rand.nextInt(80)== 20) && orangex < 0 && fruitsOnScreen < maxFruitsOnScreen && lastSpawn > minimalSpaceBetweenFruits)
		{			
			int ra = rand.nextInt(3);
			if (ra==0)
			{
				orangex = 700;
				orangey = low[rand.nextInt(5)];
			}
			if (ra==1)
			{
				orangex = 700;
				orangey = medium[rand.nextInt(5)];
			}
			if (ra==2)
			{
				orangex = 700;
				orangey = high[rand.nextInt(5)];
			}
			fruitsOnScreen++;
			lastSpawn = 0;
		}
		if ((rand.nextInt(80)== 40) && cherryx < 0 && fruitsOnScreen < maxFruitsOnScreen && lastSpawn > minimalSpaceBetweenFruits)
		{			
			int ra = rand.nextInt(3);
			if (ra==0)
			{
				cherryx = 700;
				cherryy = low[rand.nextInt(5)];
			}
			if (ra==1)
			{
				cherryx = 700;
				cherryy = medium[rand.nextInt(5)];
			}
			if (ra==2)
			{
				cherryx = 700;
				cherryy = high[rand.nextInt(5)];
			}
			fruitsOnScreen++;
			lastSpawn = 0;
		}
		if ((rand.nextInt(80)== 60) && bananax < 0 && fruitsOnScreen < maxFruitsOnScreen && lastSpawn > minimalSpaceBetweenFruits)
		{			
			int ra = rand.nextInt(3);
			if (ra==0)
			{
				bananax = 700;
				bananay = low[rand.nextInt(5)];
			}
			if (ra==1)
			{
				bananax = 700;
				bananay = medium[rand.nextInt(5)];
			}
			if (ra==2)
			{
				bananax = 700;
				bananay = high[rand.nextInt(5)];
			}
			fruitsOnScreen++;
			lastSpawn = 0;
		}
		if ((rand.nextInt(80)== 79) && strawberryx < 0 && fruitsOnScreen < maxFruitsOnScreen && lastSpawn > minimalSpaceBetweenFruits)
		{			
			int ra = rand.nextInt(3);
			if (ra==0)
			{
				strawberryx = 700;
				strawberryy = low[rand.nextInt(5)];
			}
			if (ra==1)
			{
				strawberryx = 700;
				strawberryy = medium[rand.nextInt(5)];
			}
			if (ra==2)
			{
				strawberryx = 700;
				strawberryy = high[rand.nextInt(5)];
			}
			fruitsOnScreen++;
			lastSpawn = 0;
		}
		if ((rand.nextInt(80)== 20) && carrotx < 0 && fruitsOnScreen < maxFruitsOnScreen && lastSpawn > minimalSpaceBetweenFruits)
		{			
			int ra = rand.nextInt(3);
			if (ra==0)
			{
				carrotx = 700;
				carroty = low[rand.nextInt(5)];
			}
			if (ra==1)
			{
				carrotx = 700;
				carroty = medium[rand.nextInt(5)];
			}
			if (ra==2)
			{
				carrotx = 700;
				carroty = high[rand.nextInt(5)];
			}
			fruitsOnScreen++;
			lastSpawn = 0;
		}
		if ((rand.nextInt(80)== 20) && letucex < 0 && fruitsOnScreen < maxFruitsOnScreen && lastSpawn > minimalSpaceBetweenFruits)
		{			
			int ra = rand.nextInt(3);
			if (ra==0)
			{
				letucex = 700;
				letucey = low[rand.nextInt(5)];
			}
			if (ra==1)
			{
				letucex = 700;
				letucey = medium[rand.nextInt(5)];
			}
			if (ra==2)
			{
				letucex = 700;
				letucey = high[rand.nextInt(5)];
			}
			fruitsOnScreen++;
			lastSpawn = 0;
		}
		if ((rand.nextInt(80)== 20) && potatox < 0 && fruitsOnScreen < maxFruitsOnScreen && lastSpawn > minimalSpaceBetweenFruits)
		{			
			int ra = rand.nextInt(3);
			if (ra==0)
			{
				potatox = 700;
				potatoy = low[rand.nextInt(5)];
			}
			if (ra==1)
			{
				potatox = 700;
				potatoy = medium[rand.nextInt(5)];
			}
			if (ra==2)
			{
				potatox = 700;
				potatoy = high[rand.nextInt(5)];
			}
			fruitsOnScreen++;
			lastSpawn = 0;
		}
		if ((rand.nextInt(80)== 20) && radishx < 0 && fruitsOnScreen < maxFruitsOnScreen && lastSpawn > minimalSpaceBetweenFruits)
		{			
			int ra = rand.nextInt(3);
			if (ra==0)
			{
				radishx = 700;
				radishy = low[rand.nextInt(5)];
			}
			if (ra==1)
			{
				radishx = 700;
				radishy = medium[rand.nextInt(5)];
			}
			if (ra==2)
			{
				radishx = 700;
				radishy = high[rand.nextInt(5)];
			}
			fruitsOnScreen++;
			lastSpawn = 0;
		}
		
	//fono updeitas
		for(int i = 0; i<8; i++){
			// A copy more than 1600 left of the origin jumps 3200 right, behind its partner, so
			// each pair keeps covering the view.
			if(fonas[i] < -1600){fonas[i] += 3200;}
		}
		
	//blendariuko updeitas ir judejimas aukstyn arba zemyn
		if(input.isKeyPressed(Input.KEY_SPACE) && !(inair)){goingup = true; inair = true; flyspeed = 5; flydist = 0; jump.play();}
			
		// A jump starts only from the ground, with flyspeed 5 and flydist 0. While rising, flydist
		// goes 5, 10.2, 15.6 as flyspeed grows to 5.6, and the next update clears goingup. The
		// falling branch still adds flyspeed but shrinks it by 0.2 each update, so the sprite
		// climbs about 28 more updates to a peak near 97 before it descends.
		if (goingup && inair)
		{
			if(flydist < 15)
			{
				flydist += flyspeed;
				flyspeed += 0.2;
			}
			else
			{
				goingup = false;
			}
		}
		
		if (!goingup && inair)
		{
			if(flydist > 0)
			{
				flydist += flyspeed;
				flyspeed -= 0.2;
			}
			else
			{
				// Landing happens once flydist is zero or less; that last value stays in use for
				// drawing until the next jump sets it to 0.
				inair = false;		
				flyspeed = 0;
			}
		}
		
	
		
// apple
		if((((appley + 3) > (200 - flydist - 86)) && ((appley + 3) < (200 - flydist + 86)) && ((applex + 7) < (66)) && ((applex + 44) > (12))))
		{
			// The hit test compares the item's y plus a per-item offset with a band 86 above and
			// below the sprite's y. It also compares its x plus left and right offsets with the
			// span 12 to 66, or 80 for strawberry and vegetables. On the ground the band is 114 to
			// 286, which covers every spawn height. For example, applex = 50 gives 57 < 66 and 94
			// > 12, a hit. Moving the item to -100 ends the overlap and frees it to spawn again.
			applex = -100;
			if(arDarzove)
				{score++;
				blend.play();
				}
			else 
			{
				// The rest of this update still runs after the state switch: later hit tests and
				// all movement on this call.
				sbg.enterState(Game.gameover);
			}
		}
// oragnge
		if((((orangey + 2) > (200 - flydist - 86)) && ((orangey + 2) < (200 - flydist + 86)) && ((orangex + 4) < (66)) && ((orangex + 42) > (12))))
		{
			orangex = -100;
			if(arDarzove)
				{score++;
				blend.play();
				}
			else 
			{
				sbg.enterState(Game.gameover);
			}
		}
// cherry
		if((((cherryy + 10) > (200 - flydist - 86)) && ((cherryy + 10) < (200 - flydist + 86)) && ((cherryx + 10) < (66)) && ((cherryx + 43) > (12))))
		{
			cherryx = -100;
			if(arDarzove)
				{score++;
				blend.play();
				}
			else 
			{
				sbg.enterState(Game.gameover);
			}
		}
// banana
		if((((bananay + 1) > (200 - flydist - 86)) && ((bananay + 1) < (200 - flydist + 86)) && ((bananax + 7) < (66)) && ((bananax + 42) > (12))))
		{
			bananax = -100;
			if(arDarzove)
			{
				score++;
				blend.play();
			}
			else 
			{
				sbg.enterState(Game.gameover);
			}
		}
// strawberry
		if((((strawberryy + 2) > (200 - flydist - 86)) && ((strawberryy + 2) < (200 - flydist + 86)) && ((strawberryx + 7) < (80)) && ((strawberryx + 40) > (12))))
		{
			strawberryx = -100;
			if(arDarzove)
			{
				score++;
				blend.play();
			}
			else 
			{
				sbg.enterState(Game.gameover);
			}
		}
// carrot
		if((((carroty + 1) > (200 - flydist - 86)) && ((carroty + 1) < (200 - flydist + 86)) && ((carrotx + 8) < (80)) && ((carrotx + 37) > (12))))
		{
			carrotx = -100;
			// Vegetables take the reverse rule and end the run when arDarzove is true.
			if(arDarzove)
			{
				sbg.enterState(Game.gameover);
			}
			else 
			{
				score++;
				blend.play();
			}
		}
// Letuce
		if((((letucey + 6) > (200 - flydist - 86)) && ((letucey + 6) < (200 - flydist + 86)) && ((letucex + 2) < (80)) && ((letucex + 43) > (12))))
		{
			letucex = -100;
			if(arDarzove)
			{
				sbg.enterState(Game.gameover);
			}
			else 
			{
				score++;
				blend.play();
			}
		}
// Potato
		if((((potatoy + 12) > (200 - flydist - 86)) && ((potatoy + 12) < (200 - flydist + 86)) && ((potatox + 5) < (80)) && ((potatox + 46) > (12))))
		{
			potatox = -100;
			if(arDarzove)
			{
				sbg.enterState(Game.gameover);
			}
			else 
			{
				score++;
				blend.play();
			}
		}
// Radish
		if((((radishy + 3) > (200 - flydist - 86)) && ((radishy + 3) < (200 - flydist + 86)) && ((radishx + 13) < (80)) && ((radishx + 35) > (12))))
		{
			radishx = -100;
			if(arDarzove)
			{
				sbg.enterState(Game.gameover);
			}
			else 
			{
				score++;
				blend.play();
			}
		}
	// perkeliam ekrana visu vaisiunanudarzoviu
	
		fonas[0] -= (1 + speed);
		// Layer pairs move 1, 2, 3 and 4 pixels per update plus speed, so items move at the same
		// rate as fonas4.
		fonas[1] -= (1 + speed);
		fonas[2] -= (2 + speed);
		fonas[3] -= (2 + speed);
		fonas[4] -= (3 + speed);
		fonas[5] -= (3 + speed);
		fonas[6] -= (4 + speed);
		fonas[7] -= (4 + speed);
		
	// vaisiai	
		applex -= (4 + speed);
		orangex -= (4 + speed);
		cherryx -= (4 + speed);
		bananax -= (4 + speed);
		strawberryx -= (4 + speed);
		
	//daruves
		carrotx -= (4 + speed);
		potatox -= (4 + speed);
		radishx -= (4 + speed);
		letucex -= (4 + speed);
		
		// Counted after the spawn checks, so an update that spawns ends with lastSpawn at 1.
		lastSpawn++;
		// At 0.001 per update, speed reaches 4 after about 4000 updates, roughly 67 seconds at 60
		// frames per second.
		if(speed < 4){speed += 0.001;}
	}

	@Override
	public int getID() 
	{
		return Game.play;
	}
	
	public Play(int state){}
	
	public static void restart()
	{
		// Only x is reset because a spawn always sets x and y together. Background offsets,
		// lastSpawn and the jump fields are instance fields that are not touched here, so they
		// carry into the next run.
		score = 0;
		applex = -100;
		orangex = -100;
		cherryx = -100;
		bananax = -100;
		strawberryx = -100;
		carrotx = -100;
		potatox = -100;
		radishx = -100;
		letucex = -100;
		fruitsOnScreen = 0;
		vegetablesOnScreen = 0;
		maxFruitsOnScreen = 3;
		maxVegetablesOnScreen = 1;
		speed = 0f;
		minimalSpaceBetweenFruits = 100 + speed * 5;
		minimalSpaceBetweenVegetables = 150;
	}
}
