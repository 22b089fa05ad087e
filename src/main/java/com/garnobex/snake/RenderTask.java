/*
 * Runs as a timer task once per frame: every snake is moved, every live particle is stepped and
 * aged, and the frame is drawn only if the surface holder hands out a canvas. All state lives in
 * the activity's snakes and particle system, so prepareGame must have run before the first frame.
 */
package com.garnobex.snake;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.TimerTask;

/**
 * One frame: moves the snakes and the particles one step, then draws them on the canvas that the
 * holder gives, if it gives one.
 */
final class RenderTask extends TimerTask {
    private final GameView view;

    private final Paint paint = new Paint();

    RenderTask(GameView view) {
        this.view = view;
    }

    @Override // java.util.TimerTask
    public final void run() {
        // Snakes move first, so particles emitted by an edge burst in this frame are already
        // stepped once before they are drawn.
        for (Snake snake : view.activity.snakes)
            move(snake);
        // A particle whose life runs out frees its slot for ParticleSystem.emit.
        for (Particle particle : view.activity.particleSystem.particles)
            if (particle.state != -1) {
                particle.posX += particle.velX;
                particle.posY += particle.velY;
                particle.life -= 1.0D;
                if (particle.life <= 0.0D)
                    particle.state = -1;
            }
        // lockCanvas gives null while the surface is not available; the frame then still updates
        // all state but draws nothing.
        Canvas canvas = view.holder.lockCanvas();
        if (canvas != null) {
            draw(canvas);
            view.holder.unlockCanvasAndPost(canvas);
        }
    }

    /**
     * Moves the head speedX pixels along angle, turns it back at the view's edges with a burst of
     * particles, grows the snake by one segment while growth lasts and pulls each body entry to at
     * most step pixels behind the one before it.
     */
    private void move(Snake snake) {
        snake.headX += Math.cos(snake.angle) * snake.speedX;
        snake.headY += Math.sin(snake.angle) * snake.speedX;
        int width = view.getWidth();
        int height = view.getHeight();
        if (snake.headX < 0.0D || snake.headX > width) {
            // Mirrors the angle across the vertical, which flips its cosine: a head at x 1 heading
            // at angle pi passes below 0, is clamped to 0 and leaves at angle 0.
            snake.angle = Math.PI - snake.angle;
            snake.headX = Math.max(0.0D, Math.min(width, snake.headX));
            burst(snake);
        }
        if (snake.headY < 0.0D || snake.headY > height) {
            // Negating the angle flips its sine, so the head leaves a top or bottom edge moving
            // the other way.
            snake.angle = -snake.angle;
            snake.headY = Math.max(0.0D, Math.min(height, snake.headY));
            burst(snake);
        }
        if (snake.growth > 0) {
            snake.advance();
            snake.growth--;
        }
        snake.bodyX[0] = (int) snake.headX;
        snake.bodyY[0] = (int) snake.headY;
        // Each entry is measured against the one already pulled before it, so one pass drags the
        // whole body, and entries closer than step stay where they are. With step 4 and an entry
        // 10 px right of the one before, it moves to 4 px right of it.
        for (int i = 1; i < snake.length; i++) {
            double dx = snake.bodyX[i] - snake.bodyX[i - 1];
            double dy = snake.bodyY[i] - snake.bodyY[i - 1];
            double gap = Math.hypot(dx, dy);
            if (gap > snake.step) {
                snake.bodyX[i] = (int) (snake.bodyX[i - 1] + dx * snake.step / gap);
                snake.bodyY[i] = (int) (snake.bodyY[i - 1] + dy * snake.step / gap);
            }
        }
    }

    private void burst(Snake snake) {
        for (int i = 0; i < 4; i++)
            view.activity.particleSystem.emit(snake.headX, snake.headY, 2);
    }

    /**
     * Fills the background, then each body entry as a circle in its snake's colour and each live
     * particle as a small circle.
     */
    final void draw(Canvas canvas) {
        canvas.drawColor(Color.BLACK);
        for (Snake snake : view.activity.snakes) {
            paint.setColor(snake.isPlayer > 0 ? Color.CYAN : Color.YELLOW);
            for (int i = 0; i < snake.length; i++)
                canvas.drawCircle(snake.bodyX[i], snake.bodyY[i], snake.halfSize, paint);
        }
        paint.setColor(Color.WHITE);
        for (Particle particle : view.activity.particleSystem.particles)
            if (particle.state != -1)
                canvas.drawCircle((float) particle.posX, (float) particle.posY, (float) (particle.size * 4.0D), paint);
    }
}
