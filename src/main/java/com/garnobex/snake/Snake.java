/*
 * Holds one snake's body as parallel coordinate arrays of up to 200 entries, together with its
 * speed, sprite geometry and timers. The public constructor picks sprite size and spacing from
 * pathMode and starts with a single entry at the start point. advance appends an entry at the tail
 * while length stays below the array size, and removeHead drops entry 0 and shifts the rest down.
 * split cuts the body in two and builds the tail piece through the private copy constructor. grow
 * and addScore only add into growth and bonus.
 */
package com.garnobex.snake;

public final class Snake {
    public static int defaultSize = 30;

    /**
     * Divisor applied to the tail snake's speed in split, so each split slows the tail; for
     * example, a speed of 4.16 becomes 4.0.
     */
    public static float scaleFactor = 1.04F;

    int isPlayer;

    boolean boosted;

    int ticks;

    int frames;

    /**
     * Capacity of all four coordinate arrays. advance stops adding entries once length reaches it.
     */
    private static int maxSegments = 200;

    int[] pathX;

    int[] pathY;

    double speedX;

    double speedY;

    double step;

    int spriteOffset;

    int spriteWidth;

    int halfSize;

    int size;

    int mode;

    int[] bodyX;

    int[] bodyY;

    float distance;

    double phase;

    double drift;

    double wobble;

    double shake;

    double angle;

    double targetAngle;

    double lastAngle;

    double headX;

    double headY;

    int length;

    float timer;

    int growth;

    boolean dead;

    float fade;

    float nextTick;

    int spacing;

    int frame;

    int bonus;

    public static int baseDelay = 10;

    /**
     * Used only by split. It copies speed, step, frame, sprite geometry, spacing, growth, mode and
     * lastAngle from sourceSnake and resets the counters, but leaves length and angle at zero for
     * split to set.
     */
    private Snake(Snake sourceSnake, double startX, double startY, boolean isPlayer) {
        this.headX = startX;
        this.headY = startY;
        this.pathX = new int[maxSegments];
        this.pathY = new int[maxSegments];
        this.bodyX = new int[maxSegments];
        this.bodyY = new int[maxSegments];
        this.pathX[0] = (int) startX;
        this.pathY[0] = (int) startY;
        this.speedX = sourceSnake.speedX;
        this.speedY = sourceSnake.speedY;
        this.step = sourceSnake.step;
        this.frame = sourceSnake.frame;
        this.drift = sourceSnake.drift;
        this.spriteOffset = sourceSnake.spriteOffset;
        this.spriteWidth = sourceSnake.spriteWidth;
        this.spacing = sourceSnake.spacing;
        this.halfSize = sourceSnake.halfSize;
        this.size = sourceSnake.size;
        this.distance = 0.0F;
        this.bonus = 0;
        this.dead = false;
        this.boosted = false;
        this.timer = 0.0F;
        this.growth = sourceSnake.growth;
        this.phase = Math.random();
        this.frames = 0;
        this.mode = sourceSnake.mode;
        this.wobble = 0.0D;
        this.ticks = 0;
        this.shake = 0.0D;
        if (isPlayer) {
            this.isPlayer = 1;
        } else {
            this.isPlayer = 0;
        }
        this.lastAngle = sourceSnake.lastAngle;
        this.fade = 0.0F;
        // Cast to int before it is stored, so nextTick is a whole number from 10 to 109.
        this.nextTick = (int) (baseDelay + 100.0D * Math.random());
    }

    /**
     * The snake starts heading along angle. growth starts at segments - 1, so the snake grows to
     * segments entries.
     */
    Snake(double startX, double startY, double angle, double speedX, double speedY, int segments, int frame, int pathMode, boolean isPlayer) {
        this.lastAngle = 0.0D;
        this.headX = startX;
        this.headY = startY;
        this.mode = pathMode;
        this.drift = 0.0D;
        this.angle = angle;
        this.targetAngle = angle;
        this.speedX = speedX;
        this.speedY = speedY;
        this.length = 1;
        this.growth = segments - 1;
        this.frame = frame;
        // Mode 1 gives the larger sprite, 58 wide with step 43, and any other pathMode takes the
        // default branch. For example, frame 2 gives spriteOffset 2 * 58 + 266 = 382 in mode 1,
        // but 2 * 38 = 76 in the default branch.
        switch (pathMode) {
            case 1:
                this.step = 43.0D;
                this.spriteWidth = 78;
                this.size = 58;
                this.spacing = 20;
                this.spriteOffset = frame * this.size + 266;
                break;
            default:
                this.step = 30.0D;
                this.spriteWidth = 78;
                this.size = 38;
                this.spacing = 13;
                this.spriteOffset = frame * this.size;
                break;
        }
        // Half of size, rounded down: 58 gives 29 and 38 gives 19.
        this.halfSize = this.size >> 1;
        this.pathX = new int[maxSegments];
        this.pathY = new int[maxSegments];
        this.bodyX = new int[maxSegments];
        this.bodyY = new int[maxSegments];
        this.pathX[0] = (int) startX;
        this.pathY[0] = (int) startY;
        this.distance = 0.0F;
        this.bonus = 0;
        this.dead = false;
        this.boosted = false;
        this.timer = 0.0F;
        this.phase = Math.random();
        this.frames = 0;
        this.wobble = 0.0D;
        this.ticks = 0;
        this.shake = 0.0D;
        if (isPlayer) {
            this.isPlayer = 1;
        } else {
            this.isPlayer = 0;
        }
        this.fade = 0.0F;
        this.nextTick = (int) (baseDelay + 100.0D * Math.random());
    }

    final void advance() {
        // Does nothing when the snake is empty or already holds maxSegments entries, which keeps
        // the write at index length inside the arrays.
        if (this.length > 0 && this.length < maxSegments) {
            if (this.length == 1) {
                this.pathX[this.length] = (int) this.headX;
                this.pathY[this.length] = (int) this.headY;
                this.bodyX[this.length] = (int) this.headX;
                this.bodyY[this.length] = (int) this.headY;
            } else {
                // The new tail entry copies the current last body entry. Only that last body entry
                // then moves up to its neighbour's position, or to the head's position when length
                // is 2.
                this.pathX[this.length] = this.bodyX[this.length - 1];
                this.pathY[this.length] = this.bodyY[this.length - 1];
                this.bodyX[this.length] = this.bodyX[this.length - 1];
                this.bodyY[this.length] = this.bodyY[this.length - 1];
                if (this.length > 2) {
                    this.bodyX[this.length - 1] = this.bodyX[this.length - 2];
                    this.bodyY[this.length - 1] = this.bodyY[this.length - 2];
                } else {
                    this.bodyX[this.length - 1] = (int) this.headX;
                    this.bodyY[this.length - 1] = (int) this.headY;
                }
            }
            this.length++;
            // Each added entry adds one step to distance, for example 43 per entry in mode 1.
            this.distance = (float) (this.distance + this.step);
        }
    }

    final void removeHead() {
        // When length drops to 0 or below, nothing is shifted and headX and headY keep their old
        // values.
        this.length--;
        if (this.length > 0) {
            for (int i = 0; i < this.length; i++) {
                this.pathX[i] = this.pathX[i + 1];
                this.pathY[i] = this.pathY[i + 1];
                this.bodyX[i] = this.bodyX[i + 1];
                this.bodyY[i] = this.bodyY[i + 1];
            }
            this.headX = this.bodyX[0];
            this.headY = this.bodyY[0];
        }
    }

    final void grow(int amount) {
        this.growth += amount;
    }

    final void addScore(int amount) {
        this.bonus += amount;
    }

    // Cuts the snake after the given segment and returns the tail part as a new snake.
    final Snake split(int segmentIndex, boolean resetFrame, boolean ignore) {
        // An empty snake is not split. Otherwise segmentIndex + 1 must stay below maxSegments, or
        // the reads below throw ArrayIndexOutOfBoundsException.
        if (this.length <= 0) {
            return null;
        }
        Snake newSnake = new Snake(this, this.bodyX[segmentIndex + 1], this.bodyY[segmentIndex + 1], this.isPlayer > 0);
        // Entries after segmentIndex go to the new snake, and entry segmentIndex itself is
        // dropped. With length 10 and segmentIndex 3, the tail gets entries 4 to 9 (length 6) and
        // this snake keeps entries 0 to 2.
        newSnake.length = this.length - segmentIndex - 1;
        for (int i = 0; i < newSnake.length; i++) {
            newSnake.pathX[i] = this.pathX[i + segmentIndex + 1];
            newSnake.pathY[i] = this.pathY[i + segmentIndex + 1];
            newSnake.bodyX[i] = this.bodyX[i + segmentIndex + 1];
            newSnake.bodyY[i] = this.bodyY[i + segmentIndex + 1];
        }
        // The tail's heading points from the cut segment toward the entry ahead of it, or toward
        // the head when segmentIndex is 0 or 1.
        if (segmentIndex > 1) {
            newSnake.angle = Math.atan2(this.bodyY[segmentIndex - 1] - this.bodyY[segmentIndex], this.bodyX[segmentIndex - 1] - this.bodyX[segmentIndex]);
        } else {
            newSnake.angle = Math.atan2(this.headY - this.bodyY[segmentIndex], this.headX - this.bodyX[segmentIndex]);
        }
        newSnake.targetAngle = newSnake.angle;
        this.timer = 0.0F;
        this.frames = 0;
        this.distance = 0.0F;
        this.bonus = 0;
        this.length = segmentIndex;
        this.growth = 0;
        // Unless resetFrame is set, the tail gets a random frame, 0 to 2 in mode 1 and 0 to 6
        // otherwise, and a spriteOffset recomputed from that frame.
        if (!resetFrame) {
            switch (this.mode) {
                case 1:
                    newSnake.frame = (int) (Math.random() * 3.0D);
                    newSnake.spriteOffset = newSnake.frame * newSnake.size + 266;
                    break;
                default:
                    newSnake.frame = (int) (Math.random() * 7.0D);
                    newSnake.spriteOffset = newSnake.frame * newSnake.size;
                    break;
            }
        }
        newSnake.speedX /= scaleFactor;
        newSnake.speedY /= scaleFactor;
        this.nextTick = (int) (baseDelay + Math.random() * 100.0D);
        return newSnake;
    }
}
