/*
 * Shows the start screen and picks the game mode. A logo is drawn over a second image until a
 * deadline passes, then it is moved to the window's bottom-right corner so only the image beneath
 * stays visible. Keys 1 and 2 (main row or keypad) set Play's static mode flag to true or false,
 * ask Play to start its music and switch to play.
 */
package melsazo;

import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;
import org.newdawn.slick.Input;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.state.BasicGameState;
import org.newdawn.slick.state.StateBasedGame;

public class Menu extends BasicGameState
{
	int time = 0;
	int x = 0;
	int y = 0;
	
	Image bg;
	Image button;
	
	@Override
	public void init(GameContainer gc, StateBasedGame sbg) throws SlickException 
	{
		bg = new Image("res/background/Logo.png");
		button = new Image("res/background/or.png");
		// The deadline is four seconds after init, which Game runs once at startup, and x and y
		// are never reset, so a later return to the menu does not bring the logo back.
		time = (int)System.currentTimeMillis() + 4000;
	}

	@Override
	public void render(GameContainer gc, StateBasedGame sbg, Graphics g) throws SlickException 
	{
		g.drawImage(button, 0, 0);
		g.drawImage(bg, x, y);
	}

	@Override
	public void update(GameContainer gc, StateBasedGame sbg, int delta) throws SlickException 
	{
		Input input = gc.getInput();
		if ((int)System.currentTimeMillis() > time)
		{
			x = 640;
			y = 360;
		}
		if (input.isKeyPressed(Input.KEY_1)||(input.isKeyPressed(Input.KEY_NUMPAD1)))
		{
			Play.arDarzove = true;
			Play.startMusic = true;
			sbg.enterState(Game.play);
		}
		if (input.isKeyPressed(Input.KEY_2)||(input.isKeyPressed(Input.KEY_NUMPAD2)))
		{
			Play.arDarzove = false;
			Play.startMusic = true;
			sbg.enterState(Game.play);
		}
	}
	

	@Override
	public int getID() 
	{
		return Game.menu;
	}
	
	public Menu(int state){}
}
