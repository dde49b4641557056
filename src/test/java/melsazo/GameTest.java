/*
 * Tests the game by calling Game.update directly with a mocked container whose input answers key
 * presses, 16 ms per frame, and then checking the screen ID and Play's fields. Play keeps its
 * score, speed, item positions, mode and music in static fields, so setUp resets them with
 * Play.restart before each test and swaps in fresh mock sounds. Tests that need a collision place
 * an item at (30, 220), the spot where it meets the player, instead of waiting for one to arrive.
 */
package melsazo;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.sound.sampled.AudioSystem;

import org.junit.Before;
import org.junit.Test;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Input;
import org.newdawn.slick.Music;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.Sound;
import org.newdawn.slick.opengl.PNGImageData;
import org.newdawn.slick.util.ResourceLoader;

/**
 * Drives the game as the Slick container does, with mocks for the container, input and sounds:
 * the screens' init needs OpenGL and is not run here.
 */
public class GameTest
{
	/**
	 * Unstubbed keys on this mock read as not pressed, so only the key given to press counts.
	 */
	GameContainer container = mock(GameContainer.class);
	Input input = mock(Input.class);
	Game game = new Game(Game.gamename);
	Menu menu = (Menu) game.getState(Game.menu);
	Play play = (Play) game.getState(Game.play);
	Gameover gameover = (Gameover) game.getState(Game.gameover);
	
	@Before
	public void setUp()
	{
		when(container.getInput()).thenReturn(input);
		// Play's state is static and would otherwise carry over from the previous test.
		Play.restart();
		Play.backgroundMusic = mock(Music.class);
		play.jump = mock(Sound.class);
		play.blend = mock(Sound.class);
		gameover.gameoverSound = mock(Sound.class);
	}
	
	void press(int key) throws SlickException
	{
		// The key reads as pressed on the first call only, so the next frame sees it released and
		// the choice is not repeated.
		when(input.isKeyPressed(key)).thenReturn(true, false);
		step(2);
	}
	
	void step(int frames) throws SlickException
	{
		for (int i = 0; i < frames; i++)
		{
			// Each call advances the game by 16 ms.
			game.update(container, 16);
		}
	}
	
	void reachGameover() throws SlickException
	{
		press(Input.KEY_1);
		// In fruit mode a carrot at the player's spot ends the run.
		Play.carrotx = 30;
		Play.carroty = 220;
		step(3);
	}
	
	@Test
	public void startsOnTheMenuWithTheLogoUntilItsTime() throws SlickException
	{
		// The logo stays up, with x at 0, while the clock is before time.
		menu.time = (int)System.currentTimeMillis() + 4000;
		press(Input.KEY_3);
		assertEquals(Game.menu, game.getCurrentStateID());
		assertEquals(0, menu.x);
		// Once time has passed, a single frame moves x to 640 but leaves the game on the menu.
		menu.time = (int)System.currentTimeMillis() - 1;
		step(1);
		assertEquals(640, menu.x);
		assertEquals(Game.menu, game.getCurrentStateID());
	}
	
	@Test
	public void oneChoosesFruitsAndTwoVegetablesBothStartingTheMusic() throws SlickException
	{
		press(Input.KEY_1);
		step(3);
		assertEquals(Game.play, game.getCurrentStateID());
		assertTrue(Play.arDarzove);
		verify(Play.backgroundMusic, times(1)).loop();
		
		// The new game starts on the menu again. The menu, play and gameover fields still point at
		// the first game's screens, but the static music mock keeps its count, so two loops are
		// expected.
		game = new Game(Game.gamename);
		press(Input.KEY_2);
		assertEquals(Game.play, game.getCurrentStateID());
		assertFalse(Play.arDarzove);
		verify(Play.backgroundMusic, times(2)).loop();
	}
	
	@Test
	public void numpadKeysChooseLikeTheDigits() throws SlickException
	{
		press(Input.KEY_NUMPAD2);
		assertFalse(Play.arDarzove);
		game = new Game(Game.gamename);
		press(Input.KEY_NUMPAD1);
		assertEquals(Game.play, game.getCurrentStateID());
		assertTrue(Play.arDarzove);
	}
	
	@Test
	public void backgroundScrollsAndSpaceJumpsOnceUntilLanding() throws SlickException
	{
		press(Input.KEY_1);
		// After scrolling, the first background copy is left of zero and the seventh is further
		// left.
		assertTrue(play.fonas[0] < 0 && play.fonas[6] < play.fonas[0]);
		assertTrue(Play.speed > 0);
		press(Input.KEY_SPACE);
		assertTrue(play.flydist > 0);
		// A second press while in the air must not jump again, so jump plays once.
		press(Input.KEY_SPACE);
		verify(play.jump, times(1)).play();
		// 60 frames, about 960 ms, is enough to land.
		step(60);
		assertFalse(play.inair);
		assertTrue(play.flydist <= 0);
	}
	
	@Test
	public void backgroundCopiesWrapAndSpeedStopsAtFour() throws SlickException
	{
		press(Input.KEY_1);
		// This copy is just past its left limit, so one frame moves it round to 1591 on the right.
		play.fonas[6] = -1601;
		Play.speed = 4;
		step(1);
		assertEquals(1591, play.fonas[6], 0.01);
		// Speed stays at 4 and does not keep rising.
		assertEquals(4, Play.speed, 0);
	}
	
	@Test
	public void scoringItemAddsOneAndPlaysTheBlend() throws SlickException
	{
		press(Input.KEY_1);
		Play.applex = 30;
		Play.appley = 220;
		step(1);
		assertEquals(1, Play.score);
		verify(play.blend).play();
		assertEquals(Game.play, game.getCurrentStateID());
	}
	
	@Test
	public void withTwoVegetablesScoreAndFruitsEndTheRun() throws SlickException
	{
		press(Input.KEY_2);
		Play.potatox = 30;
		Play.potatoy = 220;
		step(1);
		assertEquals(1, Play.score);
		Play.strawberryx = 30;
		Play.strawberryy = 220;
		// Two frames are stepped before checking that the switch to gameover has happened.
		step(2);
		assertEquals(Game.gameover, game.getCurrentStateID());
	}
	
	@Test
	public void aJumpClearsAnItem() throws SlickException
	{
		press(Input.KEY_1);
		// Ten frames in, the player is still in the air, so the carrot passes beneath it without
		// ending the run.
		press(Input.KEY_SPACE);
		step(10);
		Play.carrotx = 30;
		Play.carroty = 220;
		step(1);
		assertEquals(Game.play, game.getCurrentStateID());
	}
	
	@Test
	public void otherItemShowsGameoverStopsMusicAndPlaysItsSoundOnce() throws SlickException
	{
		reachGameover();
		// Five more frames on the gameover screen with times(1) show that the sound does not
		// repeat each frame.
		step(5);
		assertEquals(Game.gameover, game.getCurrentStateID());
		game.render(container, mock(Graphics.class));
		verify(Play.backgroundMusic).stop();
		verify(gameover.gameoverSound, times(1)).play();
	}
	
	@Test
	public void replayResetsAndReturnsToTheMenu() throws SlickException
	{
		reachGameover();
		Play.score = 5;
		Play.applex = 300;
		Play.speed = 2;
		press(Input.KEY_R);
		assertEquals(Game.menu, game.getCurrentStateID());
		assertEquals(0, Play.score);
		// Restart puts items back at a negative x, off the left edge.
		assertTrue(Play.applex < 0);
		assertEquals(0, Play.speed, 0.01);
		// A second gameover plays the sound again, so replay also resets whatever stops it from
		// repeating.
		reachGameover();
		verify(gameover.gameoverSound, times(2)).play();
	}
	
	@Test
	public void everyItemSpawnsFromTheRightAtAllThreeHeights() throws SlickException
	{
		press(Input.KEY_1);
		boolean[] seen = new boolean[9];
		Set<Float> heights = new HashSet<>();
		// Many frames let the spawning cycle through every item and height.
		for (int i = 0; i < 30000; i++)
		{
			play.update(container, game, 16);
			float[] x = {Play.applex, Play.orangex, Play.cherryx, Play.bananax, Play.strawberryx,
					Play.carrotx, Play.letucex, Play.potatox, Play.radishx};
			float[] y = {Play.appley, Play.orangey, Play.cherryy, Play.bananay, Play.strawberryy,
					Play.carroty, Play.letucey, Play.potatoy, Play.radishy};
			for (int j = 0; j < 9; j++)
			{
				// An x past 640 means the item has just spawned off the right edge.
				if (x[j] > 640)
				{
					seen[j] = true;
					heights.add(y[j]);
				}
			}
		}
		for (int j = 0; j < 9; j++)
		{
			assertTrue("item " + j + " never spawned", seen[j]);
		}
		// The low, medium and high bands together hold 13 heights, 180 to 240.
		assertEquals(13, heights.size());
	}
	
	@Test
	public void everyResourceTheScreensLoadIsThereAndReadable() throws Exception
	{
		String sources = "";
		for (String screen : new String[] {"Menu", "Play", "Gameover"})
		{
			sources += new String(Files.readAllBytes(Paths.get("src/main/java/melsazo/" + screen + ".java")));
		}
		// Every quoted "res/..." literal in the three screen sources is taken to be a loaded
		// resource path.
		Matcher m = Pattern.compile("\"(res/[^\"]+)\"").matcher(sources);
		int count = 0;
		while (m.find())
		{
			count++;
			String ref = m.group(1);
			// Slick's own loader: it fails on a missing file and its PNG decoder on non-RGB images.
			try (InputStream in = ResourceLoader.getResourceAsStream(ref))
			{
				if (ref.endsWith(".png"))
				{
					new PNGImageData().loadImage(in);
				}
				else
				{
					// Sound files must decode with 16-bit samples.
					assertEquals(ref, 16, AudioSystem.getAudioInputStream(in).getFormat().getSampleSizeInBits());
				}
			}
		}
		// The count must change whenever a resource path is added or removed.
		assertEquals(23, count);
	}
}
