package com.garnobex.snake;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.Timer;

final class GameView extends SurfaceView implements Runnable {
	final Main activity;
	Context context;
	Thread thread = null;
	SurfaceHolder holder;
	Timer timer;

	public GameView(Main activity, Context context) {
		super(context);
		this.activity = activity;
		this.context = context;
		this.holder = getHolder();
	}

	/**
	 * Starts a Timer that runs a RenderTask at once and then every activity.frameInterval
	 * milliseconds; each call builds a new Timer.
	 */
	public final void run() {
		timer = new Timer();
		timer.schedule(new RenderTask(this), 0, activity.frameInterval);
	}
}
