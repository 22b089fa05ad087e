/*
 * Robolectric tests of the game: a licensed start running real timer frames, single frames run by
 * hand on snakes placed near an edge, drawing into a bitmap, and the Snake and ParticleSystem
 * helpers on their own.
 */
package com.garnobex.snake;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
    @Test
    public void licensedStartRunsFramesThatMoveAndGrowTheSnakes() throws Exception {
        Main main = Robolectric.setupActivity(Main.class);
        // The stub checker in onCreate always refuses, so the allowed path is called directly to
        // prepare and start the game.
        new LicenseChecker(main).a();
        assertEquals(2, main.snakes.length);
        assertEquals(1, main.snakes[0].isPlayer);
        assertEquals(0, main.snakes[1].isPlayer);
        // Waits for the view thread, whose run sets up the timer asserted next.
        main.view.thread.join(5000);
        assertNotNull(main.view.timer);
        Snake player = main.snakes[0];
        long end = System.currentTimeMillis() + 5000;
        // Polls one frame interval at a time until the player has grown to three entries or five
        // seconds pass.
        while (player.length < 3 && System.currentTimeMillis() < end)
            Thread.sleep(main.frameInterval);
        main.view.timer.cancel();
        // One more interval lets a frame already running finish before the fields are read.
        Thread.sleep(main.frameInterval);
        assertTrue(player.length >= 3);
        assertNotEquals(80.0D, player.headX, 0.5D);
        assertEquals((int) player.headX, player.bodyX[0]);
    }

    @Test
    public void frameTurnsHeadsBackAtTheEdgePullsTheBodyAndAgesParticles() {
        Main main = Robolectric.setupActivity(Main.class);
        main.prepareGame();
        Snake player = main.snakes[0];
        // Puts the head one pixel from the left edge heading left, with no growth and a second
        // entry far off at (200, 120), so a single frame must clamp, reflect and pull.
        player.headX = 1.0D;
        player.angle = Math.PI;
        player.growth = 0;
        player.length = 2;
        player.bodyX[1] = 200;
        player.bodyY[1] = 120;
        Particle dying = main.particleSystem.particles[0];
        // A live particle with one unit of life left, which this frame must kill; the burst
        // particles take other slots because this one is not free when they are emitted.
        dying.state = 1;
        dying.life = 1.0D;
        new RenderTask(main.view).run();
        assertEquals(0.0D, player.headX, 0.0D);
        assertTrue(Math.cos(player.angle) > 0.99D);
        // The head ends near (0, 120), so the second entry should sit step pixels from it, within
        // a pixel because of the int truncation.
        assertEquals(player.step, Math.hypot(player.bodyX[1], player.bodyY[1] - 120), 1.0D);
        assertEquals(-1, dying.state);
        int burst = 0;
        for (Particle particle : main.particleSystem.particles)
            if (particle.state != -1)
                burst++;
        assertTrue(burst > 0);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void drawPaintsEachSnakeInItsColour() {
        Main main = Robolectric.setupActivity(Main.class);
        main.prepareGame();
        RenderTask task = new RenderTask(main.view);
        task.run();
        // The bitmap is drawn into directly, not through the view's holder; NATIVE graphics mode
        // lets drawCircle write real pixels into it.
        Bitmap bitmap = Bitmap.createBitmap(400, 500, Bitmap.Config.ARGB_8888);
        task.draw(new Canvas(bitmap));
        Snake player = main.snakes[0];
        Snake other = main.snakes[1];
        int playerColour = bitmap.getPixel(player.bodyX[0], player.bodyY[0]);
        int otherColour = bitmap.getPixel(other.bodyX[0], other.bodyY[0]);
        assertNotEquals(Color.BLACK, playerColour);
        assertNotEquals(Color.BLACK, otherColour);
        assertNotEquals(playerColour, otherColour);
        // A corner far from both snakes keeps the background fill.
        assertEquals(Color.BLACK, bitmap.getPixel(399, 0));
    }

    @Test
    public void snakeAdvanceAndRemoveHead() {
        // The snake starts with growth 2, and two advance calls raise its length to 3.
        Snake snake = new Snake(10.0D, 20.0D, 0.0D, 4.0D, 4.0D, 3, 0, 0, true);
        assertEquals(2, snake.growth);
        snake.advance();
        snake.advance();
        assertEquals(3, snake.length);
        assertEquals(60.0F, snake.distance, 0.0F);
        snake.bodyX[0] = 10;
        snake.bodyX[1] = 40;
        snake.bodyX[2] = 70;
        // removeHead drops entry 0, shifts the rest down and moves the head to the new first
        // entry.
        snake.removeHead();
        assertEquals(2, snake.length);
        assertEquals(40, snake.bodyX[0]);
        assertEquals(40.0D, snake.headX, 0.0D);
        snake.length = 0;
        snake.advance();
        assertEquals(0, snake.length);
    }

    @Test
    public void snakeSplitKeepsHeadPartAndReturnsTail() {
        Snake snake = new Snake(0.0D, 0.0D, 0.0D, 5.2D, 5.2D, 1, 0, 1, false);
        for (int i = 0; i < 5; i++)
            snake.advance();
        for (int i = 0; i < 6; i++) {
            snake.bodyX[i] = i * 10;
            snake.bodyY[i] = 0;
        }
        // Six entries split at 2: the first two stay, the tail gets entries 3 to 5, and entry 2
        // belongs to neither.
        Snake tail = snake.split(2, true, false);
        assertEquals(2, snake.length);
        assertEquals(3, tail.length);
        assertEquals(30, tail.bodyX[0]);
        assertEquals(50, tail.bodyX[2]);
        assertEquals(30.0D, tail.headX, 0.0D);
        assertEquals(Math.PI, tail.angle, 1e-9);
        assertEquals(5.2D / Snake.scaleFactor, tail.speedX, 1e-6);
        assertEquals(0, tail.isPlayer);
        snake.length = 0;
        assertNull(snake.split(0, true, false));
    }

    @Test
    public void emitTakesFreeSlotFirstThenReusesOneWhenFull() {
        // Slot 0 is marked taken, so emit must skip it and use slot 1.
        ParticleSystem system = new ParticleSystem();
        system.particles[0].state = 0;
        system.emit(5.0D, 7.0D, 0);
        assertEquals(5.0D, system.particles[1].posX, 0.0D);
        assertTrue(system.particles[1].state >= 0 && system.particles[1].state <= 2);
        assertEquals(0.0D, system.particles[1].velX, 0.0D);
        // With every slot taken, emit still reuses exactly one, placed two velocity steps from the
        // given point.
        for (Particle particle : system.particles)
            particle.state = 0;
        system.emit(100.0D, 200.0D, 2);
        int moved = 0;
        for (Particle particle : system.particles)
            if (particle.velX != 0.0D || particle.velY != 0.0D) {
                moved++;
                assertEquals(100.0D + particle.velX * 2.0D, particle.posX, 1e-9);
            }
        assertEquals(1, moved);
    }
}
