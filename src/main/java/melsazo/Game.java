/*
 * Starts the game: main opens a 640×360 windowed container capped at 60 frames per second with the
 * FPS counter hidden. The constructor registers the menu, play and game-over states under ids 0, 1
 * and 2. Slick calls initStatesList once, which initialises all three states and then enters the
 * menu.
 */
package melsazo;

import org.newdawn.slick.AppGameContainer;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.state.StateBasedGame;

public class Game extends StateBasedGame
{	
	public static final String gamename = "LT Game Jam 2015 - Blendar squared";
	public static final int menu = 0;
	public static final int play = 1;
	public static final int gameover = 2;
	
	public Game(String gamename)
	{
		super (gamename);
		this.addState(new Menu(menu));
		this.addState(new Play(play));
		this.addState(new Gameover(gameover));
	}
	 
	@Override
	public void initStatesList(GameContainer gc) throws SlickException
	{
		this.getState(menu).init(gc, this);
		this.getState(play).init(gc, this);
		this.getState(gameover).init(gc, this);
		this.enterState(menu);
	}
	
	public static void main(String[] args) 
	{
		try
		{
			int maxFPS = 60;
			AppGameContainer appgc = new AppGameContainer (new Game(gamename));
			appgc.setDisplayMode(640, 360, false);
			appgc.setTargetFrameRate(maxFPS);
			appgc.setShowFPS(false);
			appgc.start();		
		}
		catch (SlickException e)
		{
			e.printStackTrace();
		}
	}
}
