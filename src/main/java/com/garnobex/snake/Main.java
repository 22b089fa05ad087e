/*
 * Sets a GameView as the screen and hands a LicenseChecker to the licensing checker k. prepareGame
 * then resumeGame, called from that checker's allowed path, fill the snakes and start the frame
 * loop, so until then snakes and the view's thread stay null.
 */
package com.garnobex.snake;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.a.a.a.k;

/**
 * The launcher activity. It shows a GameView and asks the licensing library to check the licence;
 * the game itself starts only through LicenseChecker.a().
 */
public final class Main extends Activity {
    Context context;

    // Milliseconds between two frames, the period that GameView.run schedules RenderTask with.
    int frameInterval = 40;

    GameView view;

    ParticleSystem particleSystem;

    /**
     * Index 0 is the player's snake; RenderTask moves and draws every entry on every frame.
     */
    Snake[] snakes;

    @Override // android.app.Activity
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        view = new GameView(this, this);
        setContentView(view);
        new k().a(new LicenseChecker(this));
    }

    /**
     * Builds the particle pool and the snakes: the player's in path mode 0 and one other in path
     * mode 1, each with a few segments left to grow.
     */
    final void prepareGame() {
        particleSystem = new ParticleSystem();
        snakes = new Snake[] {
                new Snake(80.0D, 120.0D, 0.6D, 4.0D, 4.0D, 6, 0, 0, true),
                new Snake(220.0D, 320.0D, 3.8D, 3.0D, 3.0D, 6, 0, 1, false)
        };
    }

    /**
     * Starts the view's thread, whose run() schedules a RenderTask every frameInterval ms.
     */
    final void resumeGame() {
        // A new Thread is made on each call, since a Thread can be started only once.
        view.thread = new Thread(view);
        view.thread.start();
    }
}
