package melsazo;

import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;
import org.newdawn.slick.Input;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.Sound;
import org.newdawn.slick.state.BasicGameState;
import org.newdawn.slick.state.StateBasedGame;

public class Gameover extends BasicGameState {
	
	Image bg;
	Sound gameoverSound;
	boolean playSound = false;

	@Override
	public void init(GameContainer gc, StateBasedGame sbg) throws SlickException 
	{
		bg = new Image("res/background/go.png");
		gameoverSound = new Sound("res/Music/Game Over.wav");
	}

	@Override
	public void render(GameContainer gc, StateBasedGame sbg, Graphics g) throws SlickException 
	{
		g.drawImage(bg,0, 0);
		g.drawString("Replay - Press R", 200f, 300f);
		
		// Stops Play's looping track on every frame drawn here. Play restarts it only after Menu
		// sets startMusic.
		Play.backgroundMusic.stop();
	}

	@Override
	public void update(GameContainer gc, StateBasedGame sbg, int delta) throws SlickException 
	{	
		Input input = gc.getInput();
		
		// Plays once each time this screen is reached; R clears the flag for the next run.
		if (!playSound){
			gameoverSound.play();
			playSound = true;
		}
		if (input.isKeyPressed(Input.KEY_R)){
			playSound = false;
			// Play keeps its positions and score in static fields that outlive state switches, so
			// they are reset before returning to the menu.
			Play.restart();
			sbg.enterState(Game.menu);
		}
	}

	@Override
	public int getID() 
	{
		return Game.gameover;
	}
	
	public Gameover(int state)
	{}
}
